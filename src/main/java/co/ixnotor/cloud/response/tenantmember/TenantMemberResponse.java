/*
 * Pairs the tenant member rows decoded from the JSON "data" array with the fields of
 * GeneralResponse. The getter returns that list, which is null when the key is absent.
 */
package co.ixnotor.cloud.response.tenantmember;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TenantMemberResponse extends GeneralResponse
{
    @Expose
    @SerializedName("data")
    private List<DataTenantMemberResponse> dataTenantMemberResponseList;

    public List<DataTenantMemberResponse> getDataTenantMemberResponseList()
    {
        return dataTenantMemberResponseList;
    }
}

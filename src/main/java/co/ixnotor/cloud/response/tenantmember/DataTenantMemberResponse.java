/*
 * One tenant member row held as four strings decoded by Gson (tenant id, full name, phone and
 * tenant type), each returned as-is by its getter.
 */
package co.ixnotor.cloud.response.tenantmember;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataTenantMemberResponse
{
    @Expose
    @SerializedName("tenant_id")
    private String tenantId;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Kept as the raw text the server sends; nothing here limits it to known values.
     */
    @Expose
    @SerializedName("tenant_type")
    private String tenantType;

    public String getTenantId()
    {
        return tenantId;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getTenantType()
    {
        return tenantType;
    }
}

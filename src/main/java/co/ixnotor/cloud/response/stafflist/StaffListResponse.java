/*
 * Adds the staff entries decoded from the JSON "data" array to whatever GeneralResponse decodes,
 * and hands that list back unchanged.
 */
package co.ixnotor.cloud.response.stafflist;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffListResponse extends GeneralResponse
{
    @Expose
    @SerializedName("data")
    private List<DataStaffListResponse> dataStaffListResponseList;

    /**
     * Returns the decoded list itself, or null when "data" is missing.
     */
    public List<DataStaffListResponse> getDataStaffListResponseList()
    {
        return dataStaffListResponseList;
    }
}

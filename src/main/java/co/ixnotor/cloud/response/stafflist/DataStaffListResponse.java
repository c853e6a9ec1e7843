/*
 * One staff entry from a staff list response, holding the id and full name that Gson decodes from
 * JSON; both stay null if their keys are absent.
 */
package co.ixnotor.cloud.response.stafflist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataStaffListResponse
{
    @Expose
    @SerializedName("staff_id")
    private String staffId;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    public String getStaffId()
    {
        return staffId;
    }

    public String getFullName()
    {
        return fullName;
    }
}

/*
 * Wraps the department object of a staff role, which Gson fills from the nested department key.
 */
package co.ixnotor.cloud.response.inquirydetail.assignstaff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

    @Expose
    @SerializedName("department")
    private Department department;

    public Department getDepartment() {
        return department;
    }
}

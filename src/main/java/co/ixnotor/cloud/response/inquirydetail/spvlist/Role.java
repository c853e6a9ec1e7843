/*
 * Wraps the single department object of a role, reusing the Department type from the assignstaff
 * package; null when the key is absent.
 */
package co.ixnotor.cloud.response.inquirydetail.spvlist;

import co.ixnotor.cloud.response.inquirydetail.assignstaff.Department;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

    @SerializedName("department")
    @Expose
    private Department department;

    public Department getDepartment() {
        return department;
    }
}

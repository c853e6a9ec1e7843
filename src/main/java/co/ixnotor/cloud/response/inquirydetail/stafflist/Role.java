/*
 * Same shape as the Role in spvlist: one department field of the assignstaff Department type, left
 * null if the key is missing.
 */
package co.ixnotor.cloud.response.inquirydetail.stafflist;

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

/*
 * Holds the nested staff object of an assignment record: a User from the spvlist package, a Role
 * that leads to a Department display name, and a plain department string, all set by Gson.
 */
package co.ixnotor.cloud.response.inquirydetail.assignspv;

import co.ixnotor.cloud.response.inquirydetail.spvlist.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignSpvPicDetail {

    @Expose
    @SerializedName("user")
    private User user;
    @Expose
    @SerializedName("role")
    private Role role;
    @Expose
    @SerializedName("department")
    private String department;

    public User getUser() {
        return user;
    }

    public Role getRole() {
        return role;
    }

    public String getDepartment() {
        return department;
    }
}

/*
 * Holds the nested staff object of a staff assignment: a User from the stafflist package and a
 * Role; unlike the assignspv version, it has no department string.
 */
package co.ixnotor.cloud.response.inquirydetail.assignstaff;

import co.ixnotor.cloud.response.inquirydetail.stafflist.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignStaffPicDetail {

    @Expose
    @SerializedName("user")
    private User user;
    @Expose
    @SerializedName("role")
    private Role role;

    public User getUser() {
        return user;
    }

    public Role getRole() {
        return role;
    }
}

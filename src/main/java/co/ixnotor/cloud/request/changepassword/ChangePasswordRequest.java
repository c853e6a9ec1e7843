package co.ixnotor.cloud.request.changepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password call; the three values are sent as typed, the server checks them.
 */
public class ChangePasswordRequest {

    @SerializedName("old_password")
    @Expose
    private String oldPassword;

    @SerializedName("new_password")
    @Expose
    private String newPassword;

    @SerializedName("confirm_password")
    @Expose
    private String confirmPassword;

    /**
     * The argument order is old, new, confirm. All three are Strings, so swapped arguments still
     * compile and reach the server swapped.
     */
    public ChangePasswordRequest(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}

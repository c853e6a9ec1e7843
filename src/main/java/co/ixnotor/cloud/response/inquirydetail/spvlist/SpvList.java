package co.ixnotor.cloud.response.inquirydetail.spvlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One supervisor that can be assigned to the inquiry, with the screen's own selection flag.
 */
public class SpvList {

    /**
     * Null when "staff_id" is missing. Kept as text as sent.
     */
    @SerializedName("staff_id")
    @Expose
    private String staffId;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("role")
    @Expose
    private Role role;

    /**
     * Client-side flag, not sent by the server: "1" selected, "0" not. It starts as "0" because
     * Gson runs the field initializer through the implicit no-arg constructor.
     */
    private String selected = "0";

    public String getStaffId() {
        return staffId;
    }

    public User getUser() {
        return user;
    }

    public Role getRole() {
        return role;
    }

    /**
     * The user's full name, or null when the entry has no user.
     */
    public String getFullName() {
        // Also null when the user has no "full_name".
        return user != null ? user.getFullName() : null;
    }

    /**
     * The display name of the role's department, or null when role or department is missing.
     */
    public String getDepartment() {
        // Role and department are both checked first, so a missing level gives null instead of a
        // NullPointerException.
        return role != null && role.getDepartment() != null ? role.getDepartment().getDisplayName() : null;
    }

    public String getSelected() {
        return selected;
    }

    /**
     * The value is not checked; a null replaces the "0" set at creation.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }
}

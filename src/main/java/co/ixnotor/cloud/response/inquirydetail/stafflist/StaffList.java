package co.ixnotor.cloud.response.inquirydetail.stafflist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff member that can be assigned to the inquiry, with the screen's own selection flags.
 */
public class StaffList {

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
     * Client-side flags, not sent by the server: "1" selected / leader, "0" not. They start as "0"
     * because Gson runs the field initializers through the implicit no-arg constructor, and the
     * screens call equals on them for every entry.
     */
    private String selected = "0";
    private String selectedLeader = "0";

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

    public String getSelectedLeader() {
        return selectedLeader;
    }

    /**
     * Set separately from selected; nothing here keeps a leader also marked selected.
     */
    public void setSelectedLeader(String selectedLeader) {
        this.selectedLeader = selectedLeader;
    }
}

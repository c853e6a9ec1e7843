/*
 * Holds one staff record as Gson reads it from JSON, with every value, counts, hours and averages
 * included, stored as a String. Callers must parse the numeric values themselves, and any key
 * absent from the JSON leaves its field null.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaffResponse {
    /**
     * Gson's string reader also accepts JSON numbers and booleans, so a staff_id sent as 42 is
     * stored as "42".
     */
    @SerializedName("staff_id")
    @Expose
    private String staffId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("role_id")
    @Expose
    private String roleId;

    @SerializedName("ktp")
    @Expose
    private String ktp;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("emergency_contact")
    @Expose
    private String emergencyContact;
    @SerializedName("extension_number")
    @Expose
    private String extensionNumber;
    /**
     * deleted_at is kept as raw text; nothing here parses it, so callers can only test it for null
     * or compare the string.
     */
    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;

    @SerializedName("total_inquiries_assigned")
    @Expose
    private String totalInquiriesAssigned;
    /**
     * If total_work_hours arrives as 7.5, it is stored as "7.5", and Double.parseDouble gives 7.5;
     * when the key is absent, the field is null and parsing it throws.
     */
    @SerializedName("total_work_hours")
    @Expose
    private String totalWorkHours;
    @SerializedName("total_ratings")
    @Expose
    private String totalRatings;
    /**
     * A fractional average such as "4.5" makes Integer.parseInt throw, so parsing it needs a
     * decimal parser.
     */
    @SerializedName("average_ratings")
    @Expose
    private String averageRatings;
    @SerializedName("inquiries_assigned")
    @Expose
    private String inquiriesAssigned;
    @SerializedName("average_duration_inquiry")
    @Expose
    private String averageDurationInquiry;

    /**
     * Getters return the stored strings unchanged, with no trimming or default value.
     */
    public String getStaffId() {
        return staffId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getKtp() {
        return ktp;
    }

    public String getDepartment() {
        return department;
    }

    public String getRole() {
        return role;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getTotalInquiriesAssigned() {
        return totalInquiriesAssigned;
    }

    public String getTotalWorkHours() {
        return totalWorkHours;
    }

    public String getTotalRatings() {
        return totalRatings;
    }

    public String getAverageRatings() {
        return averageRatings;
    }

    public String getInquiriesAssigned() {
        return inquiriesAssigned;
    }

    public String getAverageDurationInquiry() {
        return averageDurationInquiry;
    }
}

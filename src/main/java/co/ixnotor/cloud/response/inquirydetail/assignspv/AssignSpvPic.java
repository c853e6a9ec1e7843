/*
 * Represents one assignment record from an inquiry detail response, filled by Gson. It holds
 * assignment ids and status, schedule and estimated duration, start and finish dates, staff
 * profile fields, workload and rating totals, and a nested staff object. All scalar values stay as
 * Strings and the class has only getters, so data moves one way: from JSON into the fields and out
 * to callers. The nested AssignSpvPicDetail leads on to the user, Role and Department objects of
 * the assignspv package.
 */
package co.ixnotor.cloud.response.inquirydetail.assignspv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignSpvPic {
    @Expose
    @SerializedName("assign_staff_detail_id")
    private String assignStaffDetailId;
    @Expose
    @SerializedName("pic")
    private String pic;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("assign_datetime")
    private String assignDateTime;
    @Expose
    @SerializedName("request_id")
    private String requestId;
    @Expose
    @SerializedName("staff_id")
    private String staffId;
    @Expose
    @SerializedName("assign_by")
    private String assignBy;
    @Expose
    @SerializedName("schedule_date")
    private String scheduleDate;
    /**
     * The estimated time is split over three keys, day, hour and minute, each a separate string; a
     * duration of 1 day 2 hours 30 minutes would arrive as "1", "2" and "30", and combining them
     * is left to callers.
     */
    @Expose
    @SerializedName("estimated_time_day")
    private String estimatedTimeDay;
    @Expose
    @SerializedName("estimated_time_hour")
    private String estimatedTimeHour;
    @Expose
    @SerializedName("estimated_time_minute")
    private String estimatedTimeMinute;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("finish_date")
    private String finishDate;
    @Expose
    @SerializedName("late_reason")
    private String lateReason;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("role_id")
    private String roleId;
    @Expose
    @SerializedName("ktp")
    private String ktp;
    @Expose
    @SerializedName("department")
    private String department;
    @Expose
    @SerializedName("emergency_contact")
    private String emergencyContact;
    @Expose
    @SerializedName("extension_number")
    private String extensionNumber;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;
    /**
     * These totals and the average are text as well, so a value such as "4.5" must be parsed
     * before any comparison or arithmetic.
     */
    @Expose
    @SerializedName("total_inquiries_assigned")
    private String totalInquiriesAssigned;
    @Expose
    @SerializedName("total_work_hours")
    private String totalWorkHours;
    @Expose
    @SerializedName("total_ratings")
    private String totalRatings;
    @Expose
    @SerializedName("average_ratings")
    private String averageRatings;
    /**
     * The JSON key staff maps to a nested object, not a string; it is null when the key is missing
     * or null, so chained calls such as getAssignSpvPicDetail().getRole().getDepartment() need a
     * null check at each step.
     */
    @Expose
    @SerializedName("staff")
    private AssignSpvPicDetail assignSpvPicDetail;

    public String getAssignStaffDetailId() {
        return assignStaffDetailId;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }

    public String getAssignDateTime() {
        return assignDateTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getAssignBy() {
        return assignBy;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getEstimatedTimeDay() {
        return estimatedTimeDay;
    }

    public String getEstimatedTimeHour() {
        return estimatedTimeHour;
    }

    public String getEstimatedTimeMinute() {
        return estimatedTimeMinute;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getLateReason() {
        return lateReason;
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

    public AssignSpvPicDetail getAssignSpvPicDetail() {
        return assignSpvPicDetail;
    }

}

/*
 * Represents one staff assignment record from an inquiry detail response, bound by Gson to the
 * same keys as AssignSpvPic, with the nested staff object typed here as AssignStaffPicDetail. All
 * scalar values are Strings. Unlike the assignspv counterpart, startDate and finishDate have
 * setters, so a caller can overwrite those two after deserialization, while every other field
 * stays as parsed.
 */
package co.ixnotor.cloud.response.inquirydetail.assignstaff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignStaffPic {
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
     * The duration is spread over three string keys, day, hour and minute, for example "0", "4",
     * "15", and any total in minutes must be computed by the caller.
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
     * Workload and rating figures stay as text; callers parse them and handle null when a key is
     * absent.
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
     * The staff key maps to a nested object that is null when it is missing, so callers reaching
     * getUser or getRole through it should check for null first.
     */
    @Expose
    @SerializedName("staff")
    private AssignStaffPicDetail assignStaffPicDetail;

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

    public AssignStaffPicDetail getAssignStaffPicDetail() {
        return assignStaffPicDetail;
    }

    /**
     * Replaces the parsed start date with any string, without validation; nothing here keeps it
     * before finishDate.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Overwrites the parsed finish date in the same unchecked way as setStartDate.
     */
    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }
}

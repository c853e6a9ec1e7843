/*
 * Represents one inquiry row from the data array of InquiryScheduledTodayResponse, deserialized by
 * Gson and exposed only through getters. Every field is typed as String, so status flags, counters
 * and timestamps stay as the server's raw text and any comparison, parsing or arithmetic happens
 * in the calling code. A key missing from the row leaves its field null.
 */
package co.ixnotor.cloud.response.inquiryscheduledtoday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataInquiryScheduledTodayResponse {

    /**
     * The JSON key request_id lands in a field named inquiryId, so getInquiryId returns the
     * request identifier; the field can be renamed freely as long as the annotation stays.
     */
    @SerializedName("request_id")
    @Expose
    private String inquiryId;
    @SerializedName("wo_number")
    @Expose
    private String woNumber;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("tenant_id")
    @Expose
    private String tenantId;
    @SerializedName("requester_name")
    @Expose
    private String requesterName;
    @SerializedName("requester_phone")
    @Expose
    private String requesterPhone;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Only the id strings are bound here, whereas the list response also binds nested request type
     * objects.
     */
    @SerializedName("request_detail_type_id")
    @Expose
    private String requestDetailTypeId;
    @SerializedName("request_type_id")
    @Expose
    private String requestTypeId;
    @SerializedName("inquiry_type")
    @Expose
    private String inquiryType;
    @SerializedName("via")
    @Expose
    private String via;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * pref_time is kept as raw text; no parsing or time zone handling happens in this class.
     */
    @SerializedName("pref_time")
    @Expose
    private String prefTime;
    /**
     * has_start_work and the inquiry_is_* keys below are Strings rather than booleans, so a caller
     * must test their text, and a null field means the key was not sent.
     */
    @SerializedName("has_start_work")
    @Expose
    private String hasStartWork;
    @SerializedName("has_work_done")
    @Expose
    private String hasWorkDone;
    @SerializedName("inquiry_is_rescheduled")
    @Expose
    private String inquiryIsRescheduled;
    @SerializedName("inquiry_is_read")
    @Expose
    private String inquiryIsRead;
    @SerializedName("inquiry_is_notified")
    @Expose
    private String inquiryIsNotified;
    @SerializedName("inquiry_is_late")
    @Expose
    private String inquiryIsLate;
    @SerializedName("inquiry_is_spv")
    @Expose
    private String inquiryIsSpv;
    @SerializedName("inquiry_is_staff")
    @Expose
    private String inquiryIsStaff;
    @SerializedName("inquiry_is_bill")
    @Expose
    private String inquiryIsBill;
    @SerializedName("inquiry_is_workdone")
    @Expose
    private String inquiryIsWorkDone;
    @SerializedName("inquiry_is_workreject")
    @Expose
    private String inquiryIsWorkReject;
    /**
     * show_tenant, urgent and reschedule follow the same String convention as the flags above,
     * with no conversion.
     */
    @SerializedName("show_tenant")
    @Expose
    private String showTenant;
    @SerializedName("urgent")
    @Expose
    private String urgent;
    @SerializedName("reschedule")
    @Expose
    private String reschedule;
    /**
     * unit is a flat string here, whereas the list response also carries a nested tenant object
     * with its own unit.
     */
    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * request_type_name and type_name are names sent alongside the ids, not looked up from them in
     * this class.
     */
    @SerializedName("request_type_name")
    @Expose
    private String requestTypeName;

    @SerializedName("type_name")
    @Expose
    private String typeName;

    /**
     * diff_hour is kept as a String, so it must be parsed before any comparison of hours.
     */
    @SerializedName("diff_hour")
    @Expose
    private String diffHour;

    /**
     * Both diff_for_humans fields hold preformatted text from the server for pref_time and
     * created_at; nothing here recomputes them from those timestamps.
     */
    @SerializedName("diff_for_humans_pref_time")
    @Expose
    private String diffForHumansPrefTime;

    @SerializedName("diff_for_humans_created_at")
    @Expose
    private String diffForHumansCreatedAt;

    public String getInquiryId() {
        return inquiryId;
    }

    public String getWoNumber() {
        return woNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public String getRequesterPhone() {
        return requesterPhone;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getRequestDetailTypeId() {
        return requestDetailTypeId;
    }

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getVia() {
        return via;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getPrefTime() {
        return prefTime;
    }

    public String getHasStartWork() {
        return hasStartWork;
    }

    public String getHasWorkDone() {
        return hasWorkDone;
    }

    public String getInquiryIsRescheduled() {
        return inquiryIsRescheduled;
    }

    public String getInquiryIsRead() {
        return inquiryIsRead;
    }

    public String getInquiryIsNotified() {
        return inquiryIsNotified;
    }

    public String getInquiryIsLate() {
        return inquiryIsLate;
    }

    public String getInquiryIsSpv() {
        return inquiryIsSpv;
    }

    public String getInquiryIsStaff() {
        return inquiryIsStaff;
    }

    public String getInquiryIsBill() {
        return inquiryIsBill;
    }

    public String getInquiryIsWorkDone() {
        return inquiryIsWorkDone;
    }

    public String getInquiryIsWorkReject() {
        return inquiryIsWorkReject;
    }

    public String getShowTenant() {
        return showTenant;
    }

    public String getUrgent() {
        return urgent;
    }

    public String getReschedule() {
        return reschedule;
    }

    public String getUnit() {
        return unit;
    }

    public String getRequestTypeName() {
        return requestTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDiffHour() {
        return diffHour;
    }

    public String getDiffForHumansPrefTime() {
        return diffForHumansPrefTime;
    }

    public String getDiffForHumansCreatedAt() {
        return diffForHumansCreatedAt;
    }
}

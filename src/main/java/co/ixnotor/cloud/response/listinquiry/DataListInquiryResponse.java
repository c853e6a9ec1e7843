/*
 * Represents one inquiry row from the data array of ListInquiryResponse, deserialized by Gson and
 * exposed through getters only. Besides flat strings for ids, statuses and timestamps, it binds
 * three nested objects: RequestType and RequestDetailType from the inquirydetail package, and a
 * Tenant from this package. Every scalar field is a String, including flags, payment, ratings and
 * diff_hour, so callers parse or compare the raw text themselves; a key absent from the row leaves
 * its field null.
 */
package co.ixnotor.cloud.response.listinquiry;

import co.ixnotor.cloud.response.inquirydetail.RequestDetailType;
import co.ixnotor.cloud.response.inquirydetail.RequestType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataListInquiryResponse {

    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("wo_number")
    @Expose
    private String woNumber;
    @SerializedName("description")
    @Expose
    private String description;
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
     * The id strings and the nested request_type and request_detail_type objects are separate
     * keys; either can be present without the other, and nothing here checks that they agree.
     */
    @SerializedName("request_type_id")
    @Expose
    private String requestTypeId;
    @SerializedName("request_detail_type_id")
    @Expose
    private String requestDetailTypeId;
    @SerializedName("inquiry_type")
    @Expose
    private String inquiryType;
    @SerializedName("tenant_id")
    @Expose
    private String tenantId;
    @SerializedName("via")
    @Expose
    private String via;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("pref_time")
    @Expose
    private String prefTime;
    @SerializedName("show_tenant")
    @Expose
    private String showTenant;
    @SerializedName("inquiry_is_bill")
    @Expose
    private String inquiryIsBill;

    /**
     * Bound to the RequestDetailType type from the inquirydetail package; null when
     * request_detail_type is missing or JSON null.
     */
    @SerializedName("request_detail_type")
    @Expose
    private RequestDetailType requestDetailType;

    @SerializedName("request_type")
    @Expose
    private RequestType requestType;

    /**
     * has_start_work, has_work_done and the inquiry_is_* keys are Strings, so a check must compare
     * their text, and null means the key was not sent.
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
    @SerializedName("inquiry_is_workdone")
    @Expose
    private String inquiryIsWorkDone;
    @SerializedName("inquiry_is_workreject")
    @Expose
    private String inquiryIsWorkReject;

    @SerializedName("urgent")
    @Expose
    private String urgent;

    /**
     * payment and ratings are typed as String; Gson reads a numeric JSON value into its text, but
     * an object or array under either key makes the whole parse fail.
     */
    @SerializedName("payment")
    @Expose
    private String payment;

    @SerializedName("reschedule")
    @Expose
    private String reschedule;

    @SerializedName("work_summary")
    @Expose
    private String workSummary;

    /**
     * received_datetime, in_progress_datetime and completed_datetime are independent raw strings;
     * this class does not check that they are in order or present together.
     */
    @SerializedName("received_datetime")
    @Expose
    private String receivedDateTime;

    @SerializedName("in_progress_datetime")
    @Expose
    private String inProgressDateTime;

    @SerializedName("completed_datetime")
    @Expose
    private String completedDateTime;

    /**
     * bm_awaiting_schedule is bound as a plain String like the flags, with no conversion.
     */
    @SerializedName("bm_awaiting_schedule")
    @Expose
    private String bmAwaitingSchedule;

    @SerializedName("ratings")
    @Expose
    private String ratings;

    @SerializedName("request_type_name")
    @Expose
    private String requestTypeName;

    @SerializedName("type_name")
    @Expose
    private String typeName;

    /**
     * diff_hour is text, so it must be parsed before comparing hours.
     */
    @SerializedName("diff_hour")
    @Expose
    private String diffHour;

    /**
     * Bound to this package's Tenant, which holds its own tenant_id and unit beside this row's
     * flat tenant_id and unit keys; the two are read separately and may differ.
     */
    @SerializedName("tenant")
    @Expose
    private Tenant tenant;

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * request_type_name_caption is a separate key from request_type_name and type_name; this class
     * derives none of them from another.
     */
    @SerializedName("request_type_name_caption")
    @Expose
    private String requestTypeNameCaption;

    public String getRequestId() {
        return requestId;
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

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getRequestDetailTypeId() {
        return requestDetailTypeId;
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

    public String getShowTenant() {
        return showTenant;
    }

    public String getInquiryIsBill() {
        return inquiryIsBill;
    }

    public RequestDetailType getRequestDetailType() {
        return requestDetailType;
    }

    public RequestType getRequestType() {
        return requestType;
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

    public String getInquiryIsWorkDone() {
        return inquiryIsWorkDone;
    }

    public String getInquiryIsWorkReject() {
        return inquiryIsWorkReject;
    }


    public String getUrgent() {
        return urgent;
    }

    public String getPayment() {
        return payment;
    }

    public String getReschedule() {
        return reschedule;
    }

    public String getWorkSummary() {
        return workSummary;
    }

    public String getReceivedDateTime() {
        return receivedDateTime;
    }

    public String getInProgressDateTime() {
        return inProgressDateTime;
    }

    public String getCompletedDateTime() {
        return completedDateTime;
    }

    public String getBmAwaitingSchedule() {
        return bmAwaitingSchedule;
    }

    public String getRatings() {
        return ratings;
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

    /**
     * Returns the nested Tenant as parsed, which can be null, so callers should check before
     * reading its ids.
     */
    public Tenant getTenant() {
        return tenant;
    }

    public String getUnit() {
        return unit;
    }

    public String getRequestTypeNameCaption() {
        return requestTypeNameCaption;
    }
}

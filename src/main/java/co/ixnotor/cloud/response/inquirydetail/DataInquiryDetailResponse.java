/*
 * Models the full inquiry detail "data" object: scalar fields for ids, text, status and timing,
 * nested objects for request type, billing, public area, permissions and requester, and lists for
 * areas, history, notes, staff and supervisor assignments, bookings, prices, attachments and
 * security access. Gson fills every field by reflection from its @SerializedName key, and the
 * class only exposes getters, so the object is read-only after parsing. Flags come in two forms:
 * some are Java booleans and others are Strings, which changes how callers must test them.
 */
package co.ixnotor.cloud.response.inquirydetail;

import co.ixnotor.cloud.response.inquirydetail.assignspv.AssignSpvPic;
import co.ixnotor.cloud.response.inquirydetail.assignstaff.AssignStaffPic;
import co.ixnotor.cloud.response.inquirydetail.billings.Billings;
import co.ixnotor.cloud.response.inquirydetail.requester.Requester;
import co.ixnotor.cloud.response.inquirydetail.spvlist.SpvList;
import co.ixnotor.cloud.response.inquirydetail.stafflist.StaffList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataInquiryDetailResponse {

    @SerializedName("request_id")
    @Expose
    private String requestId;

    /**
     * request_type and request_detail_type are nested objects, while request_type_id next to them
     * is a plain String; nothing in this class ties the two together.
     */
    @SerializedName("request_type")
    @Expose
    private RequestType requestType;

    @SerializedName("request_detail_type")
    @Expose
    private RequestDetailType requestDetailType;

    @SerializedName("request_type_id")
    @Expose
    private String requestTypeId;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Each JSON array key maps to a List; a missing key or JSON null leaves the list null rather
     * than empty, so callers should check before iterating.
     */
    @SerializedName("area")
    @Expose
    private List<Area> areaList;

    @SerializedName("progress_history")
    @Expose
    private List<ProgressHistory> progressHistoryList;

    @SerializedName("progress_note")
    @Expose
    private List<ProgressNote> progressNoteList;

    /**
     * billings is a single object, not an array, unlike the list-typed keys around it.
     */
    @SerializedName("billings")
    @Expose
    private Billings billings;

    @SerializedName("wo_number")
    @Expose
    private String woNumber;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("work_summary")
    @Expose
    private String workSummary;

    @SerializedName("public_area")
    @Expose
    private PublicArea publicArea;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("payment")
    @Expose
    private String payment;

    @SerializedName("show_tenant")
    @Expose
    private String showTenant;

    /**
     * The key "staff" fills AssignStaffPic entries, while "staff_list" below fills a separate
     * StaffList list; likewise "spv" versus "spv_list". Each pair uses different element types, so
     * the keys cannot be swapped.
     */
    @SerializedName("staff")
    @Expose
    private List<AssignStaffPic> assignStaffPicList;

    @SerializedName("move_out")
    @Expose
    private List<MoveOut> moveOutList;

    @SerializedName("facility_booking")
    @Expose
    private List<FacilityBooking> facilityBookingList;

    @SerializedName("spv")
    @Expose
    private List<AssignSpvPic> assignSpvPicList;

    @SerializedName("staff_list")
    @Expose
    private List<StaffList> staffList;

    @SerializedName("spv_list")
    @Expose
    private List<SpvList> spvList;

    @SerializedName("prices")
    @Expose
    private List<Prices> pricesList;

    /**
     * Hours, times and the formatted time are kept as received strings; nothing here converts or
     * validates them.
     */
    @SerializedName("diff_hour")
    @Expose
    private String diffHour;

    @SerializedName("schedule_time")
    @Expose
    private String scheduleTime;

    @SerializedName("pref_time")
    @Expose
    private String prefTime;

    @SerializedName("pref_time_formated")
    @Expose
    private String prefTimeFormated;

    @SerializedName("renovation")
    @Expose
    private List<Renovation> renovationList;

    @SerializedName("vacation_leave")
    @Expose
    private List<VacationLeave> vacationLeaveList;

    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachmentList;

    /**
     * urgent is a String, unlike the boolean fields that follow, so callers compare its text
     * rather than test it directly.
     */
    @SerializedName("urgent")
    @Expose
    private String urgent;

    /**
     * The JSON keys are all lowercase ("issupervisor", "isstaffassigned", "isfinishwork") while
     * the fields are camelCase; a missing key leaves the boolean false, which looks the same as an
     * explicit false.
     */
    @SerializedName("issupervisor")
    @Expose
    private boolean isSupervisor;

    @SerializedName("isstaffassigned")
    @Expose
    private boolean isStaffAssigned;

    @SerializedName("isfinishwork")
    @Expose
    private boolean isFinishWork;

    @SerializedName("is_late")
    @Expose
    private boolean isLate;

    @SerializedName("is_rescheduled")
    @Expose
    private boolean isRescheduled;

    @SerializedName("is_new_iwo")
    @Expose
    private boolean isNewIwo;

    /**
     * These status markers are Strings, not booleans, so an absent key gives null while present
     * values arrive as text.
     */
    @SerializedName("has_start_work")
    @Expose
    private String hasStartWork;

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
     * ratings arrives as a String even if the JSON holds a number, which Gson keeps as its text.
     */
    @SerializedName("ratings")
    @Expose
    private String ratings;

    /**
     * permissions is one nested object of boolean switches; null if the key is absent, so
     * dereferencing it needs a null check.
     */
    @SerializedName("permissions")
    @Expose
    private Permissions permissions;

    @SerializedName("requester")
    @Expose
    private Requester requester;

    /**
     * security_access maps to a list like the other arrays, one SecurityAccess per element.
     */
    @SerializedName("security_access")
    @Expose
    private List<SecurityAccess> securityAccessList;

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getWoNumber() {
        return woNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getWorkSummary() {
        return workSummary;
    }

    public String getRequestId() {
        return requestId;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public RequestDetailType getRequestDetailType() {
        return requestDetailType;
    }

    public String getDescription() {
        return description;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    public PublicArea getPublicArea() {
        return publicArea;
    }

    public List<ProgressHistory> getProgressHistoryList() {
        return progressHistoryList;
    }

    public List<ProgressNote> getProgressNoteList() {
        return progressNoteList;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayment() {
        return payment;
    }

    public String getShowTenant() {
        return showTenant;
    }

    public Billings getBillings() {
        return billings;
    }

    /**
     * List getters return the stored list itself, so a caller that modifies it changes what later
     * calls see.
     */
    public List<AssignStaffPic> getAssignStaffPicList() {
        return assignStaffPicList;
    }

    public List<MoveOut> getMoveOutList() {
        return moveOutList;
    }

    public List<FacilityBooking> getFacilityBookingList() {
        return facilityBookingList;
    }

    public List<AssignSpvPic> getAssignSpvPicList() {
        return assignSpvPicList;
    }

    public List<StaffList> getStaffList() {
        return staffList;
    }

    public List<SpvList> getSpvList() {
        return spvList;
    }

    public List<Prices> getPricesList() {
        return pricesList;
    }

    public String getDiffHour() {
        return diffHour;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getPrefTime() {
        return prefTime;
    }

    public String getPrefTimeFormated() {
        return prefTimeFormated;
    }

    public List<Renovation> getRenovationList() {
        return renovationList;
    }

    public List<VacationLeave> getVacationLeaveList() {
        return vacationLeaveList;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getUrgent() {
        return urgent;
    }

    /**
     * Boolean getters take the field's own name; Gson binds fields, not getters, so renaming a
     * getter leaves parsing unchanged.
     */
    public boolean isSupervisor() {
        return isSupervisor;
    }

    public boolean isStaffAssigned() {
        return isStaffAssigned;
    }

    public boolean isFinishWork() {
        return isFinishWork;
    }

    public boolean isLate() {
        return isLate;
    }

    public boolean isRescheduled() {
        return isRescheduled;
    }

    public boolean isNewIwo() {
        return isNewIwo;
    }

    public String getHasStartWork() {
        return hasStartWork;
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

    public String getRatings() {
        return ratings;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public Requester getRequester() {
        return requester;
    }

    public List<SecurityAccess> getSecurityAccessList() {
        return securityAccessList;
    }
}

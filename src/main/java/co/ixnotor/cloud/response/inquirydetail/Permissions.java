/*
 * Holds the nineteen action switches from an inquiry's "permissions" object, each a boolean bound
 * to one snake_case key and read through an is-prefixed getter. Gson leaves a missing key at the
 * primitive default, so any switch the reply omits reads as false, exactly like an explicit false.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permissions {

    /**
     * Gson also accepts a JSON string "true" or "false" for a boolean field and leaves JSON null
     * as false, but a number such as 1 is rejected and fails the whole parse.
     */
    @SerializedName("add_inquiry")
    @Expose
    private boolean addInquiry;

    @SerializedName("add_supervisor")
    @Expose
    private boolean addSupervisor;

    @SerializedName("assign_leader_staff_schedule")
    @Expose
    private boolean assignLeaderStaffSchedule;

    @SerializedName("reschedule_reassign_staff")
    @Expose
    private boolean rescheduleReassignStaff;

    @SerializedName("add_and_edit_billing_item")
    @Expose
    private boolean addAndEditBillingItem;

    @SerializedName("remark")
    @Expose
    private boolean remark;

    @SerializedName("tenant_chat")
    @Expose
    private boolean tenantChat;

    @SerializedName("print_form")
    @Expose
    private boolean printForm;

    /**
     * Two separate keys exist for this switch, "edit_area_problem_note" and
     * "edit_area_problem_&_note"; each fills its own field, so a caller checking one does not see
     * a value sent under the other.
     */
    @SerializedName("edit_area_problem_note")
    @Expose
    private boolean editAreaProblemNote;

    @SerializedName("edit_area_problem_&_note")
    @Expose
    private boolean editAreaProblemAndNote;

    @SerializedName("process_work_summary")
    @Expose
    private boolean processWorkSummary;

    /**
     * Same split as above: "process_work_summary" and "process_work_&_summary" are independent
     * fields.
     */
    @SerializedName("process_work_&_summary")
    @Expose
    private boolean processWorkAndSummary;

    @SerializedName("add_photos")
    @Expose
    private boolean addPhotos;

    @SerializedName("add_notes")
    @Expose
    private boolean addNotes;

    @SerializedName("process_inquiry")
    @Expose
    private boolean processInquiry;

    @SerializedName("billing_item_approval")
    @Expose
    private boolean billingItemApproval;

    /**
     * Approval comes in two switches, one under building management and one as tenant, read
     * independently of each other.
     */
    @SerializedName("work_approval_by_building_management")
    @Expose
    private boolean workApprovalByBuildingManagement;

    @SerializedName("work_approval_as_tenant")
    @Expose
    private boolean workApprovalAsTenant;

    @SerializedName("cancel_inquiry")
    @Expose
    private boolean cancelInquiry;

    public boolean isAddInquiry() {
        return addInquiry;
    }

    public boolean isAddSupervisor() {
        return addSupervisor;
    }

    public boolean isAssignLeaderStaffSchedule() {
        return assignLeaderStaffSchedule;
    }

    public boolean isRescheduleReassignStaff() {
        return rescheduleReassignStaff;
    }

    public boolean isAddAndEditBillingItem() {
        return addAndEditBillingItem;
    }

    /**
     * isRemark returns the boolean "remark" switch from this object; the remark text itself is a
     * separate String in the inquiry detail.
     */
    public boolean isRemark() {
        return remark;
    }

    public boolean isTenantChat() {
        return tenantChat;
    }

    public boolean isPrintForm() {
        return printForm;
    }

    public boolean isEditAreaProblemNote() {
        return editAreaProblemNote;
    }

    public boolean isEditAreaProblemAndNote() {
        return editAreaProblemAndNote;
    }

    public boolean isProcessWorkSummary() {
        return processWorkSummary;
    }

    public boolean isProcessWorkAndSummary() {
        return processWorkAndSummary;
    }

    public boolean isAddPhotos() {
        return addPhotos;
    }

    public boolean isAddNotes() {
        return addNotes;
    }

    public boolean isProcessInquiry() {
        return processInquiry;
    }

    public boolean isBillingItemApproval() {
        return billingItemApproval;
    }

    public boolean isWorkApprovalByBuildingManagement() {
        return workApprovalByBuildingManagement;
    }

    public boolean isWorkApprovalAsTenant() {
        return workApprovalAsTenant;
    }

    public boolean isCancelInquiry() {
        return cancelInquiry;
    }
}

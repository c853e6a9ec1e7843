/*
 * Holds seventeen boolean permission flags that Gson binds from the JSON object under the
 * loading_unloading key of PermissionResponse, one field per snake_case key. No setters are
 * declared, so the values are written by Gson through reflection and read back through the
 * is-getters.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadingUnloadingPermissionResponse {

    /**
     * Each flag is a primitive boolean, so a key that is absent or sent as JSON null leaves the
     * field at false, which reads the same as an explicit false.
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

    /**
     * Gson's boolean reader accepts JSON true and false, and also strings passed through
     * Boolean.parseBoolean, so "TRUE" becomes true and "1" becomes false; a bare number such as 1
     * makes parsing throw instead.
     */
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
     * The ampersand is part of the JSON key and must be kept as written, because only this
     * annotation ties the key to the Java name that spells it as And.
     */
    @SerializedName("edit_area_problem_&_note")
    @Expose
    private boolean editAreaProblemAndNote;

    @SerializedName("process_work_&_summary")
    @Expose
    private boolean processWorkAndSummary;

    @SerializedName("add_photos")
    @Expose
    private boolean addPhotos;

    @SerializedName("add_notes")
    @Expose
    private boolean addNotes;

    @SerializedName("billing_item_approval")
    @Expose
    private boolean billingItemApproval;

    @SerializedName("work_approval_by_building_management")
    @Expose
    private boolean workApprovalByBuildingManagement;

    @SerializedName("process_inquiry")
    @Expose
    private boolean processInquiry;

    @SerializedName("work_approval_as_tenant")
    @Expose
    private boolean workApprovalAsTenant;

    @SerializedName("cancel_inquiry")
    @Expose
    private boolean cancelInquiry;

    /**
     * Getters return the stored field unchanged, so a false here cannot tell a refused permission
     * from an absent key.
     */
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

    public boolean isRemark() {
        return remark;
    }

    public boolean isTenantChat() {
        return tenantChat;
    }

    public boolean isPrintForm() {
        return printForm;
    }

    public boolean isEditAreaProblemAndNote() {
        return editAreaProblemAndNote;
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

    public boolean isBillingItemApproval() {
        return billingItemApproval;
    }

    public boolean isWorkApprovalByBuildingManagement() {
        return workApprovalByBuildingManagement;
    }

    public boolean isProcessInquiry() {
        return processInquiry;
    }

    public boolean isWorkApprovalAsTenant() {
        return workApprovalAsTenant;
    }

    public boolean isCancelInquiry() {
        return cancelInquiry;
    }
}

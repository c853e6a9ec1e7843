/*
 * Carries one permission set for vehicle registration work as seventeen boolean flags that Gson
 * fills from JSON keys, with one getter per flag and no other logic. Because the fields are
 * primitives, any key the server leaves out decodes to false, so an absent permission reads as
 * denied.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The getters appear in a different order from the fields. That order has no effect on decoding,
 * since Gson matches by key name only.
 */
public class VehicleRegistrationPermissionResponse
{
    @Expose
    @SerializedName("process_inquiry")
    private boolean processInquiry;

    @Expose
    @SerializedName("add_inquiry")
    private boolean addInquiry;

    @Expose
    @SerializedName("cancel_inquiry")
    private boolean cancelInquiry;

    @Expose
    @SerializedName("add_supervisor")
    private boolean addSupervisor;

    @Expose
    @SerializedName("assign_leader_staff_schedule")
    private boolean assignLeaderStaffSchedule;

    @Expose
    @SerializedName("reschedule_reassign_staff")
    private boolean rescheduleReassignStaff;

    @Expose
    @SerializedName("add_photos")
    private boolean addPhotos;

    @Expose
    @SerializedName("add_and_edit_billing_item")
    private boolean addAndEditBillingItem;

    @Expose
    @SerializedName("work_approval_as_tenant")
    private boolean workApprovalAsTenant;

    @Expose
    @SerializedName("billing_item_approval")
    private boolean billingItemApproval;

    @Expose
    @SerializedName("work_approval_by_building_management")
    private boolean workApprovalByBuildingManagement;

    /**
     * The key contains a literal ampersand and must match the server's key character for
     * character. The Java name spells it out as And and is free to change, because only the
     * annotation decides the mapping.
     */
    @Expose
    @SerializedName("edit_area_problem_&_note")
    private boolean editAreaProblemAndNote;

    /**
     * Like the area problem key, this one keeps the literal ampersand, so it must stay spelled
     * exactly as sent.
     */
    @Expose
    @SerializedName("process_work_&_summary")
    private boolean processWorkAndSummary;

    @Expose
    @SerializedName("add_notes")
    private boolean addNotes;

    @Expose
    @SerializedName("remark")
    private boolean remark;

    @Expose
    @SerializedName("tenant_chat")
    private boolean tenantChat;

    @Expose
    @SerializedName("print_form")
    private boolean printForm;

    public boolean isAddInquiry()
    {
        return addInquiry;
    }

    public boolean isAddSupervisor()
    {
        return addSupervisor;
    }

    public boolean isAssignLeaderStaffSchedule()
    {
        return assignLeaderStaffSchedule;
    }

    public boolean isRescheduleReassignStaff()
    {
        return rescheduleReassignStaff;
    }

    public boolean isAddAndEditBillingItem()
    {
        return addAndEditBillingItem;
    }

    public boolean isRemark()
    {
        return remark;
    }

    public boolean isTenantChat()
    {
        return tenantChat;
    }

    public boolean isPrintForm()
    {
        return printForm;
    }

    public boolean isEditAreaProblemAndNote()
    {
        return editAreaProblemAndNote;
    }

    public boolean isProcessWorkAndSummary()
    {
        return processWorkAndSummary;
    }

    public boolean isAddPhotos()
    {
        return addPhotos;
    }

    public boolean isAddNotes()
    {
        return addNotes;
    }

    public boolean isBillingItemApproval()
    {
        return billingItemApproval;
    }

    public boolean isWorkApprovalByBuildingManagement()
    {
        return workApprovalByBuildingManagement;
    }

    public boolean isProcessInquiry()
    {
        return processInquiry;
    }

    public boolean isWorkApprovalAsTenant()
    {
        return workApprovalAsTenant;
    }

    public boolean isCancelInquiry()
    {
        return cancelInquiry;
    }
}

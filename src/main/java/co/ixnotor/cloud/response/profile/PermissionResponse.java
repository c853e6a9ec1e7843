/*
 * Groups permissions as Gson reads them from one JSON object: twelve nested objects, one per
 * module key such as housekeeping or move_out, each holding that module's flags, plus fourteen
 * top-level boolean flags. Gson creates a nested object only when its key is present and not null,
 * so each module getter can return null, and callers must check for null before calling its
 * is-getters. No setters are declared, so all values come from parsing.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PermissionResponse {

    /**
     * The key housekeeping differs from the field name and is linked only by this annotation, so
     * renaming the Java field is harmless, but changing the string breaks binding.
     */
    @SerializedName("housekeeping")
    @Expose
    private HousekeepingPermissionResponse housekeepingPermissionResponse;

    @SerializedName("access_card")
    @Expose
    private AccessCardPermissionResponse accessCardPermissionResponse;

    /**
     * If loading_unloading is absent or JSON null, this field stays null rather than becoming an
     * object of all-false flags.
     */
    @SerializedName("loading_unloading")
    @Expose
    private LoadingUnloadingPermissionResponse loadingUnloadingPermissionResponse;

    @SerializedName("facility_booking")
    @Expose
    private FacilityBookingPermissionResponse facilityBookingPermissionResponse;

    @SerializedName("daily_needs")
    @Expose
    private DailyNeedsPermissionResponse dailyNeedsPermissionResponse;

    @SerializedName("engineering")
    @Expose
    private EngineeringPermissionResponse engineeringPermissionResponse;

    @SerializedName("renovation")
    @Expose
    private RenovationPermissionResponse renovationPermissionResponse;

    @SerializedName("move_out")
    @Expose
    private MoveOutPermissionResponse moveOutPermissionResponse;

    @SerializedName("internal_work_order")
    @Expose
    private InternalWorkOrderPermissionResponse internalWorkOrderPermissionResponse;

    @SerializedName("vehicle_registration")
    @Expose
    private VehicleRegistrationPermissionResponse vehicleRegistrationPermissionResponse;

    @SerializedName("overtime")
    @Expose
    private OvertimePermissionResponse overtimePermissionResponse;

    @SerializedName("visitor")
    @Expose
    private VisitorPermissionResponse visitorPermissionResponse;

    /**
     * Top-level flags are primitives, so an absent key yields false, whereas an absent module key
     * above yields null.
     */
    @SerializedName("add_inquiry_iwo_button")
    @Expose
    private boolean addInquiryIwoButton;

    @SerializedName("add_inquiry_button")
    @Expose
    private boolean addInquiryButton;

    @SerializedName("tenant_chat_button")
    @Expose
    private boolean tenantChatButton;

    /**
     * dashboard_tr, dashboard_staff, dashboard_spv and dashboard_bm are four independent flags;
     * nothing here requires that only one of them is true.
     */
    @SerializedName("dashboard_tr")
    @Expose
    private boolean dashboardTr;

    @SerializedName("dashboard_staff")
    @Expose
    private boolean dashboardStaff;

    @SerializedName("dashboard_spv")
    @Expose
    private boolean dashboardSpv;

    @SerializedName("dashboard_bm")
    @Expose
    private boolean dashboardBm;

    @SerializedName("management_menu")
    @Expose
    private boolean managementMenu;

    @SerializedName("view_unit_list")
    @Expose
    private boolean viewUnitList;

    /**
     * This add_supervisor is a separate value from the add_supervisor flags inside the loading,
     * move-out, overtime and renovation objects; the JSON can set them differently, and neither is
     * derived from the other.
     */
    @SerializedName("add_supervisor")
    @Expose
    private boolean addSupervisor;

    /**
     * Like add_supervisor, add_photos and add_notes exist both here and inside the module objects,
     * and each copy is read only from its own key.
     */
    @SerializedName("add_photos")
    @Expose
    private boolean addPhotos;

    @SerializedName("add_notes")
    @Expose
    private boolean addNotes;

    @SerializedName("view_ratings")
    @Expose
    private boolean viewRatings;

    /**
     * assign_leader_staff_schedule also appears in the module objects; this top-level value is
     * bound independently of them.
     */
    @SerializedName("assign_leader_staff_schedule")
    @Expose
    private boolean assignLeaderStaffSchedule;

    /**
     * Returns the housekeeping object or null, and the same null rule holds for every module
     * getter through getVisitorPermissionResponse.
     */
    public HousekeepingPermissionResponse getHousekeepingPermissionResponse() {
        return housekeepingPermissionResponse;
    }

    public AccessCardPermissionResponse getAccessCardPermissionResponse() {
        return accessCardPermissionResponse;
    }

    public LoadingUnloadingPermissionResponse getLoadingUnloadingPermissionResponse() {
        return loadingUnloadingPermissionResponse;
    }

    public FacilityBookingPermissionResponse getFacilityBookingPermissionResponse() {
        return facilityBookingPermissionResponse;
    }

    public DailyNeedsPermissionResponse getDailyNeedsPermissionResponse() {
        return dailyNeedsPermissionResponse;
    }

    public EngineeringPermissionResponse getEngineeringPermissionResponse() {
        return engineeringPermissionResponse;
    }

    public RenovationPermissionResponse getRenovationPermissionResponse() {
        return renovationPermissionResponse;
    }

    public MoveOutPermissionResponse getMoveOutPermissionResponse() {
        return moveOutPermissionResponse;
    }

    public InternalWorkOrderPermissionResponse getInternalWorkOrderPermissionResponse() {
        return internalWorkOrderPermissionResponse;
    }

    public VehicleRegistrationPermissionResponse getVehicleRegistrationPermissionResponse() {
        return vehicleRegistrationPermissionResponse;
    }

    public OvertimePermissionResponse getOvertimePermissionResponse() {
        return overtimePermissionResponse;
    }

    public VisitorPermissionResponse getVisitorPermissionResponse() {
        return visitorPermissionResponse;
    }

    /**
     * Boolean getters return stored values with no fallback to any nested module flag.
     */
    public boolean isAddInquiryIwoButton() {
        return addInquiryIwoButton;
    }

    public boolean isAddInquiryButton() {
        return addInquiryButton;
    }

    public boolean isTenantChatButton() {
        return tenantChatButton;
    }

    public boolean isDashboardTr() {
        return dashboardTr;
    }

    public boolean isDashboardStaff() {
        return dashboardStaff;
    }

    public boolean isDashboardSpv() {
        return dashboardSpv;
    }

    public boolean isDashboardBm() {
        return dashboardBm;
    }

    public boolean isManagementMenu() {
        return managementMenu;
    }

    public boolean isViewUnitList() {
        return viewUnitList;
    }

    public boolean isAddSupervisor() {
        return addSupervisor;
    }

    public boolean isAssignLeaderStaffSchedule() {
        return assignLeaderStaffSchedule;
    }

    public boolean isAddPhotos() {
        return addPhotos;
    }

    public boolean isAddNotes() {
        return addNotes;
    }

    public boolean isViewRatings() {
        return viewRatings;
    }
}

/*
 * Finds the fragment's views in an inflated layout, stores them in the fragment's fields, and
 * attaches click handlers to eleven of them that call back into fragment methods. The constructor
 * does all lookups at once. Each required lookup fails immediately if an id is absent or the view
 * has an unexpected type, so a mismatch between layout and fragment surfaces when binding runs
 * rather than at first use. Each clickable view is also kept in a field of this object so that
 * unbind can detach its listener. unbind clears the fragment's fields and these listeners, and may
 * run only once after the constructor.
 */
package co.ixnotor.ixnotor.fragment.addvisitor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class AddVisitorStepOneFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views and clicks. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private AddVisitorStepOneFragment target;
    /**
     * Views that got a click listener, one field per listener. They are set only in the
     * constructor and nulled in unbind, which needs them to remove the listeners.
     */
    private View linearGuestClickView;
    private View linearVendorClickView;
    private View linearBlacklistClickView;
    private View linearUnitClickView;
    private View linearBuildingManagementClickView;
    private View tvTowerClickView;
    private View tvFloorClickView;
    private View tvUnitClickView;
    private View tvForVisitorClickView;
    private View relativeDialogClickView;
    private View ivCloseClickView;

    /**
     * source must contain every id looked up below, or construction throws partway through,
     * leaving some fragment fields set and others not. target is final so the anonymous listeners
     * can call back into it.
     */
    public AddVisitorStepOneFragment_ViewBinding(final AddVisitorStepOneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description, naming both the
        // field and the click method, when the id is not found. castView throws in the same way if
        // the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.linear_guest, "field 'linearGuest' and method 'linearGuestClick'");
        target.linearGuest = Utils.castView(view, R.id.linear_guest, "field 'linearGuest'", LinearLayout.class);
        linearGuestClickView = view;
        // DebouncingOnClickListener ignores a click that arrives before debounced clicks are
        // re-enabled on the main thread. A fast double tap therefore calls linearGuestClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearGuestClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_vendor, "field 'linearVendor' and method 'linearVendorClick'");
        target.linearVendor = Utils.castView(view, R.id.linear_vendor, "field 'linearVendor'", LinearLayout.class);
        linearVendorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearVendorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_blacklist, "field 'linearBlacklist' and method 'linearBlacklistClick'");
        target.linearBlacklist = Utils.castView(view, R.id.linear_blacklist, "field 'linearBlacklist'", LinearLayout.class);
        linearBlacklistClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearBlacklistClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_unit, "field 'linearUnit' and method 'linearUnitClick'");
        target.linearUnit = Utils.castView(view, R.id.linear_unit, "field 'linearUnit'", LinearLayout.class);
        linearUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearUnitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_building_management, "field 'linearBuildingManagement' and method 'linearBuildingManagementClick'");
        target.linearBuildingManagement = Utils.castView(view, R.id.linear_building_management, "field 'linearBuildingManagement'", LinearLayout.class);
        linearBuildingManagementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearBuildingManagementClick();
            }
        });
        // Views without a click handler are found and cast in a single call and are not stored
        // here, because unbind has no listener to remove from them.
        target.cardVisitorDestination = Utils.findRequiredViewAsType(source, R.id.card_visitor_destination, "field 'cardVisitorDestination'", CardView.class);
        target.cardAddVisitorDetail = Utils.findRequiredViewAsType(source, R.id.card_add_visitor_detail, "field 'cardAddVisitorDetail'", CardView.class);
        target.relativeSelectTower = Utils.findRequiredViewAsType(source, R.id.relative_select_tower, "field 'relativeSelectTower'", RelativeLayout.class);
        // The tower, floor, unit and for-visitor text views each bind a click method, while their
        // surrounding RelativeLayouts are bound as plain fields with no handler.
        view = Utils.findRequiredView(source, R.id.tv_tower, "field 'tvTower' and method 'tvTowerClick'");
        target.tvTower = Utils.castView(view, R.id.tv_tower, "field 'tvTower'", TextView.class);
        tvTowerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTowerClick();
            }
        });
        target.relativeSelectFloor = Utils.findRequiredViewAsType(source, R.id.relative_select_floor, "field 'relativeSelectFloor'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_floor, "field 'tvFloor' and method 'tvFloorClick'");
        target.tvFloor = Utils.castView(view, R.id.tv_floor, "field 'tvFloor'", TextView.class);
        tvFloorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFloorClick();
            }
        });
        target.relativeSelectUnit = Utils.findRequiredViewAsType(source, R.id.relative_select_unit, "field 'relativeSelectUnit'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'tvUnitClick'");
        target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        tvUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvUnitClick();
            }
        });
        target.relativeSelectForVisitor = Utils.findRequiredViewAsType(source, R.id.relative_select_for_visitor, "field 'relativeSelectForVisitor'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_for_visitor, "field 'tvForVisitor' and method 'tvForVisitorClick'");
        target.tvForVisitor = Utils.castView(view, R.id.tv_for_visitor, "field 'tvForVisitor'", TextView.class);
        tvForVisitorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvForVisitorClick();
            }
        });
        // The dialog container and the close icon below are separate views with separate listener
        // instances, but both call hideDialogClick, so tapping either one runs the same method.
        view = Utils.findRequiredView(source, R.id.relative_dialog, "field 'relativeDialog' and method 'hideDialogClick'");
        target.relativeDialog = Utils.castView(view, R.id.relative_dialog, "field 'relativeDialog'", RelativeLayout.class);
        relativeDialogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideDialogClick();
            }
        });
        target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'hideDialogClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideDialogClick();
            }
        });
        // The search row, its text field and its icon, and both RecyclerViews, are bound without
        // handlers, so any behaviour they have is attached from the fragment's own code.
        target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.rvDialog = Utils.findRequiredViewAsType(source, R.id.rv_dialog, "field 'rvDialog'", RecyclerView.class);
        target.rvStaffList = Utils.findRequiredViewAsType(source, R.id.rv_staff_list, "field 'rvStaffList'", RecyclerView.class);
        // The field is named progressBar but bound to the loading_indicator id. Renaming either
        // side means updating this line and the matching line in unbind.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local before clearing the field lets the check and the clearing
        // use one value. A second call finds null and throws instead of doing nothing.
        AddVisitorStepOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound fragment field is nulled, including the ones without handlers, so the
        // fragment stops holding views of a layout that is going away. Fragment code that reads
        // these fields afterwards sees null.
        target.linearGuest = null;
        target.linearVendor = null;
        target.linearBlacklist = null;
        target.linearUnit = null;
        target.linearBuildingManagement = null;
        target.cardVisitorDestination = null;
        target.cardAddVisitorDetail = null;
        target.relativeSelectTower = null;
        target.tvTower = null;
        target.relativeSelectFloor = null;
        target.tvFloor = null;
        target.relativeSelectUnit = null;
        target.tvUnit = null;
        target.relativeSelectForVisitor = null;
        target.tvForVisitor = null;
        target.relativeDialog = null;
        target.tvTitleDialog = null;
        target.ivClose = null;
        target.linearSearch = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.rvDialog = null;
        target.rvStaffList = null;
        target.progressBar = null;

        // Each listener is an anonymous class that captured the fragment, so removing it drops
        // that reference from the view. These calls assume the constructor finished, since an
        // unset click-view field here would throw NullPointerException.
        linearGuestClickView.setOnClickListener(null);
        linearGuestClickView = null;
        linearVendorClickView.setOnClickListener(null);
        linearVendorClickView = null;
        linearBlacklistClickView.setOnClickListener(null);
        linearBlacklistClickView = null;
        linearUnitClickView.setOnClickListener(null);
        linearUnitClickView = null;
        linearBuildingManagementClickView.setOnClickListener(null);
        linearBuildingManagementClickView = null;
        tvTowerClickView.setOnClickListener(null);
        tvTowerClickView = null;
        tvFloorClickView.setOnClickListener(null);
        tvFloorClickView = null;
        tvUnitClickView.setOnClickListener(null);
        tvUnitClickView = null;
        tvForVisitorClickView.setOnClickListener(null);
        tvForVisitorClickView = null;
        relativeDialogClickView.setOnClickListener(null);
        relativeDialogClickView = null;
        // The close icon's listener is detached separately from the dialog container's, because
        // each view was given its own instance even though both call hideDialogClick.
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
    }
}

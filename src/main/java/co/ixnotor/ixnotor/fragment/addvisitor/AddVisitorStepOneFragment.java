/*
 * The first step of adding a visitor: the user picks a visitor type (guest, vendor or blacklist)
 * and a destination (a unit or building management), then the host. For a unit the host is chosen
 * after tower, floor and unit; for building management it is picked straight from a staff list.
 * Each choice is written into fields of the hosting AddVisitorActivity, which act as shared state,
 * so onCreateView can redraw earlier picks when the fragment is shown again. Each picker opens an
 * in-layout dialog panel and asks the presenter for a list, and the load callbacks hand each
 * response back to the presenter with the views to fill. The activity's Next button, wired in
 * onCreateView, replaces this fragment with step two.
 */
package co.ixnotor.ixnotor.fragment.addvisitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.implement.AddVisitorStepOnePresenterImp;
import co.ixnotor.ixnotor.presenter.AddVisitorStepOnePresenter;
import co.ixnotor.ixnotor.view.AddVisitorStepOneView;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.stafflist.StaffListResponse;
import co.ixnotor.cloud.response.tenantmember.TenantMemberResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;
import co.ixnotor.cloud.response.unit.UnitResponse;

/**
 * Implements the view interface so the presenter, which is built with this fragment, has a target
 * for the tower, floor, unit, tenant-member and staff-list callbacks.
 */
public class AddVisitorStepOneFragment extends Fragment implements AddVisitorStepOneView {
    /**
     * Used only to show error messages when a picker is opened before the pickers it depends on
     * have been filled.
     */
    private IxnotorFunction ixnotorFunction;
    /**
     * Created in onCreateView, so every click handler and load callback that uses it expects the
     * view to have been created first.
     */
    private AddVisitorStepOnePresenter addVisitorStepOnePresenter;
    /**
     * The fields below are injected by ButterKnife.bind in onCreateView and are null until then.
     */
    @BindView(R.id.linear_guest)
    LinearLayout linearGuest;
    @BindView(R.id.linear_vendor)
    LinearLayout linearVendor;
    @BindView(R.id.linear_blacklist)
    LinearLayout linearBlacklist;
    @BindView(R.id.card_visitor_destination)
    CardView cardVisitorDestination;
    @BindView(R.id.linear_unit)
    LinearLayout linearUnit;
    @BindView(R.id.linear_building_management)
    LinearLayout linearBuildingManagement;
    @BindView(R.id.card_add_visitor_detail)
    CardView cardAddVisitorDetail;
    @BindView(R.id.relative_select_tower)
    RelativeLayout relativeSelectTower;
    @BindView(R.id.relative_select_floor)
    RelativeLayout relativeSelectFloor;
    @BindView(R.id.relative_select_unit)
    RelativeLayout relativeSelectUnit;
    @BindView(R.id.relative_select_for_visitor)
    RelativeLayout relativeSelectForVisitor;
    /**
     * Overlay panel that holds the picker dialog. showDialog and hideDialog toggle it.
     */
    @BindView(R.id.relative_dialog)
    RelativeLayout relativeDialog;
    /**
     * List used by the tower, floor and unit pickers. rvStaffList is used instead by the host
     * picker, and only one of the two is visible at a time.
     */
    @BindView(R.id.rv_dialog)
    RecyclerView rvDialog;
    @BindView(R.id.rv_staff_list)
    RecyclerView rvStaffList;
    /**
     * Search row, shown only for the host picker, where etSearch is handed to the presenter along
     * with the list.
     */
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The tower, floor, unit and host text views each keep the display name as text and the
     * matching id as tag. Empty text means no selection, and the tags are what get passed to the
     * presenter as ids.
     */
    @BindView(R.id.tv_tower)
    TextView tvTower;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_for_visitor)
    TextView tvForVisitor;
    @BindView(R.id.loading_indicator)
    ProgressBar progressBar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. Nothing
     * is passed in, because all state is read from the activity.
     */
    public AddVisitorStepOneFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_add_visitor_step_one, container, false);
        // Must run before any bound field is touched below, or those fields are still null.
        ButterKnife.bind(this,view);

        // Both helpers take the activity as context, so this relies on the fragment already being
        // attached.
        ixnotorFunction = new IxnotorFunction(getActivity());
        // The activity is passed twice and this fragment is passed as the view that receives the
        // load callbacks.
        addVisitorStepOnePresenter = new AddVisitorStepOnePresenterImp(getActivity(), getActivity(), this);

        ((AddVisitorActivity) getActivity()).ivBack.setOnClickListener(v -> getActivity().finish());
        // Restores the visitor-type highlight from the activity. For example, register "vendor"
        // marks only the vendor tile as enabled and shows the destination card. Any other value
        // matches no case and leaves the tiles and card as the layout defines them.
        switch (((AddVisitorActivity) getActivity()).register) {
            case "guest":
                linearGuest.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
                linearVendor.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
                linearBlacklist.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
                cardVisitorDestination.setVisibility(View.VISIBLE);
                break;
            case "vendor":
                linearGuest.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
                linearVendor.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
                linearBlacklist.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
                cardVisitorDestination.setVisibility(View.VISIBLE);
                break;
            case "blacklist":
                linearGuest.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
                linearVendor.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
                linearBlacklist.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
                cardVisitorDestination.setVisibility(View.VISIBLE);
                break;
        }
        // Restores the destination and its picks. For "unit" all four pickers are shown and
        // refilled from the activity fields, and Next is shown. For "building_management" only the
        // host picker is refilled. For any other value neither branch runs, and Next keeps
        // whatever visibility it had.
        if (((AddVisitorActivity) getActivity()).visitorDestination.equals("unit")) {
            linearUnit.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
            linearBuildingManagement.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);

            cardAddVisitorDetail.setVisibility(View.VISIBLE);
            relativeSelectTower.setVisibility(View.VISIBLE);
            relativeSelectFloor.setVisibility(View.VISIBLE);
            relativeSelectUnit.setVisibility(View.VISIBLE);
            relativeSelectForVisitor.setVisibility(View.VISIBLE);
            // Text and tag are restored together, because the floor, unit and host pickers read
            // the tags as ids.
            tvTower.setText(((AddVisitorActivity) getActivity()).towerName);
            tvTower.setTag(((AddVisitorActivity) getActivity()).towerId);
            tvFloor.setText(((AddVisitorActivity) getActivity()).floorName);
            tvFloor.setTag(((AddVisitorActivity) getActivity()).floorId);
            tvUnit.setText(((AddVisitorActivity) getActivity()).unitName);
            tvUnit.setTag(((AddVisitorActivity) getActivity()).unitId);
            tvForVisitor.setText(((AddVisitorActivity) getActivity()).hostUnit);
            tvForVisitor.setTag(((AddVisitorActivity) getActivity()).tenantId);

            ((AddVisitorActivity) getActivity()).btnNext.setVisibility(View.VISIBLE);
            ((AddVisitorActivity) getActivity()).cardViewNext.setVisibility(View.VISIBLE);
        } else if (((AddVisitorActivity) getActivity()).visitorDestination.equals("building_management")) {
            // Tower, floor and unit rows are hidden, because a building-management visit only
            // needs a staff host.
            linearUnit.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
            linearBuildingManagement.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);

            cardAddVisitorDetail.setVisibility(View.VISIBLE);
            relativeSelectTower.setVisibility(View.GONE);
            relativeSelectFloor.setVisibility(View.GONE);
            relativeSelectUnit.setVisibility(View.GONE);
            relativeSelectForVisitor.setVisibility(View.VISIBLE);
            // The host comes from the separate building-management fields rather than hostUnit and
            // tenantId.
            tvForVisitor.setText(((AddVisitorActivity) getActivity()).hostBuildingManagement);
            tvForVisitor.setTag(((AddVisitorActivity) getActivity()).hostBuildingManagementId);

            ((AddVisitorActivity) getActivity()).btnNext.setVisibility(View.VISIBLE);
            ((AddVisitorActivity) getActivity()).cardViewNext.setVisibility(View.VISIBLE);
        }

        ((AddVisitorActivity) getActivity()).btnNext.setOnClickListener(v -> ((AddVisitorActivity) getActivity()).setFragmentBack(new AddVisitorStepTwoFragment()));
        // The Next listener is set after the switch above, so it replaces the fragment no matter
        // which destination was restored.
        return view;
    }

    /**
     * Opens the picker overlay and disables the type, destination and selector rows, so a disabled
     * row does not deliver clicks while a list is open.
     */
    @Override
    public void showDialog() {
        relativeDialog.setVisibility(View.VISIBLE);
        linearGuest.setEnabled(false);
        linearVendor.setEnabled(false);
        linearBlacklist.setEnabled(false);
        linearUnit.setEnabled(false);
        linearBuildingManagement.setEnabled(false);
        relativeSelectTower.setEnabled(false);
        relativeSelectFloor.setEnabled(false);
        relativeSelectUnit.setEnabled(false);
        relativeSelectForVisitor.setEnabled(false);
    }

    /**
     * Closes the overlay and re-enables the same rows that showDialog disabled. The two lists must
     * stay in step, or a row would be left disabled.
     */
    @Override
    public void hideDialog() {
        relativeDialog.setVisibility(View.GONE);
        linearGuest.setEnabled(true);
        linearVendor.setEnabled(true);
        linearBlacklist.setEnabled(true);
        linearUnit.setEnabled(true);
        linearBuildingManagement.setEnabled(true);
        relativeSelectTower.setEnabled(true);
        relativeSelectFloor.setEnabled(true);
        relativeSelectUnit.setEnabled(true);
        relativeSelectForVisitor.setEnabled(true);
    }

    /**
     * Records the type on the activity first, so it survives going to step two and back, then
     * repeats the highlight logic used in onCreateView.
     */
    @OnClick(R.id.linear_guest)
    void linearGuestClick() {
        ((AddVisitorActivity) getActivity()).register = "guest";

        linearGuest.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
        linearVendor.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        linearBlacklist.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        cardVisitorDestination.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as the guest tile, with vendor marked as enabled.
     */
    @OnClick(R.id.linear_vendor)
    void linearVendorClick() {
        ((AddVisitorActivity) getActivity()).register = "vendor";

        linearGuest.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        linearVendor.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
        linearBlacklist.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        cardVisitorDestination.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as the guest tile, with blacklist marked as enabled.
     */
    @OnClick(R.id.linear_blacklist)
    void linearBlacklistClick() {
        ((AddVisitorActivity) getActivity()).register = "blacklist";

        linearGuest.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        linearVendor.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        linearBlacklist.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
        cardVisitorDestination.setVisibility(View.VISIBLE);
    }

    /**
     * Choosing a unit destination discards every earlier host and location choice, including the
     * building-management host and the host phone number, so no stale id from the other
     * destination is carried forward.
     */
    @OnClick(R.id.linear_unit)
    void linearUnitClick() {
        ((AddVisitorActivity) getActivity()).visitorDestination = "unit";

        linearUnit.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);
        linearBuildingManagement.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);

        ((AddVisitorActivity) getActivity()).hostBuildingManagement = "";
        ((AddVisitorActivity) getActivity()).hostBuildingManagementId = "";
        ((AddVisitorActivity) getActivity()).towerName = "";
        ((AddVisitorActivity) getActivity()).towerId = "";
        ((AddVisitorActivity) getActivity()).floorName = "";
        ((AddVisitorActivity) getActivity()).floorId = "";
        ((AddVisitorActivity) getActivity()).unitName = "";
        ((AddVisitorActivity) getActivity()).unitId = "";
        ((AddVisitorActivity) getActivity()).hostUnit = "";
        ((AddVisitorActivity) getActivity()).tenantId = "";
        ((AddVisitorActivity) getActivity()).hostPhoneNumber = "";

        // All four pickers are shown but emptied, text and tag alike. This makes the floor, unit
        // and host prerequisite checks fail until new picks are made.
        cardAddVisitorDetail.setVisibility(View.VISIBLE);
        relativeSelectTower.setVisibility(View.VISIBLE);
        relativeSelectFloor.setVisibility(View.VISIBLE);
        relativeSelectUnit.setVisibility(View.VISIBLE);
        relativeSelectForVisitor.setVisibility(View.VISIBLE);
        tvTower.setText("");
        tvTower.setTag("");
        tvFloor.setText("");
        tvFloor.setTag("");
        tvUnit.setText("");
        tvUnit.setTag("");
        tvForVisitor.setText("");
        tvForVisitor.setTag("");

        ((AddVisitorActivity) getActivity()).btnNext.setVisibility(View.GONE);
        ((AddVisitorActivity) getActivity()).cardViewNext.setVisibility(View.GONE);
    }

    /**
     * Clears the unit-side choices and the host phone number held on the activity, then shows only
     * the host picker.
     */
    @OnClick(R.id.linear_building_management)
    void linearBuildingManagementClick() {
        ((AddVisitorActivity) getActivity()).visitorDestination = "building_management";

        linearUnit.setBackgroundResource(R.drawable.design_line_dash_visitor_disable);
        linearBuildingManagement.setBackgroundResource(R.drawable.design_line_dash_visitor_enable);

        ((AddVisitorActivity) getActivity()).towerName = "";
        ((AddVisitorActivity) getActivity()).towerId = "";
        ((AddVisitorActivity) getActivity()).floorName = "";
        ((AddVisitorActivity) getActivity()).floorId = "";
        ((AddVisitorActivity) getActivity()).unitName = "";
        ((AddVisitorActivity) getActivity()).unitId = "";
        ((AddVisitorActivity) getActivity()).hostUnit = "";
        ((AddVisitorActivity) getActivity()).tenantId = "";
        ((AddVisitorActivity) getActivity()).hostPhoneNumber = "";

        // The hidden tower, floor and unit views are still emptied, so their old tags cannot feed
        // a later request.
        cardAddVisitorDetail.setVisibility(View.VISIBLE);
        relativeSelectTower.setVisibility(View.GONE);
        relativeSelectFloor.setVisibility(View.GONE);
        relativeSelectUnit.setVisibility(View.GONE);
        relativeSelectForVisitor.setVisibility(View.VISIBLE);
        tvTower.setText("");
        tvTower.setTag("");
        tvFloor.setText("");
        tvFloor.setTag("");
        tvUnit.setText("");
        tvUnit.setTag("");
        tvForVisitor.setText("");
        tvForVisitor.setTag("");

        ((AddVisitorActivity) getActivity()).btnNext.setVisibility(View.GONE);
        ((AddVisitorActivity) getActivity()).cardViewNext.setVisibility(View.GONE);
    }

    /**
     * Bound to both the overlay itself and the close icon, so tapping either one closes the
     * picker.
     */
    @OnClick({R.id.relative_dialog, R.id.iv_close})
    void hideDialogClick() {
        hideDialog();
    }

    /**
     * The tower picker has no prerequisite. It switches the dialog to the plain list, hides
     * search, and asks the presenter to fetch towers into rvDialog while progressBar is shown.
     */
    @OnClick(R.id.tv_tower)
    void tvTowerClick() {
        showDialog();

        linearSearch.setVisibility(View.GONE);
        rvDialog.setVisibility(View.VISIBLE);
        rvStaffList.setVisibility(View.GONE);
        tvTitleDialog.setText(getString(R.string.tv_select_tower));

        addVisitorStepOnePresenter.getTower(progressBar, rvDialog);
    }

    /**
     * A floor needs a tower first. The check is on the visible text, and the tower's id is read
     * from its tag only after that check passes.
     */
    @OnClick(R.id.tv_floor)
    void tvFloorClick() {
        if (tvTower.getText().toString().equals("")) {
            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_floor), getString(R.string.message_dialog_please_select_the_tower_first));
        } else {
            showDialog();

            linearSearch.setVisibility(View.GONE);
            rvDialog.setVisibility(View.VISIBLE);
            rvStaffList.setVisibility(View.GONE);
            tvTitleDialog.setText(getString(R.string.tv_select_floor));

            addVisitorStepOnePresenter.getFloor(progressBar, rvDialog, tvTower.getTag().toString());
        }
    }

    /**
     * A unit needs a tower and then a floor, checked in that order. With neither chosen, only the
     * tower message appears. Both ids come from the tags.
     */
    @OnClick(R.id.tv_unit)
    void tvUnitClick() {
        if (tvTower.getText().toString().equals("")) {
            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_unit), getString(R.string.message_dialog_please_select_the_tower_first));
        } else if (tvFloor.getText().toString().equals("")) {
            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_unit), getString(R.string.message_dialog_please_select_the_floor_first));
        } else {
            showDialog();

            linearSearch.setVisibility(View.GONE);
            rvDialog.setVisibility(View.VISIBLE);
            rvStaffList.setVisibility(View.GONE);
            tvTitleDialog.setText(getString(R.string.tv_select_unit));

            addVisitorStepOnePresenter.getUnit(progressBar, rvDialog, tvTower.getTag().toString(), tvFloor.getTag().toString());
        }
    }

    /**
     * The host picker uses the searchable staff list instead of rvDialog. Its prerequisites depend
     * on the destination stored on the activity.
     */
    @OnClick(R.id.tv_for_visitor)
    void tvForVisitorClick() {
        // For a unit visit, tower, floor and unit must all be chosen, and the first empty one
        // decides the message. Members are then fetched for the unit id held in tvUnit's tag.
        if (((AddVisitorActivity) getActivity()).visitorDestination.equals("unit")) {
            if (tvTower.getText().toString().equals("")) {
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_for_visitor), getString(R.string.message_dialog_please_select_the_tower_first));
            } else if (tvFloor.getText().toString().equals("")) {
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_for_visitor), getString(R.string.message_dialog_please_select_the_floor_first));
            } else if (tvUnit.getText().toString().equals("")) {
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_for_visitor), getString(R.string.message_dialog_please_select_the_unit_first));
            } else {
                showDialog();

                linearSearch.setVisibility(View.VISIBLE);
                rvDialog.setVisibility(View.GONE);
                rvStaffList.setVisibility(View.VISIBLE);
                tvTitleDialog.setText(getString(R.string.tv_select_for_visitor));

                addVisitorStepOnePresenter.getTenantMember(progressBar, rvStaffList, tvUnit.getTag().toString());
            }
        } else if (((AddVisitorActivity) getActivity()).visitorDestination.equals("building_management")) {
            showDialog();

            linearSearch.setVisibility(View.VISIBLE);
            rvDialog.setVisibility(View.GONE);
            rvStaffList.setVisibility(View.VISIBLE);
            tvTitleDialog.setText(getString(R.string.tv_select_for_visitor));

            addVisitorStepOnePresenter.getStaffList(progressBar, rvStaffList);
        }
    }

    /**
     * Passes the tower response to the presenter with the dialog list, the tower view, and the
     * floor, unit and host views that come after it.
     */
    @Override
    public void loadTower(TowerResponse response) {
        addVisitorStepOnePresenter.loadDataTower(response, rvDialog, tvTower, tvFloor, tvUnit, tvForVisitor);
    }

    /**
     * Floor responses come with the floor view and the unit and host views after it. The tower
     * view is not passed.
     */
    @Override
    public void loadFloor(FloorResponse response) {
        addVisitorStepOnePresenter.loadDataFloor(response, rvDialog, tvFloor, tvUnit, tvForVisitor);
    }

    /**
     * Unit responses come with only the unit and host views.
     */
    @Override
    public void loadUnit(UnitResponse response) {
        addVisitorStepOnePresenter.loadDataUnit(response, rvDialog, tvUnit, tvForVisitor);
    }

    /**
     * Tenant members fill rvStaffList. The host view and search field are passed so the presenter
     * can fill the host and filter the list.
     */
    @Override
    public void loadTenantMember(TenantMemberResponse response) {
        addVisitorStepOnePresenter.loadDataTenantMember(response, rvStaffList, tvForVisitor, etSearch);
    }

    /**
     * Staff-list responses use the same list, host view and search field as tenant members, for
     * the building-management destination.
     */
    @Override
    public void loadStaffList(StaffListResponse response) {
        addVisitorStepOnePresenter.loadDataStaffList(response, rvStaffList, tvForVisitor, etSearch);
    }
}

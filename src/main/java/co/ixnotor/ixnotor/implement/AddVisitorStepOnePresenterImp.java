/*
 * Drives the first step of adding a visitor: it fetches towers, floors, units, tenant members and
 * staff from the API, and it turns each list into a tappable RecyclerView whose selection writes
 * back into the AddVisitorActivity. Each get method shows a progress bar, hides its list and
 * enqueues a Retrofit call. A successful body is handed to the view's matching load method, while
 * the loadData methods build the adapters and selection handlers. Picks cascade in the order
 * tower, floor, unit, host, and choosing a higher level blanks the lower labels, tags and activity
 * fields. Next is made visible only when a tenant member or a staff host is picked.
 */
package co.ixnotor.ixnotor.implement;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.adapter.FloorAdapter;
import co.ixnotor.ixnotor.adapter.StaffListAdapter;
import co.ixnotor.ixnotor.adapter.TenantMemberAdapter;
import co.ixnotor.ixnotor.adapter.TowerAdapter;
import co.ixnotor.ixnotor.adapter.UnitAdapter;
import co.ixnotor.ixnotor.presenter.AddVisitorStepOnePresenter;
import co.ixnotor.ixnotor.view.AddVisitorStepOneView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.stafflist.DataStaffListResponse;
import co.ixnotor.cloud.response.stafflist.StaffListResponse;
import co.ixnotor.cloud.response.tenantmember.DataTenantMemberResponse;
import co.ixnotor.cloud.response.tenantmember.TenantMemberResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;
import co.ixnotor.cloud.response.unit.UnitResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no list state of its own: every selection is stored on the activity, reached by casting
 * context, so context must be an AddVisitorActivity or a selection will throw ClassCastException.
 */
public class AddVisitorStepOnePresenterImp implements AddVisitorStepOnePresenter {

    private AddVisitorStepOneView addVisitorStepOneView;
    private Context context;
    private Activity activity;
    /**
     * Supplies the login token that the floor, unit, tenant member and staff calls send with a
     * Bearer prefix.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Used for error dialogs: showMessage for server-reported failures and errorFailed for HTTP
     * status codes, each under the title passed in.
     */
    private IxnotorFunction ixnotorFunction;

    /**
     * Both helpers are built from context here, and selection handlers later cast context rather
     * than activity, so context must be the AddVisitorActivity.
     */
    public AddVisitorStepOnePresenterImp(Activity activity, Context context, AddVisitorStepOneView view) {
        this.context = context;
        this.activity = activity;
        this.addVisitorStepOneView = view;
        this.ixnotorPreference = new IxnotorPreference(context);
        this.ixnotorFunction = new IxnotorFunction(context);
    }

    @Override
    public void getTower(ProgressBar progressBar, RecyclerView rvTower) {
        // The spinner is shown and the list hidden while loading; only loadDataTower makes the
        // list visible again, so after any error the list stays hidden.
        progressBar.setVisibility(View.VISIBLE);
        rvTower.setVisibility(View.GONE);

        // Unlike the floor, unit, tenant member and staff calls, this request builds no Bearer
        // token and passes only an empty string argument.
        Call<TowerResponse> callTower = IxnotorApp.getApiIxnotor().towerApi("");
        callTower.enqueue(new Callback<TowerResponse>() {
            @Override
            public void onResponse(Call<TowerResponse> call, Response<TowerResponse> response) {
                // The spinner is hidden before anything else, so it goes away on every outcome,
                // including an exception thrown below.
                progressBar.setVisibility(View.GONE);
                try {
                    // There are two levels of failure: a non-2xx status goes to errorFailed with
                    // the code, while a 2xx body whose success flag is false shows the server's
                    // own message.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            addVisitorStepOneView.loadTower(response.body());
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tower), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_tower), response.code());
                    }
                } catch (Exception e) {
                    // A null body on a 2xx reply throws inside the try and is only logged, so the
                    // view gets no callback and the spinner is gone with no list shown.
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<TowerResponse> call, Throwable t) {
                // Network or conversion failures are logged and the user sees the generic
                // no-server message under the tower title.
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tower), context.getString(R.string.null_server));
            }
        });
    }

    @Override
    public void getFloor(ProgressBar progressBar, RecyclerView rvFloor, String towerId) {
        progressBar.setVisibility(View.VISIBLE);
        rvFloor.setVisibility(View.GONE);

        // Floors are requested for the chosen tower only, with the stored token prefixed by
        // "Bearer " and the literal application/json string passed alongside.
        Call<FloorResponse> callFloor = IxnotorApp.getApiIxnotor().floorVisitorApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", towerId);
        callFloor.enqueue(new Callback<FloorResponse>() {
            @Override
            public void onResponse(Call<FloorResponse> call, Response<FloorResponse> response) {
                // The outcome handling matches getTower, reported under the floor error title.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            addVisitorStepOneView.loadFloor(response.body());
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_floor), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_floor), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<FloorResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_floor), context.getString(R.string.null_server));
            }
        });
    }

    @Override
    public void getUnit(ProgressBar progressBar, RecyclerView rvUnit, String towerId, String floorId) {
        progressBar.setVisibility(View.VISIBLE);
        rvUnit.setVisibility(View.GONE);

        // Units need both the tower id and the floor id, so this is meaningful only once both have
        // been picked.
        Call<UnitResponse> callUnit = IxnotorApp.getApiIxnotor().unitVisitorApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", towerId, floorId);
        callUnit.enqueue(new Callback<UnitResponse>() {
            @Override
            public void onResponse(Call<UnitResponse> call, Response<UnitResponse> response) {
                // The outcome handling matches getTower, reported under the unit error title.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            addVisitorStepOneView.loadUnit(response.body());
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_unit), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_unit), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<UnitResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_unit), context.getString(R.string.null_server));
            }
        });

    }

    @Override
    public void getTenantMember(ProgressBar progressBar, RecyclerView rvTenantMember, String unitId) {
        progressBar.setVisibility(View.VISIBLE);
        rvTenantMember.setVisibility(View.GONE);

        // Members are requested for the chosen unit; the trailing literal argument is sent
        // unchanged on every call.
        Call<TenantMemberResponse> callTenantMember = IxnotorApp.getApiIxnotor().tenantMemberVisitorApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", unitId, "1");
        callTenantMember.enqueue(new Callback<TenantMemberResponse>() {
            @Override
            public void onResponse(Call<TenantMemberResponse> call, Response<TenantMemberResponse> response) {
                // The outcome handling matches getTower, reported under the tenant member error
                // title.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            addVisitorStepOneView.loadTenantMember(response.body());
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_member), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_tenant_member), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<TenantMemberResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_member), context.getString(R.string.null_server));
            }
        });
    }

    @Override
    public void getStaffList(ProgressBar progressBar, RecyclerView rvStaft) {
        progressBar.setVisibility(View.VISIBLE);
        rvStaft.setVisibility(View.GONE);
        // The staff request carries no tower, floor or unit id, so the list does not depend on the
        // location picked.
        Call<StaffListResponse> callStaffList = IxnotorApp.getApiIxnotor().staffListVisitorApi("Bearer " + ixnotorPreference.getToken(),
                "application/json");
        callStaffList.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                // The outcome handling matches getTower, reported under the staff list error
                // title.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            addVisitorStepOneView.loadStaffList(response.body());
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_staff_list), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_staff_list), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_staff_list), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Choosing a tower clears floor, unit and host, both text and tag and the activity's fields,
     * because those picks belonged to the previous tower and would no longer match it.
     */
    @Override
    public void loadDataTower(TowerResponse towerResponse, RecyclerView rvTower, TextView tvTower, TextView tvFloor, TextView tvUnit, TextView tvForVisitor) {
        // Made visible here because getTower hid it while loading.
        rvTower.setVisibility(View.VISIBLE);
        // A fresh vertical LinearLayoutManager is set on each load, replacing any earlier one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvTower.setLayoutManager(layoutManager);
        // Runs when a row is tapped: it records the tower on the activity, shows its name with the
        // id kept in the tag, and then blanks every level below.
        TowerAdapter towerAdapter = new TowerAdapter(
                towerResponse.getDataTowerResponseList(), selectedData -> {
            ((AddVisitorActivity) context).towerName = selectedData.getName();
            ((AddVisitorActivity) context).towerId = selectedData.getId();
            tvTower.setText(selectedData.getName());
            tvTower.setTag(selectedData.getId());

            // The floor label and tag are blanked here, and the activity's floor fields are reset
            // just below, because clearPicks does not touch the floor.
            tvFloor.setText("");
            tvFloor.setTag("");

            tvUnit.setText("");
            tvUnit.setTag("");
            tvForVisitor.setText("");
            tvForVisitor.setTag("");
            ((AddVisitorActivity) context).floorName = "";
            ((AddVisitorActivity) context).floorId = "";
            // Passing true also drops the unit, because a unit chosen under the old tower no
            // longer belongs to it.
            clearPicks(true);
            // Closes the picker once the choice is applied.
            addVisitorStepOneView.hideDialog();
        });
        rvTower.setAdapter(towerAdapter);
        towerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFloor(FloorResponse floorResponse, RecyclerView rvFloor, TextView tvFloor, TextView tvUnit, TextView tvForVisitor) {
        rvFloor.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvFloor.setLayoutManager(layoutManager);
        // Tapping a floor records it on the activity and blanks the unit and host labels while
        // leaving the tower as it is.
        FloorAdapter floorAdapter = new FloorAdapter(
                floorResponse.getDataFloorResponseList(), selectedData -> {
            ((AddVisitorActivity) context).floorName = selectedData.getName();
            ((AddVisitorActivity) context).floorId = selectedData.getId();
            tvFloor.setText(selectedData.getName());
            tvFloor.setTag(selectedData.getId());
            tvUnit.setText("");
            tvUnit.setTag("");
            tvForVisitor.setText("");
            tvForVisitor.setTag("");
            // Passing true clears the activity's unit fields together with the host fields.
            clearPicks(true);
            addVisitorStepOneView.hideDialog();
        });
        rvFloor.setAdapter(floorAdapter);
        floorAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataUnit(UnitResponse unitResponse, RecyclerView rvUnit, TextView tvUnit, TextView tvForVisitor) {
        rvUnit.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvUnit.setLayoutManager(layoutManager);
        // Tapping a unit records it and blanks only the host label, because floor and tower stay
        // valid.
        UnitAdapter unitAdapter = new UnitAdapter(
                unitResponse.getDataUnitResponseList(), selectedData -> {
            ((AddVisitorActivity) context).unitName = selectedData.getName();
            ((AddVisitorActivity) context).unitId = selectedData.getId();
            tvUnit.setText(selectedData.getName());
            tvUnit.setTag(selectedData.getId());
            tvForVisitor.setText("");
            tvForVisitor.setTag("");
            // Passes false because unitName and unitId were set a few lines above; passing true
            // would wipe the unit just chosen.
            clearPicks(false);
            addVisitorStepOneView.hideDialog();
        });
        rvUnit.setAdapter(unitAdapter);
        unitAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataTenantMember(TenantMemberResponse tenantMemberResponse, RecyclerView rvTenantMember, TextView tvForVisitor, EditText etSearchForVisitor) {
        rvTenantMember.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvTenantMember.setLayoutManager(layoutManager);

        List<DataTenantMemberResponse> dataTenantListFilterResponse = new ArrayList<>();
        dataTenantListFilterResponse = tenantMemberResponse.getDataTenantMemberResponseList();
        // The full list is captured once here, and each search filters this captured list rather
        // than the last filtered one, so deleting characters brings rows back.
        final List<DataTenantMemberResponse> finalDataTenantListFilterResponse = dataTenantListFilterResponse;
        // Selecting a member stores name, tenant id and phone as the host and labels it as name
        // and phone, for example "Alice - 0811". It then closes the picker and shows the Next card
        // and button.
        TenantMemberAdapter tenantMemberAdapter = new TenantMemberAdapter(
                tenantMemberResponse.getDataTenantMemberResponseList(), selectedData -> {
            ((AddVisitorActivity) context).hostUnit = selectedData.getFullName();
            ((AddVisitorActivity) context).tenantId = selectedData.getTenantId();
            ((AddVisitorActivity) context).hostPhoneNumber = selectedData.getPhone();
            tvForVisitor.setText(selectedData.getFullName() + " - " + selectedData.getPhone());
            // The tenant id rides in the tag so the label carries the host's id alongside the
            // displayed text.
            tvForVisitor.setTag(selectedData.getTenantId());
            addVisitorStepOneView.hideDialog();
            ((AddVisitorActivity) context).cardViewNext.setVisibility(View.VISIBLE);
            ((AddVisitorActivity) context).btnNext.setVisibility(View.VISIBLE);
        });
        rvTenantMember.setAdapter(tenantMemberAdapter);
        tenantMemberAdapter.notifyDataSetChanged();

        // Each keystroke rebuilds the adapter from a freshly filtered list, with the same
        // selection handler as the initial adapter.
        etSearchForVisitor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on full name: typing "AN" becomes
                // "an", which keeps "Anna" and "Dan" but drops "Budi".
                String tempName = s.toString().toLowerCase();
                List<DataTenantMemberResponse> modelFilter = new ArrayList<>();
                for (DataTenantMemberResponse name : finalDataTenantListFilterResponse) {
                    if (name.getFullName().toLowerCase().contains(tempName)) {
                        modelFilter.add(name);
                    }
                }
                TenantMemberAdapter tenantMemberAdapter = new TenantMemberAdapter(
                        modelFilter, selectedData -> {
                    ((AddVisitorActivity) context).hostUnit = selectedData.getFullName();
                    ((AddVisitorActivity) context).tenantId = selectedData.getTenantId();
                    ((AddVisitorActivity) context).hostPhoneNumber = selectedData.getPhone();
                    tvForVisitor.setText(selectedData.getFullName() + " - " + selectedData.getPhone());
                    tvForVisitor.setTag(selectedData.getTenantId());
                    addVisitorStepOneView.hideDialog();
                    ((AddVisitorActivity) context).cardViewNext.setVisibility(View.VISIBLE);
                    ((AddVisitorActivity) context).btnNext.setVisibility(View.VISIBLE);
                });
                // A new adapter replaces the old one on every change rather than updating it in
                // place, so each filtered list lives only until the next keystroke.
                rvTenantMember.setAdapter(tenantMemberAdapter);
                tenantMemberAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void loadDataStaffList(StaffListResponse staffListResponse, RecyclerView rvStaffList, TextView tvForVisitor, EditText etSearchForVisitor) {
        rvStaffList.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvStaffList.setLayoutManager(layoutManager);

        List<DataStaffListResponse> dataStaffListFilterResponse = new ArrayList<>();
        dataStaffListFilterResponse = staffListResponse.getDataStaffListResponseList();
        final List<DataStaffListResponse> finalDataStaffListFilterResponse = dataStaffListFilterResponse;
        // A staff pick goes into the building-management host fields, and its label shows only the
        // name. The tenant host fields are left as they are.
        StaffListAdapter staffListAdapter = new StaffListAdapter(
                staffListResponse.getDataStaffListResponseList(), selectedData -> {
            ((AddVisitorActivity) context).hostBuildingManagement = selectedData.getFullName();
            ((AddVisitorActivity) context).hostBuildingManagementId = selectedData.getStaffId();
            tvForVisitor.setText(selectedData.getFullName());
            // The staff id is kept as the tag, in the same way the tenant id is for a member pick.
            tvForVisitor.setTag(selectedData.getStaffId());
            addVisitorStepOneView.hideDialog();
            ((AddVisitorActivity) context).cardViewNext.setVisibility(View.VISIBLE);
            ((AddVisitorActivity) context).btnNext.setVisibility(View.VISIBLE);
        });
        rvStaffList.setAdapter(staffListAdapter);
        staffListAdapter.notifyDataSetChanged();

        // Search filtering matches the tenant member search: a case-insensitive substring test on
        // full name over the list captured above.
        etSearchForVisitor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tempName = s.toString().toLowerCase();
                List<DataStaffListResponse> modelFilter = new ArrayList<>();
                for (DataStaffListResponse name : finalDataStaffListFilterResponse) {
                    if (name.getFullName().toLowerCase().contains(tempName)) {
                        modelFilter.add(name);
                    }
                }
                StaffListAdapter staffListAdapter = new StaffListAdapter(
                        modelFilter, selectedData -> {
                    ((AddVisitorActivity) context).hostBuildingManagement = selectedData.getFullName();
                    ((AddVisitorActivity) context).hostBuildingManagementId = selectedData.getStaffId();
                    tvForVisitor.setText(selectedData.getFullName());
                    tvForVisitor.setTag(selectedData.getStaffId());
                    addVisitorStepOneView.hideDialog();
                    ((AddVisitorActivity) context).cardViewNext.setVisibility(View.VISIBLE);
                    ((AddVisitorActivity) context).btnNext.setVisibility(View.VISIBLE);
                });
                // The filtered adapter swaps in on each change, and tapping a row stores the same
                // fields as the initial adapter.
                rvStaffList.setAdapter(staffListAdapter);
                staffListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Drops the unit (when asked) and host picks kept on the activity, and hides Next until a host
     * is picked again.
     */
    private void clearPicks(boolean unit) {
        // This cast has the same precondition as the selection handlers: context must be an
        // AddVisitorActivity.
        AddVisitorActivity addVisitorActivity = (AddVisitorActivity) context;
        if (unit) {
            addVisitorActivity.unitName = "";
            addVisitorActivity.unitId = "";
        }
        addVisitorActivity.hostUnit = "";
        addVisitorActivity.tenantId = "";
        addVisitorActivity.hostPhoneNumber = "";
        // Hidden here and shown again only by a host selection, so Next is never visible while the
        // host fields are blank.
        addVisitorActivity.cardViewNext.setVisibility(View.GONE);
        addVisitorActivity.btnNext.setVisibility(View.GONE);
    }
}

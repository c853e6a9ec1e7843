/*
 * Shows the supervisor, schedule and staff assigned to one inquiry and lets the user add or edit
 * them, reschedule, or refresh. The screen is always drawn from the inquiry detail cached in
 * IxnotorPreference under the inquiryId passed in the intent. loadDataInquiryDetail renders that
 * cached copy. inquiryDetailApi fetches a fresh copy, saves it under the same id and renders it
 * again. A swipe, a successful reschedule and a RESULT_OK from either chooser screen all lead to
 * that same fetch and render. Connectivity changes turn every action button and the swipe refresh
 * on or off together.
 */
package co.ixnotor.ixnotor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;

import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeeDetailScheduleSpvAndStaffActivity extends IxnotorActivity implements InternetConnectivityListener {
    /**
     * Holds the bearer token and the cached inquiry detail, keyed by inquiryId. Every read in
     * loadDataInquiryDetail goes through it, so saving a new detail here is what changes the
     * screen.
     */
    public IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * Both are filled from intent extras in onCreate and passed unchanged to the chooser screens
     * and to both API calls. getStringExtra gives null when an extra is absent, which replaces the
     * "" defaults.
     */
    private String inquiryId = "", inquiryType = "";
    /**
     * Built on the Realm instance opened in onCreate. Used only to clear the stored start and
     * finish records after a successful reschedule.
     */
    private StartHelperRealm startHelperRealm;
    private FinishHelperRealm finishHelperRealm;
    /**
     * Registered in onCreate and removed in onDestroy, so connectivity callbacks reach this screen
     * only while it exists.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;
    /**
     * Kept so a later "connected" event can dismiss the offline snackbar. Each offline event
     * replaces it with a new one.
     */
    private Snackbar snackbar;

    @BindView(R.id.btn_choose_supervisor)
    Button btnChooseSupervisor;
    @BindView(R.id.btn_choose_schedule_and_staff)
    Button btnChooseScheduleAndStaff;
    @BindView(R.id.btn_edit_supervisor)
    Button btnEditSupervisor;
    @BindView(R.id.btn_edit_staff)
    Button btnEditStaff;
    @BindView(R.id.btn_reschedule)
    Button btnReschedule;
    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.tv_supervisor_list)
    TextView tvSupervisorList;
    @BindView(R.id.tv_time_schedule)
    TextView tvTimeSchedule;
    @BindView(R.id.tv_estimation_duration)
    TextView tvEstimationDuration;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    /**
     * The choose and content layouts come in pairs. loadDataInquiryDetail shows exactly one of
     * each pair, depending on whether anyone is assigned yet.
     */
    @BindView(R.id.linear_choose_supervisor)
    LinearLayout linearChooseSupervisor;
    @BindView(R.id.linear_content_supervisor)
    LinearLayout linearContentSupervisor;
    @BindView(R.id.linear_choose_schedule_and_staff)
    LinearLayout linearChooseScheduleStaff;
    @BindView(R.id.linear_content_schedule_and_staff)
    LinearLayout linearContentScheduleAndStaff;
    @BindView(R.id.swipe_layout_inquiry_schedule)
    SwipeRefreshLayout swipeLayoutInquirSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_detail_schedule_spv_and_staff);
        // Binding must come before loadDataInquiryDetail and before the connectivity listener is
        // registered, because both touch the bound views.
        ButterKnife.bind(this);
        // Realm.init has to run before the configuration is built and an instance is opened from
        // it.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder().build();
        Realm realm = Realm.getInstance(config);
        // The extras are read before the first render, because the cache lookup is keyed by
        // inquiryId.
        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);
        startHelperRealm = new StartHelperRealm(realm);
        finishHelperRealm = new FinishHelperRealm(realm);
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);
        // The first render uses only the cached detail and makes no network call. A fresh copy is
        // fetched only on swipe, reschedule or a chooser result.
        loadDataInquiryDetail();
        swipeLayoutInquirSchedule.setOnRefreshListener(() -> {
            // The spinner is stopped at once, because inquiryDetailApi shows its own blocking
            // progress dialog when loading is "1".
            inquiryDetailApi("1", inquiryType, inquiryId);
            swipeLayoutInquirSchedule.setRefreshing(false);
        });
    }

    /**
     * Sets button and section visibility from flags in the cached detail, then fills the texts.
     * Each value is read again from the preference rather than held in a local.
     */
    private void loadDataInquiryDetail() {
        // Edit staff is hidden while the work-done flag is "0". Otherwise it shows only with the
        // assign permission and a show-tenant value other than "1".
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getInquiryIsWorkDone().equals("0")) {
//            inquiry not yet done
            btnEditStaff.setVisibility(View.GONE);
        } else {
            if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getPermissions().isAssignLeaderStaffSchedule()) {
                if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getShowTenant().equals("1")) {
                    btnEditStaff.setVisibility(View.GONE);
                } else {
                    btnEditStaff.setVisibility(View.VISIBLE);
                }
            } else {
                btnEditStaff.setVisibility(View.GONE);
            }
        }
        // Reschedule follows the same rule without the work-done check. For example, with the
        // permission true and show-tenant "1", it stays hidden.
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getPermissions().isRescheduleReassignStaff()) {
            if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getShowTenant().equals("1")) {
                btnReschedule.setVisibility(View.GONE);
            } else {
                btnReschedule.setVisibility(View.VISIBLE);
            }
        } else {
            btnReschedule.setVisibility(View.GONE);
        }
        // Edit supervisor uses the same pattern, gated by the add-supervisor permission.
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getPermissions().isAddSupervisor()) {
            if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getShowTenant().equals("1")) {
                btnEditSupervisor.setVisibility(View.GONE);
            } else {
                btnEditSupervisor.setVisibility(View.VISIBLE);
            }
        } else {
            btnEditSupervisor.setVisibility(View.GONE);
        }
        tvInquiryId.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getWoNumber());
        // Request type "9" takes its title from the first facility booking's name. Every other
        // type uses the parent of the request detail type.
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRequestTypeId().equals("9")){
            tvInquiryName.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getFacilityBookingList().get(0).getFacilityName());
        } else{
            tvInquiryName.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRequestDetailType().getParent());
        }
        // A null or empty supervisor list shows the chooser and also hides the schedule-and-staff
        // button. That way staff cannot be chosen before a supervisor exists.
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList() == null || ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList().isEmpty()) {
            linearChooseSupervisor.setVisibility(View.VISIBLE);
            linearContentSupervisor.setVisibility(View.GONE);
            btnChooseScheduleAndStaff.setVisibility(View.GONE);
        } else {
            btnChooseScheduleAndStaff.setVisibility(View.VISIBLE);
            linearChooseSupervisor.setVisibility(View.GONE);
            linearContentSupervisor.setVisibility(View.VISIBLE);
            // Names are joined with ", " only between entries. For example, supervisors A and B
            // give "A, B", and a single supervisor gives just "A".
            StringBuilder listSpv = new StringBuilder();
            for (int i = 0; i < ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList().size(); i++) {
                listSpv.append(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList().get(i).getAssignSpvPicDetail().getUser().getFullName());
                if (i < ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList().size() - 1) {
                    listSpv.append(", ");
                }
            }
            tvSupervisorList.setText(listSpv.toString());
        }
        // Null or empty staff list shows the chooser; otherwise schedule time, estimate and staff
        // names are shown.
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList() == null || ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().isEmpty()) {
            linearChooseScheduleStaff.setVisibility(View.VISIBLE);
            linearContentScheduleAndStaff.setVisibility(View.GONE);
        } else {
            linearChooseScheduleStaff.setVisibility(View.GONE);
            linearContentScheduleAndStaff.setVisibility(View.VISIBLE);
            tvTimeSchedule.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getScheduleTime());
            // The estimate comes from the first staff entry only. The day part is added only when
            // it is non-null and neither "0" nor "". For example, day "2", hour "3", minute "15"
            // gives "2 day, 3 hour, 15 minute" using the string resources. Day "0" gives "3 hour,
            // 15 minute".
            if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeDay() != null
                    && !ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeDay().equals("0")
                    && !ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeDay().equals("")) {
                tvEstimationDuration.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeDay() + " " + getString(R.string.tv_day) + ", " +
                        ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeHour() + " " + getString(R.string.tv_hour)+ ", " +
                        ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeMinute() + " " + getString(R.string.tv_minute));
            } else {
                tvEstimationDuration.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeHour() + " " + getString(R.string.tv_hour)+ ", " +
                        ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeMinute() + " " + getString(R.string.tv_minute));
            }
            StringBuilder listStaff = new StringBuilder();
            for (int i = 0; i < ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().size(); i++) {
                // pic "1" marks the leader, whose name gets " (Leader)" after it. The names
                // follow list order, each with ", " after it; the last one's is dropped below.
                if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(i).getPic().equals("1")) {
                    listStaff.append(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(i).getAssignStaffPicDetail().getUser().getFullName());
                    listStaff.append(" (Leader), ");
                } else {
                    listStaff.append(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(i).getAssignStaffPicDetail().getUser().getFullName());
                    listStaff.append(", ");
                }
            }
            // The regex is anchored at the end, so only the final separator goes. For example,
            // "Ann (Leader), Bob, " becomes "Ann (Leader), Bob".
            tvStaff.setText(listStaff.toString().replaceAll(", $", ""));
        }
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_reschedule)
    void btnRescheduleClick() {
        // When checkInternet reports no connection, nothing happens and no dialog opens.
        if (ixnotorFunction.checkInternet()) {
            AlertDialog.Builder mainDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated without a parent, because the AlertDialog supplies the container when
            // setView is used.
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_inquiry_reschedule, null);
            mainDialog.setView(dialogView);
            AlertDialog dialogReschedule = mainDialog.create();
            // Not cancelable, so only the close icon or the submit button dismisses it.
            dialogReschedule.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            // This local shadows the bound btnReschedule field; it is the submit button inside the
            // dialog.
            Button btnReschedule = dialogView.findViewById(R.id.btn_reschedule);
            EditText etNotes = dialogView.findViewById(R.id.et_notes);

            dialogReschedule.show();

            ivClose.setOnClickListener(v -> dialogReschedule.dismiss());

            btnReschedule.setOnClickListener(v -> {
                // The dialog closes before the note is checked. An empty note only shows a toast,
                // and the user must open the dialog again.
                dialogReschedule.dismiss();
                // Only an exactly empty note is rejected; a note of spaces is sent as it is.
                if (etNotes.getText().toString().equals("")) {
                    Toast.makeText(SeeDetailScheduleSpvAndStaffActivity.this, getString(R.string.toast_fill_note_reason_for_reschedule), Toast.LENGTH_SHORT).show();
                } else {
                    rescheduleApi(etNotes.getText().toString());
                }
            });
        }
    }

    @OnClick(R.id.btn_choose_supervisor)
    void btnChooseSupervisorClick() {
        Intent intent = new Intent(SeeDetailScheduleSpvAndStaffActivity.this, ChooseSupervisorActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        // formPage tells ChooseSupervisorActivity whether to add or edit. REQUEST_SELECT_SUPERVISOR is the
        // supervisor flow, and onActivityResult relies on it.
        intent.putExtra("formPage", "add");
        startActivityForResult(intent, IxnotorContract.REQUEST_SELECT_SUPERVISOR);
    }

    @OnClick(R.id.btn_edit_supervisor)
    void btnEditSupervisorClick() {
        Intent intent = new Intent(SeeDetailScheduleSpvAndStaffActivity.this, ChooseSupervisorActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        intent.putExtra("formPage", "edit");
        startActivityForResult(intent, IxnotorContract.REQUEST_SELECT_SUPERVISOR);
    }

    @OnClick(R.id.btn_choose_schedule_and_staff)
    void btnChooseScheduleAndStaffClick() {
        Intent intent = new Intent(SeeDetailScheduleSpvAndStaffActivity.this, ChooseScheduleAndStaffActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        intent.putExtra("formPage", "add");
        // REQUEST_SELECT_STAFF is the schedule-and-staff flow. It is handled the same way as the supervisor in
        // onActivityResult.
        startActivityForResult(intent, IxnotorContract.REQUEST_SELECT_STAFF);
    }

    @OnClick(R.id.btn_edit_staff)
    void btnEditStaffClick() {
        Intent intent = new Intent(SeeDetailScheduleSpvAndStaffActivity.this, ChooseScheduleAndStaffActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        intent.putExtra("formPage", "edit");
        startActivityForResult(intent, IxnotorContract.REQUEST_SELECT_STAFF);
    }

    /**
     * Sends the reason with the inquiry type and id, behind a non-cancelable progress dialog. Both
     * callbacks dismiss the dialog first.
     */
    private void rescheduleApi(String reason) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();
        Call<GeneralResponse> call = getApiIxnotor().rescheduleApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, inquiryId, reason);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // On success, the start and finish records stored in Realm for this
                        // inquiry are deleted first. The detail is then refetched, so the screen
                        // shows the new schedule.
                        if (response.body().isSuccess()) {
                            startHelperRealm.deleteStartInquiryByIdAndInquiryId(inquiryId);
                            finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(inquiryId);
                            inquiryDetailApi("1", inquiryType, inquiryId);
                        } else {
                            // The server answered with a failure; its own message is shown under
                            // the reschedule error title.
                            ixnotorFunction.showMessage(SeeDetailScheduleSpvAndStaffActivity.this, getString(R.string.title_error_reschedule), response.body().getMessage());
                        }
                    } else {
                        // A non-2xx response is reported by its HTTP status code alone.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_reschedule), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                // A network-level failure shows the generic no-server message.
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(SeeDetailScheduleSpvAndStaffActivity.this, getString(R.string.title_error_reschedule), getString(R.string.null_server));
            }
        });
    }

    /**
     * A loading value of "1" shows the progress dialog and dismisses it in both callbacks. Any
     * other value runs without a dialog. Every call in this activity passes "1".
     */
    private void inquiryDetailApi(String loading, String inquiryType, String inquiryId) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait) + " " + getString(R.string.tv_inquiry_synchronization));
        if (loading.equals("1")) {
            progressDialog.show();
        }
        Call<InquiryDetailResponse> call = IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, inquiryId);
        call.enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<InquiryDetailResponse> call, @NonNull Response<InquiryDetailResponse> response) {
                if (loading.equals("1")) {
                    progressDialog.dismiss();
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // Saved before rendering, because loadDataInquiryDetail reads from the
                            // preference cache and not from this response.
                            ixnotorPreference.saveInquiryDetail(inquiryId, response.body());
                            loadDataInquiryDetail();
                        } else {
                            // The server answered with a failure; its message is shown, and the
                            // previously cached detail stays on screen.
                            ixnotorFunction.showMessage(SeeDetailScheduleSpvAndStaffActivity.this, getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<InquiryDetailResponse> call, @NonNull Throwable t) {
                if (loading.equals("1")) {
                    progressDialog.dismiss();
                }
                // On network failure the cache is left untouched and a generic no-server message
                // is shown.
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(SeeDetailScheduleSpvAndStaffActivity.this, getString(R.string.title_error_inquiry_detail), getString(R.string.null_server));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both chooser flows refetch only on RESULT_OK. A cancelled chooser leaves the screen and
        // the cache unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == IxnotorContract.REQUEST_SELECT_SUPERVISOR) {
            if (resultCode == Activity.RESULT_OK) {
                inquiryDetailApi("1", inquiryType, inquiryId);
            }
        } else if (requestCode == IxnotorContract.REQUEST_SELECT_STAFF) {
            if (resultCode == Activity.RESULT_OK) {
                inquiryDetailApi("1", inquiryType, inquiryId);
            }
        }
    }

    /**
     * Online enables all five buttons and the swipe refresh and dismisses the last offline
     * snackbar, if one was shown. Offline disables the same controls and shows an indefinite
     * snackbar.
     */
    private void showSnackBarConnection(boolean isConnected){
        if (isConnected){
            btnChooseSupervisor.setEnabled(true);
            btnChooseScheduleAndStaff.setEnabled(true);
            btnEditSupervisor.setEnabled(true);
            btnEditStaff.setEnabled(true);
            btnReschedule.setEnabled(true);
            swipeLayoutInquirSchedule.setEnabled(true);
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            btnChooseSupervisor.setEnabled(false);
            btnChooseScheduleAndStaff.setEnabled(false);
            btnEditSupervisor.setEnabled(false);
            btnEditStaff.setEnabled(false);
            btnReschedule.setEnabled(false);
            swipeLayoutInquirSchedule.setEnabled(false);
            String message = getString(R.string.snack_bar_error_network_offline);
            // LENGTH_INDEFINITE keeps the message up until the user taps the action or the
            // connection returns. The empty action lambda relies on Snackbar dismissing itself
            // when its action is clicked.
            snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.snack_bar_dismiss), view -> {
                    });
            View snackbarView = snackbar.getView();
            // The text view is looked up by the Material snackbar_text id so its colour can be set
            // to white.
            TextView tv = snackbarView.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops the checker from calling back into a destroyed activity. Any
            // exception during removal is logged and ignored.
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Every connectivity change, in either direction, is passed straight to the enable and
        // disable logic.
        showSnackBarConnection(isConnected);
    }
}

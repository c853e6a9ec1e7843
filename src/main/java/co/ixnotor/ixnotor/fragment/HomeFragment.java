/*
 * Home dashboard screen. On creation it greets the user from the cached profile and checks whether
 * an app update is needed. Online, it calls the profile endpoint, then a count endpoint chosen
 * from the profile's permissions, then the scheduled-today endpoint; each step saves its result in
 * IxnotorPreference before the next step reads it back. Offline, it renders the cached counts and
 * schedule instead. The shared field typeDashboard is set while counts load and is forwarded to
 * InquiryListFragment by every row click. Connectivity changes re-render the counts and show or
 * dismiss an offline snackbar.
 */
package co.ixnotor.ixnotor.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.InquiryScheduledTodayAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.function.IxnotorPermission;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.base.util.LocaleHelper;
import co.ixnotor.base.util.Version;
import co.ixnotor.cloud.response.countdashboard.CountDashboardResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.DataInquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.cloud.response.profile.ProfileResponse;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with the InternetAvailabilityChecker singleton in onCreateView and unregisters
 * in onDestroy, so connectivity callbacks reach showSnackBarConnection only while a view has been
 * created.
 */
public class HomeFragment extends IxnotorFragment implements InternetConnectivityListener {


    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.swipe_layout_dashboard)
    SwipeRefreshLayout swipeRefreshLayoutDashboard;
    @BindView(R.id.card_inquiry_overdue)
    CardView cardInquiryOverdue;
    @BindView(R.id.card_inquiry_count)
    CardView cardInquiryCount;
    @BindView(R.id.view_inquiry_past_its_schedule)
    View viewInquiryPastItsSchedule;
    @BindView(R.id.view_awaiting_approve_billing)
    View viewAwaitingApproveBilling;
    @BindView(R.id.view_approve_billing)
    View viewApproveBilling;
    @BindView(R.id.view_not_process)
    View viewNotProcess;
    @BindView(R.id.view_awaiting_schedule)
    View viewAwaitingSchedule;
    @BindView(R.id.linear_awaiting_schedule)
    LinearLayout linearAwaitingSchedule;
    @BindView(R.id.linear_not_start_and_finish)
    LinearLayout linearNotStartAndFinish;
    @BindView(R.id.linear_awaiting_approve_billing)
    LinearLayout linearAwaitingApproveBilling;
    @BindView(R.id.linear_awaiting_approval)
    LinearLayout linearAwaitingApproval;
    @BindView(R.id.linear_approve_billing)
    LinearLayout linearApproveBilling;
    @BindView(R.id.linear_inquiry_past_its_schedule)
    LinearLayout linearInquiryPastItsSchedule;
    @BindView(R.id.tv_awaiting_approve)
    TextView tvAwaitingApprove;
    @BindView(R.id.linear_inquiry_overdue)
    LinearLayout linearInquiryOverdue;
    @BindView(R.id.view_not_start_and_finish)
    View viewNotStartAndFinish;
    @BindView(R.id.linear_not_process)
    LinearLayout linearNotProcess;
    @BindView(R.id.tv_count_inquiry_not_start_and_finish)
    TextView tvCountInquiryNotStartAndFinish;
    @BindView(R.id.tv_count_inquiry_not_process)
    TextView tvCountInquiryNotProcess;
    @BindView(R.id.tv_count_inquiry_past_its_schedule)
    TextView tvCountInquiryPastItsSchedule;
    @BindView(R.id.tv_count_inquiry_offline)
    TextView tvCountInquiryOffline;
    @BindView(R.id.tv_count_inquiry_overdue)
    TextView tvCountInquiryOverdue;
    @BindView(R.id.tv_count_inquiry_awaiting_approve_billing)
    TextView tvCountInquiryAwaitingApproveBilling;
    @BindView(R.id.tv_count_inquiry_awaiting_schedule)
    TextView tvCountInquiryAwaitingSchedule;
    @BindView(R.id.tv_count_inquiry_approve_billing)
    TextView tvCountInquiryApproveBilling;
    @BindView(R.id.tv_count_inquiry_awaiting_approval)
    TextView tvCountInquiryAwaitingApproval;
    @BindView(R.id.tv_count_inquiry)
    TextView tvCountInquiry;
    @BindView(R.id.rv_inquiry_list)
    RecyclerView rvInquiryList;
    @BindView(R.id.linear_no_inquiry)
    LinearLayout linearNoInquiry;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_inquiry_not_process)
    TextView tvInquiryNotProcess;
    @BindView(R.id.linear_offline)
    LinearLayout linearOffline;
    @BindView(R.id.btn_create_internal_work_order)
    Button btnCreateInternalWorkOrder;

    /**
     * Created once per view in onCreateView and used by every later method to read and write
     * cached profile, token, counts and schedule.
     */
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * Read once from the cache in onCreateView and used for the greeting and device info; later
     * code calls getDataProfile() again so it sees the profile that getCountDashboard saves.
     */
    private DataProfileResponse dataProfileResponse;
    /**
     * Kept in a field so a later online callback can dismiss the indefinite offline message shown
     * earlier.
     */
    private Snackbar snackbar;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds one of dashboardbm, dashboardtr, dashboardspv or dashboardstaff once a permission
     * branch has run; the row click handlers pass whatever value it has at click time.
     */
    private String typeDashboard = "";
    private InternetAvailabilityChecker internetAvailabilityChecker;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container because the fragment manager attaches the
        // returned view itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any view field is used below, including the greeting and the
        // refresh listener.
        ButterKnife.bind(this, v);

        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The greeting on the next lines dereferences this profile, so onCreateView expects a
        // profile to be cached already.
        dataProfileResponse = ixnotorPreference.getDataProfile();
        // Decides the visibility of the create-work-order button from the cached profile; it is
        // not re-run when getCountDashboard saves a newer profile.
        getPermission(ixnotorPreference.getDataProfile());

        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        // Connectivity callbacks can start arriving from here on, so they may run before the rest
        // of onCreateView has finished.
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        tvFullName.setText(getString(R.string.tv_hi) + ", " + dataProfileResponse.getUserResponse().getFullName());
        ((MainActivity) getActivity()).tvTitle.setVisibility(View.GONE);
        ixnotorPreference.clearVisitorData();

        // Runs on every view creation, so an outdated app shows the update dialog each time the
        // home screen is rebuilt.
        checkVersion();


        // Online path: send device info and start the fetch chain, while showing any cached
        // schedule right away.
        if (ixnotorFunction.checkInternet()) {
            // The app version passed here is the same hard-coded string that checkVersion treats
            // as the current version, so both must change together.
            ixnotorFunction.getDeviceInfo(progressBar, ixnotorPreference.getToken(), dataProfileResponse.getUserResponse().getUserId(),
                    getString(R.string.app_name), "2.0.16", "Android " + ixnotorFunction.getAndroidVersion(),
                    ixnotorFunction.getImei(), ixnotorFunction.getAndroidManufacture(), ixnotorFunction.getPhoneModel(),
                    ixnotorFunction.getPhoneModel(), ixnotorFunction.getTimeZone(), ixnotorFunction.getLocale(), ixnotorPreference.getToken());
            // Asynchronous; the cached schedule rendered below appears first and is replaced when
            // the chain reaches getInquiryScheduledToday.
            getCountDashboard();

            if (ixnotorPreference.getInquiryScheduleToday() != null) {
                loadDataInquiryScheduledToday(ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList());
            }
        } else {
            // Offline path: cached counts and schedule are rendered only when present; otherwise
            // the layout keeps its inflated defaults.
            if (ixnotorPreference.getDataCountDashboard() != null) {
                loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
            }
            if (ixnotorPreference.getInquiryScheduleToday() != null) {
                loadDataInquiryScheduledToday(ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList());
            }
        }

        // A pull-to-refresh clears the cached schedule first, because getInquiryScheduledToday
        // only saves non-empty lists and would otherwise leave an old schedule in the cache for
        // the next offline start.
        swipeRefreshLayoutDashboard.setOnRefreshListener(() -> {
            ixnotorPreference.clearDataScheduleToday();
            getCountDashboard();
            // The spinner stops at once because the requests are asynchronous; the progress bar
            // that getCountDashboard shows reports the actual loading.
            swipeRefreshLayoutDashboard.setRefreshing(false);
        });

        return v;
    }

    /**
     * Compares the hard-coded current version with the latest version from the cached profile and,
     * when the current one is older, shows a dialog that can only be left through its OK button.
     * For example, current 2.0.16 against latest 2.1.0 gives compareTo below zero and shows the
     * dialog; an equal or newer latest shows nothing.
     */
    void checkVersion() {
        // Any exception while parsing versions or building the dialog is logged, and no dialog is
        // shown.
        try {
            if (ixnotorPreference.getDataProfile() != null) {
                Version currentVersion = new Version("2.0.16");
                Version latestVersion = new Version(ixnotorPreference.getDataProfile().getLatestStaffAndroidVer());
                String appPackageName = getActivity().getPackageName();

                if (currentVersion.compareTo(latestVersion) < 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.message_dialog_update)
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                try {
                                    // Tries the store app through the market scheme first.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    // Reached only when no installed app handles the market
                                    // scheme; it opens the same listing in a browser instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            });
                    builder.create().show();
                }
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * First step of the online chain. It fetches the profile, saves language and profile, picks
     * typeDashboard, then calls the count endpoint; a successful count response renders and then
     * starts getInquiryScheduledToday. Each callback path hides the progress bar shown here.
     */
    private void getCountDashboard() {
        progressBar.setVisibility(View.VISIBLE);

        IxnotorApp.getApiIxnotor().profileApi("Bearer " + ixnotorPreference.getToken(), "application/json").enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // requireNonNull throws when a successful response has no body, sending
                    // control to the catch below instead of the else branches.
                    if (response.isSuccessful() && Objects.requireNonNull(response.body()).isSuccess()) {
                        if (response.body().getDataProfileResponse() != null) {

                            // Both language values are saved before setLocale reads the ISO code
                            // back from preferences.
                            ixnotorPreference.saveSetIsoLanguage(response.body().getDataProfileResponse().getUserResponse().getLocalizationUserResponse().getIsoCode());
                            ixnotorPreference.saveSetLanguage(response.body().getDataProfileResponse().getUserResponse().getLocalizationUserResponse().getLangId());

                            LocaleHelper.setLocale(getActivity(), ixnotorPreference.getSetIsoLanguage());
                            // The profile must be saved before the count callbacks run, because
                            // loadCountDashboard reads the profile from preferences, not from this
                            // response.
                            ixnotorPreference.saveProfile(response.body().getDataProfileResponse());

                            // Permissions are checked in priority order BM, TR, SPV, Staff, and
                            // the first true one wins. If none is true, TR is used, as in
                            // loadCountDashboard.
                            if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardBm()) {
                                typeDashboard = "dashboardbm";
                            } else if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardTr()) {
                                typeDashboard = "dashboardtr";
                            } else if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardSpv()) {
                                typeDashboard = "dashboardspv";
                            } else if (response.body().getDataProfileResponse().getPermissionResponse().isDashboardStaff()) {
                                typeDashboard = "dashboardstaff";
                            } else {
                                typeDashboard = "dashboardtr";
                            }


                            // Only the BM dashboard uses its own endpoint; the other three types
                            // share countDashboardApi and pass typeDashboard as its parameter.
                            if (typeDashboard.equals("dashboardbm")) {
                                IxnotorApp.getApiIxnotor().countDashboardBmApi("Bearer " + ixnotorPreference.getToken(), "application/json", typeDashboard).enqueue(new Callback<CountDashboardResponse>() {
                                    @Override
                                    public void onResponse(Call<CountDashboardResponse> call, Response<CountDashboardResponse> response) {
                                        // Hidden first so that every outcome below, including an
                                        // exception, leaves the progress bar off.
                                        progressBar.setVisibility(View.GONE);

                                        try {
                                            if (response.isSuccessful()) {
                                                if (Objects.requireNonNull(response.body()).isSuccess()) {
                                                    if (response.body().getDataCountDashboardResponse() != null) {
                                                        // Counts are saved before loadCountDashboard reads
                                                        // them back from preferences, and the schedule is
                                                        // fetched only on this fully successful path.
                                                        ixnotorPreference.saveCountDashboard(response.body());
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                        getInquiryScheduledToday();
                                                    } else {
                                                        // With no count data in the response, the previously
                                                        // cached counts are rendered again and nothing new
                                                        // is saved.
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                    }
                                                } else {
                                                    // HTTP success but the body reports failure; the
                                                    // server's own message is shown.
                                                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), response.body().getMessage());
                                                }
                                            } else {
                                                // HTTP error; errorFailed receives the status code
                                                // to choose how to react.
                                                ixnotorFunction.errorFailed(getString(R.string.title_error_count_dashboard), response.code());
                                            }
                                        } catch (Exception e) {
                                            IxnotorLog.printStackTrace(e);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CountDashboardResponse> call, Throwable t) {
                                        progressBar.setVisibility(View.GONE);
                                        IxnotorLog.printStackTrace(t);
                                        ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), t.getMessage() + " - " + getString(R.string.null_server));
                                    }
                                });
                            } else {
                                // Same handling as the BM branch, but for the TR, SPV and staff
                                // dashboards.
                                IxnotorApp.getApiIxnotor().countDashboardApi("Bearer " + ixnotorPreference.getToken(), "application/json", typeDashboard).enqueue(new Callback<CountDashboardResponse>() {
                                    @Override
                                    public void onResponse(Call<CountDashboardResponse> call, Response<CountDashboardResponse> response) {
                                        progressBar.setVisibility(View.GONE);

                                        try {
                                            if (response.isSuccessful()) {
                                                if (Objects.requireNonNull(response.body()).isSuccess()) {
                                                    if (response.body().getDataCountDashboardResponse() != null) {
                                                        ixnotorPreference.saveCountDashboard(response.body());
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                        getInquiryScheduledToday();
                                                    } else {
                                                        loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                                                    }
                                                } else {
                                                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), response.body().getMessage());
                                                }
                                            } else {
                                                ixnotorFunction.errorFailed(getString(R.string.title_error_count_dashboard), response.code());
                                            }
                                        } catch (Exception e) {
                                            IxnotorLog.printStackTrace(e);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CountDashboardResponse> call, Throwable t) {
                                        progressBar.setVisibility(View.GONE);
                                        IxnotorLog.printStackTrace(t);
                                        ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_dashboard), t.getMessage() + " - " + getString(R.string.null_server));
                                    }
                                });
                            }
                        } else {
                            // A profile response without data ends the chain silently: no message,
                            // no counts and no schedule request.
                            progressBar.setVisibility(View.GONE);
                        }
                    } else if (response.isSuccessful()) {
                        progressBar.setVisibility(View.GONE);
                        ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_profile), response.body().getMessage());
                    } else {
                        progressBar.setVisibility(View.GONE);
                        ixnotorFunction.errorFailed(getString(R.string.title_error_profile), response.code());
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    IxnotorLog.printStackTrace(e);
                    // A 401 is answered by errorFailed's re-login dialog above; a successful
                    // answer without a body reaches this catch through requireNonNull.
                    if (response.code() == 401) {
                        ixnotorFunction.showMessageReLogin(getString(R.string.title_error_profile), getString(R.string.message_dialog_your_session_has_expired));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Transport failure on the profile call; unlike getInquiryScheduledToday it does
                // not distinguish time-outs.
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_profile), getString(R.string.null_server));
            }
        });
    }

    /**
     * Renders cached or fresh counts according to the user's dashboard type. It recomputes
     * typeDashboard with the same priority as getCountDashboard, so the offline and online renders
     * and the row clicks agree. Each case sets which rows are visible and then fills only those
     * rows' counts.
     */
    private void loadCountDashboard(DataProfileResponse dataProfileResponse, CountDashboardResponse countDashboardResponse) {

        // Users without any dashboard permission fall back to the TR dashboard
        if (dataProfileResponse.getPermissionResponse().isDashboardBm()) {
            typeDashboard = "dashboardbm";
        } else if (dataProfileResponse.getPermissionResponse().isDashboardTr()) {
            typeDashboard = "dashboardtr";
        } else if (dataProfileResponse.getPermissionResponse().isDashboardSpv()) {
            typeDashboard = "dashboardspv";
        } else if (dataProfileResponse.getPermissionResponse().isDashboardStaff()) {
            typeDashboard = "dashboardstaff";
        } else {
            typeDashboard = "dashboardtr";
        }

        // Debug output of the chosen type to standard output.
        System.out.println("TYPE Dashboard : " + typeDashboard);

        // Without count data only five text views are zeroed and row visibility is left as it was.
        if (countDashboardResponse.getDataCountDashboardResponse() == null) {
            tvCountInquiry.setText(" 0 ");
            tvCountInquiryNotProcess.setText("0" + " " + getString(R.string.tv_inquiries));
            tvCountInquiryAwaitingSchedule.setText("0" + " " + getString(R.string.tv_inquiries));
            tvCountInquiryNotStartAndFinish.setText("0" + " " + getString(R.string.tv_inquiries));
            tvCountInquiryAwaitingApproval.setText("0" + " " + getString(R.string.tv_inquiries));
        } else {
            switch (typeDashboard) {
                // BM shows the overdue row in the list instead of the overdue card, and its
                // not-process row shows the awaiting-process count rather than the
                // not-processed-yet count used by TR.
                case "dashboardbm":

                    linearNotProcess.setVisibility(View.VISIBLE);
                    linearAwaitingSchedule.setVisibility(View.VISIBLE);
                    linearInquiryPastItsSchedule.setVisibility(View.VISIBLE);
                    linearInquiryOverdue.setVisibility(View.VISIBLE);
                    cardInquiryOverdue.setVisibility(View.GONE);
                    linearAwaitingApproveBilling.setVisibility(View.GONE);
                    linearApproveBilling.setVisibility(View.GONE);
                    linearAwaitingApproval.setVisibility(View.GONE);
                    linearNotStartAndFinish.setVisibility(View.GONE);

                    tvCountInquiryNotProcess.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingProcess() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingSchedule() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryPastItsSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryPastItsSchedule() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryOverdue.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryOverdue() + " " + getString(R.string.tv_inquiries));
                    tvAwaitingApprove.setText(getString(R.string.tv_awaiting_approve_bm));
                    break;
                // TR is the only type that shows the overdue card; for example, an overdue count
                // of 7 is written to tvCountInquiry as " 7 ".
                case "dashboardtr":
                    cardInquiryOverdue.setVisibility(View.VISIBLE);
                    linearNotProcess.setVisibility(View.VISIBLE);

                    linearAwaitingSchedule.setVisibility(View.VISIBLE);
                    linearAwaitingApproveBilling.setVisibility(View.VISIBLE);
                    linearApproveBilling.setVisibility(View.VISIBLE);
                    linearAwaitingApproval.setVisibility(View.VISIBLE);

                    linearInquiryPastItsSchedule.setVisibility(View.GONE);
                    linearInquiryOverdue.setVisibility(View.GONE);
                    linearNotStartAndFinish.setVisibility(View.GONE);

                    tvCountInquiry.setText(" " + countDashboardResponse.getDataCountDashboardResponse().getInquiryOverdue() + " ");
                    tvCountInquiryNotProcess.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryNotProcessYet() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingSchedule() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingApproveBilling.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryBillingPending() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryApproveBilling.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryBillingApproved() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingApproval.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingApproval() + " " + getString(R.string.tv_inquiries));
                    tvAwaitingApprove.setText(getString(R.string.tv_awaiting_approve));
                    break;
                // SPV shows just the awaiting-schedule and not-started rows and fills only those
                // two counts.
                case "dashboardspv":
                    cardInquiryOverdue.setVisibility(View.GONE);
                    linearNotProcess.setVisibility(View.GONE);

                    linearAwaitingSchedule.setVisibility(View.VISIBLE);
                    linearAwaitingApproveBilling.setVisibility(View.GONE);
                    linearApproveBilling.setVisibility(View.GONE);
                    linearAwaitingApproval.setVisibility(View.GONE);
                    linearInquiryPastItsSchedule.setVisibility(View.GONE);
                    linearInquiryOverdue.setVisibility(View.GONE);
                    linearNotStartAndFinish.setVisibility(View.VISIBLE);

                    tvCountInquiryAwaitingSchedule.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryAwaitingSchedule() + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryNotStartAndFinish.setText(countDashboardResponse.getDataCountDashboardResponse().getInquiryNotStartedYet() + " " + getString(R.string.tv_inquiries));
                    break;
                // Staff hides only the count card; the other rows keep whatever visibility and
                // text an earlier render left.
                case "dashboardstaff":
                    cardInquiryCount.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Passes the profile to IxnotorPermission, which decides the visibility of the
     * create-work-order button.
     */
    private void getPermission(DataProfileResponse dataProfileResponse) {
        IxnotorPermission ixnotorPermission;
        ixnotorPermission = new IxnotorPermission(getActivity(), dataProfileResponse);
        ixnotorPermission.setCreateInternalWorkOrderMenuVisibility(btnCreateInternalWorkOrder);
    }

    /**
     * Last step of the online chain. It shows the progress bar again, caches only a non-empty
     * list, and renders the result either way, so an empty reply shows the empty state while the
     * cache keeps its previous content.
     */
    private void getInquiryScheduledToday() {
        progressBar.setVisibility(View.VISIBLE);

        IxnotorApp.getApiIxnotor().inquiryScheduledTodayApi("Bearer " + ixnotorPreference.getToken(), "application/json").enqueue(new Callback<InquiryScheduledTodayResponse>() {
            @Override
            public void onResponse(Call<InquiryScheduledTodayResponse> call, Response<InquiryScheduledTodayResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // requireNonNull throws when the body is missing; the catch then only
                        // logs, and the list on screen stays as it was.
                        if (!Objects.requireNonNull(response.body()).getDataInquiryScheduledTodayResponseList().isEmpty()) {

                            ixnotorPreference.saveInquiryScheduledToday(response.body());
                            loadDataInquiryScheduledToday(response.body().getDataInquiryScheduledTodayResponseList());
                        } else {
                            loadDataInquiryScheduledToday(response.body().getDataInquiryScheduledTodayResponseList());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiries_scheduled_today), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryScheduledTodayResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                // Failures whose message contains "timeout" get the time-out text; all other
                // failures and null messages get the generic server text.
                if (t.getMessage() != null && t.getMessage().contains("timeout")) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_inquiries_scheduled_today), getString(R.string.null_server_time_out));
                } else {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_inquiries_scheduled_today), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Switches between the list and the empty-state view, then builds a new layout manager and
     * adapter on every call, so each render replaces the previous list completely.
     */
    private void loadDataInquiryScheduledToday(List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList) {
        System.out.println("DATA TODAY : " + dataInquiryScheduledTodayResponseList.size());

        // Both null and empty lists show the empty-state view.
        if (dataInquiryScheduledTodayResponseList == null || dataInquiryScheduledTodayResponseList.isEmpty()) {
            rvInquiryList.setVisibility(View.GONE);
            linearNoInquiry.setVisibility(View.VISIBLE);
        } else {
            rvInquiryList.setVisibility(View.VISIBLE);
            linearNoInquiry.setVisibility(View.GONE);
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvInquiryList.setLayoutManager(mLayoutManager);
        InquiryScheduledTodayAdapter inquiryScheduledTodayAdapter = new InquiryScheduledTodayAdapter(getActivity(), dataInquiryScheduledTodayResponseList);
        rvInquiryList.setAdapter(inquiryScheduledTodayAdapter);
        inquiryScheduledTodayAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the host MainActivity's navigation drawer from the start edge.
     */
    @OnClick(R.id.iv_menu)
    void ivMenuClick() {
        if (getActivity() == null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("startMain", "");
            startActivity(intent);
        } else {
            ((MainActivity) getActivity()).drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * The button is only visible when getPermission allowed it; the click opens the work-order
     * creation screen.
     */
    @OnClick(R.id.btn_create_internal_work_order)
    void btnCreateInternalWorkOrderClick() {
        Intent intent;
        intent = new Intent(getActivity(), CreateInternalWorkOrderActivity.class);
        startActivity(intent);
    }


    /**
     * Every row click below follows the same pattern: a new InquiryListFragment gets the list kind
     * under "formPage" and the current typeDashboard, and MainActivity swaps it in. This one opens
     * the not-processed list.
     */
    @OnClick(R.id.linear_not_process)
    void linearNotProcessClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "notProcess");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Opens the awaiting-schedule list, which is visible for the BM, TR and SPV types.
     */
    @OnClick(R.id.linear_awaiting_schedule)
    void linearAwaitingScheduleClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "awaitingSchedule");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Opens the not-started list; this row is visible only for the SPV type.
     */
    @OnClick(R.id.linear_not_start_and_finish)
    void linearNotStartAndFinishClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "notStartAndFinish");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Opens the list of inquiries whose billing awaits approval; the row is visible only for the
     * TR type.
     */
    @OnClick(R.id.linear_awaiting_approve_billing)
    void linearAwaitingApproveBillingClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "awaitingApproveBilling");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * The formPage value here is inquiryBillingApproved, not a name derived from the view id, so
     * the list screen must match this exact string.
     */
    @OnClick(R.id.linear_approve_billing)
    void linearApproveBillingClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "inquiryBillingApproved");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Opens the past-schedule list; the row is visible only for the BM type.
     */
    @OnClick(R.id.linear_inquiry_past_its_schedule)
    void linearInquiryPastItsScheduleClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "inquiryPastItsSchedule");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Opens the awaiting-approval list; the row is visible only for the TR type.
     */
    @OnClick(R.id.linear_awaiting_approval)
    void linearAwaitingApprovalClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "awaitingApproval");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Bound to both the BM overdue row and the TR overdue card, so either dashboard opens the same
     * overdue list.
     */
    @OnClick({R.id.linear_inquiry_overdue, R.id.card_inquiry_overdue})
    void linearInquiryOverdueClick() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle args = new Bundle();
        args.putString("formPage", "inquiryOverdue");
        args.putString("typeDashboard", typeDashboard);
        inquiryListFragment.setArguments(args);
        ((MainActivity) getActivity()).replaceFragment(inquiryListFragment);
    }

    /**
     * Called on each connectivity change. Online, it fetches counts only when none are cached,
     * otherwise it re-renders the cache without a request, then dismisses the offline snackbar and
     * re-enables refresh. Offline, it disables refresh, renders the cache or zeros, and shows an
     * indefinite snackbar.
     */
    private void showSnackBarConnection(boolean isConnection) {
        if (isConnection) {
            if (ixnotorPreference.getDataCountDashboard() == null) {
                getCountDashboard();
            } else {
                loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
            }

            // The snackbar is null when the device has not been offline while this view existed.
            if (snackbar != null) {
                snackbar.dismiss();
            }
            swipeRefreshLayoutDashboard.setEnabled(true);
        } else {
            // Refresh is disabled offline so a swipe cannot start network calls that would only
            // fail.
            swipeRefreshLayoutDashboard.setEnabled(false);
            // Exceptions during the offline render are logged so the snackbar below is still
            // shown.
            try {
                // These are the same zeros that loadCountDashboard writes when the count data is
                // missing.
                if (ixnotorPreference.getDataCountDashboard() == null) {
                    tvCountInquiry.setText(" 0 ");
                    tvCountInquiryNotProcess.setText("0" + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingSchedule.setText("0" + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryNotStartAndFinish.setText("0" + " " + getString(R.string.tv_inquiries));
                    tvCountInquiryAwaitingApproval.setText("0" + " " + getString(R.string.tv_inquiries));
                } else {
                    loadCountDashboard(ixnotorPreference.getDataProfile(), ixnotorPreference.getDataCountDashboard());
                }
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
            }

            String message = getString(R.string.snack_bar_error_network_offline);
            // The snackbar stays until it is dismissed; its action has an empty body, so tapping
            // it only closes the snackbar, which the Material Snackbar does after an action click.
            snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.snack_bar_dismiss), view -> {

            });
            View sbView = snackbar.getView();
            // Looks up the Material library's snackbar text view so its text can be made white.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Unregisters the connectivity listener so the singleton stops calling into this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // If onCreateView never ran, the checker field is still null and the resulting exception
        // is logged instead of crashing onDestroy.
        try {
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        showSnackBarConnection(isConnected);
    }
}

/*
 * Shows a paged inquiry list in one of nine modes picked by the formPage argument: the general
 * list from the navigation menu, or one of eight dashboard lists. Page 1 loads at creation, on
 * pull-to-refresh, on search and when the sort or filter panel is applied; the scroll listener
 * loads later pages with the query recorded for page 1. getAllInquiry and getInquiryFromDashboard
 * share one adapter and the page, isLoading and isLastPage fields, and they cache non-empty
 * unfiltered pages by page number for offline use. Dialogs only set filter fields, and a
 * connectivity listener toggles an offline snackbar and pull-to-refresh.
 */
package co.ixnotor.ixnotor.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.InquiryCategoryAdapter;
import co.ixnotor.ixnotor.adapter.InquiryListAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;

import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the connectivity listener lets onCreateView register this fragment with the
 * connectivity checker. onInternetConnectivityChanged then receives each change until onDestroy
 * unregisters the fragment.
 */
public class InquiryListFragment extends IxnotorFragment implements InternetConnectivityListener {

    /**
     * Preference store that supplies the token for each request's Bearer header. It also serves as
     * the offline cache, holding one saved list response per list and page number, plus the
     * inquiry categories.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Helper used for the connectivity check at creation, for error and failure messages, and for
     * the date pickers.
     */
    private IxnotorFunction ixnotorFunction;

    @BindView(R.id.linear_search)
    LinearLayout linearSearch;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.iv_filter_active)
    CircleImageView ivFilterActive;

    @BindView(R.id.iv_sort)
    ImageView ivSort;

    @BindView(R.id.iv_sort_active)
    CircleImageView ivSortActive;

    @BindView(R.id.rv_inquiry_list)
    RecyclerView rvInquiryList;

    @BindView(R.id.iv_close_filter)
    ImageView ivCloseFilter;

    /**
     * Overlay behind the filter panel. Its visibility marks the panel as open. It is handed to
     * each adapter the fragment creates, and onCreateView checks it once before wiring
     * pull-to-refresh.
     */
    @BindView(R.id.relative_background_filter)
    RelativeLayout relativeBackgroundFilter;

    @BindView(R.id.btn_set_result_filter)
    Button btnSetResultFilter;

    /**
     * Tapping this row opens the filter overlay through relativeFilterClick.
     */
    @BindView(R.id.relative_filter)
    RelativeLayout relativeFilter;

    @BindView(R.id.iv_close_sort)
    ImageView ivCloseSort;

    /**
     * Overlay behind the sort panel. relativeSortClick shows it, the close icon and the sort apply
     * button hide it, and it is passed to each new adapter.
     */
    @BindView(R.id.relative_background_sort)
    RelativeLayout relativeBackgroundSort;

    @BindView(R.id.btn_set_result_sort)
    Button btnSetResultSort;

    /**
     * Tapping this row opens the sort overlay through relativeSortClick.
     */
    @BindView(R.id.relative_sort)
    RelativeLayout relativeSort;

    /**
     * Each of the four sort rows below sets sort to a field name plus sortBy and shows only its
     * own check mark, so after any pick just one mark is visible. A pick alone loads nothing; only
     * the apply buttons send it.
     */
    @BindView(R.id.relative_problem)
    RelativeLayout relativeProblem;

    @BindView(R.id.iv_problem_check)
    ImageView ivProblemCheck;

    @BindView(R.id.relative_schedule)
    RelativeLayout relativeSchedule;

    @BindView(R.id.iv_schedule_check)
    ImageView ivScheduleCheck;

    @BindView(R.id.relative_last_update)
    RelativeLayout relativeLastUpdate;

    @BindView(R.id.iv_last_update_check)
    ImageView ivLastUpdateCheck;

    @BindView(R.id.relative_tenant_name)
    RelativeLayout relativeTenantName;

    @BindView(R.id.iv_tenant_name_check)
    ImageView ivTenantNameCheck;

    /**
     * Label of the chosen category; tvAllCategoryClick writes the picked category's title here.
     */
    @BindView(R.id.tv_all_category)
    TextView tvAllCategory;

    /**
     * Shows the creator choice made in tvCreateByClick.
     */
    @BindView(R.id.tv_create_by)
    TextView tvCreateBy;

    /**
     * Shows the status choice; tapping it opens the status dialog.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Shows the attribute choice. For one option the wording depends on typeId.
     */
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;

    /**
     * In the general-list mode, both apply buttons send the text of tvStartDate and tvEndDate as
     * the date range, taken as it stands.
     */
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;

    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * Filter row that only the general list shows: its branch in each switch sets the row visible,
     * and every dashboard branch sets it gone.
     */
    @BindView(R.id.linear_filter_not_attribute_from_date_end_date)
    LinearLayout linearFilterNotAttributeFromDateEndDate;

    /**
     * Shown when a list or category request starts, and hidden in both callbacks of that request.
     */
    @BindView(R.id.progress_bar_top)
    ProgressBar progressBarTop;

    /**
     * Pull-to-refresh, disabled while a panel overlay is open or the device is offline. The
     * callbacks stop its spinner on success, on an empty page, on an error code and on failure.
     */
    @BindView(R.id.swipe_layout_inquiry_list)
    SwipeRefreshLayout swipeLayoutInquiryList;

    /**
     * Adapter the list currently shows. Search, sort and filter swap in a new empty one, while
     * refresh only clears it. Every callback appends to whatever adapter the field holds when the
     * reply arrives.
     */
    private InquiryListAdapter inquiryListAdapter;

    /**
     * Four helpers built in onCreateView on one shared Realm instance and passed into every
     * adapter.
     */
    private NotesHelperRealm notesHelperRealm;
    private AttachmentHelperRealm attachmentHelperRealm;
    private StartHelperRealm startHelperRealm;
    private FinishHelperRealm finishHelperRealm;

    /**
     * Starts as "13" and is replaced by the category picked in tvAllCategoryClick. In this class
     * its only use is to choose the label of the approval attribute when it equals "19". Requests
     * send requestTypeId instead.
     */
    private String typeId = "13";

    /**
     * Category sent to both list requests. An empty value means no category and counts as
     * unfiltered; a pick in the category dialog sets it to that category's id.
     */
    private String requestTypeId = "";

    /**
     * status is sent to the dashboard request, where "all" counts as unfiltered. createBy is sent
     * to the general request, where "all" also counts as unfiltered.
     */
    private String status = "all";
    private String createBy = "all";

    /**
     * Status sent to the general request. The status dialog sets it together with status, except
     * that "All" leaves it empty while status becomes "all".
     */
    private String multipleStatus = "";

    /**
     * The attribute dialog sets both fields. multipleAttr is the one the general request receives,
     * and it is empty for all attributes.
     */
    private String attr = "all";
    private String multipleAttr = "";

    /**
     * Sort key in the form field|direction, empty for no sort. Example: picking the problem row
     * with sortBy "dsc" gives "type_name|dsc".
     */
    private String sort = "";
    /**
     * Direction appended to every sort key that the sort rows build.
     */
    private String sortBy = "dsc";

    /**
     * Mode taken from the formPage argument. Every switch in the class branches on it, and a value
     * that matches no case loads nothing.
     */
    private String fromPage = "";
    /**
     * Read only by the notProcess mode, which compares it with "dashboardbm" to choose between two
     * server list names.
     */
    private String typeDashboard = "";

    /**
     * These two flags gate the pagination listener. isLoading blocks a second load until the reply
     * arrives, and isLastPage stops further loads once the current page reaches the last one.
     */
    private boolean isLoading = false;
    /**
     * Both flags start false, and refresh, search, sort and filter each set them back to false.
     */
    private boolean isLastPage = false;

    /**
     * Page the list has reached. loadMoreItems raises it before asking for the next page, and
     * refresh, search, sort and filter set it back to 1. A failed request steps it back by one,
     * but never below 1.
     */
    private int page = 1;

    /**
     * Search, sort and dates of the request for page 1 of the list on screen, which its later
     * pages repeat. Those pages come from the cache only when page 1 was the unfiltered list, the
     * one list the cache holds.
     */
    private String pageSearch = "";
    private String pageSort = "";
    private String pageStartDate = "";
    private String pageEndDate = "";
    /**
     * Starts true, so the first scroll may use the cache. Each page-1 request overwrites it with
     * the result of that request's unfiltered test.
     */
    private boolean pageCached = true;

    /**
     * Offline snackbar. A new one replaces it on each offline event, and it is dismissed when the
     * connection returns.
     */
    private Snackbar snackbar;
    /**
     * Connectivity checker singleton; this fragment registers with it in onCreateView and
     * unregisters in onDestroy.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;

    /**
     * Inflates and binds the layout, hides three MainActivity controls and reads the mode from the
     * arguments. It then builds the Realm helpers and the adapter, registers for connectivity
     * changes, loads page 1 for the mode, and wires pagination, refresh, search and the category
     * fetch. The host must be a MainActivity, and the arguments must hold formPage and
     * typeDashboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_list, container, false);
        // Binding must come before any bound view is touched, because everything below uses them.
        ButterKnife.bind(this, view);

        // Both helpers take the host activity, so the fragment must already be attached here.
        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());

        ((MainActivity) Objects.requireNonNull(getActivity())).ivAddInquiry.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeHelpdesk.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeVisitor.setVisibility(View.GONE);

        // The mode is read under the key "formPage", so the host must put it under that exact
        // spelling. getArguments() must not be null, or this line throws before the try below.
        fromPage = getArguments().getString("formPage");
        typeDashboard = getArguments().getString("typeDashboard");

        // The same layoutManager is later passed to the pagination listener as well.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvInquiryList.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not change
        // the list view's own size, which lets it skip some layout passes.
        rvInquiryList.setHasFixedSize(true);

        // Realm.init has to run before Realm.getInstance below.
        Realm.init(getActivity());

        // A builder with no options yields Realm's default configuration.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .build();

        // One Realm instance is shared by the four helpers below and, through them, by every
        // adapter.
        Realm realm = Realm.getInstance(realmConfiguration);
        notesHelperRealm = new NotesHelperRealm(realm);
        attachmentHelperRealm = new AttachmentHelperRealm(realm);
        startHelperRealm = new StartHelperRealm(realm);
        finishHelperRealm = new FinishHelperRealm(realm);

        // After registration the checker calls onInternetConnectivityChanged on each change, until
        // onDestroy removes the listener.
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        // Everything from the adapter to the scroll listener sits in this try. An exception here,
        // for example a null formPage reaching the switch, is only logged, and the rest of the
        // block is skipped, including the scroll listener.
        try {
            // The first adapter gets both overlays, the four helpers and an empty list; page 1 is
            // appended to it when it arrives.
            inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter, relativeBackgroundSort,
                    notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm, new ArrayList<>());
            rvInquiryList.setAdapter(inquiryListAdapter);

            // Online: load from the server; offline: show the cached page if there is one.
            switch (fromPage) {
                // General list: shows the filter row and requests page 1 through getAllInquiry. It
                // sends the current category, search text, sort, status, attribute and creator,
                // and no dates.
                case "navigationMenu":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.title_inquiry_list));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);
                    // Connectivity is checked only once here. Online, the page comes from the
                    // server; offline, only the cached page 1 is read and nothing is requested.
                    if (ixnotorFunction.checkInternet()) {
                        getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), sort, "",
                                "", multipleStatus, multipleAttr, createBy);
                    } else {
                        // With no cached page 1, the list stays empty and both flags stay false.
                        if (ixnotorPreference.getAllInquiryList(String.valueOf(page)) != null) {
                            // A page after the first drops the adapter's loading row, if it shows
                            // one, before the items are appended. Page 1 has none.
                            if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            // The items come from the response that getAllInquiry saved under the
                            // key "1".
                            inquiryListAdapter.addItems(ixnotorPreference.getAllInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            // Example: a cached page 1 whose current page is 1 and last page is 1
                            // sets isLastPage, so no further page is loaded. With last page 3, the
                            // flag stays false.
                            if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAllInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Two server list names share this mode: "inquiry_awaiting_process" when
                // typeDashboard is "dashboardbm", and "inquiry_not_processed_yet" otherwise.
                case "notProcess":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_process));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        if (typeDashboard.equals("dashboardbm")) {
                            getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                    "inquiry_awaiting_process", requestTypeId);
                        } else {
                            getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                    "inquiry_not_processed_yet", requestTypeId);
                        }
                    } else {
                        // Offline, this mode reads the not-process cache, which
                        // getInquiryFromDashboard fills for either server list name.
                        if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Awaiting schedule follows the same pattern with the list name
                // "inquiry_awaiting_schedule" and its own cache. Like every dashboard mode, it
                // sends status rather than the general filters and hides the filter row.
                case "awaitingSchedule":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_schedule));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_schedule", requestTypeId);
                    } else {
                        if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Not-started mode: the list name is "inquiry_not_started_yet", and the pages are
                // cached as the not-start-and-finish list.
                case "notStartAndFinish":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_not_start_and_finish));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_not_started_yet", requestTypeId);
                    } else {
                        if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Billing-pending mode: the list name is "inquiry_billing_pending", and the pages
                // are cached as the awaiting-approve-billing list.
                case "awaitingApproveBilling":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_approve_billing));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_billing_pending", requestTypeId);
                    } else {
                        if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Billing-approved mode: the list name is "inquiry_billing_approved", and the
                // pages are cached as the approve-billing list.
                case "inquiryBillingApproved":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_approve_billing));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_billing_approved", requestTypeId);
                    } else {
                        if (ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Past-schedule mode: the list name is "inquiry_past_its_schedule", with its own
                // cache.
                case "inquiryPastItsSchedule":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_inquiry_past_its_schedule));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_past_its_schedule", requestTypeId);
                    } else {
                        if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Awaiting-approval mode: the list name is "inquiry_awaiting_approval", with its
                // own cache.
                case "awaitingApproval":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_awaiting_approve));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_approval", requestTypeId);
                    } else {
                        if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
                // Overdue mode: the list name is "inquiry_overdue", with its own cache.
                case "inquiryOverdue":
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
                    ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.tv_inquiries_overdue));
                    linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                    if (ixnotorFunction.checkInternet()) {
                        getInquiryFromDashboard(sort, page, "", status, etSearch.getText().toString(),
                                "inquiry_overdue", requestTypeId);
                    } else {
                        if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)) != null) {
                            if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    }
                    break;
            }

            // Pagination of the unfiltered list decides by cache first, not by connectivity. A
            // cached page is shown even when online, and a missing one triggers a request.
            rvInquiryList.addOnScrollListener(new PaginationLinearScrollListener(layoutManager) {
                // The listener is given the list's layoutManager and reads the flags through the
                // isLastPage and isLoading overrides below. Later pages reuse pageSearch, pageSort
                // and, for the general list, the recorded dates. Category, status, attribute and
                // creator are read from the fields at the time of the call.
                @Override
                protected void loadMoreItems() {
                    // Set before the request so the scroll listener cannot fire again while this
                    // page is outstanding. Its reply or the cached page clears it.
                    isLoading = true;
                    // page now names the page wanted. Example: after page 2 it becomes 3; if the
                    // request for page 3 fails, its callback sets the field back to 2, so the next
                    // scroll asks for page 3 again.
                    page++;

                    // Use the cached page when available, otherwise request it from the server.
                    switch (fromPage) {
                        case "navigationMenu":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);
                            // A null cached copy for this page means it has never been saved under
                            // the current page number. Cached pages hold only the unfiltered list.
                            if (!pageCached || ixnotorPreference.getAllInquiryList(String.valueOf(page)) == null) {
                                // Example: after a search for "pump", pageCached is false. Page 2
                                // is then requested from the server with search "pump", even if an
                                // unfiltered page 2 is cached.
                                getAllInquiry(requestTypeId, "", page, pageSearch, pageSort,
                                        pageStartDate, pageEndDate, multipleStatus, multipleAttr, createBy);
                            } else {
                                if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                // Cached items are appended without any request, so isLoading is
                                // cleared in the same step, since no reply is awaited.
                                inquiryListAdapter.addItems(ixnotorPreference.getAllInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                // Example: a cached page 3 with last page 3 sets isLastPage. With
                                // last page 5, loading goes on at page 4.
                                if (ixnotorPreference.getAllInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAllInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "notProcess":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            // The same cache-or-server decision as the general list, except that
                            // the dashboard request has no dates. The list name again depends on
                            // typeDashboard.
                            if (!pageCached || ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)) == null) {
                                if (typeDashboard.equals("dashboardbm")) {
                                    getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                            "inquiry_awaiting_process", requestTypeId);
                                } else {
                                    getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                            "inquiry_not_processed_yet", requestTypeId);
                                }
                            } else {
                                if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getNotProcessInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "awaitingSchedule":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            // Each remaining dashboard mode repeats this decision with its own
                            // cache and list name.
                            if (!pageCached || ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_awaiting_schedule", requestTypeId);
                            } else {
                                if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAwaitingScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "notStartAndFinish":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            if (!pageCached || ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_not_started_yet", requestTypeId);
                            } else {
                                if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getNotStartAndFinishInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "awaitingApproveBilling":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            if (!pageCached || ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_billing_pending", requestTypeId);
                            } else {
                                if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAwaitingApproveBillingInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "inquiryBillingApproved":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            if (!pageCached || ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_billing_approved", requestTypeId);
                            } else {
                                if (ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getApproveBillingInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "inquiryPastItsSchedule":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            if (!pageCached || ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_past_its_schedule", requestTypeId);
                            } else {
                                if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getPastItsScheduleInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "awaitingApproval":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            if (!pageCached || ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_awaiting_approval", requestTypeId);
                            } else {
                                if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getAwaitingApprovalInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                        case "inquiryOverdue":
                            linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                            if (!pageCached || ixnotorPreference.getOverdueInquiryList(String.valueOf(page)) == null) {
                                getInquiryFromDashboard(pageSort, page, "", status, pageSearch,
                                        "inquiry_overdue", requestTypeId);
                            } else {
                                if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() != 1) {
                                    inquiryListAdapter.removeLoading();
                                }

                                inquiryListAdapter.addItems(ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getDataListInquiryResponseList());

                                swipeLayoutInquiryList.setRefreshing(false);

                                if (ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getCurrentPage() >= ixnotorPreference.getOverdueInquiryList(String.valueOf(page)).getLastPage()) {
                                    isLastPage = true;
                                }
                                isLoading = false;
                            }
                            break;
                    }
                }

                // These overrides expose the fragment's flags to the listener. Only the callbacks
                // and the reset paths change the flags.
                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        } catch (Exception e) {
            // The exception is only logged, and the fragment stays on screen without the setup
            // that was left.
            IxnotorLog.printStackTrace(e);
        }

        // This visibility check runs once, at creation. The refresh listener is registered only if
        // the filter overlay is not visible at that moment.
        if (relativeBackgroundFilter.getVisibility() != View.VISIBLE) {
            swipeLayoutInquiryList.setOnRefreshListener(() -> {
                // Resetting page and both flags lets page 1 start a new list, even while an
                // earlier page was still loading or the end had been reached.
                page = 1;
                isLastPage = false;
                isLoading = false;
                // Refresh keeps the same adapter and empties it; the page-1 reply then fills it
                // again.
                inquiryListAdapter.clear();

                switch (fromPage) {
                    case "navigationMenu":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);
                        // Refresh keeps the search box text but sends an empty sort and empty
                        // dates, so any applied sort or date range is dropped, and page 1 records
                        // them as empty for later pages. There is no offline branch, so a refresh
                        // without a connection ends in the failure callback.
                        getAllInquiry(requestTypeId, "", page, etSearch.getText().toString(), "",
                                "", "", multipleStatus, multipleAttr, createBy);
                        break;
                    case "notProcess":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        if (typeDashboard.equals("dashboardbm")) {
                            // Dashboard refresh likewise sends an empty sort, together with the
                            // search text and the current status.
                            getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                    "inquiry_awaiting_process", requestTypeId);
                        } else {
                            getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                    "inquiry_not_processed_yet", requestTypeId);
                        }
                        break;
                    case "awaitingSchedule":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_schedule", requestTypeId);
                        break;
                    case "notStartAndFinish":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_not_started_yet", requestTypeId);
                        break;
                    case "awaitingApproveBilling":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_billing_pending", requestTypeId);
                        break;
                    case "inquiryBillingApproved":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_billing_approved", requestTypeId);
                        break;
                    case "inquiryPastItsSchedule":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_past_its_schedule", requestTypeId);
                        break;
                    case "awaitingApproval":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_awaiting_approval", requestTypeId);
                        break;
                    case "inquiryOverdue":
                        linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                        getInquiryFromDashboard("", page, "", status, etSearch.getText().toString(),
                                "inquiry_overdue", requestTypeId);
                        break;
                }
            });
        }

        // Only the keyboard's search action is handled. Returning true consumes it; any other
        // action returns false, so its default handling applies.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInquiryList(etSearch.getText().toString());
                return true;
            }
            return false;
        });

        // Categories are fetched only when none are stored. getInquiryCategory saves them only if
        // the list is non-empty, so an empty result is fetched again at the next creation.
        if (ixnotorPreference.getInquiryCategory() == null) {
            getInquiryCategory();
        }

        return view;
    }

    /**
     * The search icon runs the same search as the keyboard action, using the current text of the
     * box.
     */
    @OnClick(R.id.iv_search)
    void ivSearchClick() {
        searchInquiryList(etSearch.getText().toString());
    }

    /**
     * The parameter carries the search box's text. A search always drops sort and date filters,
     * sending empty strings for both.
     */
    private void searchInquiryList(String searchText) {
        // Resets page and both flags, so the search starts a new list from page 1.
        page = 1;
        isLastPage = false;
        isLoading = false;

        // The old adapter is emptied and then replaced by a new empty one bound to the list.
        // Replies that arrive later reach the new adapter through the field.
        inquiryListAdapter.clear();
        inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter,
                relativeBackgroundSort, notesHelperRealm, attachmentHelperRealm, startHelperRealm,
                finishHelperRealm, new ArrayList<>());
        rvInquiryList.setAdapter(inquiryListAdapter);

        switch (fromPage) {
            case "navigationMenu":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);
                // General search sends the text with an empty sort and empty dates, plus the
                // current category, status, attribute and creator. Example: the text "pump" makes
                // page 1 record pageSearch "pump" and set pageCached to false.
                getAllInquiry(requestTypeId, "", page, searchText, "", "", "",
                        multipleStatus, multipleAttr, createBy);
                break;
            case "notProcess":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                if (typeDashboard.equals("dashboardbm")) {
                    // Dashboard search sends the text with the current status and category and no
                    // sort.
                    getInquiryFromDashboard("", page, "", status, searchText,
                            "inquiry_awaiting_process", requestTypeId);
                } else {
                    getInquiryFromDashboard("", page, "", status, searchText,
                            "inquiry_not_processed_yet", requestTypeId);
                }
                break;
            case "awaitingSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_awaiting_schedule", requestTypeId);
                break;
            case "notStartAndFinish":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_not_started_yet", requestTypeId);
                break;
            case "awaitingApproveBilling":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_billing_pending", requestTypeId);
                break;
            case "inquiryBillingApproved":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_billing_approved", requestTypeId);
                break;
            case "inquiryPastItsSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_past_its_schedule", requestTypeId);
                break;
            case "awaitingApproval":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_awaiting_approval", requestTypeId);
                break;
            case "inquiryOverdue":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard("", page, "", status, searchText,
                        "inquiry_overdue", requestTypeId);
                break;
        }
    }

    /**
     * Fetches the category list for the category dialog and stores it in the preference store. The
     * list on screen does not change.
     */
    private void getInquiryCategory() {
        progressBarTop.setVisibility(View.VISIBLE);
        // The headers carry the stored token as Bearer and a JSON content type. Retrofit runs the
        // call off the main thread and delivers the callbacks on the Android main thread.
        IxnotorApp.getApiIxnotor().inquiryCategoryApi("Bearer " + ixnotorPreference.getToken(), "application/json").enqueue(new Callback<InquiryCategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<InquiryCategoryResponse> call, @NonNull Response<InquiryCategoryResponse> response) {
                // The bar is hidden first, so it clears on success, on an error code and when
                // handling throws.
                progressBarTop.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A null body or list throws here; the catch logs it and nothing is saved.
                        if (!response.body().getDataInquiryCategoryResponseList().isEmpty()) {
                            ixnotorPreference.saveInquiryCategory(response.body());
                        }
                    } else {
                        // Non-2xx codes go to errorFailed with the list-inquiry title and the HTTP
                        // code.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_list_inquiry), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<InquiryCategoryResponse> call, @NonNull Throwable t) {
                // On a network failure the bar is hidden and the throwable is logged before any
                // message is shown.
                progressBarTop.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                // A screen left meanwhile shows no message.
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_count_inquiry), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Closing the sort panel re-enables pull-to-refresh and the list, which opening the panel
     * disabled.
     */
    @OnClick(R.id.iv_close_sort)
    void ivCloseSortClick() {
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundSort.setVisibility(View.GONE);
    }

    /**
     * Opening the sort panel disables pull-to-refresh and the list while its overlay is shown.
     */
    @OnClick(R.id.relative_sort)
    void relativeSortClick() {
        swipeLayoutInquiryList.setEnabled(false);
        rvInquiryList.setEnabled(false);
        relativeBackgroundSort.setVisibility(View.VISIBLE);
    }

    /**
     * Closing the filter panel re-enables pull-to-refresh and the list. Both apply buttons call
     * this method last.
     */
    @OnClick(R.id.iv_close_filter)
    void ivCloseFilterClick() {
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundFilter.setVisibility(View.GONE);
    }

    /**
     * Opening the filter panel disables pull-to-refresh and the list while its overlay is shown.
     */
    @OnClick(R.id.relative_filter)
    void relativeFilterClick() {
        swipeLayoutInquiryList.setEnabled(false);
        rvInquiryList.setEnabled(false);
        relativeBackgroundFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the sort panel: resets paging, closes the panel, swaps in a new empty adapter and
     * requests page 1 with the full current query. It sends exactly what the filter apply button
     * sends, so either button applies both sort and filters, and both drop the search text.
     */
    @OnClick(R.id.btn_set_result_sort)
    void btnSetResultSortClick() {
        page = 1;
        isLastPage = false;
        isLoading = false;
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundSort.setVisibility(View.GONE);
        inquiryListAdapter.clear();
        inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter, relativeBackgroundSort,
                notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm, new ArrayList<>());
        rvInquiryList.setAdapter(inquiryListAdapter);

        switch (fromPage) {
            case "navigationMenu":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);
                // Example: with sort "updated_at|dsc" and both dates picked, page 1 records that
                // sort and both date texts. pageCached becomes false, so later pages come from the
                // server.
                getAllInquiry(requestTypeId, "", page, "", sort, tvStartDate.getText().toString(),
                        tvEndDate.getText().toString(), multipleStatus, multipleAttr, createBy);
                break;
            case "notProcess":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                if (typeDashboard.equals("dashboardbm")) {
                    // Dashboard modes get the sort, the current status and the category, with an
                    // empty keyword.
                    getInquiryFromDashboard(sort, page, "", status, "",
                            "inquiry_awaiting_process", requestTypeId);
                } else {
                    getInquiryFromDashboard(sort, page, "", status, "",
                            "inquiry_not_processed_yet", requestTypeId);
                }
                break;
            case "awaitingSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_awaiting_schedule", requestTypeId);
                break;
            case "notStartAndFinish":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_not_started_yet", requestTypeId);
                break;
            case "awaitingApproveBilling":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_billing_pending", requestTypeId);
                break;
            case "inquiryBillingApproved":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_billing_approved", requestTypeId);
                break;
            case "inquiryPastItsSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_past_its_schedule", requestTypeId);
                break;
            case "awaitingApproval":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_awaiting_approval", requestTypeId);
                break;
            case "inquiryOverdue":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_overdue", requestTypeId);
                break;
        }

        // Also hides the filter overlay and re-enables the list and pull-to-refresh.
        ivCloseFilterClick();
    }

    /**
     * Sort by type_name. Example: with sortBy "dsc", the key becomes "type_name|dsc". Nothing is
     * requested until an apply button is pressed.
     */
    @OnClick(R.id.relative_problem)
    void relativeProblemClick() {
        sort = "type_name|" + sortBy;
        ivProblemCheck.setVisibility(View.VISIBLE);
        ivScheduleCheck.setVisibility(View.GONE);
        ivLastUpdateCheck.setVisibility(View.GONE);
        ivTenantNameCheck.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_schedule)
    void relativeScheduleClick() {
        // Builds "pref_time|" plus sortBy, for example "pref_time|dsc".
        sort = "pref_time|" + sortBy;
        ivProblemCheck.setVisibility(View.GONE);
        ivScheduleCheck.setVisibility(View.VISIBLE);
        ivLastUpdateCheck.setVisibility(View.GONE);
        ivTenantNameCheck.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_last_update)
    void relativeLastUpdateClick() {
        // Builds "updated_at|" plus sortBy, for example "updated_at|dsc".
        sort = "updated_at|" + sortBy;
        ivProblemCheck.setVisibility(View.GONE);
        ivScheduleCheck.setVisibility(View.GONE);
        ivLastUpdateCheck.setVisibility(View.VISIBLE);
        ivTenantNameCheck.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_tenant_name)
    void relativeTenantNameClick() {
        // Builds "requester_name|" plus sortBy, for example "requester_name|dsc".
        sort = "requester_name|" + sortBy;
        ivProblemCheck.setVisibility(View.GONE);
        ivScheduleCheck.setVisibility(View.GONE);
        ivLastUpdateCheck.setVisibility(View.GONE);
        ivTenantNameCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the filter panel with the same steps and requests as the sort apply button,
     * including the current sort.
     */
    @OnClick(R.id.btn_set_result_filter)
    void btnSetResultFilterClick() {
        page = 1;
        isLastPage = false;
        isLoading = false;
        // Re-enables the list and pull-to-refresh, which opening the panel turned off.
        swipeLayoutInquiryList.setEnabled(true);
        rvInquiryList.setEnabled(true);
        relativeBackgroundFilter.setVisibility(View.GONE);
        inquiryListAdapter.clear();
        inquiryListAdapter = new InquiryListAdapter(getActivity(), relativeBackgroundFilter, relativeBackgroundSort,
                notesHelperRealm, attachmentHelperRealm, startHelperRealm, finishHelperRealm, new ArrayList<>());
        rvInquiryList.setAdapter(inquiryListAdapter);

        switch (fromPage) {
            case "navigationMenu":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.VISIBLE);
                // Example: status "new" gives multipleStatus "new", which makes the request
                // filtered. Page 1 then sets pageCached to false, and none of this list's pages
                // are saved.
                getAllInquiry(requestTypeId, "", page, "", sort, tvStartDate.getText().toString(),
                        tvEndDate.getText().toString(), multipleStatus, multipleAttr, createBy);
                break;
            case "notProcess":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                if (typeDashboard.equals("dashboardbm")) {
                    getInquiryFromDashboard(sort, page, "", status, "",
                            "inquiry_awaiting_process", requestTypeId);
                } else {
                    getInquiryFromDashboard(sort, page, "", status, "",
                            "inquiry_not_processed_yet", requestTypeId);
                }
                break;
            case "awaitingSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_awaiting_schedule", requestTypeId);
                break;
            case "notStartAndFinish":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_not_started_yet", requestTypeId);
                break;
            case "awaitingApproveBilling":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_billing_pending", requestTypeId);
                break;
            case "inquiryBillingApproved":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_billing_approved", requestTypeId);
                break;
            case "inquiryPastItsSchedule":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_past_its_schedule", requestTypeId);
                break;
            case "awaitingApproval":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_awaiting_approval", requestTypeId);
                break;
            case "inquiryOverdue":
                linearFilterNotAttributeFromDateEndDate.setVisibility(View.GONE);
                getInquiryFromDashboard(sort, page, "", status, "",
                        "inquiry_overdue", requestTypeId);
                break;
        }

        ivCloseFilterClick();
    }

    /**
     * Opens a dialog listing the stored categories. Picking one sets the category for later
     * requests and closes the dialog, without reloading the list.
     */
    @OnClick(R.id.tv_all_category)
    void tvAllCategoryClick() {
        try {
            // A new Dialog is built from the dialog_inquiry_category layout on each tap.
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_inquiry_category);

            RecyclerView rvInquiryCategory = dialog.findViewById(R.id.rv_inquiry_category);
            rvInquiryCategory.setLayoutManager(new LinearLayoutManager(getActivity()));

            // If no categories are stored yet, reading the list throws; the catch logs it, and no
            // dialog appears.
            InquiryCategoryAdapter inquiryCategoryAdapter = new InquiryCategoryAdapter(ixnotorPreference.getInquiryCategory().getDataInquiryCategoryResponseList(), response -> {
                // Both fields take the picked id: requestTypeId goes into the requests, and typeId
                // chooses the attribute label.
                typeId = response.getTypeId();
                requestTypeId = response.getTypeId();
                tvAllCategory.setText(response.getLabelTitle());
                dialog.dismiss();
            });
            rvInquiryCategory.setAdapter(inquiryCategoryAdapter);
            // Redraws the rows from the list the adapter was just built with.
            inquiryCategoryAdapter.notifyDataSetChanged();

            dialog.show();
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * Creator dialog: each row sets createBy to "all", "self", "bm" or "tenant", closes the dialog
     * and updates the label. Only the general request sends createBy, and only "all" counts as
     * unfiltered there.
     */
    @OnClick(R.id.tv_create_by)
    void tvCreateByClick() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_create_by);

        RelativeLayout relativeCreateByAll = dialog.findViewById(R.id.relative_create_by_all);
        RelativeLayout relativeCreateByAlone = dialog.findViewById(R.id.relative_create_by_alone);
        RelativeLayout relativeCreateByBuildingManagement = dialog.findViewById(R.id.relative_create_by_building_management);
        RelativeLayout relativeCreateByTenant = dialog.findViewById(R.id.relative_create_by_tenant);

        relativeCreateByAll.setOnClickListener(v -> {
            createBy = "all";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_all));
        });

        relativeCreateByAlone.setOnClickListener(v -> {
            createBy = "self";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_alone));
        });

        relativeCreateByBuildingManagement.setOnClickListener(v -> {
            createBy = "bm";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_building_management));
        });

        relativeCreateByTenant.setOnClickListener(v -> {
            createBy = "tenant";
            dialog.dismiss();
            tvCreateBy.setText(getString(R.string.tv_create_by_tenant));
        });

        dialog.show();
    }

    /**
     * Status dialog: each row sets both status and multipleStatus and updates the label. Example:
     * "In progress" sets both to "in-progress", while "All" sets status to "all" and
     * multipleStatus to empty, matching what each request treats as unfiltered.
     */
    @OnClick(R.id.tv_status)
    void tvStatusClick() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_status);

        RelativeLayout relativeStatusAll = dialog.findViewById(R.id.relative_status_all);
        RelativeLayout relativeStatusNew = dialog.findViewById(R.id.relative_status_new);
        RelativeLayout relativeStatusReceived = dialog.findViewById(R.id.relative_status_received);
        RelativeLayout relativeStatusInProgress = dialog.findViewById(R.id.relative_status_in_progress);
        RelativeLayout relativeStatusCompleted = dialog.findViewById(R.id.relative_status_completed);
        RelativeLayout relativeStatusCancelled = dialog.findViewById(R.id.relative_status_cancelled);

        relativeStatusAll.setOnClickListener(v -> {
            status = "all";
            multipleStatus = "";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_all));
        });

        relativeStatusNew.setOnClickListener(v -> {
            status = "new";
            multipleStatus = "new";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_new));
        });

        relativeStatusReceived.setOnClickListener(v -> {
            status = "received";
            multipleStatus = "received";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_receive));
        });

        relativeStatusInProgress.setOnClickListener(v -> {
            status = "in-progress";
            multipleStatus = "in-progress";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_in_progress));
        });

        relativeStatusCompleted.setOnClickListener(v -> {
            status = "completed";
            multipleStatus = "completed";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_completed));
        });

        relativeStatusCancelled.setOnClickListener(v -> {
            status = "cancelled";
            multipleStatus = "cancelled";
            dialog.dismiss();
            tvStatus.setText(getString(R.string.tv_status_cancelled));
        });

        dialog.show();
    }

    /**
     * Attribute dialog: each row sets attr and multipleAttr to the same value, then closes the
     * dialog and updates the label.
     */
    @OnClick(R.id.tv_attribute)
    void tvAttributeClick() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_attribute);

        RelativeLayout relativeAllAttribute = dialog.findViewById(R.id.relative_all_attribute);
        RelativeLayout relativeNoSpvAttribute = dialog.findViewById(R.id.relative_no_spv_attribute);
        RelativeLayout relativeNoStaffAttribute = dialog.findViewById(R.id.relative_no_staff_attribute);
        RelativeLayout relativeBillingPendingAttribute = dialog.findViewById(R.id.relative_billing_pending_attribute);
        RelativeLayout relativeWorkDoneAttribute = dialog.findViewById(R.id.relative_work_done_attribute);
        RelativeLayout relativeNeedApprovalTenantAttribute = dialog.findViewById(R.id.relative_need_approval_tenant_attribute);
        RelativeLayout relativeWorkRejectAttribute = dialog.findViewById(R.id.relative_work_reject_attribute);

        // All attributes: attr becomes "all" and multipleAttr empty, which is the value
        // getAllInquiry treats as unfiltered.
        relativeAllAttribute.setOnClickListener(v -> {
            attr = "all";
            multipleAttr = "";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_all_attribute));
        });

        relativeNoSpvAttribute.setOnClickListener(v -> {
            attr = "spv";
            multipleAttr = "spv";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_no_spv));
        });

        relativeNoStaffAttribute.setOnClickListener(v -> {
            attr = "staff";
            multipleAttr = "staff";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_no_staff));
        });

        relativeBillingPendingAttribute.setOnClickListener(v -> {
            attr = "bill";
            multipleAttr = "bill";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_billing_pending));
        });

        relativeWorkDoneAttribute.setOnClickListener(v -> {
            attr = "workdone";
            multipleAttr = "workdone";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_work_done));
        });

        relativeNeedApprovalTenantAttribute.setOnClickListener(v -> {
            attr = "showtenant";
            multipleAttr = "showtenant";
            dialog.dismiss();
            // When typeId equals "19", the reporter wording is shown; otherwise the tenant wording
            // is shown. Either way, the value sent is "showtenant".
            if (typeId.equals("19")) {
                tvAttribute.setText(getString(R.string.tv_need_approval_reporter));
            } else {
                tvAttribute.setText(getString(R.string.tv_need_approval_tenant));
            }
        });

        relativeWorkRejectAttribute.setOnClickListener(v -> {
            attr = "workreject";
            multipleAttr = "workreject";
            dialog.dismiss();
            tvAttribute.setText(getString(R.string.tv_work_reject));
        });

        dialog.show();
    }

    /**
     * The picker is handed tvStartDate. In the general list, both apply buttons later send this
     * TextView's text as the start date.
     */
    @OnClick(R.id.tv_start_date)
    void tvStartDateClick() {
        ixnotorFunction.showDatePickerNoLimit(tvStartDate);
    }

    /**
     * The picker is handed tvEndDate, whose text both apply buttons send as the end date.
     */
    @OnClick(R.id.tv_end_date)
    void tvEndDateClick() {
        ixnotorFunction.showDatePickerNoLimit(tvEndDate);
    }

    /**
     * Requests one page of the general list. Page 1 records the query for later pages. The
     * callback caches unfiltered non-empty pages, appends the items and updates the flags; on an
     * error or failure it steps the page back. The parameters shadow the fields of the same names,
     * so the values passed in are the ones used.
     */
    private void getAllInquiry(String typeId, String subType, int page, String search, String sort, String fromDate, String toDate, String status, String attr, String createBy) {
        // Only unfiltered results are cached for offline use, as on the dashboard lists: no
        // category, search, sort, dates, status, attribute or creator.
        boolean unfiltered = typeId.equals("") && search.equals("") && sort.equals("") && fromDate.equals("")
                && toDate.equals("") && status.equals("") && attr.equals("") && createBy.equals("all");
        // Page 1 starts a list, whose later pages repeat its query. The top progress bar shows
        // for first and later pages alike.
        if (page == 1) {
            pageSearch = search;
            pageSort = sort;
            pageStartDate = fromDate;
            pageEndDate = toDate;
            // Example: createBy "self" makes unfiltered false, so pageCached becomes false and
            // loadMoreItems sends every later page to the server.
            pageCached = unfiltered;
            // The bar is shown for every page, and both callbacks hide it.
            progressBarTop.setVisibility(View.VISIBLE);
        } else {
            progressBarTop.setVisibility(View.VISIBLE);
        }
        // Callbacks run on the main thread, so they may touch views and fields directly. Inside
        // them, page is the page this call asked for, which may differ from the field by the time
        // the reply arrives.
        IxnotorApp.getApiIxnotor().allInquiryApi("Bearer " + ixnotorPreference.getToken(), "application/json", typeId, subType, page, search, sort, fromDate, toDate, status, attr, createBy).enqueue(new Callback<ListInquiryResponse>() {
            @Override
            public void onResponse(@NonNull Call<ListInquiryResponse> call, @NonNull Response<ListInquiryResponse> response) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }
                // The try covers all reply handling, so an exception is logged and the list is
                // left as it was.
                try {
                    if (response.isSuccessful()) {
                        // An empty page is neither cached nor appended, and ends the list.
                        if (!response.body().getDataListInquiryResponseList().isEmpty()) {
                            // The key is the page number.
                            if (unfiltered) {
                                // Example: a non-empty unfiltered reply for page 2 is stored under
                                // the key "2", which loadMoreItems and the offline branch read
                                // back.
                                ixnotorPreference.saveAllInquiryList(String.valueOf(page), response.body());
                            }

                            // Page 1 has no loading row to remove. The reply's own current page
                            // decides this, not the requested one.
                            if (response.body().getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(response.body().getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            // Refresh, search, sort and filter set isLastPage back to false.
                            if (response.body().getCurrentPage() >= response.body().getLastPage()) {
                                // Example: current page 4 with last page 4 sets isLastPage;
                                // current page 2 with last page 4 leaves it false for the next
                                // scroll.
                                isLastPage = true;
                            }
                            isLoading = false;
                        } else {
                            // The page is not stepped back here, so after an empty page the field
                            // names a page past the end, and isLastPage stops further loads.
                            swipeLayoutInquiryList.setRefreshing(false);
                            isLastPage = true;
                            isLoading = false;
                        }
                    } else {
                        // A non-2xx response stops the spinner, and the page is asked again at
                        // the next scroll.
                        swipeLayoutInquiryList.setRefreshing(false);
                        isLoading = false;
                        // Steps the field back from the requested page. Example: if page 3 fails,
                        // the field becomes 2; if page 1 fails, Math.max keeps it at 1 rather than
                        // 0.
                        InquiryListFragment.this.page = Math.max(1, page - 1);
                        ixnotorFunction.errorFailed(getString(R.string.title_error_list_inquiry), response.code());
                    }
                } catch (Exception e) {
                    // Exceptions during handling, such as a null body, are only logged, and the
                    // flags keep whatever values they had reached.
                    IxnotorLog.printStackTrace(e);
                }
            }

            // A network failure gets the same resets as a non-2xx reply, but a message is shown
            // instead of an error code.
            @Override
            public void onFailure(@NonNull Call<ListInquiryResponse> call, @NonNull Throwable t) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }
                // As a non-2xx response; a screen left meanwhile shows no message.
                swipeLayoutInquiryList.setRefreshing(false);
                isLoading = false;
                // Example: a failed page 2 sets the field back to 1, so the next scroll asks for
                // page 2 again.
                InquiryListFragment.this.page = Math.max(1, page - 1);
                IxnotorLog.printStackTrace(t);
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_list_inquiry), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Requests one page of the dashboard list named by inquiryList. It mirrors getAllInquiry but
     * sends a keyword instead of search, status instead of the general filters, and no dates, and
     * it caches into the store that matches inquiryList.
     */
    private void getInquiryFromDashboard(String sort, int page, String subType, String status, String keyword, String inquiryList, String typeId) {
        // Unfiltered means an empty keyword, category and sort, and status "all". Example: the
        // defaults give true; status "new" gives false, and nothing is cached.
        boolean unfiltered = keyword.equals("") && status.equals("all") && typeId.equals("") && sort.equals("");
        // Page 1 records keyword and sort for later pages. The recorded dates are left unchanged,
        // since the dashboard pagination does not send them.
        if (page == 1) {
            pageSearch = keyword;
            pageSort = sort;
            pageCached = unfiltered;
            progressBarTop.setVisibility(View.VISIBLE);
        } else {
            progressBarTop.setVisibility(View.VISIBLE);
        }
        // Sort, subType, status, keyword and category are sent as given; every call in this class
        // passes an empty subType.
        IxnotorApp.getApiIxnotor().inquiryFromDashboardApi("Bearer " + ixnotorPreference.getToken(), "application/json", sort, page, subType, status, keyword, inquiryList, typeId).enqueue(new Callback<ListInquiryResponse>() {
            @Override
            public void onResponse(@NonNull Call<ListInquiryResponse> call, @NonNull Response<ListInquiryResponse> response) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }
                try {
                    if (response.isSuccessful()) {
                        if (!response.body().getDataListInquiryResponseList().isEmpty()) {
                            // Only unfiltered results are cached for offline use: no search,
                            // status, category or sort.
                            if (unfiltered) {
                                // Selects the store by list name. Both not-process names write to
                                // the same store, which the notProcess mode reads offline
                                // whichever name it used. A name with no case is not cached.
                                switch (inquiryList) {
                                    case "inquiry_not_processed_yet":
                                    case "inquiry_awaiting_process":
                                        ixnotorPreference.saveNotProcessInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_awaiting_schedule":
                                        ixnotorPreference.saveAwaitingScheduleInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_not_started_yet":
                                        ixnotorPreference.saveNotStartAndFinishInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_billing_pending":
                                        ixnotorPreference.saveAwaitingApproveBillingInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_billing_approved":
                                        ixnotorPreference.saveApproveBillingInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_past_its_schedule":
                                        ixnotorPreference.savePastItsScheduleInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_awaiting_approval":
                                        ixnotorPreference.saveAwaitingApprovalInquiryList(String.valueOf(page), response.body());
                                        break;
                                    case "inquiry_overdue":
                                        ixnotorPreference.saveOverdueInquiryList(String.valueOf(page), response.body());
                                        break;
                                }
                            }

                            if (response.body().getCurrentPage() != 1) {
                                inquiryListAdapter.removeLoading();
                            }

                            inquiryListAdapter.addItems(response.body().getDataListInquiryResponseList());

                            swipeLayoutInquiryList.setRefreshing(false);

                            // Example: current page 1 with last page 1 ends the list at once.
                            if (response.body().getCurrentPage() >= response.body().getLastPage()) {
                                isLastPage = true;
                            }
                            isLoading = false;
                        } else {
                            // An empty page ends the list.
                            swipeLayoutInquiryList.setRefreshing(false);
                            // An empty page gets no cache write and no step-back of the page, and
                            // isLastPage stops further loads.
                            isLastPage = true;
                            isLoading = false;
                        }
                    } else {
                        // The spinner stops, and the page is asked again at the next scroll.
                        swipeLayoutInquiryList.setRefreshing(false);
                        isLoading = false;
                        // Example: if page 4 fails, the field becomes 3, and the next scroll asks
                        // for page 4 again.
                        InquiryListFragment.this.page = Math.max(1, page - 1);
                        // Non-2xx codes go to errorFailed with the dashboard title and the HTTP
                        // code.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_dashboard), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListInquiryResponse> call, @NonNull Throwable t) {
                if (page == 1) {
                    progressBarTop.setVisibility(View.GONE);
                } else {
                    progressBarTop.setVisibility(View.GONE);
                }
                // As a non-2xx response; a screen left meanwhile shows no message.
                swipeLayoutInquiryList.setRefreshing(false);
                isLoading = false;
                // Math.max keeps a failed page 1 at 1: max(1, 0) = 1.
                InquiryListFragment.this.page = Math.max(1, page - 1);
                IxnotorLog.printStackTrace(t);
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_inquiry_dashboard), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Reflects connectivity on screen. Online, it dismisses any current snackbar and enables
     * pull-to-refresh; offline, it disables pull-to-refresh and shows an indefinite snackbar over
     * the activity's content view.
     */
    private void showSnackBarConnection(boolean isConnected) {
        if (isConnected) {
            // snackbar stays null until the first offline event, so the check guards the dismiss
            // call.
            if (snackbar != null) {
                snackbar.dismiss();
            }
            swipeLayoutInquiryList.setEnabled(true);
        } else {
            // Pull-to-refresh stays off until the next online event, or until closing a panel
            // enables it again.
            swipeLayoutInquiryList.setEnabled(false);
            String message = getString(R.string.snack_bar_error_network_offline);
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed. The empty action
            // handler still gives a working dismiss button, since a Snackbar dismisses itself when
            // its action is clicked. getActivity() must be non-null here.
            snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.snack_bar_dismiss), v -> {

            });
            View sbView = snackbar.getView();
            // Looks up the message TextView inside the snackbar's view and sets its text colour to
            // white.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Unregisters from the connectivity checker after the superclass call; any exception is
     * logged, not thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * The connectivity checker calls this with the new state, and it passes the state to
     * showSnackBarConnection.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        showSnackBarConnection(isConnected);
    }
}

/*
 * Shows the blacklisted visitors in a RecyclerView and loads them one page at a time. onCreateView
 * binds the views, builds the helpers and adapter, loads page 1, then attaches a scroll listener
 * that asks for each next page. The fields page, isLoading and isLastPage are shared by the scroll
 * listener, the network callbacks and the two reset paths, and they decide when another page may
 * be requested. When a visitor screen or the add screen returns an OK result, the list reloads
 * from page 1 and a snackbar reports what was done.
 */
package co.ixnotor.ixnotor.fragment.visitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.ixnotor.adapter.BlackListAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.visitor.DataVisitorListResponse;
import co.ixnotor.cloud.response.visitor.GeneralVisitorResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists blacklisted visitors page by page. Pages come from the visitor list API or, when offline,
 * from pages cached in IxnotorPreference under the page number.
 */
public class BlackListFragment extends Fragment {

    /**
     * Both helpers are built from the host activity in onCreateView and must exist before any
     * load. The preference supplies the bearer token and the cached pages; the function object
     * supplies checkInternet, errorFailed and showMessage.
     */
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;

    /**
     * These view fields are package-private so that the ButterKnife binding can assign them; they
     * are usable only after ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.rv_blacklist)
    RecyclerView rvBlackList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.btn_add_visitor)
    Button btnAddVisitor;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter is shared by the first load, the scroll listener and the network callbacks. A
     * loading footer is added while more pages remain, and it is removed before the next page's
     * items are appended.
     */
    private BlackListAdapter blackListAdapter;

    /**
     * Read by the scroll listener to decide whether another page may be requested; cleared once
     * each page's answer is handled.
     */
    private boolean isLoading = false;
    /**
     * Set when the server's currentPage reaches lastPage or when a later page comes back empty;
     * only refresh() and pull-to-refresh clear it.
     */
    private boolean isLastPage = false;
    /**
     * The 1-based number of the page last requested. loadMoreItems raises it before fetching, and
     * a failed request lowers it by one.
     */
    private int page = 1;
    /**
     * Nothing shown here reassigns it, so each request sends it as the empty string it starts
     * with.
     */
    private String sort = "";
    /**
     * Taken from the fragment arguments in onCreateView and emptied by pull-to-refresh.
     */
    private String search = "";

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_black_list, container, false);
        // Binding must come first, because every view field below is null until it runs.
        ButterKnife.bind(this, view);

        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvBlackList.setLayoutManager(linearLayoutManager);
        rvBlackList.setHasFixedSize(true);

        // The fragment must be created with arguments, or this line throws. If the key is absent,
        // search is null.
        search = getArguments().getString("search");
        try {
            // Tapping a row opens the detail screen with the visitor's id and its type in upper
            // case.
            blackListAdapter = new BlackListAdapter(getActivity(), new ArrayList<DataVisitorListResponse>(), response -> {
                Intent intent = new Intent(getActivity(), VisitorDetailActivity.class);
                intent.putExtra("visitorId", response.getId());
                intent.putExtra("visitorType", response.getType().toUpperCase());
                // REQUEST_VISITOR_DETAIL is the one onActivityResult answers to.
                startActivityForResult(intent, IxnotorContract.REQUEST_VISITOR_DETAIL);
            });
            rvBlackList.setAdapter(blackListAdapter);

            if (ixnotorFunction.checkInternet()) {
                // The first page is requested with an empty filter and the list type "blacklist".
                getVisitorBlackList(sort, page, "", "blacklist", search);
            } else {
                // Offline: show the cached page if there is one
                if (ixnotorPreference.getVisitorBlackList(String.valueOf(page)) != null) {
                    // The footer decision uses the cached page's own currentPage, so for a cached
                    // first page no footer is removed.
                    if (ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getCurrentPage() != 1) {
                        blackListAdapter.removeLoading();
                    }

                    blackListAdapter.addItems(ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getDataVisitorListResponseList());
                    swipeRefreshLayout.setRefreshing(false);
                    // More pages remain, so a footer is added to trigger the next load; otherwise
                    // paging stops.
                    if (ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getCurrentPage() < ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getLastPage()) {
                        blackListAdapter.addLoading();
                    } else {
                        isLastPage = true;
                    }
                    isLoading = false;
                }
            }

            // Each scroll to the end advances page first, then fetches that page online, or serves
            // it from the cache offline if stored.
            rvBlackList.addOnScrollListener(new PaginationLinearScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    page++;
                    // Offline, a page that is missing from the cache still goes to the network. If
                    // that call fails, the page number steps back, so the same page is tried again
                    // on the next scroll.
                    if (ixnotorFunction.checkInternet() || ixnotorPreference.getVisitorBlackList(String.valueOf(page)) == null) {
                        getVisitorBlackList(sort, page, "", "blacklist", search);
                    } else {
                        // This mirrors the offline branch in onCreateView, but for the page number
                        // that was just advanced.
                        if (ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getCurrentPage() != 1) {
                            blackListAdapter.removeLoading();
                        }

                        blackListAdapter.addItems(ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getDataVisitorListResponseList());
                        swipeRefreshLayout.setRefreshing(false);
                        if (ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getCurrentPage() < ixnotorPreference.getVisitorBlackList(String.valueOf(page)).getLastPage()) {
                            blackListAdapter.addLoading();
                        } else {
                            isLastPage = true;
                        }
                        isLoading = false;
                    }
                }

                @Override
                public boolean isLastPage() {
                    // The scroll listener stops asking for pages once this returns true, and it
                    // also waits while isLoading is true.
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }

        // Pull-to-refresh always reloads without the search term, also for the later pages,
        // unlike refresh(), which keeps it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting page and isLastPage before clearing lets the scroll listener page forward
            // again from 1.
            page = 1;
            isLastPage = false;
            search = "";
            blackListAdapter.clear();
            getVisitorBlackList(sort, page, "", "blacklist", "");
        });

        return view;
    }

    /**
     * Reloads from page 1 but keeps the current search term. It runs after each handled activity
     * result.
     */
    private void refresh() {
        page = 1;
        isLastPage = false;
        // Clearing first keeps the old rows from staying above the new page 1.
        blackListAdapter.clear();
        getVisitorBlackList(sort, page, "", "blacklist", search);
    }

    /**
     * These parameters shadow the fields. Inside the callbacks, page is the page that was
     * requested, and the field is reached through BlackListFragment.this.
     */
    private void getVisitorBlackList(String sort, int page, String filter, String listType, String search) {
        // The progress bar is shown for every request and hidden again in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        // Runs asynchronously; the callbacks touch views, and show a message only while the
        // fragment is still attached when the reply arrives.
        IxnotorApp.getApiIxnotor().getVisitorListApi("Bearer " + ixnotorPreference.getToken(), "application/json", sort, page, filter, listType, search).enqueue(new Callback<GeneralVisitorResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralVisitorResponse> call, @NonNull Response<GeneralVisitorResponse> response) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (response.isSuccessful()) {
                        // An empty or null first page shows the empty state; an empty later page
                        // ends the list and takes its loading footer away.
                        if (response.body().getVisitorListResponse().getDataVisitorListResponseList() == null || response.body().getVisitorListResponse().getDataVisitorListResponseList().isEmpty()) {
                            // This compares the requested page, not the server's currentPage.
                            if (page == 1) {
                                // The empty state is hidden again only by a later reply that has
                                // items.
                                linearEmpty.setVisibility(View.VISIBLE);
                            } else {
                                blackListAdapter.removeLoading();
                                isLastPage = true;
                            }
                            isLoading = false;
                        } else {
                            linearEmpty.setVisibility(View.GONE);

                            // Only pages fetched without a search are written to the cache, since
                            // the cache is read by page alone; this throws if search is null.
                            if (search.equals("")) {
                                ixnotorPreference.saveVisitorBlackList(String.valueOf(page), response.body().getVisitorListResponse());
                            }

                            // Here the server's currentPage decides whether a footer from the
                            // previous page must be removed first.
                            if (response.body().getVisitorListResponse().getCurrentPage() != 1) {
                                blackListAdapter.removeLoading();
                            }

                            blackListAdapter.addItems(response.body().getVisitorListResponse().getDataVisitorListResponseList());
                            swipeRefreshLayout.setRefreshing(false);
                            // For example, with currentPage 2 and lastPage 3 a footer is added and
                            // scrolling may ask for page 3. With currentPage 3 and lastPage 3,
                            // isLastPage becomes true.
                            if (response.body().getVisitorListResponse().getCurrentPage() < response.body().getVisitorListResponse().getLastPage()) {
                                blackListAdapter.addLoading();
                            } else {
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    } else {
                        // Non-2xx replies are passed to errorFailed with the HTTP status code;
                        // nothing is added to the list, and the page is asked for again on the
                        // next scroll.
                        isLoading = false;
                        // For example, if page 3 fails the field becomes 2, and the next scroll
                        // raises it back to 3. If page 1 fails, Math.max keeps it at 1.
                        BlackListFragment.this.page = Math.max(1, page - 1);
                        if (isAdded()) {
                            ixnotorFunction.errorFailed(getString(R.string.title_error_visitor_list), response.code());
                        }
                    }
                } catch (Exception e) {
                    // An exception anywhere in handling the reply, such as a null body, is logged
                    // and the list is left as it was.
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GeneralVisitorResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                IxnotorLog.printStackTrace(t);
                isLoading = false;
                // A network failure steps the page back in the same way as a non-2xx reply.
                BlackListFragment.this.page = Math.max(1, page - 1);
                if (isAdded()) {
                    // showMessage is given the activity and the generic server message instead of
                    // an HTTP code, because there is no response.
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_visitor_list), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Adding a visitor uses the same request code as the detail screen, so a successful add also
     * goes through onActivityResult.
     */
    @OnClick(R.id.btn_add_visitor)
    void addVisitorClick() {
        startActivityForResult(new Intent(getActivity(), AddVisitorActivity.class), IxnotorContract.REQUEST_VISITOR_DETAIL);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IxnotorContract.REQUEST_VISITOR_DETAIL) {
                switch (data.getStringExtra("data")) {
                    case "Create": {
                        refresh();
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_add_visitor_success, Snackbar.LENGTH_LONG);
                        // Create, CheckIn and CheckOut use colorAccent for the snackbar
                        // background, while Delete uses colorThemeApps.
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        snackbar.show();
                        break;
                    }
                    case "Delete": {
                        refresh();
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_delete_visitor_success, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorThemeApps));
                        snackbar.show();
                        break;
                    }
                    case "CheckIn": {
                        refresh();
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_success_check_in, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        snackbar.show();
                        break;
                    }
                    case "CheckOut": {
                        refresh();
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_success_check_out, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        snackbar.show();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}

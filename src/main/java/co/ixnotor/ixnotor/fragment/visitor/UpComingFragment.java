/*
 * Shows upcoming visitors in a paged RecyclerView. Each page comes from the visitor list API or,
 * when there is no connection, from a copy saved in IxnotorPreference under its page number.
 * onCreateView binds the views, builds the adapter, loads the first page and adds a scroll
 * listener that asks for further pages. getVisitorUpComing sends the request, and its callback
 * appends items, saves unfiltered pages and manages the trailing loading row. The fields page,
 * isLoading and isLastPage are shared by the scroll listener, both refresh paths and the callback,
 * and these keep paging in step. Results from the detail and add-visitor screens come back through
 * onActivityResult and reload the list from page one.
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
import co.ixnotor.ixnotor.adapter.UpComingAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.visitor.GeneralVisitorResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists upcoming visitors one page at a time. Pages come from the visitor list API, or from pages
 * cached in IxnotorPreference under their page number when offline.
 */
public class UpComingFragment extends Fragment {

    /**
     * The bound views are assigned by ButterKnife.bind in onCreateView, so they are null until
     * then.
     */
    @BindView(R.id.rv_up_coming)
    RecyclerView rvUpComing;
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
     * Both helpers are created in onCreateView with the host activity, before any request or cache
     * read uses them.
     */
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private UpComingAdapter upComingAdapter;
    /**
     * Set true by loadMoreItems and back to false by the result handlers, so the scroll listener
     * does not start a second page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once the shown page reaches the last page or a later page comes back empty; both refresh
     * paths clear it.
     */
    private boolean isLastPage = false;
    /**
     * Number of the last page requested. loadMoreItems raises it before fetching, and the failure
     * paths lower it again, never below 1.
     */
    private int page = 1;
    private String sort = "";
    /**
     * Taken from the fragment arguments. A non-empty value turns off page caching in the response
     * handler.
     */
    private String search = "";

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_up_coming, container, false);
        // This must run before any bound view is used below; until it does, rvUpComing and the
        // other views are null.
        ButterKnife.bind(this, view);
        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvUpComing.setLayoutManager(layoutManager);
        rvUpComing.setHasFixedSize(true);

        // The fragment needs an arguments Bundle here, because this line sits outside the try
        // block and would throw without one.
        search = getArguments().getString("search");
        try {
            // REQUEST_VISITOR_DETAIL ties the detail screen's result back to onActivityResult.
            upComingAdapter = new UpComingAdapter(getActivity(), new ArrayList<>(), response -> {
                Intent i = new Intent(getActivity(), VisitorDetailActivity.class);
                i.putExtra("visitorId", response.getId());
                // The visitor's type must be non-null, since it is upper-cased before being passed
                // to the detail screen.
                i.putExtra("visitorType", response.getType().toUpperCase());
                startActivityForResult(i, IxnotorContract.REQUEST_VISITOR_DETAIL);
            });

            rvUpComing.setAdapter(upComingAdapter);
            if (ixnotorFunction.checkInternet()) {
                getVisitorUpComing(sort, page, "", "upcoming", search);
            } else {
                // Offline: show the cached page if there is one
                if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)) != null) {
                    // A later page removes the old trailing loading row before its items are
                    // appended, so there is at most one loading row at the end.
                    if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() != 1) {
                        upComingAdapter.removeLoading();
                    }
                    upComingAdapter.addItems(ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getDataVisitorListResponseList());
                    swipeRefreshLayout.setRefreshing(false);
                    // For example, currentPage 2 of lastPage 5 appends a loading row for the next
                    // scroll. At 5 of 5 paging stops.
                    if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() < ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getLastPage()) {
                        upComingAdapter.addLoading();
                    } else {
                        isLastPage = true;
                    }
                    isLoading = false;
                }
            }

            // The listener reads isLastPage and isLoading through the two overrides below and
            // calls loadMoreItems to get the next page.
            rvUpComing.addOnScrollListener(new PaginationLinearScrollListener(layoutManager) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    // The page number is raised before the fetch. If the fetch fails, the callback
                    // steps it back so the same page is tried again.
                    page += 1;
                    // Online the page is fetched; offline a cached page stands in for it.
                    if (ixnotorFunction.checkInternet() || ixnotorPreference.getVisitorUpComingList(String.valueOf(page)) == null) {
                        // This branch also runs offline when no cached copy exists. For example,
                        // offline with pages 1 and 2 cached, a scroll to page 3 sends a request;
                        // onFailure then sets page back to 2.
                        getVisitorUpComing(sort, page, "", "upcoming", search);
                    } else {
                        if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() != 1) {
                            upComingAdapter.removeLoading();
                        }
                        upComingAdapter.addItems(ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getDataVisitorListResponseList());
                        swipeRefreshLayout.setRefreshing(false);
                        if (ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getCurrentPage() < ixnotorPreference.getVisitorUpComingList(String.valueOf(page)).getLastPage()) {
                            upComingAdapter.addLoading();
                        } else {
                            isLastPage = true;
                        }
                        isLoading = false;
                    }
                }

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
            IxnotorLog.printStackTrace(e);
        }

        // A refresh drops the search term, also for the later pages, unlike refresh(), which
        // keeps it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The page state is reset and the adapter cleared before the fetch, so the page-one
            // response fills an empty list.
            page = 1;
            isLastPage = false;
            search = "";
            upComingAdapter.clear();
            getVisitorUpComing(sort, page, "", "upcoming", "");
        });

        return view;
    }

    /**
     * Reloads from page one with the current search term. onActivityResult calls it after a
     * visitor changes.
     */
    private void refresh() {
        page = 1;
        isLastPage = false;
        upComingAdapter.clear();
        getVisitorUpComing(sort, page, "", "upcoming", search);
    }

    private void getVisitorUpComing(String sort, int page, String filter, String type, String search) {
        // The page parameter shadows the field. The response is handled with the requested page,
        // and a message is shown only while the fragment is still attached.
        progressBar.setVisibility(View.VISIBLE);
        // The request carries the stored token as a Bearer authorization header and asks for JSON.
        // Every caller here passes an empty filter and the type "upcoming".
        IxnotorApp.getApiIxnotor().getVisitorListApi(
                "Bearer " + ixnotorPreference.getToken(),
                "application/json",
                sort,
                page,
                filter,
                type,
                search
        ).enqueue(new Callback<GeneralVisitorResponse>() {
            @Override
            public void onResponse(Call<GeneralVisitorResponse> call, Response<GeneralVisitorResponse> response) {
                // The progress bar and refresh spinner are hidden before the body is read, so both
                // stop even if handling throws.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (response.isSuccessful()) {
                        // When the first page comes back empty, the empty view is shown; an empty
                        // later page ends the list and takes its loading row away.
                        if (response.body().getVisitorListResponse().getDataVisitorListResponseList() != null && !response.body().getVisitorListResponse().getDataVisitorListResponseList().isEmpty()) {
                            linearEmpty.setVisibility(View.GONE);
                            // Only unfiltered pages are cached, since the offline path and
                            // loadMoreItems read that cache without checking the search term.
                            if (search.equals("")) ixnotorPreference.saveVisitorUpComingList(String.valueOf(page), response.body().getVisitorListResponse());

                            if (response.body().getVisitorListResponse().getCurrentPage() != 1) {
                                upComingAdapter.removeLoading();
                            }
                            upComingAdapter.addItems(response.body().getVisitorListResponse().getDataVisitorListResponseList());
                            swipeRefreshLayout.setRefreshing(false);
                            // For example, a response with currentPage 3 and lastPage 4 adds a
                            // loading row so that a scroll can fetch page 4. A response with 4 of
                            // 4 sets isLastPage instead.
                            if (response.body().getVisitorListResponse().getCurrentPage() < response.body().getVisitorListResponse().getLastPage()) {
                                upComingAdapter.addLoading();
                            } else {
                                isLastPage = true;
                            }
                            isLoading = false;
                        } else {
                            // This is the requested page from the parameter, not the field, which
                            // loadMoreItems may have moved on since the request was sent.
                            if (page == 1) {
                                linearEmpty.setVisibility(View.VISIBLE);
                            } else {
                                upComingAdapter.removeLoading();
                                isLastPage = true;
                            }
                            isLoading = false;
                        }
                    } else {
                        // On an HTTP error the page is asked for again on the next scroll.
                        isLoading = false;
                        // For example, a failed request for page 3 sets the field to 2, so the
                        // next loadMoreItems asks for 3 again. A failed page 1 leaves it at 1.
                        UpComingFragment.this.page = Math.max(1, page - 1);
                        if (isAdded()) {
                            ixnotorFunction.errorFailed(getString(R.string.title_error_visitor_list), response.code());
                        }
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralVisitorResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                IxnotorLog.printStackTrace(t);
                // On a network failure too, the page is asked for again on the next scroll.
                isLoading = false;
                // This uses the same step-back rule as the HTTP error branch, with the requested
                // page as the base.
                UpComingFragment.this.page = Math.max(1, page - 1);
                if (isAdded()) {
                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_visitor_list), getString(R.string.null_server));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This uses the same request code as the detail screen, so a "Create" result from adding a
     * visitor also reaches onActivityResult and reloads the list.
     */
    @OnClick(R.id.btn_add_visitor)
    void addVisitorClick() {
        Intent i = new Intent(getActivity(), AddVisitorActivity.class);
        startActivityForResult(i, IxnotorContract.REQUEST_VISITOR_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String text;
        // Data is only read for REQUEST_VISITOR_DETAIL with RESULT_OK. If the "data" extra is null, the
        // switch on it throws a NullPointerException.
        if (resultCode == Activity.RESULT_OK && requestCode == IxnotorContract.REQUEST_VISITOR_DETAIL) {
            text = data.getStringExtra("data");
            Snackbar snackbar;
            // Each known value reloads from page one and shows a long snackbar. A delete uses the
            // theme colour, and the other three use the accent colour. Any other value falls
            // through to default and does nothing.
            switch (text) {
                case "Delete":
                    refresh();
                    // The snackbar is anchored to the activity's content view, so the fragment
                    // must still have its activity at this point.
                    snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_delete_visitor_success, Snackbar.LENGTH_LONG);
                    View snackBarView1 = snackbar.getView();
                    snackBarView1.setBackgroundColor(getResources().getColor(R.color.colorThemeApps));
                    snackbar.show();
                    break;
                case "Create":
                    refresh();
                    snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_add_visitor_success, Snackbar.LENGTH_LONG);
                    View snackBarView2 = snackbar.getView();
                    snackBarView2.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    snackbar.show();
                    break;
                case "CheckIn":
                    refresh();
                    snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_success_check_in, Snackbar.LENGTH_LONG);
                    View snackBarView3 = snackbar.getView();
                    snackBarView3.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    snackbar.show();
                    break;
                case "CheckOut":
                    refresh();
                    snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.snack_bar_success_check_out, Snackbar.LENGTH_LONG);
                    View snackBarView4 = snackbar.getView();
                    snackBarView4.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    snackbar.show();
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Shows a paged list of past visitors for the profile's property, fetched from the visitor history
 * API and appended to a RecyclerView as the user scrolls. The fields page, isLoading and
 * isLastPage are shared by the scroll listener, the search and refresh entry points, and the
 * response callback. Each new query calls refresh() before asking for page 1. The callback then
 * either appends items and a loading footer or marks the list as ended. Unfiltered pages are
 * cached in preferences by page number, so with no connection the cached first page is shown, and
 * tapping an item opens the visitor detail screen.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.HistoryVisitorAdapter;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.visitor.GeneralVisitorResponse;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryVisitorActivity extends IxnotorActivity {

    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.btn_add_visitor)
    Button btnAddVisitor;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * isLoading and isLastPage are what the scroll listener reads through its isLoading() and
     * isLastPage() overrides; the response callbacks and refresh() are the places that change
     * them.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * This is the 1-based page for the next request. refresh() puts it back to 1,
     * loadMoreItems() increments it and a failed page steps it back.
     */
    private int page = 1;
    /**
     * sort is sent with every request and is never assigned here, so it stays the empty string;
     * search follows the search box through the TextWatcher below.
     */
    private String sort = "";
    private String search = "";

    private HistoryVisitorAdapter historyVisitorAdapter;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_visitor);
        // Binding has to come before any view field is used below; it also attaches the click
        // handlers for the search icon, the add button and the back icon.
        ButterKnife.bind(this);
        ixnotorFunction = new IxnotorFunction(this);
        ixnotorPreference = new IxnotorPreference(this);
        // The cache is cleared only online, where it is loaded again; offline, the branch below
        // shows the cached page 1.
        if (ixnotorFunction.checkInternet())
            ixnotorPreference.clearVisitorHistoryData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(linearLayoutManager);
        rvHistory.setHasFixedSize(true);

        try {
            // The adapter starts with an empty list; the click callback passes the tapped item's
            // id and the fixed type HISTORY to the detail screen.
            historyVisitorAdapter = new HistoryVisitorAdapter(this, new ArrayList<>(), response -> {
                Intent intent = new Intent(this, VisitorDetailActivity.class);
                intent.putExtra("visitorId", response.getId());
                intent.putExtra("visitorType", "HISTORY");
                startActivity(intent);
            });
            rvHistory.setAdapter(historyVisitorAdapter);

            // Online, refresh() resets page to 1 and empties the adapter and the cache before the
            // first request is sent.
            if (ixnotorFunction.checkInternet()) {
                refresh();
                getVisitorHistory(sort, page, "", search);
            } else {
                // Offline: show the cached first page instead
                System.out.println("NOTE : NO INTERNET");
                // The cache key is the page number as text, here "1", since page still holds its
                // initial value at this point.
                if (ixnotorPreference.getVisitorHistoryList(String.valueOf(page)) != null) {
                    if (ixnotorPreference.getVisitorHistoryList(String.valueOf(page)).getCurrentPage() != 1)
                        historyVisitorAdapter.removeLoading();
                    historyVisitorAdapter.addItems(ixnotorPreference.getVisitorHistoryList(String.valueOf(page)).getDataVisitorListResponseList());
                    swipeRefreshLayout.setRefreshing(false);
                    // For a cached page whose currentPage is below lastPage, e.g. 1 of 3, a
                    // loading footer is appended; at 3 of 3 isLastPage is set instead.
                    if (ixnotorPreference.getVisitorHistoryList(String.valueOf(page)).getCurrentPage() < ixnotorPreference.getVisitorHistoryList(String.valueOf(page)).getLastPage()) {
                        historyVisitorAdapter.addLoading();
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        isLastPage = true;
                    }
                    isLoading = false;
                }
            }

            rvHistory.addOnScrollListener(new PaginationLinearScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // isLoading is set before the request is sent, so repeated scroll callbacks do
                    // not queue the same page twice. The response handler clears it.
                    isLoading = true;
                    // page advances before the request, e.g. from 1 to 2; if that request fails,
                    // the callbacks set the field back to 1.
                    page++;
                    System.out.println("NOTE : NEXT PAGE");
                    getVisitorHistory(sort, page, "", search);
                    System.out.println("CURRENT PAGE SECOND : " + 1);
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

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // search keeps the latest text for the search icon handler; the keyboard
                    // search action below reads the box directly instead.
                    search = etSearch.getText().toString();
                }
            });

            etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
                boolean handled = false;
                // Only the keyboard's search action starts a new query; returning false for other
                // actions leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    getVisitorHistory(sort, page, "", etSearch.getText().toString());
                    handled = true;
                }
                return handled;
            });

        } catch (Exception e) {
            // Any exception during setup is only logged, and onCreate still goes on to attach the
            // swipe listener.
            IxnotorLog.printStackTrace(e);
        }

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull to refresh also clears the search box. setText fires the TextWatcher, so the
            // search field becomes empty too, and page 1 is requested with no search text.
            refresh();
            etSearch.setText("");
            getVisitorHistory(sort, page, "", "");
        });
    }

    @OnClick(R.id.iv_search)
    void ivSearchClick() {
        // The query uses the stored search text kept up to date by the TextWatcher.
        refresh();
        getVisitorHistory(sort, page, "", search);
    }

    /**
     * Resets the paging state and empties both the adapter and the cached pages; each new query
     * calls this first so page 1 starts a fresh list.
     */
    private void refresh() {
        page = 1;
        isLastPage = false;
        historyVisitorAdapter.clear();
        ixnotorPreference.clearVisitorHistoryData();
    }

    @OnClick(R.id.btn_add_visitor)
    void addVisitorClick() {
        startActivity(new Intent(this, AddVisitorActivity.class));
    }

    /**
     * Sends one page request with the saved token and the profile's property id; every caller here
     * passes filter as the empty string. The page and search parameters shadow the fields, so the
     * callback sees this call's values. Retrofit runs the callback on the main thread, which is
     * why it can touch views.
     */
    private void getVisitorHistory(String sort, int page, String filter, String search) {
        progressBar.setVisibility(View.VISIBLE);
        getApiIxnotor().getHistoryVisitorApi("Bearer " + ixnotorPreference.getToken(),
                        "application/json",
                        sort,
                        page,
                        filter,
                        search,
                        ixnotorPreference.getDataProfile().getPropertyId())
                .enqueue(new Callback<GeneralVisitorResponse>() {
                    @Override
                    public void onResponse(Call<GeneralVisitorResponse> call, Response<GeneralVisitorResponse> response) {
                        // Both the progress bar and the swipe spinner are stopped on every
                        // response, successful or not.
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            if (response.isSuccessful()) {
                                // A response with no items ends the list: a later page drops
                                // the footer, and the empty view shows only when nothing is listed.
                                if (response.body().getVisitorListResponse().getDataVisitorListResponseList() == null || response.body().getVisitorListResponse().getDataVisitorListResponseList().isEmpty()) {
                                    if (response.body().getVisitorListResponse().getCurrentPage() != 1)
                                        historyVisitorAdapter.removeLoading();
                                    linearEmpty.setVisibility(historyVisitorAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                                    isLastPage = true;
                                    isLoading = false;
                                } else {
                                    linearEmpty.setVisibility(View.GONE);
                                    // search here is the method parameter. Only unfiltered results
                                    // are cached per page; every page is appended to the list that
                                    // refresh() emptied for a new search.
                                    if (search.equals(""))
                                        ixnotorPreference.saveVisitorHistoryList(String.valueOf(page), response.body().getVisitorListResponse());
                                    // A page after the first follows a loading footer added for
                                    // the previous page, which is removed before the new items go
                                    // in.
                                    if (response.body().getVisitorListResponse().getCurrentPage() != 1)
                                        historyVisitorAdapter.removeLoading();
                                    historyVisitorAdapter.addItems(response.body().getVisitorListResponse().getDataVisitorListResponseList());
                                    swipeRefreshLayout.setRefreshing(false);
                                    System.out.println("DATA VISITOR MASUK PAK ANDI : " + historyVisitorAdapter.getItemCount());
                                    // A footer is added while more pages remain, e.g. currentPage
                                    // 2 with lastPage 5; at currentPage equal to lastPage the list
                                    // is marked ended.
                                    if (response.body().getVisitorListResponse().getCurrentPage() < response.body().getVisitorListResponse().getLastPage()) {
                                        historyVisitorAdapter.addLoading();
                                    } else {
                                        swipeRefreshLayout.setRefreshing(false);
                                        isLastPage = true;
                                    }
                                    isLoading = false;
                                }
                            } else {
                                // The page is asked again at the next scroll.
                                isLoading = false;
                                // The field is set from the parameter, e.g. a failed page 3 leaves
                                // page at 2, so the next loadMoreItems asks for 3 again.
                                HistoryVisitorActivity.this.page = page - 1;
                                ixnotorFunction.errorFailed(getString(R.string.title_error_visitor_history_list), response.code());
                            }
                        } catch (Exception e) {
                            // A null body or null nested list response throws here and is only
                            // logged, with no message shown.
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralVisitorResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // The page is asked again at the next scroll.
                        isLoading = false;
                        HistoryVisitorActivity.this.page = page - 1;
                        IxnotorLog.printStackTrace(t);
                        // A network failure shows the null_server text, while a non-success HTTP
                        // response goes through errorFailed with its status code.
                        ixnotorFunction.showMessage(HistoryVisitorActivity.this, getString(R.string.title_error_visitor_history_list), getString(R.string.null_server));

                    }
                });
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    // Hides the soft keyboard when touching outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only a focused EditText counts, and views whose class lives in android.webkit are
            // skipped.
            if (view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                view.getLocationOnScreen(scrcoords);
                // x and y turn the raw screen touch into the view's parent coordinates so they can
                // be compared with getLeft to getBottom. For example, a view at screen x 100 with
                // left 20 and a touch at raw x 90 gives 10, which is left of the view, so the
                // keyboard is hidden.
                float x = ev.getRawX() + view.getLeft() - scrcoords[0];
                float y = ev.getRawY() + view.getTop() - scrcoords[1];

                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                    ((InputMethodManager) Objects.requireNonNull(this.getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }
}

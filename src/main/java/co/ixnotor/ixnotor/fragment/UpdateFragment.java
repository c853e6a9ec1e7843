/*
 * Loads the update notifications from the server into an UpdateAdapter, one page at a time.
 * getUpdate requests a page and, on success, replaces the adapter's loading row with the new
 * entries, toggles the empty view, and then either adds a new loading row or marks the last page.
 * Near the end of the list, a PaginationLinearScrollListener guarded by isLoading and isLastPage
 * calls loadMoreItems, which advances page and calls getUpdate. Pull-to-refresh resets the page,
 * the last-page flag and the adapter before asking for page 1.
 */
package co.ixnotor.ixnotor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.DisplaySingleImageActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.UpdateAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.base.util.PaginationLinearScrollListener;
import co.ixnotor.cloud.response.update.UpdateResponse;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The updates (notification list) shown inside MainActivity, one page at a time. Scrolling to the
 * end asks for the next page, and pull-to-refresh starts again from page 1. Tapping an update with
 * an image shows that image full screen.
 */
public class UpdateFragment extends IxnotorFragment {

    @BindView(R.id.rv_update)
    RecyclerView rvUpdate;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private UpdateAdapter updateAdapter;
    /**
     * Set when a request starts and cleared only after a successful page, so the scroll listener
     * does not ask for another page in the meantime.
     */
    private boolean isLoading = false;
    /**
     * Set once the server's current page reaches its last page; only a refresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * Page most recently requested; pages start at 1.
     */
    private int page = 1;

    public UpdateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        ButterKnife.bind(this, view);

        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());

        ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
        ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.title_update));
        ((MainActivity) Objects.requireNonNull(getActivity())).ivAddInquiry.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeHelpdesk.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeVisitor.setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvUpdate.setLayoutManager(layoutManager);
        rvUpdate.setHasFixedSize(true);

        // The adapter starts with its own empty list, so every entry reaches it through addItems.
        updateAdapter = new UpdateAdapter(getActivity(), new ArrayList<>(), response -> {
            // An update without an image has nothing more to show.
            if (response.getImage() != null && !response.getImage().equals("")) {
                Intent intent = new Intent(getActivity(), DisplaySingleImageActivity.class);
                intent.putExtra("imagePath", response.getImage());
                intent.putExtra("newImage", "");
                startActivity(intent);
            }
        });
        rvUpdate.setAdapter(updateAdapter);

        // The listener uses the same layout manager as the list, so scroll position is measured
        // against these rows.
        rvUpdate.addOnScrollListener(new PaginationLinearScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so repeated scroll events cannot advance
                // page twice.
                isLoading = true;
                page += 1;
                getUpdate(page);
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

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Example: after three pages, page goes back to 1, the flag is cleared and the adapter
            // emptied, so the reply arrives as a first page with no loading row to remove.
            page = 1;
            isLastPage = false;
            updateAdapter.clear();
            getUpdate(page);
        });

        getUpdate(page);

        return view;
    }

    /**
     * The parameter shadows the field; callers pass the page to fetch, and only loadMoreItems and
     * the refresh change the field.
     */
    private void getUpdate(int page) {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().updateNotificationApi(
                "Bearer " + ixnotorPreference.getToken(),
                "application/json",
                page
        ).enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Both callbacks stop the refresh spinner, whether or not a refresh started this
                // request.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (response.isSuccessful()) {
                        if (Objects.requireNonNull(response.body()).isSuccess()) {
                            UpdateResponse updateResponse = response.body();
                            // The loading row shown under the previous page goes before the new
                            // page is appended.
                            if (updateResponse.getCurrentPage() > 1) {
                                updateAdapter.removeLoading();
                            }
                            if (updateResponse.getDataUpdateResponseList() != null) {
                                updateAdapter.addItems(updateResponse.getDataUpdateResponseList());
                            }
                            // Checked after the old loading row is removed and before a new one is
                            // added, so the placeholder never counts as an entry.
                            linearEmpty.setVisibility(updateAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            // Example: with lastPage 3, a loading row follows pages 1 and 2, and
                            // page 3 sets isLastPage instead.
                            if (updateResponse.getCurrentPage() < updateResponse.getLastPage()) {
                                updateAdapter.addLoading();
                            } else {
                                isLastPage = true;
                            }
                            isLoading = false;
                        } else {
                            // A rejected request shows the server's message and leaves the list as
                            // it was.
                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_update), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_update), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                IxnotorLog.printStackTrace(t);
                // Shows the same null_server message as the other screens and leaves the list
                // unchanged.
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_update), getString(R.string.null_server));
            }
        });
    }
}

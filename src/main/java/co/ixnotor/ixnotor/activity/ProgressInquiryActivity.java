/*
 * Shows an inquiry's progress history as a vertical list, first from the cached inquiry detail
 * and, after a pull-to-refresh, from a fresh server copy. The refresh calls the detail endpoint
 * directly through Retrofit, writes the result back to the shared IxnotorPreference cache, and
 * redraws through loadDataInquiryDetail, the same method used at startup. The cache is also where
 * the request type comes from, so the screen relies on a detail already cached under inquiryId.
 */
package co.ixnotor.ixnotor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InquiryProgressAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Progress history of one inquiry, drawn from the inquiry detail cached under the extra
 * inquiryId. Pull-to-refresh reloads the detail; the caller sends no inquiryType, so the cached
 * request type id is used for the request.
 */
public class ProgressInquiryActivity extends IxnotorActivity {

    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.swipe_layout_inquiry_progress)
    SwipeRefreshLayout swipeLayoutInquiryProgress;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_empty_progress)
    TextView tvEmptyProgress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * Set from the extra in onCreate; it keys both the cache lookup and the request.
     */
    private String inquiryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_inquiry);
        ButterKnife.bind(this);

        inquiryId = getIntent().getStringExtra("inquiryId");
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);

        rvProgress.setLayoutManager(new LinearLayoutManager(this));

        // No request is made at start; cached data is shown until the user pulls.
        loadDataInquiryDetail(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());

        swipeLayoutInquiryProgress.setOnRefreshListener(() -> {
            // The spinner is stopped at once; the progress bar shows while the request runs.
            swipeLayoutInquiryProgress.setRefreshing(false);
            if (ixnotorFunction.checkInternet()) {
                inquiryDetailApi();
            }
        });
    }

    /**
     * Draws the header and the history list; the adapter marks the first entry as the current one.
     */
    private void loadDataInquiryDetail(DataInquiryDetailResponse dataInquiryDetailResponse) {
        tvInquiryId.setText(dataInquiryDetailResponse.getWoNumber());
        // Request type "9" takes its name from the first facility booking, like the other inquiry
        // screens.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("9")) {
            tvInquiryName.setText(dataInquiryDetailResponse.getFacilityBookingList().get(0).getFacilityName());
        } else {
            tvInquiryName.setText(dataInquiryDetailResponse.getRequestDetailType().getParent());
        }

        // A null or empty history shows the empty text. Hiding the list also hides rows left over
        // from an earlier draw.
        if (dataInquiryDetailResponse.getProgressHistoryList() == null || dataInquiryDetailResponse.getProgressHistoryList().isEmpty()) {
            tvEmptyProgress.setVisibility(View.VISIBLE);
            rvProgress.setVisibility(View.GONE);
        } else {
            tvEmptyProgress.setVisibility(View.GONE);
            rvProgress.setVisibility(View.VISIBLE);
            // A new adapter is set on each draw, so a refresh replaces every row.
            InquiryProgressAdapter inquiryProgressAdapter = new InquiryProgressAdapter(this, dataInquiryDetailResponse.getProgressHistoryList());
            rvProgress.setAdapter(inquiryProgressAdapter);
            inquiryProgressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the detail, saves it in the cache and redraws the screen from it.
     */
    private void inquiryDetailApi() {
        progressBar.setVisibility(View.VISIBLE);
        // Read from the cache just before the call, so the request uses the type of the last saved
        // detail.
        String inquiryType = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRequestTypeId();
        Call<InquiryDetailResponse> call = IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, inquiryId);
        call.enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<InquiryDetailResponse> call, @NonNull Response<InquiryDetailResponse> response) {
                // Hidden first on every outcome, so the bar never stays on screen after a
                // response.
                progressBar.setVisibility(View.GONE);
                // Exceptions here, such as a null body, are logged and swallowed; the screen keeps
                // what it showed before.
                try {
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a failure flag. In that case its message
                        // is shown and the cache is left alone.
                        if (response.body().isSuccess()) {
                            // Saved before redrawing, so the other screens that read this cache
                            // see the same detail.
                            ixnotorPreference.saveInquiryDetail(inquiryId, response.body());
                            loadDataInquiryDetail(response.body().getDataInquiryDetailResponse());
                        } else {
                            ixnotorFunction.showMessage(ProgressInquiryActivity.this, getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        // A non-2xx response reports only its status code.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<InquiryDetailResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                // A network failure shows the generic server message; the list keeps its previous
                // content.
                ixnotorFunction.showMessage(ProgressInquiryActivity.this, getString(R.string.title_error_inquiry_detail), getString(R.string.null_server));
            }
        });
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }
}

/*
 * Downloads today's scheduled inquiries and each inquiry's detail before opening MainActivity.
 * onCreate goes straight to MainActivity when there is no connection or when a non-empty list is
 * already stored. Otherwise getInquiryScheduledToday saves the list, and a background thread fills
 * the progress bar before starting DownloadInquiryDetail. That task runs the bar once for each
 * inquiry, enqueues the inquiry's detail request through getInquiryDetail, and then waits until
 * the callbacks have counted an answer for every inquiry. onPostExecute moves on only when every
 * detail was stored, and the cancel button together with the isFinishing() checks lets the user
 * leave at any stage.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadingScreenDownloadActivity extends IxnotorActivity {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreate through
     * LoadingScreenDownloadActivity_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_inquiry_count)
    TextView tvInquiryCount;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Created in onCreate on the main thread, so runnables posted to it from the progress thread
     * update the views on the UI thread.
     */
    private Handler handler;
    /**
     * Runs from 0 to 100 on the progress thread started in getInquiryScheduledToday and is read
     * back by the runnables posted to the handler.
     */
    private int progressStatus = 0;
    /**
     * Index of the inquiry whose bar is running; onProgressUpdate shows it one-based as the
     * current position.
     */
    private int inquiryStart = 0;
    /**
     * Number of scheduled inquiries, set from the stored list when the first bar reaches 100 and
     * before the task starts; it bounds both the request loop and the wait for answers.
     */
    private int inquiryFinish = 0;
    /**
     * Detail answers received and details stored so far; counted on the main thread and read by
     * DownloadInquiryDetail, which waits for every answer.
     */
    private volatile int inquiryAnswered = 0;
    private volatile int inquirySaved = 0;
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_screen_download);
        ButterKnife.bind(this);

        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);
        try {
            // A Handler built with no arguments attaches to the current thread's looper, which
            // here is the main thread.
            handler = new Handler();
            if (ixnotorFunction.checkInternet()) {
                // A stored non-empty list is reused as it is, so a new download happens only when
                // nothing is stored or the stored list is empty.
                if (ixnotorPreference.getInquiryScheduleToday() != null && !ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().isEmpty()) {
                    Intent intent = new Intent(LoadingScreenDownloadActivity.this, MainActivity.class);
                    intent.putExtra("startMain", "");
                    startActivity(intent);
                    finish();
                } else {
                    getInquiryScheduledToday();
                }

            } else {
                Intent intent = new Intent(LoadingScreenDownloadActivity.this, MainActivity.class);
                intent.putExtra("startMain", "");
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * Cancel can be pressed at any stage: finish() makes isFinishing() true, which stops the
     * progress thread, the request loop and the wait loop, and makes onPostExecute return early.
     */
    @OnClick(R.id.btn_cancel)
    void btnCancelClick() {
        Intent intent = new Intent(LoadingScreenDownloadActivity.this, MainActivity.class);
        intent.putExtra("startMain", "");
        startActivity(intent);
        finish();
    }

    private void getInquiryScheduledToday() {
        tvInquiryCount.setText(getString(R.string.tv_get_data_inquiry_scheduled_today));
        // The stored token is sent as a Bearer authorization value; Retrofit delivers the callback
        // on the main thread.
        getApiIxnotor().inquiryScheduledTodayApi("Bearer " + ixnotorPreference.getToken(), "application/json").enqueue(new Callback<InquiryScheduledTodayResponse>() {
            @Override
            public void onResponse(Call<InquiryScheduledTodayResponse> call, Response<InquiryScheduledTodayResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful response with a null body throws here, and the catch below
                        // only logs it.
                        if (!response.body().getDataInquiryScheduledTodayResponseList().isEmpty()) {
                            ixnotorPreference.saveInquiryScheduledToday(response.body());
                            progressStatus = 0;
                            progressBar.setMax(100);
                            // Start lengthy operation in a background thread
                            new Thread(() -> {
                                while (progressStatus < 100 && !isFinishing()) {
                                    progressStatus += 1;
                                    // Update the progress bar and display the
                                    //current value in the text view
                                    try {
                                        // Sleep for 20 milliseconds.
                                        // Just to display the progress slowly
                                        Thread.sleep(20);
                                    } catch (InterruptedException ie) {
                                        ie.printStackTrace();
                                    }
                                    // The runnable reads progressStatus when it runs on the main
                                    // thread, not when it was posted.
                                    handler.post(() -> {
                                        progressBar.setProgress(progressStatus);
                                        tvInquiryCount.setText(getString(R.string.tv_get_data_inquiry_scheduled_today) + " " + progressStatus + " %");
                                    });
                                    // At exactly 100 the count is taken from the saved list and
                                    // the task starts; the while condition then ends the thread.
                                    if (progressStatus == 100) {
                                        inquiryFinish = ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().size();
                                        // The argument 100 is the number of bar steps for each
                                        // inquiry, matching the bar maximum of 100 set above.
                                        new DownloadInquiryDetail().execute(100);
                                    }
                                }
                            }).start();
                        } else {
                            // An empty list saves nothing and goes straight to MainActivity.
                            Intent intent = new Intent(LoadingScreenDownloadActivity.this, MainActivity.class);
                            intent.putExtra("startMain", "");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A non-2xx status is passed to errorFailed with its HTTP code, and the
                        // screen does not move on.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiries_scheduled_today), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryScheduledTodayResponse> call, Throwable e) {

                IxnotorLog.printStackTrace(e);
                // A failure whose message contains "timeout" gets the time-out text; a null or any
                // other message gets the general server text.
                if (e.getMessage() != null && e.getMessage().contains("timeout")) {
                    ixnotorFunction.showMessage(LoadingScreenDownloadActivity.this, getString(R.string.title_error_inquiries_scheduled_today), getString(R.string.null_server_time_out));
                } else {
                    ixnotorFunction.showMessage(LoadingScreenDownloadActivity.this, getString(R.string.title_error_inquiries_scheduled_today), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * Each callback increments inquiryAnswered, so the wait in doInBackground ends even when a
     * request fails; inquirySaved grows only when the body reports success and the detail is
     * stored under its inquiry id.
     */
    private void getInquiryDetail(String requestTypeId, String inquiryId) {
        getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json", requestTypeId, inquiryId).enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                // Counted before the try block, so an exception while handling the body still
                // counts as an answer.
                inquiryAnswered++;
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            ixnotorPreference.saveInquiryDetail(inquiryId, response.body());
                            inquirySaved++;
                        } else {
                            // A detail the server reports as unsuccessful is not stored, which
                            // keeps inquirySaved below inquiryFinish, so onPostExecute does not
                            // open MainActivity.
                            ixnotorFunction.showMessage(LoadingScreenDownloadActivity.this, getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }
            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable e) {
                inquiryAnswered++;
                IxnotorLog.printStackTrace(e);
                // After a cancel the screen is gone and the message has nowhere to show.
                if (!isFinishing()) {
                    ixnotorFunction.showMessage(LoadingScreenDownloadActivity.this, getString(R.string.title_error_inquiry_detail), getString(R.string.null_server));
                }
            }
        });
    }

    /**
     * The inner loop counter of doInBackground, kept as a field rather than a local variable.
     */
    Integer count = 1;
    class DownloadInquiryDetail extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {

            // For each scheduled inquiry, run the progress bar up to params[0] and then request its detail
            for (int i = 0; i < inquiryFinish && !isFinishing(); i++) {
                // Published before the bar runs, so onProgressUpdate shows which inquiry is being
                // fetched.
                inquiryStart = i;
                // Each inquiry takes about 100 × 20 ms = 2 s before its request is enqueued; for 5
                // inquiries that is roughly 10 s of bars.
                for (count = 1; count <= params[0]; count++) {
                    try {
                        Thread.sleep(20);
                        publishProgress(count);
                    } catch (InterruptedException e) {
                        IxnotorLog.printStackTrace(e);
                    }
                }
                // The request is only enqueued; the wait below lets its answer arrive before
                // onPostExecute.
                getInquiryDetail(ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().get(inquiryStart).getRequestTypeId(), ixnotorPreference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().get(inquiryStart).getInquiryId());
            }
            // Polls every 20 ms; because inquiryAnswered is volatile, increments made on the main
            // thread are seen here.
            while (inquiryAnswered < inquiryFinish && !isFinishing()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    IxnotorLog.printStackTrace(e);
                }
            }
            // Shown by onPostExecute only when every detail was stored.
            return getString(R.string.tv_synchronization_complete);
        }

        @Override
        protected void onPostExecute(String result) {
            // A cancel has opened MainActivity already; a failed detail leaves its message up, and
            // cancel goes on to MainActivity.
            if (isFinishing() || inquirySaved < inquiryFinish) {
                return;
            }
            // The bar and the cancel button are hidden and the completion text is shown just
            // before MainActivity opens.
            progressBar.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            tvInquiryCount.setText(result);
            Intent intent = new Intent(LoadingScreenDownloadActivity.this, MainActivity.class);
            intent.putExtra("startMain", "");
            startActivity(intent);
            finish();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // With 5 inquiries the text runs "1 … 5" to "5 … 5".
            tvInquiryCount.setText((inquiryStart + 1) + " " + getString(R.string.tv_count_from) + " " + inquiryFinish);
            // progress[0] is the counter value from 1 to 100, against the bar maximum of 100.
            progressBar.setProgress(progress[0]);
        }
    }

    /**
     * Only delegates to the superclass; the background loops stop through their isFinishing()
     * checks, not through anything here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

/*
 * Loads an inquiry's detail, optionally behind a blocking dialog, and posts a note with its status
 * and submit time. The detail call uses a Retrofit enqueue callback, while the note call uses an
 * RxJava observable that runs on the io scheduler and reports on the main thread. Both calls send
 * the stored token as a Bearer header. Results reach InquiryNotesView, and failures become titled
 * messages through IxnotorFunction. The two methods share no mutable state.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.InquiryNotesPresenter;
import co.ixnotor.ixnotor.view.InquiryNotesView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralNoteAndRemarkResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Presenter for the inquiry notes screen: loads inquiry detail and adds a note with its status.
 */
public class InquiryNotesPresenterImp implements InquiryNotesPresenter {

    private Context context;
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private InquiryNotesView inquiryNotesView;

    public InquiryNotesPresenterImp(Context context, InquiryNotesView inquiryNotesView){
        this.context = context;
        this.ixnotorPreference = new IxnotorPreference(context);
        this.ixnotorFunction = new IxnotorFunction(context);
        this.inquiryNotesView = inquiryNotesView;
    }

    @Override
    public void inquiryDetailApi(final String showLoading, String inquiry_type, String inquiry_id) {
        // The dialog is always created but is shown only when showLoading is "1". The callbacks
        // check the same flag, so it is hidden only if it was shown.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        if (showLoading.equals("1"))
            inquiryNotesView.showDialogLoading(progressDialog);

        IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer "+ixnotorPreference.getToken(),
                "application/json",
                inquiry_type,
                inquiry_id).enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                if (showLoading.equals("1"))
                    inquiryNotesView.hideDialogLoading(progressDialog);

                try {
                    if (response.isSuccessful()){
                        // A 2xx status whose body reports failure shows the body message. A
                        // non-2xx status goes to errorFailed with its code.
                        if (response.body().isSuccess()){
                            inquiryNotesView.loadInquiryDetailSuccess(response.body());
                        } else {
                            ixnotorFunction.showMessage(context,
                                    context.getString(R.string.title_error_inquiry_detail),
                                    response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable t) {
                // Reached when no HTTP response arrived. The dialog is closed, when it was shown,
                // before the generic null_server message appears.
                if (showLoading.equals("1"))
                    inquiryNotesView.hideDialogLoading(progressDialog);

                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context,
                        context.getString(R.string.title_error_inquiry_detail),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * This call shows no loading indicator of its own, and it returns before the note is saved.
     * The outcome arrives later in the observer.
     */
    @Override
    public void addNotesApi(String inquiry_type, String inquiry_id, String note, String status, String submit_datetime) {
        IxnotorApp.getApiIxnotor().addNotesRxApi("Bearer "+ixnotorPreference.getToken(),
                "application/json", inquiry_type, inquiry_id, note, status, submit_datetime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GeneralNoteAndRemarkResponse>() {
                    @Override
                    public void onNext(GeneralNoteAndRemarkResponse value) {
                        try {
                            // On a body-level failure, only getStatus() is shown as the message
                            // text, and getMessage() is not included.
                            if (!value.isSuccess())
                                ixnotorFunction.showMessage(context,
                                        context.getString(R.string.title_error_add_note),
                                        value.getStatus());
                            else
                                inquiryNotesView.addNotesSuccess(note);
                        } catch (Exception e){
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        IxnotorLog.printStackTrace(e);
                        // Only HttpException, a non-2xx reply, produces a user message with its
                        // status code. Other errors are only logged.
                        if (e instanceof HttpException){
                            int code = ((HttpException) e).code();
                            ixnotorFunction.errorFailed(context.getString(R.string.title_error_add_note), code);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Backs the inquiry attachment screen with three server calls: it loads the inquiry detail,
 * uploads a compressed image with its description, and deletes one attachment by id. Each call
 * puts the token it reads from IxnotorPreference at call time into a Bearer header. Results go
 * back through InquiryAttachmentView success callbacks, and failures become titled messages
 * through IxnotorFunction. Detail and delete use Retrofit enqueue callbacks, while the upload uses
 * an RxJava observable that does its network work on the io scheduler and delivers results on the
 * main thread. No method waits on another, so the view decides the order of calls.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.InquiryAttachmentPresenter;
import co.ixnotor.ixnotor.view.InquiryAttachmentView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.request.attachment.DeleteAttachmentRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class InquiryAttachmentPresenterImp implements InquiryAttachmentPresenter {

    private Context context;
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private InquiryAttachmentView inquiryAttachmentView;
    /**
     * Shared request list that deleteAttachmentApi clears and refills on every call, so each
     * delete request carries exactly one entry. The DeleteAttachmentRequest is built over this
     * same list object.
     */
    private ArrayList<HashMap<String, String>> deletedAttachments = new ArrayList<>();

    public InquiryAttachmentPresenterImp(Context context, InquiryAttachmentView inquiryAttachmentView){
        this.context = context;
        this.ixnotorPreference = new IxnotorPreference(context);
        this.ixnotorFunction = new IxnotorFunction(context);
        this.inquiryAttachmentView = inquiryAttachmentView;
    }

    /**
     * The progress bar is made visible before the request is queued, and each of the two callbacks
     * hides it again before doing anything else.
     */
    @Override
    public void inquiryDetailApi(String showLoading, String inquiry_type, String inquiry_id, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer "+ixnotorPreference.getToken(),
                "application/json",
                inquiry_type,
                inquiry_id).enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A result counts as success only with a 2xx status and isSuccess() true in
                    // the body. A 2xx whose body reports failure shows the body's message. A
                    // non-2xx status goes to errorFailed with the code, for example 404.
                    if (response.isSuccessful()){
                        if (response.body().isSuccess()){
                            inquiryAttachmentView.loadInquiryDetailSuccess(response.body());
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
                // Reached when no HTTP response arrived at all, for example on a network error, so
                // the generic null_server text is shown instead of a server message.
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context,
                        context.getString(R.string.title_error_inquiry_detail),
                        context.getString(R.string.null_server));
            }
        });
    }

    /**
     * file_uri is passed straight to new File, so it must be a filesystem path. It cannot be a
     * content URI.
     */
    @Override
    public void addAttachmentApi(String inquiry_id, String created_at, String file_uri, String description) {
        try {
            // The id, timestamp and description are each sent as a separate text/plain multipart
            // part, next to the image part.
            RequestBody inquiryId = RequestBody.create(MediaType.parse("text/plain"), inquiry_id);
            RequestBody createdAt = RequestBody.create(MediaType.parse("text/plain"), created_at);
            RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), description);
            File oldFile = new File(file_uri);
            // Only the compressed copy made by Compressor is uploaded. If compression throws an
            // IOException, the outer catch logs it, no request is sent, and the view gets no
            // callback.
            File compressedImageFile = new Compressor(context).compressToFile(oldFile);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressedImageFile);
            // The form field name is "attachment", and the uploaded filename is taken from the
            // compressed file, not from the file the caller passed in.
            MultipartBody.Part part = MultipartBody.Part.createFormData("attachment", compressedImageFile.getName(), requestFile);
            // subscribeOn(io) keeps the upload off the main thread, and observeOn(mainThread) lets
            // the observer touch the view and show dialogs.
            IxnotorApp.getApiIxnotor().addAttachmentRxApi("Bearer "+ixnotorPreference.getToken(),
                    "application/json", inquiryId, createdAt, desc, part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<GeneralResponse>() {
                        @Override
                        public void onNext(GeneralResponse value) {
                            try {
                                // On a body-level failure the message joins status and message
                                // with a dash, so status 400 with message "bad" shows as
                                // "400-bad".
                                if (!value.isSuccess())
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_add_attachment),
                                            value.getStatus() + "-" + value.getMessage());
                                else
                                    inquiryAttachmentView.addAttachmentSuccess();
                            } catch (Exception e) {
                                IxnotorLog.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            IxnotorLog.printStackTrace(e);
                            // Only HttpException, a non-2xx reply, produces a user message with
                            // its status code. Other errors, such as lost connectivity, are only
                            // logged.
                            if (e instanceof HttpException){
                                int code = ((HttpException) e).code();
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_add_attachment), code);
                            }
                        }

                        // The call yields a single response, and it is fully handled in onNext, so
                        // completion needs no action.
                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (IOException e){
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void deleteAttachmentApi(String inquiry_id, String id) {
        // Clearing first stops ids from earlier calls being sent again along with this one.
        deletedAttachments.clear();
        HashMap<String, String> deleteAttachment = new HashMap<>();
        // The id goes under the key "deleted_attachments" in a one-entry map. Through
        // String.valueOf, a null id would become the text "null".
        deleteAttachment.put("deleted_attachments", String.valueOf(id));
        deletedAttachments.add(deleteAttachment);
        // A non-cancelable dialog blocks input until the request ends. Both callbacks dismiss it
        // first, so it closes even if later handling throws.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        final DeleteAttachmentRequest request = new DeleteAttachmentRequest(inquiry_id, deletedAttachments);
        IxnotorApp.getApiIxnotor().deleteAttachmentApi("Bearer "+ixnotorPreference.getToken(),
                "application/json", request).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()){
                        if (response.body().isSuccess()){
                            // The view is told of success only when the status is 2xx and the
                            // body's isSuccess() is true. Other cases show a message or an error
                            // code, and a thrown exception is only logged.
                            inquiryAttachmentView.deleteAttachmentSuccess();
                        } else {
                            ixnotorFunction.showMessage(context,
                                    context.getString(R.string.title_error_delete_attachment),
                                    response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_delete_attachment), response.code());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context,
                        context.getString(R.string.title_error_delete_attachment),
                        context.getString(R.string.null_server));
            }
        });
    }
}

/*
 * Backs the inquiry billing screen: it loads the inquiry detail and submits a billing approval
 * built from a reason, an action, a status and a list of billing item maps. Both calls send the
 * stored token as a Bearer header and report through InquiryBillingView or IxnotorFunction
 * messages. The progressDialog field is shared between the two methods. Each call replaces it with
 * a new dialog, and the callbacks close whatever dialog the field holds when they run. Unlike the
 * attachment presenter, exceptions thrown while handling a response here are also shown to the
 * user, with the HTTP status code.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.InquiryBillingPresenter;
import co.ixnotor.ixnotor.view.InquiryBillingView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.request.approvebilling.ApproveBillingRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryBillingPresenterImp implements InquiryBillingPresenter {


    private Context context;
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private InquiryBillingView inquiryBillingView;
    /**
     * Holds the dialog made by the most recent call of either method and is read again inside the
     * asynchronous callbacks.
     */
    private ProgressDialog progressDialog;

    public InquiryBillingPresenterImp(Context context, InquiryBillingView inquiryBillingView){
        this.context = context;
        this.ixnotorPreference = new IxnotorPreference(context);
        this.ixnotorFunction = new IxnotorFunction(context);
        this.inquiryBillingView = inquiryBillingView;
    }

    @Override
    public void inquiryDetailApi(final String showLoading, String inquiry_type, String inquiry_id, final ProgressBar progressBar) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        // When showLoading is "1", the view shows the blocking dialog and the inline bar is
        // hidden. Any other value, for example "0", shows only the inline progress bar. A null
        // showLoading throws here before any request is sent.
        if (showLoading.equals("1")) {
            inquiryBillingView.showDialogLoading(progressDialog);
            progressBar.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.VISIBLE);
        }
        IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer "+ixnotorPreference.getToken(),
                "application/json",
                inquiry_type,
                inquiry_id).enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                // The inline bar is hidden on every path. In the "1" case the dialog is also
                // closed through the view, matching how it was opened.
                if (showLoading.equals("1")) {
                    inquiryBillingView.hideDialogLoading(progressDialog);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                try {
                    if (response.isSuccessful()){
                        if (response.body().isSuccess()){
                            // Exceptions here, including a null body on a 2xx status, are
                            // logged and shown with the status code.
                            inquiryBillingView.loadInquiryDetailSuccess(response.body());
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
                    ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                }
            }

            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable t) {
                // The same cleanup as in onResponse runs here, so the loading state is reset
                // whether or not the server answered.
                if (showLoading.equals("1")) {
                    progressBar.setVisibility(View.GONE);
                    inquiryBillingView.hideDialogLoading(progressDialog);
                } else {
                    progressBar.setVisibility(View.GONE);
                }


                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context,
                        context.getString(R.string.title_error_inquiry_detail),
                        context.getString(R.string.null_server));

            }
        });
    }

    @Override
    public void approveBilling(String inquiry_type, String inquiryId, String reason, String action, String status, ArrayList<HashMap<String, String>> itemBillings) {
        // The request object is built before the dialog and keeps the caller's itemBillings list
        // as it was passed in.
        final ApproveBillingRequest request = new ApproveBillingRequest(inquiryId, reason, action, status, itemBillings);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();
        // inquiry_type is passed to the API call separately from the JSON request body.
        IxnotorApp.getApiIxnotor().approveBillingApi("Bearer "+ixnotorPreference.getToken(),
                "application/json", inquiry_type, request).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()){
                        if (response.body().isSuccess()){
                            // The caller's itemBillings list is emptied only after the server
                            // confirms success. On any failure path the list stays intact.
                            itemBillings.clear();
                            inquiryBillingView.approveBillingSuccess();
                        } else {
                            ixnotorFunction.showMessage(context,
                                    context.getString(R.string.title_error_approve_billing),
                                    response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_approve_billing), response.code());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                    // Handling errors, such as a null body on a 2xx reply, are reported through
                    // errorFailed with the received status code, for example 200.
                    ixnotorFunction.errorFailed(context.getString(R.string.title_error_approve_billing), response.code());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // A transport failure closes the dialog and shows the generic null_server message.
                // The billing item list is not touched.
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context,
                        context.getString(R.string.title_error_approve_billing),
                        context.getString(R.string.null_server));
            }
        });
    }
}

/*
 * Handles the OTP screen: loginApi trades a phone number and code for a login response, and
 * resendOtpApi asks the server to send a new code. Both show a non-cancelable progress dialog
 * through the view and hide it on every outcome. They report success, server-side rejection and
 * failure through separate view callbacks. Login runs through an RxJava Single, and resend runs
 * through a Retrofit callback.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.CodeOtpPresenter;
import co.ixnotor.ixnotor.view.CodeOtpView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.request.login.LoginRequest;
import co.ixnotor.cloud.request.resendotp.ResendOtpRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.login.LoginResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeOtpPresenterImp implements CodeOtpPresenter {
    private CodeOtpView codeOtpView;
    private Context context;
    /**
     * Replaced on every request, so each hide call targets the dialog created by the most recent
     * request.
     */
    private ProgressDialog progressDialog;

    public CodeOtpPresenterImp(Context context, CodeOtpView view) {
        this.context = context;
        this.codeOtpView = view;
    }

    @Override
    public void loginApi(String phoneNumber, String otpNumber) {
        // Validation fails when either field is empty.
        if(phoneNumber.isEmpty() || otpNumber.isEmpty()){
            codeOtpView.showValidationError();
        }else{
            // The third argument is a fixed literal sent with every login.
            LoginRequest loginRequest = new LoginRequest(phoneNumber,otpNumber,"4");
            progressDialog = new ProgressDialog(context);
            // Non-cancelable, so the user cannot dismiss the dialog and act again before the reply
            // arrives.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.tv_please_wait));
            codeOtpView.showDialogLoading(progressDialog);
            Single<LoginResponse> callLogin = IxnotorApp.getApiIxnotor().loginApi(loginRequest);
            // Network work runs on the IO scheduler, and the result is observed on the main thread
            // so the view callbacks can update the UI.
            callLogin.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            codeOtpView.hideDialogLoading(progressDialog);
                            try{
                                if(loginResponse.isSuccess()){
                                    // Runs with the new access token before the view is told of
                                    // success.
                                    new IxnotorFunction(context).getLanguage(loginResponse.getDataLoginResponse().getAccessToken());
                                    codeOtpView.loginSuccess(loginResponse);
                                }else{
                                    // A reply whose success flag is false hands the server's
                                    // message to the view.
                                    codeOtpView.loginErrorResponse(loginResponse.getMessage());
                                }
                            }catch (Exception e){
                                // An exception here, such as one from missing login data, is only
                                // logged, so the view gets neither the success nor the error
                                // callback.
                                IxnotorLog.printStackTrace(e);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            codeOtpView.hideDialogLoading(progressDialog);
                            IxnotorLog.printStackTrace(e);
                            // Any transport or conversion error ends as a generic login failure.
                            codeOtpView.loginFailed();
                        }
                    });
        }
    }

    @Override
    public void resendOtpApi(String phoneNumber) {
        // There is no emptiness check here, unlike loginApi; the number is sent exactly as given.
        ResendOtpRequest resendOtpRequest = new ResendOtpRequest(phoneNumber);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        codeOtpView.showDialogLoading(progressDialog);
        // Retrofit's enqueue on Android delivers these callbacks on the main thread.
        Call<GeneralResponse> callResendOtp = IxnotorApp.getApiIxnotor().resendOtpApi(resendOtpRequest);
        callResendOtp.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // An HTTP error leaves body() null, so it is told to the view as a failure.
                codeOtpView.hideDialogLoading(progressDialog);
                try{
                    if(!response.isSuccessful()){
                        codeOtpView.resendOtpFailed();
                    }else if(response.body().isSuccess()){
                        codeOtpView.resendOtpSuccess(response.body());
                    }else{
                        codeOtpView.resendOtpErrorResponse(response.body().getMessage());
                    }
                }catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                codeOtpView.hideDialogLoading(progressDialog);
                IxnotorLog.printStackTrace(t);
                // Network failure gets the same view callback as a non-2xx status, so the view
                // cannot tell the two apart.
                codeOtpView.resendOtpFailed();
            }
        });
    }
}

/*
 * Checks the login fields, then posts a LoginRequest through an RxJava Single and reports the
 * outcome to LoginView. The request runs on the io scheduler and results are observed on the
 * Android main thread, so every view callback runs on the UI thread. On success the access token
 * goes to IxnotorFunction.getLanguage before loginSuccess is called.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.LoginPresenter;
import co.ixnotor.ixnotor.view.LoginView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.request.login.LoginRequest;
import co.ixnotor.cloud.response.login.LoginResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImp implements LoginPresenter {

    private Context context;
    private LoginView loginView;
    /**
     * Kept as a field so the async callbacks hide the same dialog that was shown; each login
     * attempt replaces it with a new one.
     */
    private ProgressDialog progressDialog;

    public LoginPresenterImp(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    @Override
    public void loginApi(String username, String password) {
        // Validation fails when either field is empty.
        if (username.isEmpty() || password.isEmpty()) {
            loginView.showValidationError();
        } else {
            // The third argument is a fixed value sent with every login.
            LoginRequest loginRequest = new LoginRequest(username, password, "4");

            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.tv_please_wait));
            loginView.showDialogLoading(progressDialog);

            IxnotorApp.getApiIxnotor().loginApi(loginRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            loginView.hideDialogLoading(progressDialog);
                            try {
                                if (response.isSuccess()) {
                                    // getLanguage runs before loginSuccess; if
                                    // getDataLoginResponse() is null, the exception is caught
                                    // below and only logged, and neither success nor error reaches
                                    // the view.
                                    new IxnotorFunction(context).getLanguage(response.getDataLoginResponse().getAccessToken());
                                    loginView.loginSuccess(response);
                                } else {
                                    loginView.loginErrorResponse(response.getMessage());
                                }
                            } catch (Exception e) {
                                IxnotorLog.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parse errors end here; the view gets loginFailed without
                            // the cause.
                            loginView.hideDialogLoading(progressDialog);
                            IxnotorLog.printStackTrace(e);
                            loginView.loginFailed();
                        }
                    });
        }
    }
}

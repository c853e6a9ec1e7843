package co.ixnotor.ixnotor.view;

import android.app.ProgressDialog;

import co.ixnotor.cloud.response.login.LoginResponse;

/**
 * Callbacks for the login screen.
 */
public interface LoginView {

    void showValidationError();

    void loginSuccess(LoginResponse response);

    /**
     * The server answered but rejected the login; the message is its own text. loginFailed is for
     * transport errors.
     */
    void loginErrorResponse(String message);

    /**
     * The same dialog is passed to hideDialogLoading, so the one that was shown is the one
     * dismissed.
     */
    void showDialogLoading(ProgressDialog progressDialog);

    void hideDialogLoading(ProgressDialog progressDialog);

    void loginFailed();
}

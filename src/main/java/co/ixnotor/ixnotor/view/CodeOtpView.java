package co.ixnotor.ixnotor.view;

import android.app.ProgressDialog;

import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.login.LoginResponse;

/**
 * Callbacks for the OTP screen. The login callbacks mirror LoginView; the resend callbacks report
 * the request for a new code.
 */
public interface CodeOtpView {

    void showValidationError();

    void showDialogLoading(ProgressDialog progressDialog);

    void hideDialogLoading(ProgressDialog progressDialog);

    void loginSuccess(LoginResponse response);

    /**
     * The server's own rejection text. loginFailed is for transport errors, as in LoginView.
     */
    void loginErrorResponse(String message);

    void loginFailed();

    void resendOtpSuccess(GeneralResponse response);

    /**
     * Same split as the login pair: this is the server's text, and resendOtpFailed is for
     * transport errors.
     */
    void resendOtpErrorResponse(String message);

    void resendOtpFailed();
}

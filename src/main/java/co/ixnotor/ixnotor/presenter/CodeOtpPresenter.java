package co.ixnotor.ixnotor.presenter;

/**
 * Presenter for the OTP screen: log in with a phone number and code, or ask for a new code.
 */
public interface CodeOtpPresenter {

    void loginApi(String phoneNumber, String otpNumber);

    /**
     * Asks for a new code for this phone number; the answer arrives through the resend callbacks
     * of CodeOtpView.
     */
    void resendOtpApi(String phoneNumber);
}

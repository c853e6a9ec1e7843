package co.ixnotor.ixnotor.presenter;

/**
 * Presenter for the login screen.
 */
public interface LoginPresenter {

    /**
     * The username may be an email address; both values are sent as typed.
     */
    void loginApi(String username, String password);
}

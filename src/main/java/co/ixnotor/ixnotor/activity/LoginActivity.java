/*
 * Login screen that passes the typed email and password to LoginPresenterImp, which reports back
 * through the LoginView methods. On success, the access token is saved and then handed to
 * getProfile; validation errors, server errors and failed calls are each shown as messages. The
 * eye icons switch the password field between hidden and visible text, and touches outside a
 * focused text field hide the keyboard.
 */
package co.ixnotor.ixnotor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.implement.LoginPresenterImp;
import co.ixnotor.ixnotor.presenter.LoginPresenter;
import co.ixnotor.ixnotor.view.LoginView;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.login.LoginResponse;

import java.util.Objects;

public class LoginActivity extends IxnotorActivity implements LoginView {
    private IxnotorPreference ixnotorPreference;
    private LoginPresenter loginPresenter;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.iv_eyes_off)
    ImageView ivEyesOff;

    @BindView(R.id.iv_eyes_on)
    ImageView ivEyesOn;

    private IxnotorFunction funcUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxnotorFunction.setFullScreen(this);
        IxnotorFunction.adjustFontScale(this, getResources().getConfiguration());
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ixnotorPreference = new IxnotorPreference(this);
        funcUtil = new IxnotorFunction(this);
        loginPresenter = new LoginPresenterImp(this, this);
    }

    @OnClick(R.id.iv_eyes_off)
    void ivEyesOffClick() {
        // The visible-password variation is set on its own, without TYPE_CLASS_TEXT; only one of
        // the two eye icons is visible at a time.
        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ivEyesOff.setVisibility(View.GONE);
        ivEyesOn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_eyes_on)
    void ivEyesOnClick() {
        // Restores the masked input type; both flags are needed for the field to hide its
        // characters.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ivEyesOff.setVisibility(View.VISIBLE);
        ivEyesOn.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_login)
    void btnLoginClick() {
        // The raw, untrimmed field text is passed on; empty-field checks are left to the
        // presenter, which calls showValidationError.
        loginPresenter.loginApi(etEmail.getText().toString(), etPassword.getText().toString());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showValidationError() {
        funcUtil.showMessage(getString(R.string.title_error_login), getString(R.string.tv_error_empty_email_password));
    }

    @Override
    public void loginSuccess(LoginResponse response) {
        ixnotorPreference.saveToken(response.getDataLoginResponse().getAccessToken());
        // The token is saved first and then passed directly to getProfile.
        funcUtil.getProfile("1", response.getDataLoginResponse().getAccessToken());
    }

    @Override
    public void loginErrorResponse(String message) {
        funcUtil.showMessage(this, getString(R.string.title_error_login), message);
    }

    @Override
    public void showDialogLoading(ProgressDialog progressDialog) {
        progressDialog.show();
    }

    @Override
    public void hideDialogLoading(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    @Override
    public void loginFailed() {
        funcUtil.showMessage(this, getString(R.string.title_error_login), getString(R.string.null_server));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Only finger-up and move events are checked; other actions go straight to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Web views' internal edit fields, whose class names start with "android.webkit.", are
            // skipped.
            if (view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int[] scrcoords = new int[2];
                view.getLocationOnScreen(scrcoords);
                // Converts the raw screen position into the field's parent coordinates: with the
                // field's left at 20 in its parent and 50 on screen, a touch at raw x 40 gives 40
                // + 20 − 50 = 10, which is less than 20 and so lies outside the field.
                float x = ev.getRawX() + view.getLeft() - scrcoords[0];
                float y = ev.getRawY() + view.getTop() - scrcoords[1];

                // Hide the keyboard when touching outside the focused field
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                    ((InputMethodManager) Objects.requireNonNull(getSystemService(Activity.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }
}

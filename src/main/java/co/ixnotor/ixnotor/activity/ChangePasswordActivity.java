/*
 * Changes the signed-in account's password after local checks. btnChangePasswordClick refuses
 * empty fields and a confirmation that differs. changePassword then shows a blocking progress
 * dialog and sends the old, new and confirmation values with the stored token through the app's
 * Retrofit API. Each callback dismisses the dialog before reporting one of four outcomes: a
 * success dialog that closes the screen, the server's message, an HTTP-code error, or a no-server
 * message. The three eye pairs only switch how their own field is shown and share no state with
 * the request.
 */
package co.ixnotor.ixnotor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.request.changepassword.ChangePasswordRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change-password screen opened from the settings. It shows the account's mail, takes the old
 * password and the new one twice, and closes after the server accepts the change.
 */
public class ChangePasswordActivity extends IxnotorActivity {

    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_old_eyes_off)
    ImageView ivOldEyesOff;
    @BindView(R.id.iv_old_eyes_on)
    ImageView ivOldEyesOn;
    @BindView(R.id.iv_new_eyes_off)
    ImageView ivNewEyesOff;
    @BindView(R.id.iv_new_eyes_on)
    ImageView ivNewEyesOn;
    @BindView(R.id.iv_confirm_eyes_off)
    ImageView ivConfirmEyesOff;
    @BindView(R.id.iv_confirm_eyes_on)
    ImageView ivConfirmEyesOn;
    @BindView(R.id.btn_change_password)
    Button btnChangePassword;

    /**
     * Supplies the profile whose email is shown and the token sent with the request.
     */
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);

        // Any exception while reading the profile or its user is logged and leaves the mail label
        // unchanged; the form still works.
        try {
            DataProfileResponse dataProfileResponse = ixnotorPreference.getDataProfile();
            tvMail.setText(dataProfileResponse.getUserResponse().getEmail());
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * Each eye pair works like the one on the login screen: "off" shows the text, "on" masks it
     * again.
     */
    @OnClick(R.id.iv_old_eyes_off)
    void ivOldEyesOffClick() {
        showPassword(etOldPassword, ivOldEyesOff, ivOldEyesOn);
    }

    @OnClick(R.id.iv_old_eyes_on)
    void ivOldEyesOnClick() {
        hidePassword(etOldPassword, ivOldEyesOff, ivOldEyesOn);
    }

    @OnClick(R.id.iv_new_eyes_off)
    void ivNewEyesOffClick() {
        showPassword(etNewPassword, ivNewEyesOff, ivNewEyesOn);
    }

    @OnClick(R.id.iv_new_eyes_on)
    void ivNewEyesOnClick() {
        hidePassword(etNewPassword, ivNewEyesOff, ivNewEyesOn);
    }

    @OnClick(R.id.iv_confirm_eyes_off)
    void ivConfirmEyesOffClick() {
        showPassword(etConfirmPassword, ivConfirmEyesOff, ivConfirmEyesOn);
    }

    @OnClick(R.id.iv_confirm_eyes_on)
    void ivConfirmEyesOnClick() {
        hidePassword(etConfirmPassword, ivConfirmEyesOff, ivConfirmEyesOn);
    }

    private void showPassword(EditText editText, ImageView eyesOff, ImageView eyesOn) {
        // Switches the field to visible text and swaps the icons, so only the "on" icon of the
        // pair shows.
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        eyesOff.setVisibility(View.GONE);
        eyesOn.setVisibility(View.VISIBLE);
    }

    private void hidePassword(EditText editText, ImageView eyesOff, ImageView eyesOn) {
        // Restores the masked text-password type and brings the "off" icon back.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eyesOff.setVisibility(View.VISIBLE);
        eyesOn.setVisibility(View.GONE);
    }

    /**
     * All three fields must be filled and the new password typed the same twice before anything is
     * sent.
     */
    @OnClick(R.id.btn_change_password)
    void btnChangePasswordClick() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        // Emptiness is checked before the match, so old "a", new "b" and an empty confirmation
        // report the empty-field error, not a mismatch.
        if (oldPassword.equals("") || newPassword.equals("") || confirmPassword.equals("")) {
            ixnotorFunction.showMessage(this, getString(R.string.title_error_change_password), getString(R.string.tv_error_empty_password));
        } else if (!newPassword.equals(confirmPassword)) {
            ixnotorFunction.showMessage(this, getString(R.string.title_error_change_password), getString(R.string.tv_error_password_not_match));
        } else {
            // The confirmation is sent too, not only compared here.
            changePassword(oldPassword, newPassword, confirmPassword);
        }
    }

    private void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the form cannot be sent again while a call is running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();

        // The stored token is sent with a "Bearer " prefix.
        IxnotorApp.getApiIxnotor().changePasswordApi("Bearer " + ixnotorPreference.getToken(),
                new ChangePasswordRequest(oldPassword, newPassword, confirmPassword)).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Dismissed before anything else, so every outcome below appears without the
                // spinner over it.
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // A null body throws here; the catch below only logs it, so the user sees
                        // no message.
                        if (Objects.requireNonNull(response.body()).isSuccess()) {
                            // OK on this dialog finishes the screen, back to the settings.
                            ixnotorFunction.showMessage(ChangePasswordActivity.this, ChangePasswordActivity.this,
                                    getString(R.string.title_change_password), getString(R.string.message_dialog_password_changed));
                        } else {
                            // The server's own message is shown and the screen stays open for
                            // another try.
                            ixnotorFunction.showMessage(ChangePasswordActivity.this, getString(R.string.title_error_change_password), response.body().getMessage());
                        }
                    } else {
                        // Non-2xx replies are reported by their HTTP status code.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_change_password), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                // Network-level failures, where no reply arrived, get the generic no-server
                // message.
                ixnotorFunction.showMessage(ChangePasswordActivity.this, getString(R.string.title_error_change_password), getString(R.string.null_server));
            }
        });
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        // Leaves without sending anything.
        finish();
    }
}

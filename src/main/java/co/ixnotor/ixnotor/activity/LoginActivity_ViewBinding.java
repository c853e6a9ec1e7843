/*
 * Connects LoginActivity's email and password fields and its two eye icons to the views in its
 * layout. Clicks on the eye icons and on the login button go through debouncing listeners to
 * ivEyesOffClick, ivEyesOnClick and btnLoginClick. The login button gets only a click listener,
 * with no field, so unbind clears four fields and three listeners.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View ivEyesOffView;
    private View ivEyesOnView;
    private View btnLoginView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Finds the views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and its
        // error names the field given in the description string.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eyes_off, "field 'ivEyesOff' and method 'ivEyesOffClick'");
        target.ivEyesOff = Utils.castView(view, R.id.iv_eyes_off, "field 'ivEyesOff'", ImageView.class);
        ivEyesOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivEyesOffClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eyes_on, "field 'ivEyesOn' and method 'ivEyesOnClick'");
        target.ivEyesOn = Utils.castView(view, R.id.iv_eyes_on, "field 'ivEyesOn'", ImageView.class);
        ivEyesOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivEyesOnClick();
            }
        });
        // The login button is looked up only to attach its click listener; its view is kept here
        // so that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'btnLoginClick'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind after the bindings are already cleared throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.ivEyesOff = null;
        target.ivEyesOn = null;

        ivEyesOffView.setOnClickListener(null);
        ivEyesOffView = null;
        ivEyesOnView.setOnClickListener(null);
        ivEyesOnView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}

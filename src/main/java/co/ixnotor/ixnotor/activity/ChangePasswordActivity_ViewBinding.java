/*
 * Connects the views of the change-password screen to fields of a ChangePasswordActivity and sends
 * their clicks to its handler methods, then undoes all of that in unbind. The constructor looks up
 * each view by id under a source view and stores a typed reference in the matching activity field.
 * For the six eye toggles, the change-password button and the back icon, it also keeps the view in
 * a private field and attaches a debounced listener that calls the target's method. unbind may run
 * once after construction: it clears the activity's fields, detaches every listener and drops the
 * held views.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private ChangePasswordActivity target;

  /**
   * Each ...ListenerView field keeps the view that received a click listener so unbind can detach
   * it later.
   */
  private View ivOldEyesOffListenerView;

  private View ivOldEyesOnListenerView;

  private View ivNewEyesOffListenerView;

  private View ivNewEyesOnListenerView;

  private View ivConfirmEyesOffListenerView;

  private View ivConfirmEyesOnListenerView;

  private View btnChangePasswordListenerView;

  private View ivBackListenerView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content hierarchy at this point.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // A clickable view is looked up once as a plain View, then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_old_eyes_off, "field 'ivOldEyesOff' and method 'ivOldEyesOffClick'");
    target.ivOldEyesOff = Utils.castView(view, R.id.iv_old_eyes_off, "field 'ivOldEyesOff'", ImageView.class);
    ivOldEyesOffListenerView = view;
    // The debouncing listener drops further clicks on debounced views until its posted re-enable
    // runs, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivOldEyesOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_eyes_on, "field 'ivOldEyesOn' and method 'ivOldEyesOnClick'");
    target.ivOldEyesOn = Utils.castView(view, R.id.iv_old_eyes_on, "field 'ivOldEyesOn'", ImageView.class);
    ivOldEyesOnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivOldEyesOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_eyes_off, "field 'ivNewEyesOff' and method 'ivNewEyesOffClick'");
    target.ivNewEyesOff = Utils.castView(view, R.id.iv_new_eyes_off, "field 'ivNewEyesOff'", ImageView.class);
    ivNewEyesOffListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNewEyesOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_eyes_on, "field 'ivNewEyesOn' and method 'ivNewEyesOnClick'");
    target.ivNewEyesOn = Utils.castView(view, R.id.iv_new_eyes_on, "field 'ivNewEyesOn'", ImageView.class);
    ivNewEyesOnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivNewEyesOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_eyes_off, "field 'ivConfirmEyesOff' and method 'ivConfirmEyesOffClick'");
    target.ivConfirmEyesOff = Utils.castView(view, R.id.iv_confirm_eyes_off, "field 'ivConfirmEyesOff'", ImageView.class);
    ivConfirmEyesOffListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivConfirmEyesOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_eyes_on, "field 'ivConfirmEyesOn' and method 'ivConfirmEyesOnClick'");
    target.ivConfirmEyesOn = Utils.castView(view, R.id.iv_confirm_eyes_on, "field 'ivConfirmEyesOn'", ImageView.class);
    ivConfirmEyesOnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivConfirmEyesOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'btnChangePasswordClick'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", Button.class);
    btnChangePasswordListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePasswordClick();
      }
    });
    // The back icon is bound only for its click, with no activity field, so this listener field is
    // the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    ivBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the clearing starts, so a repeated call
    // throws instead of clearing again.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity with no references to its views after unbind.
    target.tvMail = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.ivOldEyesOff = null;
    target.ivOldEyesOn = null;
    target.ivNewEyesOff = null;
    target.ivNewEyesOn = null;
    target.ivConfirmEyesOff = null;
    target.ivConfirmEyesOn = null;
    target.btnChangePassword = null;

    // The listeners capture the target, so removing them ends each view's link back to the
    // activity.
    ivOldEyesOffListenerView.setOnClickListener(null);
    ivOldEyesOffListenerView = null;
    ivOldEyesOnListenerView.setOnClickListener(null);
    ivOldEyesOnListenerView = null;
    ivNewEyesOffListenerView.setOnClickListener(null);
    ivNewEyesOffListenerView = null;
    ivNewEyesOnListenerView.setOnClickListener(null);
    ivNewEyesOnListenerView = null;
    ivConfirmEyesOffListenerView.setOnClickListener(null);
    ivConfirmEyesOffListenerView = null;
    ivConfirmEyesOnListenerView.setOnClickListener(null);
    ivConfirmEyesOnListenerView = null;
    btnChangePasswordListenerView.setOnClickListener(null);
    btnChangePasswordListenerView = null;
    ivBackListenerView.setOnClickListener(null);
    ivBackListenerView = null;
  }
}

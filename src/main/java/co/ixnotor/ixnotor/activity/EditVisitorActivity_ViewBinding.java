/*
 * Connects EditVisitorActivity's annotated fields and click handlers to views in its layout using
 * ButterKnife's helpers. The constructor finds each view by id, casts it to the field's type and
 * stores it on the activity. It also attaches debouncing listeners that call ivIdCardImageClick,
 * ivContactClick, ivBackClick and btnSaveClick. The clicked views are kept so unbind can detach
 * their listeners and clear every field, after which the binding cannot be used again.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditVisitorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private EditVisitorActivity target;

  /**
   * Kept only so unbind can remove their listeners; iv_back and btn_save have no activity field of
   * their own.
   */
  private View ivIdCardImageView;
  private View ivContactView;
  private View ivBackView;
  private View btnSaveView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public EditVisitorActivity_ViewBinding(EditVisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVisitorActivity_ViewBinding(final EditVisitorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type, so a layout change that drops a view surfaces at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvNameVisitor = Utils.findRequiredViewAsType(source, R.id.tv_name_visitor, "field 'tvNameVisitor'", TextView.class);
    target.tvTypeVisitor = Utils.findRequiredViewAsType(source, R.id.tv_type_visitor, "field 'tvTypeVisitor'", TextView.class);
    target.linearPhotoIdCard = Utils.findRequiredViewAsType(source, R.id.linear_photo_id_card, "field 'linearPhotoIdCard'", LinearLayout.class);
    // This view is both a field and a click source, so it is found once, then cast and kept.
    view = Utils.findRequiredView(source, R.id.iv_id_card_image, "field 'ivIdCardImage' and method 'ivIdCardImageClick'");
    target.ivIdCardImage = Utils.castView(view, R.id.iv_id_card_image, "field 'ivIdCardImage'", ImageView.class);
    ivIdCardImageView = view;
    // Debouncing drops repeat taps until the listener re-enables, so a quick double tap does not
    // open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivIdCardImageClick();
      }
    });
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.tvForVisitor = Utils.findRequiredViewAsType(source, R.id.tv_for_visitor, "field 'tvForVisitor'", TextView.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", EditText.class);
    target.etVisitorNumber = Utils.findRequiredViewAsType(source, R.id.et_visitor_number, "field 'etVisitorNumber'", EditText.class);
    target.linearVisitorDetail = Utils.findRequiredViewAsType(source, R.id.linear_visitor_detail, "field 'linearVisitorDetail'", LinearLayout.class);
    target.linearCompany = Utils.findRequiredViewAsType(source, R.id.linear_company, "field 'linearCompany'", LinearLayout.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'ivContactClick'");
    target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    ivContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivContactClick();
      }
    });
    target.etPlatNumber = Utils.findRequiredViewAsType(source, R.id.et_plat_number, "field 'etPlatNumber'", EditText.class);
    target.etPeopleOfNumber = Utils.findRequiredViewAsType(source, R.id.et_people_of_number, "field 'etPeopleOfNumber'", EditText.class);
    target.etVisitReason = Utils.findRequiredViewAsType(source, R.id.et_visit_reason, "field 'etVisitReason'", EditText.class);
    // The back button has no field; only its listener is kept, so it can be detached later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
    // Save gets the same debouncing, which drops a repeat tap that arrives before the listener
    // re-enables.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditVisitorActivity target = this.target;
    // A second call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; the views themselves are left as
    // they are.
    target.progressBar = null;
    target.ivUser = null;
    target.tvNameVisitor = null;
    target.tvTypeVisitor = null;
    target.linearPhotoIdCard = null;
    target.ivIdCardImage = null;
    target.tvDestination = null;
    target.tvForVisitor = null;
    target.etIdCardNumber = null;
    target.etVisitorNumber = null;
    target.linearVisitorDetail = null;
    target.linearCompany = null;
    target.etCompany = null;
    target.etContact = null;
    target.ivContact = null;
    target.etPlatNumber = null;
    target.etPeopleOfNumber = null;
    target.etVisitReason = null;

    // Listeners are removed before the references are nulled, so the views no longer call into the
    // activity.
    ivIdCardImageView.setOnClickListener(null);
    ivIdCardImageView = null;
    ivContactView.setOnClickListener(null);
    ivContactView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

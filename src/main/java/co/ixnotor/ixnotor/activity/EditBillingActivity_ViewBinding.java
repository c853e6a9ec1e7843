/*
 * Connects EditBillingActivity's annotated fields to views found under a source view and attaches
 * click listeners that call the activity's handler methods. The single-argument constructor uses
 * the activity window's decor view as the source. unbind reverses the work: it nulls the fields
 * and detaches every listener, and a second call throws.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class EditBillingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as cleared.
   */
  private EditBillingActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvAddBillingView;

  private View btnSaveView;

  private View ivCloseView;

  private View btnSubmitView;

  private View ivBackView;

  public EditBillingActivity_ViewBinding(EditBillingActivity target) {
    // Searching from the decor view means every bound view must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public EditBillingActivity_ViewBinding(final EditBillingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that message.
    target.tvInquiryId = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_id, "field 'tvInquiryId'", TextView.class);
    target.tvInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_name, "field 'tvInquiryName'", TextView.class);
    target.rvBilling = Utils.findRequiredViewAsType(source, R.id.rv_billing, "field 'rvBilling'", RecyclerView.class);
    target.linearActionBilling = Utils.findRequiredViewAsType(source, R.id.linear_action_billing, "field 'linearActionBilling'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_add_billing, "field 'tvAddBilling' and method 'tvAddBillingClick'");
    target.tvAddBilling = Utils.castView(view, R.id.tv_add_billing, "field 'tvAddBilling'", TextView.class);
    tvAddBillingView = view;
    // A debounced listener ignores a rapid repeated click, so the handler is not run twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddBillingClick();
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'btnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
    target.relativeAddOtherItem = Utils.findRequiredViewAsType(source, R.id.relative_add_other_item, "field 'relativeAddOtherItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'ivCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseClick();
      }
    });
    target.etItemName = Utils.findRequiredViewAsType(source, R.id.et_item_name, "field 'etItemName'", EditText.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
    // The back icon has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditBillingActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Handlers run after unbind would see these fields as null.
    target.tvInquiryId = null;
    target.tvInquiryName = null;
    target.rvBilling = null;
    target.linearActionBilling = null;
    target.tvAddBilling = null;
    target.tvTotalPrice = null;
    target.btnSave = null;
    target.relativeAddOtherItem = null;
    target.ivClose = null;
    target.etItemName = null;
    target.spinnerType = null;
    target.etPrice = null;
    target.etUnit = null;
    target.btnSubmit = null;

    // Detaching the listeners stops the views from calling back into the activity.
    tvAddBillingView.setOnClickListener(null);
    tvAddBillingView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

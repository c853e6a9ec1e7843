/*
 * Looks up each view of one visitor-history row by its resource id and stores it in the matching
 * field of HistoryVisitorAdapter.ViewHolder, then clears those fields again on unbind. The
 * constructor does all lookups once per holder. unbind can run only once, because it nulls target
 * and a second call finds null and throws.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HistoryVisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private HistoryVisitorAdapter.ViewHolder target;

  @UiThread
  public HistoryVisitorAdapter$ViewHolder_ViewBinding(HistoryVisitorAdapter.ViewHolder target,
                                                      View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType fails when the id is absent from source or
    // the view is not of the given class, and the quoted field name is used in the failure
    // message.
    target.tvNameVisitor = Utils.findRequiredViewAsType(source, R.id.tv_name_visitor, "field 'tvNameVisitor'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUnitAndName = Utils.findRequiredViewAsType(source, R.id.tv_unit_and_name, "field 'tvUnitAndName'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out, "field 'tvCheckOut'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.ivUserNull = Utils.findRequiredViewAsType(source, R.id.iv_user_null, "field 'ivUserNull'", ImageView.class);
    target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardViewItem'", CardView.class);
    // viewRead is kept as a plain View, so only its presence is checked, not its type.
    target.viewRead = Utils.findRequiredView(source, R.id.view_read, "field 'viewRead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVisitorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding stops holding the
    // holder even though the fields are cleared afterwards.
    this.target = null;

    target.tvNameVisitor = null;
    target.tvStatus = null;
    target.tvUnitAndName = null;
    target.tvCheckOut = null;
    target.ivUser = null;
    target.ivUserNull = null;
    target.cardViewItem = null;
    target.viewRead = null;
  }
}

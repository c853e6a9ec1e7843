/*
 * Connects the visitor row's views to a BlackListAdapter.ViewHolder and releases them again. The
 * constructor looks up each view by id in the inflated row and stores it on the holder, and unbind
 * clears those references.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackListAdapter.ViewHolder target;

  /**
   * A missing id makes any lookup throw, with the quoted field name in the message. The typed
   * lookups also cast the view to the given class.
   */
  public BlackListAdapter$ViewHolder_ViewBinding(BlackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNameVisitor = Utils.findRequiredViewAsType(source, R.id.tv_name_visitor, "field 'tvNameVisitor'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardViewItem'", CardView.class);
    target.viewRead = Utils.findRequiredView(source, R.id.view_read, "field 'viewRead'");
  }

  @Override
  public void unbind() {
    BlackListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameVisitor = null;
    target.tvReason = null;
    target.ivUser = null;
    target.cardViewItem = null;
    target.viewRead = null;
  }
}

/*
 * Connects each field of an inquiry-list row holder to a view in its inflated layout, and later
 * drops those links. The constructor looks up every view by id under the given row root and casts
 * it to the field's type, failing if one is missing. unbind clears the same fields and may run
 * only once per binding, since a second call finds the target already gone.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife.bind(this, itemView) in the row holder's constructor finds this class through the
 * holder's class name, so the two names have to stay in step.
 */
public class InquiryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null to mark the binding as spent.
   */
  private InquiryListAdapter.ViewHolder target;

  public InquiryListAdapter$ViewHolder_ViewBinding(InquiryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under source or the
    // view is not of the requested class; the lookups are independent of each other.
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    target.tvThisInquiryIsNotSynchronizedYet = Utils.findRequiredViewAsType(source, R.id.tv_this_inquiry_is_not_synchronized_yet, "field 'tvThisInquiryIsNotSynchronizedYet'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", CircleImageView.class);
    target.tvWoNumber = Utils.findRequiredViewAsType(source, R.id.tv_wo_number, "field 'tvWoNumber'", TextView.class);
    target.ivUrgent = Utils.findRequiredViewAsType(source, R.id.iv_urgent, "field 'ivUrgent'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_name, "field 'tvInquiryName'", TextView.class);
    target.linearAttribute = Utils.findRequiredViewAsType(source, R.id.linear_attribute, "field 'linearAttribute'", LinearLayout.class);
    target.ivAtrNoSpv = Utils.findRequiredViewAsType(source, R.id.iv_atr_no_spv, "field 'ivAtrNoSpv'", ImageView.class);
    target.ivAtrNoStaff = Utils.findRequiredViewAsType(source, R.id.iv_atr_no_staff, "field 'ivAtrNoStaff'", ImageView.class);
    target.ivAtrBillingPending = Utils.findRequiredViewAsType(source, R.id.iv_atr_billing_pending, "field 'ivAtrBillingPending'", ImageView.class);
    target.ivAtrWorkDone = Utils.findRequiredViewAsType(source, R.id.iv_atr_work_done, "field 'ivAtrWorkDone'", ImageView.class);
    target.ivAtrWorkReject = Utils.findRequiredViewAsType(source, R.id.iv_atr_work_reject, "field 'ivAtrWorkReject'", ImageView.class);
    target.ivAtrApprovedTenant = Utils.findRequiredViewAsType(source, R.id.iv_atr_approved_tenant, "field 'ivAtrApprovedTenant'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTower = Utils.findRequiredViewAsType(source, R.id.tv_tower, "field 'tvTower'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvPrefTime = Utils.findRequiredViewAsType(source, R.id.tv_pref_time, "field 'tvPrefTime'", TextView.class);
    target.tvTenant = Utils.findRequiredViewAsType(source, R.id.tv_tenant, "field 'tvTenant'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind throws instead of running again.
    InquiryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match the constructor's lookups one for one, so a field added there
    // must be nulled here too, or the holder keeps a reference to that view.
    target.cardItem = null;
    target.tvThisInquiryIsNotSynchronizedYet = null;
    target.ivRead = null;
    target.tvWoNumber = null;
    target.ivUrgent = null;
    target.tvStatus = null;
    target.tvInquiryName = null;
    target.linearAttribute = null;
    target.ivAtrNoSpv = null;
    target.ivAtrNoStaff = null;
    target.ivAtrBillingPending = null;
    target.ivAtrWorkDone = null;
    target.ivAtrWorkReject = null;
    target.ivAtrApprovedTenant = null;
    target.tvUnit = null;
    target.tvTower = null;
    target.tvSchedule = null;
    target.tvPrefTime = null;
    target.tvTenant = null;
  }
}

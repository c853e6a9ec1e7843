/*
 * Caches the many views of one inquiry card in a list: identifiers and status text, a
 * not-synchronised notice, read and urgent markers, a set of attribute icons, and location,
 * schedule and tenant labels. The constructor looks every view up once and then fixes two
 * defaults. Any adapter binding these rows therefore starts with the preferred-time label hidden
 * and the tenant label shown.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemInquiryViewHolder extends RecyclerView.ViewHolder {

    public CardView cardItem;
    public TextView tvThisInquiryIsNotSynchronizedYet;
    public CircleImageView ivRead;
    public TextView tvWoNumber;
    public ImageView ivUrgent;
    public TextView tvStatus;
    public TextView tvInquiryName;
    public LinearLayout linearAttribute;
    public ImageView ivAtrNoSpv;
    public ImageView ivAtrNoStaff;
    public ImageView ivAtrBillingPending;
    public ImageView ivAtrWorkDone;
    public ImageView ivAtrWorkReject;
    public ImageView ivAtrApprovedTenant;
    public TextView tvUnit;
    public TextView tvTower;
    public TextView tvSchedule;
    public TextView tvPrefTime;
    public TextView tvTenant;

    public ItemInquiryViewHolder(@NonNull View itemView) {
        super(itemView);

        // inisialisasi komponen
        cardItem = itemView.findViewById(R.id.card_item);
        // Its visibility is not set here, so it keeps the layout's default until binding code
        // changes it.
        tvThisInquiryIsNotSynchronizedYet = itemView.findViewById(R.id.tv_this_inquiry_is_not_synchronized_yet);
        ivRead = itemView.findViewById(R.id.iv_read);
        tvWoNumber = itemView.findViewById(R.id.tv_wo_number);
        ivUrgent = itemView.findViewById(R.id.iv_urgent);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvInquiryName = itemView.findViewById(R.id.tv_inquiry_name);
        linearAttribute = itemView.findViewById(R.id.linear_attribute);
        ivAtrNoSpv = itemView.findViewById(R.id.iv_atr_no_spv);
        ivAtrNoStaff = itemView.findViewById(R.id.iv_atr_no_staff);
        ivAtrBillingPending = itemView.findViewById(R.id.iv_atr_billing_pending);
        ivAtrWorkDone = itemView.findViewById(R.id.iv_atr_work_done);
        ivAtrWorkReject = itemView.findViewById(R.id.iv_atr_work_reject);
        ivAtrApprovedTenant = itemView.findViewById(R.id.iv_atr_approved_tenant);
        tvUnit = itemView.findViewById(R.id.tv_unit);
        tvTower = itemView.findViewById(R.id.tv_tower);
        tvSchedule = itemView.findViewById(R.id.tv_schedule);
        tvPrefTime = itemView.findViewById(R.id.tv_pref_time);
        tvTenant = itemView.findViewById(R.id.tv_tenant);

        // These defaults are set once per created row, after all lookups, and are not reapplied on
        // rebinding. If an adapter changes either label's visibility for one item, a recycled row
        // keeps that change unless the adapter resets it.
        tvPrefTime.setVisibility(View.GONE);
        tvTenant.setVisibility(View.VISIBLE);
    }
}

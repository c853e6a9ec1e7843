/*
 * Fills one row per BillingDetail with four texts: quantity followed by " x", the name, the unit
 * price as "@ Rp " plus setCurrencyFormat of the price, and the total. A flag of 1 shows the row
 * plainly. Any other flag draws all four texts struck through. Each position is reported as its
 * own view type, so holders are never shared between positions.
 */
package co.ixnotor.ixnotor.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ViewHolderInquiryBilling;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.billings.BillingDetail;

import java.util.List;

public class InquiryBillingAdapter extends RecyclerView.Adapter<ViewHolderInquiryBilling>{
    private List<BillingDetail> billingDetailList;

    public InquiryBillingAdapter(List<BillingDetail> models) {
        this.billingDetailList = models;
    }

    @NonNull
    @Override
    public ViewHolderInquiryBilling onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billing_inquiry, parent, false);
        return new ViewHolderInquiryBilling(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderInquiryBilling holder, int position) {
        try {
            BillingDetail billingDetail = billingDetailList.get(position);
            // Both branches set the same texts and visibility. Only the strike-through differs,
            // for example qty 2 shows "2 x" either plainly or crossed out.
            if (billingDetail.getFlag() == 1) {
                holder.tvQty.setText(billingDetail.getQty() + " x");
                holder.tvBillingName.setText(billingDetail.getName());
                holder.tvPriceItem.setText("@ Rp " + IxnotorFunction.setCurrencyFormat(billingDetail.getPrice()));
                // The total is shown as returned, without going through setCurrencyFormat.
                holder.tvTotalPrice.setText(billingDetail.getTotal());

                holder.tvPriceItem.setVisibility(View.VISIBLE);
                holder.tvTotalPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvQty.setText(billingDetail.getQty() + " x");
                holder.tvBillingName.setText(billingDetail.getName());
                holder.tvPriceItem.setText("@ Rp " + IxnotorFunction.setCurrencyFormat(billingDetail.getPrice()));
                holder.tvTotalPrice.setText(billingDetail.getTotal());

                // OR-ing keeps the view's existing paint flags and adds strike-through. Nothing
                // here removes it, which the per-position view type below keeps from reaching
                // other rows.
                holder.tvQty.setPaintFlags(holder.tvQty.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvBillingName.setPaintFlags(holder.tvBillingName.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvPriceItem.setPaintFlags(holder.tvPriceItem.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvTotalPrice.setPaintFlags(holder.tvTotalPrice.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);

                holder.tvPriceItem.setVisibility(View.VISIBLE);
                holder.tvTotalPrice.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure while filling the row is logged, and the holder keeps its earlier
            // content.
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return billingDetailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct type, so RecyclerView keeps a separate
        // pool per row and never rebinds one row's holder for another.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Item ids simply mirror positions.
        return position;
    }
}

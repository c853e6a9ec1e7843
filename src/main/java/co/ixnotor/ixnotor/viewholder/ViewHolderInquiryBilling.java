/*
 * Holds the four text views of a billing row: quantity, item name, unit price and total price.
 * There is no bind method, so the fields are public and the code that fills the row sets their
 * text directly.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ViewHolderInquiryBilling extends RecyclerView.ViewHolder {
    public TextView tvQty, tvBillingName, tvPriceItem, tvTotalPrice;

    public ViewHolderInquiryBilling(@NonNull View itemView) {
        super(itemView);

        tvQty               = itemView.findViewById(R.id.tv_qty);
        tvBillingName       = itemView.findViewById(R.id.tv_billing_name);
        tvPriceItem         = itemView.findViewById(R.id.tv_price_item);
        tvTotalPrice        = itemView.findViewById(R.id.tv_total_price);
    }
}

/*
 * Binds one editable billing row with item name, price per unit, quantity and line total, plus
 * minus and plus buttons. The buttons don't change the quantity themselves. They pass the row's
 * model and its quantity and total views to the adapter's listeners, which can rewrite those views
 * in place.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ChooseEditBillingAdapter;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.cloud.response.inquirydetail.Prices;

public class ViewHolderInquiryEditBilling extends RecyclerView.ViewHolder {
    private ImageView ivMin, ivPlus;
    private TextView tvQty, tvBillingName, tvPriceItem, tvTotalPrice;

    public ViewHolderInquiryEditBilling(@NonNull View itemView) {
        super(itemView);

        tvQty               = itemView.findViewById(R.id.tv_qty);
        tvBillingName       = itemView.findViewById(R.id.tv_billing_name);
        tvPriceItem         = itemView.findViewById(R.id.tv_price_item);
        tvTotalPrice        = itemView.findViewById(R.id.tv_total_price);
        ivMin               = itemView.findViewById(R.id.iv_min);
        ivPlus              = itemView.findViewById(R.id.iv_plus);
    }

    public void bind(Prices modelPrices, ChooseEditBillingAdapter.OnItemClickListenerPlus onItemClickListenerPlus, ChooseEditBillingAdapter.OnItemClickListenerMin onItemClickListenerMin) {
        tvBillingName.setText(modelPrices.getName());
        // The price line is "Rp " followed by the formatted price, a slash and the price unit.
        tvPriceItem.setText("Rp " + IxnotorFunction.setCurrencyFormat(modelPrices.getPrice()) + "/" + modelPrices.getPriceUnit());

        // This checks the text left in a recycled view before the new item's quantity is applied;
        // both branches below set the total again.
        if (tvQty.getText().toString().equals("0")) {
            tvTotalPrice.setText("Rp 0");
        }

        // A null quantity shows as 0, with a zero total.
        if (modelPrices.getQty() == null) {
            tvQty.setText("0");
            tvTotalPrice.setText("Rp 0");
        } else {
            tvQty.setText(modelPrices.getQty());
            // The total comes from the model's own total field, not from quantity times price
            // computed here, so the model must keep that field in step with its quantity.
            tvTotalPrice.setText("Rp " + IxnotorFunction.setCurrencyFormat(modelPrices.getTotalPriceItem()));
        }

        // Both click handlers capture this bind's model and views, and a later bind of the
        // recycled row replaces them.
        ivMin.setOnClickListener(view -> {
            onItemClickListenerMin.onItemMinClick(modelPrices, tvQty, tvTotalPrice);
        });

        ivPlus.setOnClickListener(view -> {
            onItemClickListenerPlus.onItemPlusClick(modelPrices, tvQty, tvTotalPrice);
        });
    }
}

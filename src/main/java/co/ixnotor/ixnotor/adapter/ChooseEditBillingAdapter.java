/*
 * Lists the price lines of an inquiry for editing, each row with plus and minus controls.
 * ViewHolderInquiryEditBilling.bind gets the row's Prices item and both listeners. The callbacks
 * receive the row's quantity and total views, so the screen can change the shown numbers without
 * rebinding. The adapter itself never changes the list.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ViewHolderInquiryEditBilling;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.Prices;

import java.util.List;

public class ChooseEditBillingAdapter extends RecyclerView.Adapter<ViewHolderInquiryEditBilling> {

    private List<Prices> pricesList;
    private final OnItemClickListenerPlus onItemPlusClickListener;
    private final OnItemClickListenerMin onItemMinClickListener;

    public interface OnItemClickListenerPlus {
        /**
         * The row's quantity and total views are passed so the listener can update them directly.
         */
        void onItemPlusClick(Prices items, TextView tvQty, TextView tvTotalPrice);
    }

    public interface OnItemClickListenerMin {
        void onItemMinClick(Prices items, TextView tvQty, TextView tvTotalPrice);
    }

    public ChooseEditBillingAdapter(List<Prices> pricesList, OnItemClickListenerPlus onItemPlusClickListener, OnItemClickListenerMin onItemMinClickListener) {
        this.pricesList = pricesList;
        this.onItemPlusClickListener = onItemPlusClickListener;
        this.onItemMinClickListener = onItemMinClickListener;
    }

    @Override
    public ViewHolderInquiryEditBilling onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_billing, parent, false);
        return new ViewHolderInquiryEditBilling(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderInquiryEditBilling holder, int position) {
        try {
            // A failing bind is logged, so one bad price line does not stop the rest of the list
            // from showing.
            holder.bind(pricesList.get(position), onItemPlusClickListener, onItemMinClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return pricesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it belongs to the slot rather than to a particular
        // Prices item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView reuses a holder only for the same
        // position. Quantity and total text set through the listeners therefore never appears on
        // another price line.
        return position;
    }


}

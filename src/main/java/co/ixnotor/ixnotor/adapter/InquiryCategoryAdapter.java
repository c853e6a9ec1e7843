/*
 * Adapts a list of inquiry categories to RecyclerView rows. Each row's drawing and click wiring is
 * left to ItemInquiryCategoryViewHolder.bind, which receives the item and the shared
 * OnItemClickListener.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemInquiryCategoryViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirycategory.DataInquiryCategoryResponse;

import java.util.List;

public class InquiryCategoryAdapter extends RecyclerView.Adapter<ItemInquiryCategoryViewHolder> {
    /**
     * Held by reference and never changed here. A caller that changes it must notify the adapter
     * itself.
     */
    private List<DataInquiryCategoryResponse> dataInquiryCategoryResponseList;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataInquiryCategoryResponse dataInquiryCategoryResponse);
    }

    public InquiryCategoryAdapter(List<DataInquiryCategoryResponse> dataInquiryCategoryResponseList,
                                  OnItemClickListener onItemClickListener) {
        this.dataInquiryCategoryResponseList = dataInquiryCategoryResponseList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemInquiryCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ItemInquiryCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInquiryCategoryViewHolder holder, int position) {
        // An exception from the lookup or from bind is logged, and the holder keeps what it showed
        // before.
        try {
            DataInquiryCategoryResponse dataInquiryCategoryResponse = dataInquiryCategoryResponseList.get(position);
            holder.bind(dataInquiryCategoryResponse, onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null when a count is requested.
        return dataInquiryCategoryResponseList.size();
    }
}

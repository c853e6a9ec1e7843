/*
 * Shows sub-categories in rows built from item_category and sends a tapped sub-category to the
 * caller's listener. ItemSubCategoryViewHolder.bind receives the item and the listener and fills
 * the row, while the adapter only picks the item by position. Because the list is held by
 * reference, the caller must notify the adapter after editing it.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemSubCategoryViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.subcategory.DataSubCategoryResponse;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<ItemSubCategoryViewHolder> {
    private List<DataSubCategoryResponse> dataSubCategoryResponseList;
    /**
     * Fixed at construction and shared by all rows.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataSubCategoryResponse item);
    }

    public SubCategoryAdapter(List<DataSubCategoryResponse> dataSubCategoryResponse, OnItemClickListener onItemClickListener) {
        this.dataSubCategoryResponseList = dataSubCategoryResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemSubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Shares the item_category layout with ProblemAdapter but binds through its own holder
        // type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new ItemSubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemSubCategoryViewHolder viewHolder, int i) {
        try {
            // Failures while binding are logged and swallowed, leaving the recycled row's old
            // content on screen.
            viewHolder.bind(dataSubCategoryResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, which must be non-null.
        return dataSubCategoryResponseList.size();
    }
}

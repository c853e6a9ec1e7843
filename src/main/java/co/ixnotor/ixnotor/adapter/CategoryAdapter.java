/*
 * Lists categories in a RecyclerView. Each row inflates item_category and is filled by
 * ItemCategoryViewHolder.bind with its item and the click listener, which reports the tapped
 * DataCategoryResponse. The adapter keeps the list it is given and never changes it.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemCategoryViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.category.DataCategoryResponse;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<ItemCategoryViewHolder> {
    private List<DataCategoryResponse> dataCategoryResponseList;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataCategoryResponse dataCategoryResponse);
    }

    public CategoryAdapter(List<DataCategoryResponse> dataCategoryResponseList, OnItemClickListener onItemClickListener) {
        this.dataCategoryResponseList = dataCategoryResponseList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ItemCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemCategoryViewHolder holder, int position) {
        try {
            // An exception while binding a row is logged, and that row keeps whatever the holder
            // showed before.
            holder.bind(dataCategoryResponseList.get(position), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback here as there is in
        // BlackListAdapter.
        return dataCategoryResponseList.size();
    }
}

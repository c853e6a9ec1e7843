/*
 * Shows problem entries in rows inflated from item_category and reports a tapped entry to the
 * caller's listener. The adapter only picks the entry by position and counts the list;
 * ItemProblemViewHolder.bind receives the entry and the listener and fills the row. The list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemProblemViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.problem.DataProblemResponse;

import java.util.List;

public class ProblemAdapter extends RecyclerView.Adapter<ItemProblemViewHolder> {
    private List<DataProblemResponse> dataProblemResponseList;
    /**
     * Given once at construction and handed unchanged to every row.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataProblemResponse item);
    }

    public ProblemAdapter(List<DataProblemResponse> dataProblemResponse, OnItemClickListener onItemClickListener) {
        this.dataProblemResponseList = dataProblemResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemProblemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same item_category layout as SubCategoryAdapter.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new ItemProblemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemProblemViewHolder viewHolder, int i) {
        try {
            // A failing bind is only logged, so the row keeps whatever the recycled holder showed
            // before.
            viewHolder.bind(dataProblemResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Must not be null, since its size is read with no check.
        return dataProblemResponseList.size();
    }
}

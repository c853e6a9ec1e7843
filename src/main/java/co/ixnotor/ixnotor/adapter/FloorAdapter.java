/*
 * Lists floors in a RecyclerView. Each row inflates item_floor and is filled by
 * ItemFloorViewHolder.bind with its DataFloorResponse and the click listener, which reports the
 * tapped floor. The adapter keeps the given list and never changes it.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemFloorViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.floor.DataFloorResponse;

import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<ItemFloorViewHolder> {

    private List<DataFloorResponse> dataFloorResponseList;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataFloorResponse items);
    }

    public FloorAdapter(List<DataFloorResponse> dataFloorResponseList, OnItemClickListener onItemClickListener) {
        this.dataFloorResponseList = dataFloorResponseList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemFloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.item_floor, parent, false);
        return new ItemFloorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemFloorViewHolder holder, int position) {
        try {
            // A bind failure is logged, and that row keeps whatever its holder showed before.
            holder.bind(dataFloorResponseList.get(position), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; unlike BlackListAdapter there is no empty fallback.
        return dataFloorResponseList.size();
    }

}

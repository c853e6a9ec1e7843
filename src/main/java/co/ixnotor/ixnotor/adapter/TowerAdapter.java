/*
 * Shows towers in item_tower rows and reports a tapped tower to the caller's listener.
 * ItemTowerViewHolder.bind receives the tower and the listener and fills the row, while the
 * adapter supplies the item for each position. The list is held by reference, so the caller
 * notifies the adapter after changing it.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemTowerViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.tower.DataTowerResponse;

import java.util.List;

public class TowerAdapter extends RecyclerView.Adapter<ItemTowerViewHolder> {
    private List<DataTowerResponse> dataTowerResponseList;
    /**
     * Given at construction and reused for every row.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataTowerResponse item);
    }

    public TowerAdapter(List<DataTowerResponse> dataTowerResponse, OnItemClickListener onItemClickListener) {
        this.dataTowerResponseList = dataTowerResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemTowerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tower, viewGroup, false);
        return new ItemTowerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemTowerViewHolder viewHolder, int i) {
        try {
            // A bind error is logged, and the row keeps whatever it displayed before.
            viewHolder.bind(dataTowerResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, which must be non-null.
        return dataTowerResponseList.size();
    }
}

/*
 * Shows units in item_unit rows and hands a tapped unit to the caller's listener.
 * ItemUnitViewHolder.bind receives the unit and the listener and fills the row; the adapter just
 * picks the unit at each position. The caller owns the list and must notify the adapter after
 * editing it.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemUnitViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.unit.DataUnitResponse;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<ItemUnitViewHolder> {
    private List<DataUnitResponse> dataUnitResponseList;
    /**
     * Set once in the constructor and given to every bound row.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataUnitResponse item);
    }

    public UnitAdapter(List<DataUnitResponse> dataUnitResponse, OnItemClickListener onItemClickListener) {
        this.dataUnitResponseList = dataUnitResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemUnitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unit, viewGroup, false);
        return new ItemUnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemUnitViewHolder viewHolder, int i) {
        try {
            // On an exception the error is logged and the recycled row keeps its earlier content.
            viewHolder.bind(dataUnitResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, which must not be null.
        return dataUnitResponseList.size();
    }
}

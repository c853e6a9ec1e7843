/*
 * Shows the names of selected areas, and a tap on a name removes that area from the selection. The
 * list is the caller's own, so a removal here changes the caller's data directly. Each removal
 * redraws all rows, which keeps the positions in line with the shortened list.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemAreaViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.area.DataAreaResponse;

import java.util.List;

public class SelectedAreaAdapter extends RecyclerView.Adapter<ItemAreaViewHolder> {
    /**
     * Held by reference; this adapter removes from it, and the caller must notify the adapter
     * after changing it.
     */
    private List<DataAreaResponse> dataAreaResponseList;

    public interface OnItemClickListener {
        void onItemClick(DataAreaResponse item);
    }

    public SelectedAreaAdapter(List<DataAreaResponse> dataAreaResponse) {
        this.dataAreaResponseList = dataAreaResponse;
    }

    @NonNull
    @Override
    public ItemAreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_selected, viewGroup, false);
        return new ItemAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAreaViewHolder viewHolder, int i) {
        try {
            final DataAreaResponse dataAreaResponse = dataAreaResponseList.get(i);
            viewHolder.tvArea.setText(dataAreaResponse.getName());

            viewHolder.tvArea.setOnClickListener(view -> {
                // remove(Object) drops the first element equal to this area, whatever its current
                // position is; notifyDataSetChanged then rebinds every remaining row.
                dataAreaResponseList.remove(dataAreaResponse);
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return dataAreaResponseList.size();
    }
}

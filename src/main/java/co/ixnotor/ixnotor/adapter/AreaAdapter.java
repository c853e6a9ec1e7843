/*
 * Shows a list of areas, one ItemAreaViewHolder row per entry, and hands each entry together with
 * the click listener to the holder's bind, which wires up the row click.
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

/**
 * Forwards public area row clicks to the listener through the view holder's bind.
 */
public class AreaAdapter extends RecyclerView.Adapter<ItemAreaViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and binding read whatever the caller's list
     * holds at that moment.
     */
    private List<DataAreaResponse> dataAreaResponseList;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataAreaResponse item);
    }

    public AreaAdapter(List<DataAreaResponse> dataAreaResponse, OnItemClickListener onItemClickListener) {
        this.dataAreaResponseList = dataAreaResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemAreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area, viewGroup, false);
        return new ItemAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAreaViewHolder viewHolder, int i) {
        // If bind throws, the error is logged and the row is left as it was.
        try {
            // The field is typed as this adapter's listener, which picks the matching bind
            // overload of the shared holder.
            viewHolder.bind(dataAreaResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return dataAreaResponseList.size();
    }
}

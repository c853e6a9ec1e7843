/*
 * Shows a floor's name in a list row and hands the tapped floor's model to the FloorAdapter
 * listener.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.FloorAdapter;
import co.ixnotor.cloud.response.floor.DataFloorResponse;

public class ItemFloorViewHolder extends RecyclerView.ViewHolder {

    private TextView tvFloor;

    public ItemFloorViewHolder(@NonNull View itemView) {
        super(itemView);

        tvFloor = itemView.findViewById(R.id.tv_floor);
    }

    /**
     * The lambda captures this call's model, so each rebind swaps in a listener for the row's
     * current floor.
     */
    public void bind(final DataFloorResponse model, final FloorAdapter.OnItemClickListener listener) {
        tvFloor.setText(model.getName());

        // RecyclerView onClick
        tvFloor.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

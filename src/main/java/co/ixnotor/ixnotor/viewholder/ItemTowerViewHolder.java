/*
 * Shows a tower's name in a list row and passes the tapped tower's model to the TowerAdapter
 * listener.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.TowerAdapter;
import co.ixnotor.cloud.response.tower.DataTowerResponse;

public class ItemTowerViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTower;

    public ItemTowerViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTower = itemView.findViewById(R.id.tv_tower);
    }

    /**
     * Called on each bind. The new listener replaces the previous one, so the callback always gets
     * the tower bound most recently.
     */
    public void bind(final DataTowerResponse model, final TowerAdapter.OnItemClickListener listener) {
        tvTower.setText(model.getName());

        // RecyclerView onClick
        tvTower.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

/*
 * Shows a unit's name in a list row and hands the bound unit to the UnitAdapter listener when the
 * name is tapped.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.UnitAdapter;
import co.ixnotor.cloud.response.unit.DataUnitResponse;

public class ItemUnitViewHolder extends RecyclerView.ViewHolder {

    private TextView tvUnit;

    public ItemUnitViewHolder(@NonNull View itemView) {
        super(itemView);

        tvUnit = itemView.findViewById(R.id.tv_unit);
    }

    /**
     * The click lambda captures this call's model, so rebinding a recycled row swaps in a listener
     * for its new unit.
     */
    public void bind(final DataUnitResponse model, final UnitAdapter.OnItemClickListener listener) {
        tvUnit.setText(model.getName());

        // RecyclerView onClick
        tvUnit.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

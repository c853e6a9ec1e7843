/*
 * Shows one area's name in a list row and reports taps on that name to the listener passed in. Two
 * bind overloads let the same row serve both AreaAdapter and SelectedAreaAdapter.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.AreaAdapter;
import co.ixnotor.ixnotor.adapter.SelectedAreaAdapter;
import co.ixnotor.cloud.response.area.DataAreaResponse;

public class ItemAreaViewHolder  extends RecyclerView.ViewHolder {

    public TextView tvArea;

    public ItemAreaViewHolder(@NonNull View itemView) {
        super(itemView);

        tvArea = itemView.findViewById(R.id.tv_area);
    }

    /**
     * Each call replaces the label's click listener, so a recycled row reports only the area bound
     * most recently.
     */
    public void bind(final DataAreaResponse model, final AreaAdapter.OnItemClickListener listener) {
        tvArea.setText(model.getName());

        // RecyclerView onClick
        tvArea.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }

    /**
     * Works the same as the other bind but takes SelectedAreaAdapter's listener type. Which
     * overload runs is chosen at compile time from the listener's declared type.
     */
    public void bind(final DataAreaResponse model, final SelectedAreaAdapter.OnItemClickListener listener) {
        tvArea.setText(model.getName());

        // RecyclerView onClick
        tvArea.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

/*
 * Shows a category's type name in a list row and passes the bound model to the adapter's listener
 * when the label is tapped.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.CategoryAdapter;
import co.ixnotor.cloud.response.category.DataCategoryResponse;

public class ItemCategoryViewHolder extends RecyclerView.ViewHolder {

    private TextView tvCategory;

    public ItemCategoryViewHolder(@NonNull View itemView) {
        super(itemView);

        tvCategory = itemView.findViewById(R.id.tv_inquiry_category);
    }

    /**
     * Called on each bind. Setting a new click listener replaces the one left by the row's
     * previous item, so a recycled row never reports a stale model.
     */
    public void bind(final DataCategoryResponse model, final CategoryAdapter.OnItemClickListener listener) {
        tvCategory.setText(model.getTypeName());

        // RecyclerView onClick
        tvCategory.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

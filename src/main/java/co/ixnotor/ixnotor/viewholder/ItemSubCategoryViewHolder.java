/*
 * Shows a subcategory's type name in a list row and passes the bound subcategory to the
 * SubCategoryAdapter listener when the label is tapped.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.SubCategoryAdapter;
import co.ixnotor.cloud.response.subcategory.DataSubCategoryResponse;

public class ItemSubCategoryViewHolder extends RecyclerView.ViewHolder {

    private TextView tvSubCategory;

    public ItemSubCategoryViewHolder(@NonNull View itemView) {
        super(itemView);

        tvSubCategory = itemView.findViewById(R.id.tv_inquiry_category);
    }

    /**
     * Rebinding sets a fresh listener that captures this call's model, replacing the one left from
     * the row's earlier item.
     */
    public void bind(final DataSubCategoryResponse model, final SubCategoryAdapter.OnItemClickListener listener) {
        tvSubCategory.setText(model.getTypeName());

        // RecyclerView onClick
        tvSubCategory.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

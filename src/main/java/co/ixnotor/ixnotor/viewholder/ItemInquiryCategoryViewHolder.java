/*
 * Shows an inquiry category's label title in a list row and forwards taps on that label, with the
 * bound model, to the InquiryCategoryAdapter listener.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InquiryCategoryAdapter;
import co.ixnotor.cloud.response.inquirycategory.DataInquiryCategoryResponse;

public class ItemInquiryCategoryViewHolder extends RecyclerView.ViewHolder {

    private TextView tvInquiryCategory;

    public ItemInquiryCategoryViewHolder(@NonNull View itemView) {
        super(itemView);

        tvInquiryCategory = itemView.findViewById(R.id.tv_inquiry_category);
    }

    /**
     * Runs on every bind. The click listener set here replaces the previous one, so the callback
     * always receives the model most recently bound to this row.
     */
    public void bind(final DataInquiryCategoryResponse model, final InquiryCategoryAdapter.OnItemClickListener listener) {
        tvInquiryCategory.setText(model.getLabelTitle());

        // RecyclerView onClick
        tvInquiryCategory.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

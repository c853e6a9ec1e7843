/*
 * Shows one staff member's full name in a list row and reports taps on the name, with that staff
 * model, to the StaffListAdapter listener.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.StaffListAdapter;
import co.ixnotor.cloud.response.stafflist.DataStaffListResponse;

public class ItemStaffListViewHolder extends RecyclerView.ViewHolder {

    private TextView tvStaffList;

    public ItemStaffListViewHolder(@NonNull View itemView) {
        super(itemView);

        tvStaffList = itemView.findViewById(R.id.tv_staff_list);
    }

    /**
     * A null listener does not fail here. It fails only on the first tap, inside the click lambda.
     */
    public void bind(final DataStaffListResponse model, final StaffListAdapter.OnItemClickListener listener) {
        tvStaffList.setText(model.getFullName());

        // RecyclerView onClick
        tvStaffList.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

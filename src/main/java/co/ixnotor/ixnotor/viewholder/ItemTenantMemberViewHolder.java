/*
 * Shows a tenant member as name and phone in one list row and forwards taps, with that member's
 * model, to the TenantMemberAdapter listener.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.TenantMemberAdapter;
import co.ixnotor.cloud.response.tenantmember.DataTenantMemberResponse;

public class ItemTenantMemberViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTenantMember;

    public ItemTenantMemberViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTenantMember = itemView.findViewById(R.id.tv_tenant_member);
    }

    public void bind(final DataTenantMemberResponse model, final TenantMemberAdapter.OnItemClickListener listener) {
        // Joins the two fields with a spaced dash, so "X" and "555" give "X - 555". A null field
        // appears as the text null through string concatenation.
        tvTenantMember.setText(model.getFullName() + " - " + model.getPhone());

        // RecyclerView onClick
        tvTenantMember.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

/*
 * Shows tenant members in item_tenant_member rows and hands a tapped member to the caller's
 * listener. All row filling and click wiring happen in ItemTenantMemberViewHolder.bind, which gets
 * the member and the listener; the adapter only picks the member by position. The list stays the
 * caller's own, so edits to it need a notify call from the caller before they show.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemTenantMemberViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.tenantmember.DataTenantMemberResponse;

import java.util.List;

public class TenantMemberAdapter extends RecyclerView.Adapter<ItemTenantMemberViewHolder> {
    private List<DataTenantMemberResponse> dataTenantMemberResponseList;
    /**
     * Supplied once through the constructor and passed to every row as it is bound.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataTenantMemberResponse item);
    }

    public TenantMemberAdapter(List<DataTenantMemberResponse> dataTenantMemberResponse, OnItemClickListener onItemClickListener) {
        this.dataTenantMemberResponseList = dataTenantMemberResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemTenantMemberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tenant_member, viewGroup, false);
        return new ItemTenantMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemTenantMemberViewHolder viewHolder, int i) {
        try {
            // If bind throws, the error is logged and the holder keeps showing its previous
            // member.
            viewHolder.bind(dataTenantMemberResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Read on every layout pass; the list must not be null.
        return dataTenantMemberResponseList.size();
    }
}

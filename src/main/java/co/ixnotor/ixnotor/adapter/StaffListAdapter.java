/*
 * Shows staff entries in item_staff_list rows and passes the tapped entry to the caller's
 * listener. ItemStaffListViewHolder.bind takes the entry and the listener and does all row filling
 * and click wiring; the adapter only chooses the entry by position. The list is kept by reference,
 * so the caller notifies the adapter after any change.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemStaffListViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.stafflist.DataStaffListResponse;

import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<ItemStaffListViewHolder> {
    private List<DataStaffListResponse> dataStaffListResponseList;
    /**
     * Set once in the constructor; every bound row gets this same listener.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DataStaffListResponse item);
    }

    public StaffListAdapter(List<DataStaffListResponse> dataStaffListResponse, OnItemClickListener onItemClickListener) {
        this.dataStaffListResponseList = dataStaffListResponse;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemStaffListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_staff_list, viewGroup, false);
        return new ItemStaffListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemStaffListViewHolder viewHolder, int i) {
        try {
            // An exception from bind is only logged, so that row keeps the content of its previous
            // item.
            viewHolder.bind(dataStaffListResponseList.get(i), onItemClickListener);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly; it must not be null.
        return dataStaffListResponseList.size();
    }
}

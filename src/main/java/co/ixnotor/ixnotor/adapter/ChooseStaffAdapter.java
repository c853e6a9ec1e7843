/*
 * Shows staff for choosing members and a leader, with filtering. bind receives the context, the
 * staff entry, the listener and its position. Selection toggles go through onItemClick. Leader
 * taps go through onItemLeaderClick, which gets the row's checkbox and leader views to update
 * directly. After setFilter, the index passed to the listener refers to the filtered list, not the
 * original one.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ViewHolderChooseStaff;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.stafflist.StaffList;

import java.util.ArrayList;
import java.util.List;

public class ChooseStaffAdapter extends RecyclerView.Adapter<ViewHolderChooseStaff> {
    private List<StaffList> staffList;
    private final OnItemClickListener onItemClickListener;
    private Context context;

    public interface OnItemClickListener {
        /**
         * index is the adapter position, which matches the list currently held by the adapter.
         */
        void onItemClick(boolean isSelected, StaffList items, int index);
        void onItemLeaderClick(StaffList items, CheckBox checkboxSelectStaff, ImageView ivLeader,TextView tvLeader, int index);
    }

    public ChooseStaffAdapter(Context context, List<StaffList> staffList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.staffList = staffList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolderChooseStaff onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.item_staff, parent, false);
        return new ViewHolderChooseStaff(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderChooseStaff holder, int position) {
        try {
            // A failed bind is logged and the row keeps its earlier content.
            holder.bind(context,staffList.get(position), onItemClickListener, position);

        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    public void setFilter(List<StaffList> filteredStaffList) {
        // Copies the given entries into a new list, so later changes to the argument do not reach
        // the adapter. The list from the constructor is no longer read.
        staffList = new ArrayList<>();
        staffList.addAll(filteredStaffList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to its row, so checkbox and leader
        // states set through the listener are not reused for another staff entry.
        return position;
    }
}

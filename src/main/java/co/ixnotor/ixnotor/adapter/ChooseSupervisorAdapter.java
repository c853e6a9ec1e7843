/*
 * Shows supervisors for selection, with filtering. ViewHolderChooseSupervisor.bind gets the entry,
 * the listener and the position, and reports selection changes through onItemClick with that
 * index. setFilter replaces the list with a copy of the filtered entries, after which indexes
 * refer to that copy.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ViewHolderChooseSupervisor;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.spvlist.SpvList;

import java.util.ArrayList;
import java.util.List;

public class ChooseSupervisorAdapter extends RecyclerView.Adapter<ViewHolderChooseSupervisor> {
    private List<SpvList> spvList;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(boolean isSelected, SpvList items, int index);
    }

    public ChooseSupervisorAdapter(List<SpvList> spvList, OnItemClickListener onItemClickListener) {
        this.spvList = spvList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolderChooseSupervisor onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.item_supervisior, parent, false);
        return new ViewHolderChooseSupervisor(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderChooseSupervisor holder, int position) {
        try {
            // A failed bind is logged and the row keeps its earlier content.
            holder.bind(spvList.get(position),onItemClickListener, position);

        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return spvList.size();
    }

    public void setFilter(List<SpvList> filteredSpvList) {
        // The adapter copies the filtered entries into its own list, so the caller's original list
        // is no longer read.
        spvList = new ArrayList<>();
        spvList.addAll(filteredSpvList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps each holder on its own row, so a selection state
        // shown on one supervisor is not reused for another.
        return position;
    }
}

/*
 * Lists an inquiry's progress history, one row per entry, showing the first row as active and the
 * rest as inactive. Each bind copies the entry's time, author and description into the row's
 * views.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemInquiryProgressViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.ProgressHistory;

import java.util.List;

public class InquiryProgressAdapter extends RecyclerView.Adapter<ItemInquiryProgressViewHolder> {
    //view
    private Context contexts;

    //state
    private List<ProgressHistory> progressHistoryList;

    public InquiryProgressAdapter(Context contexts, List<ProgressHistory> progressHistoryList) {
        this.progressHistoryList = progressHistoryList;
        this.contexts = contexts;
    }

    @NonNull
    @Override
    public ItemInquiryProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
        return new ItemInquiryProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInquiryProgressViewHolder holder, int position) {
        try {
            // The indicator depends only on the adapter position, not on any field of the entry,
            // so the order of the list decides which row looks active.
            ProgressHistory progressHistory = progressHistoryList.get(position);

            // only the first entry gets the active indicator
            if (position == 0) {
                holder.ivIndicator.setBackground(contexts.getResources().getDrawable(R.drawable.design_circle_active));
            } else {
                holder.ivIndicator.setBackground(contexts.getResources().getDrawable(R.drawable.design_circle_deactive));
            }
            holder.tvTime.setText(progressHistory.getDateTime());
            holder.tvUser.setText(progressHistory.getBy());
            holder.tvMessage.setText(progressHistory.getDescription());
        } catch (Exception ex) {
            // A failing row is logged and left as it was, and the other rows still bind.
            IxnotorLog.printStackTrace(ex);
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly with no null check, so it must not be null.
        return progressHistoryList.size();
    }
}

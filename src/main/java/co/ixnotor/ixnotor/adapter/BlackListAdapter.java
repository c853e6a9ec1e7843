/*
 * Shows blacklisted visitors in a RecyclerView, with an optional loading row at the end for
 * paging. The list given to the constructor is used and changed in place. addItems appends a page.
 * addLoading appends an empty placeholder and sets isLoaderVisible, so getItemViewType turns the
 * last position into a spinner, and removeLoading drops that placeholder. Each holder's onBind
 * reads the shared list by position and forwards card taps to the listener. Call removeLoading
 * before addItems, or the placeholder stays mid-list and the last real visitor is drawn as the
 * loading row.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.BaseViewHolder;
import co.ixnotor.cloud.response.visitor.DataVisitorListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The adapter holds the caller's list reference rather than a copy, so changes either side
     * makes show up after the next notify call.
     */
    private List<DataVisitorListResponse> dataVisitorListResponseList;
    private final OnItemClickListener onItemClickListener;
    private Context contexts;

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * When true, the last position is treated as the loading row, whatever item it holds.
     */
    private boolean isLoaderVisible = false;

    public interface OnItemClickListener {
        void onItemClick(DataVisitorListResponse visitorListResponse);
    }

    public BlackListAdapter(Context context, List<DataVisitorListResponse> entries, OnItemClickListener onItemClickListener) {
        this.contexts = context;
        this.dataVisitorListResponseList = entries;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields VIEW_TYPE_LOADING or VIEW_TYPE_NORMAL, so these two cases
        // cover every type this adapter produces.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_black_list, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: with 10 entries after addLoading, positions 0 to 8 are visitors and
            // position 9, the placeholder, gets the loading layout.
            return position == dataVisitorListResponseList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, but the other methods read the list without this check.
        if (dataVisitorListResponseList == null) {
            return 0;
        } else
            return dataVisitorListResponseList.size();
    }

    /**
     * Appends to the shared list and redraws every row, not just the new ones.
     */
    public void addItems(List<DataVisitorListResponse> postItems) {
        dataVisitorListResponseList.addAll(postItems);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name_visitor)
        TextView tvNameVisitor;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.iv_user)
        CircleImageView ivUser;
        @BindView(R.id.card_item)
        CardView cardViewItem;
        @BindView(R.id.view_read)
        View viewRead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // position indexes the shared list directly; the placeholder slot is never bound here
            // because it gets a ProgressHolder.
            final DataVisitorListResponse dataVisitorListResponse = dataVisitorListResponseList.get(position);
            try {
                tvNameVisitor.setText(dataVisitorListResponse.getName());
                // The reason line is the localized label, a space, then the reason; a null reason
                // is rendered as the text "null" by string concatenation.
                tvReason.setText(contexts.getString(R.string.tv_black_list_reason_ket)+" "+dataVisitorListResponse.getBlackListReason());

                // Only the exact string "1" hides the marker; a null value shows it.
                if ("1".equals(dataVisitorListResponse.getRead())) {
                    viewRead.setVisibility(View.GONE);
                } else {
                    viewRead.setVisibility(View.VISIBLE);
                }
                String imgUrl = dataVisitorListResponse.getVisitorImage();

                // The listener is set again on every bind, so a recycled card reports the item it
                // currently shows.
                cardViewItem.setOnClickListener(v -> onItemClickListener.onItemClick(dataVisitorListResponse));

            } catch (Exception e) {
                // A failure while filling the row is only logged, so views not reached yet keep
                // what a previous bind set.
                IxnotorLog.printStackTrace(e);
            }

        }

        @Override
        protected void clear() {

        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is a blank response object that only occupies the last slot;
        // ProgressHolder never reads it.
        dataVisitorListResponseList.add(new DataVisitorListResponse());
        notifyItemInserted(dataVisitorListResponseList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the last item is the placeholder from addLoading; the null check only skips a
        // null entry and does not check the item's content.
        int position = dataVisitorListResponseList.size() - 1;
        DataVisitorListResponse item = getItem(position);
        if (item != null) {
            dataVisitorListResponseList.remove(position);
            notifyItemRemoved(position);
        }

    }

    /**
     * Empties the shared list and resets the loader flag. A null list is left alone, and any
     * exception is logged rather than thrown.
     */
    public void clear() {
        try {
            if (dataVisitorListResponseList != null) {
                isLoaderVisible = false;
                dataVisitorListResponseList.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    private DataVisitorListResponse getItem(int position) {
        return dataVisitorListResponseList.get(position);
    }

    /**
     * Holder for the loading row; it shows item_loading and binds no data.
     */
    private static class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }

    }
}

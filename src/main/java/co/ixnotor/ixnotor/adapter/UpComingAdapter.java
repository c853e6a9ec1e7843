/*
 * Lists upcoming visitors and supports paged loading. Each row shows the name, type, destination
 * with host, an unread marker and the estimated visit time, and a tap on the card passes the entry
 * to the listener. The caller appends pages with addItems and brackets each pending request with
 * addLoading and removeLoading, which add and drop a placeholder entry at the end. While
 * isLoaderVisible is set, getItemViewType turns that last position into the loading row, and clear
 * empties everything for a fresh start.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.BaseViewHolder;
import co.ixnotor.cloud.response.visitor.DataVisitorListResponse;

import java.util.List;

/**
 * Shows upcoming visitor rows and, while a further page is loading, one loading row at the end of
 * the same list. The list passed in is used directly, so the adapter and its caller both change
 * it.
 */
public class UpComingAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These values pass from getItemViewType to onCreateViewHolder, which inflates the matching
     * layout.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private List<DataVisitorListResponse> dataVisitorListResponseList;
    private Context contexts;
    private final OnItemClickListener onItemClickListener;
    /**
     * When true, the last entry of the list is a placeholder standing in for the loading row.
     */
    private boolean isLoaderVisible = false;

    public interface OnItemClickListener {
        void onItemClick(DataVisitorListResponse dataVisitorListResponse);
    }

    public UpComingAdapter(Context context, List<DataVisitorListResponse> models, OnItemClickListener onItemClickListener) {
        this.contexts = context;
        this.dataVisitorListResponseList = models;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_up_coming, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding is left to each holder; the normal holder reads its entry from the adapter's
        // list by position.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: 10 visitors plus the placeholder make 11 entries, so position 10 is the
            // loading row and positions 0 to 9 are normal.
            return position == dataVisitorListResponseList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder while it is in the list, so the loading row takes up
        // one position.
        return dataVisitorListResponseList == null ? 0 : dataVisitorListResponseList.size();
    }

    /**
     * New items go after whatever is last, so a placeholder still in place would end up before
     * them; remove the loading row first.
     */
    public void addItems(List<DataVisitorListResponse> items) {
        dataVisitorListResponseList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends an empty placeholder entry for the loading row; getItemViewType maps its position to
     * the loading type.
     */
    public void addLoading() {
        isLoaderVisible = true;
        dataVisitorListResponseList.add(new DataVisitorListResponse());
        notifyItemInserted(dataVisitorListResponseList.size() - 1);
    }

    /**
     * Removes the last entry, which is the placeholder added by addLoading.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        // This relies on the placeholder being the last entry, which holds as long as nothing is
        // appended between addLoading and this call.
        int position = dataVisitorListResponseList.size() - 1;
        DataVisitorListResponse item = getItem(position);
        if (item != null) {
            dataVisitorListResponseList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the shared list in place, so the caller's reference sees it empty too.
     */
    public void clear() {
        try {
            if (dataVisitorListResponseList != null) {
                isLoaderVisible = false;
                // Resetting isLoaderVisible together with the list stops getItemViewType from
                // treating a later last entry as the loading row.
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
     * The class is inner, not static, so onBind can read the adapter's list and listener directly.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name_visitor)
        TextView tvNameVisitor;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_unit_and_name)
        TextView tvUnitAndName;
        @BindView(R.id.tv_eta)
        TextView tvEta;
        @BindView(R.id.card_item)
        CardView cardViewItem;
        @BindView(R.id.view_read)
        View viewRead;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; this must run before onBind touches
            // them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The entry is final so the click lambda below captures this bind's entry rather than
            // the position.
            final DataVisitorListResponse dataVisitorListResponse = dataVisitorListResponseList.get(position);
            try {
                tvNameVisitor.setText(dataVisitorListResponse.getName());
                tvStatus.setText(dataVisitorListResponse.getType());
                // Example: destination "unit" with unit caption "A-1" shows "A-1|" followed by the
                // host; any other destination, null included, shows "BM|" followed by the host.
                if ("unit".equals(dataVisitorListResponse.getDestination()))
                    tvUnitAndName.setText(dataVisitorListResponse.getUnitCaption() + "|" + dataVisitorListResponse.getHost());
                else tvUnitAndName.setText("BM|" + dataVisitorListResponse.getHost());

                // Only the exact string "1" hides the unread marker.
                if ("1".equals(dataVisitorListResponse.getRead())) {
                    viewRead.setVisibility(View.GONE);
                } else {
                    viewRead.setVisibility(View.VISIBLE);
                }

                // Estimated visit: "0000-00-00", "" or null show "-"; the time follows the date
                // unless it is unset too.
                String etaDate = dataVisitorListResponse.getEtaDate();
                String etaTime = dataVisitorListResponse.getEtaTime();
                // The date is checked first, so a missing date shows "-" even when a time is set.
                if (etaDate == null || etaDate.equals("") || etaDate.equals("0000-00-00")) {
                    tvEta.setText("-");
                } else if (etaTime == null || etaTime.equals("") || etaTime.equals("00:00:00")) {
                    // The date is passed with its input pattern "yyyy-MM-dd" to IxnotorFunction,
                    // which returns the text shown.
                    tvEta.setText(IxnotorFunction.changeVisitorFormatDateEstimation("yyyy-MM-dd", etaDate));
                } else {
                    tvEta.setText(IxnotorFunction.changeVisitorFormatDateEstimation("yyyy-MM-dd", etaDate) + " " + etaTime);
                }

                // The listener is set on every bind so a recycled card always reports the entry it
                // now shows.
                cardViewItem.setOnClickListener(v -> onItemClickListener.onItemClick(dataVisitorListResponse));
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
            }
        }

        /**
         * This row has nothing to reset.
         */
        @Override
        protected void clear() {
        }
    }

    /**
     * The class is static because the loading row binds no data and needs nothing from the
     * adapter.
     */
    private static class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View view) {
            super(view);
            // ProgressHolder declares no @BindView fields, so this bind only ties the holder to
            // its view.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void clear() {
        }
    }
}

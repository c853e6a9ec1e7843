/*
 * Feeds a RecyclerView with visitor-history rows taken from a list it shares with the caller, plus
 * an optional loading row for paging. addLoading appends an empty DataVisitorListResponse and sets
 * isLoaderVisible, and getItemViewType then maps the last position to the loading layout. The
 * expected order is addLoading, then removeLoading, then addItems, because while the flag is set
 * the last position is always drawn as the loading row. Each holder fills itself through
 * onBind(position), and a tap on a row's card passes that row's item to OnItemClickListener.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryVisitorAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * onCreateViewHolder switches on these two values, so getItemViewType must return only them.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Kept by reference, not copied, so addItems, addLoading, removeLoading and clear all change
     * the caller's list.
     */
    private List<DataVisitorListResponse> dataVisitorListResponseList;
    private Context contexts;
    private final OnItemClickListener onItemClickListener;
    /**
     * True from addLoading until removeLoading or clear. While it is true, the last position is
     * drawn as the loading row.
     */
    private boolean isLoaderVisible = false;

    public interface OnItemClickListener {
        void onItemClick(DataVisitorListResponse dataVisitorListResponse);
    }

    public HistoryVisitorAdapter(Context context, List<DataVisitorListResponse> models, OnItemClickListener onItemClickListener) {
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
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_history, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every holder type enters through its own onBind. ProgressHolder does not override it and
        // uses the BaseViewHolder version.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // With 11 entries while loading, position 10 (the placeholder) gets VIEW_TYPE_LOADING
            // and positions 0 to 9 get VIEW_TYPE_NORMAL.
            return position == dataVisitorListResponseList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return dataVisitorListResponseList == null ? 0 : dataVisitorListResponseList.size();
    }

    public void addItems(List<DataVisitorListResponse> items) {
        dataVisitorListResponseList.addAll(items);
        // This is a whole-list refresh, so every visible row is rebound, not only the appended
        // ones.
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty response object. It takes a real slot so that list size and
        // positions line up with getItemViewType.
        dataVisitorListResponseList.add(new DataVisitorListResponse());
        notifyItemInserted(dataVisitorListResponseList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the last slot holds the placeholder from addLoading. That slot is removed and
        // only its position is announced to the RecyclerView.
        int position = dataVisitorListResponseList.size() - 1;
        DataVisitorListResponse item = getItem(position);
        if (item != null) {
            dataVisitorListResponseList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        try {
            if (dataVisitorListResponseList != null) {
                // The flag is reset together with the data, so the emptied list never maps a
                // position to the loading row.
                isLoaderVisible = false;
                dataVisitorListResponseList.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Failures while clearing are logged, not rethrown.
            IxnotorLog.printStackTrace(e);
        }
    }

    private DataVisitorListResponse getItem(int position) {
        return dataVisitorListResponseList.get(position);
    }

    /**
     * Holder for real visitor rows. Its fields are filled by
     * HistoryVisitorAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name_visitor)
        TextView tvNameVisitor;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_unit_and_name)
        TextView tvUnitAndName;
        @BindView(R.id.tv_check_out)
        TextView tvCheckOut;
        @BindView(R.id.iv_user)
        CircleImageView ivUser;
        @BindView(R.id.iv_user_null)
        ImageView ivUserNull;
        @BindView(R.id.card_item)
        CardView cardViewItem;
        @BindView(R.id.view_read)
        View viewRead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBind(final int position) {
            super.onBind(position);
            // Reads the outer adapter's list at bind time, so the row reflects the data as it
            // stands now.
            final DataVisitorListResponse dataVisitorListResponse = dataVisitorListResponseList.get(position);
            // Any exception thrown while filling the row is logged. The rest of the row then keeps
            // whatever it showed from its previous binding.
            try {
                tvNameVisitor.setText(dataVisitorListResponse.getName());
                tvStatus.setText(dataVisitorListResponse.getType());
                // A destination of exactly "unit" shows the unit caption and host joined by "|",
                // for example caption "A-12" and host "Lobby" give "A-12|Lobby". Any other value,
                // null included, shows the fixed prefix before the host.
                if ("unit".equals(dataVisitorListResponse.getDestination()))
                    tvUnitAndName.setText(dataVisitorListResponse.getUnitCaption() + "|" + dataVisitorListResponse.getHost());
                else tvUnitAndName.setText("BM|" + dataVisitorListResponse.getHost());

                // Only the exact string "1" hides the unread marker. Any other value, null
                // included, shows it.
                if ("1".equals(dataVisitorListResponse.getRead())) {
                    viewRead.setVisibility(View.GONE);
                } else {
                    viewRead.setVisibility(View.VISIBLE);
                }

                // The null check comes first so the equals calls below never run on null. Null,
                // the all-zero timestamp and the empty string all show "-". Any other value is
                // parsed as yyyy-MM-dd HH:mm:ss by changeVisitorFormatDate.
                if (dataVisitorListResponse.getCheckOut() == null) {
                    tvCheckOut.setText("-");
                } else if (dataVisitorListResponse.getCheckOut().equals("0000-00-00 00:00:00")) {
                    tvCheckOut.setText("-");
                } else if (dataVisitorListResponse.getCheckOut().equals("")) {
                    tvCheckOut.setText("-");
                } else {
                    tvCheckOut.setText(IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss", dataVisitorListResponse.getCheckOut()));
                }

                // The lambda captures this row's item, so each bind replaces the listener a
                // recycled card held before.
                cardViewItem.setOnClickListener(v -> onItemClickListener.onItemClick(dataVisitorListResponse));
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
            }
        }

        @Override
        protected void clear() {
        }
    }

    /**
     * Holder for the loading row. It binds no fields, and its clear does nothing.
     */
    private static class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void clear() {

        }
    }
}

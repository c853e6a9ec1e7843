/*
 * Lists update entries with a title, a date, an unread dot and an optional image loaded through
 * Glide, and passes the tapped row's entry to the listener. Paging uses a placeholder entry:
 * addLoading appends one and sets isLoaderVisible, so getItemViewType maps the last position to a
 * ProgressHolder. removeLoading takes the placeholder off again, addItems appends a page, and
 * clear empties the list shared with the caller.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.UpdateViewHolder;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.update.DataUpdateResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Shows the update entries through UpdateViewHolder and, while a further page is loading, one
 * loading row at the end of the same list. The list passed in is used directly, not copied.
 */
public class UpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private List<DataUpdateResponse> dataUpdateResponseList;
    /**
     * Used both to build the spinner drawable and as Glide's context for image requests.
     */
    private Context contexts;
    private final OnItemClickListener onItemClickListener;
    /**
     * When true, the last entry of the list is a placeholder standing in for the loading row.
     */
    private boolean isLoaderVisible = false;

    public interface OnItemClickListener {
        void onItemClick(DataUpdateResponse dataUpdateResponse);
    }

    public UpdateAdapter(Context context, List<DataUpdateResponse> models, OnItemClickListener onItemClickListener) {
        this.contexts = context;
        this.dataUpdateResponseList = models;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_LOADING gets the normal update row.
        if (viewType == VIEW_TYPE_LOADING) {
            return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return new UpdateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row's placeholder entry has no fields to show, so only UpdateViewHolder rows
        // are bound.
        if (!(holder instanceof UpdateViewHolder)) {
            return;
        }
        UpdateViewHolder viewHolder = (UpdateViewHolder) holder;
        // The entry is final so the click lambda captures it rather than the position, which can
        // shift when entries are added or removed.
        final DataUpdateResponse dataUpdateResponse = dataUpdateResponseList.get(position);
        try {
            viewHolder.tvTitle.setText(dataUpdateResponse.getTitle());

            // Null or "" dates show "-"; others are reformatted from the server's
            // "yyyy-MM-dd HH:mm:ss".
            if (dataUpdateResponse.getCreatedAt() == null || dataUpdateResponse.getCreatedAt().equals("")) {
                viewHolder.tvDate.setText("-");
            } else {
                viewHolder.tvDate.setText(IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss", dataUpdateResponse.getCreatedAt()));
            }

            // Only the exact string "1" hides the unread dot.
            if ("1".equals(dataUpdateResponse.getRead())) {
                viewHolder.ivRead.setVisibility(View.GONE);
            } else {
                viewHolder.ivRead.setVisibility(View.VISIBLE);
            }

            // A null or empty image URL hides the image view, so a recycled row does not keep
            // showing a previous picture.
            if (dataUpdateResponse.getImage() == null || dataUpdateResponse.getImage().equals("")) {
                viewHolder.ivImage.setVisibility(View.GONE);
            } else {
                viewHolder.ivImage.setVisibility(View.VISIBLE);

                // A new spinner is made on each bind and shown as Glide's placeholder until the
                // image arrives; the stroke width 5 and centre radius 30 are in pixels.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(contexts);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();

                // Glide writes nothing to the disk cache but can still serve the image from the
                // memory cache; a failed load shows ic_image_empty.
                Glide.with(contexts)
                        .load(dataUpdateResponse.getImage())
                        .apply(new RequestOptions()
                                .placeholder(circularProgressDrawable)
                                .error(R.drawable.ic_image_empty)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false))
                        .into(viewHolder.ivImage);
            }

            // The listener is set on every bind so a recycled row reports the entry it now shows.
            viewHolder.relativeUpdate.setOnClickListener(v -> onItemClickListener.onItemClick(dataUpdateResponse));
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // Example: 20 entries with the placeholder last give position 19 the loading type.
            return position == dataUpdateResponseList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // While the loading row is shown, the placeholder is counted too.
        return dataUpdateResponseList == null ? 0 : dataUpdateResponseList.size();
    }

    /**
     * Items are appended at the end; when the loading row is shown, call removeLoading first so
     * the placeholder does not end up in the middle.
     */
    public void addItems(List<DataUpdateResponse> items) {
        dataUpdateResponseList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Call this only after the page has been added, because getItemViewType and removeLoading
     * expect the placeholder to be the last entry.
     */
    public void addLoading() {
        isLoaderVisible = true;
        dataUpdateResponseList.add(new DataUpdateResponse());
        notifyItemInserted(dataUpdateResponseList.size() - 1);
    }

    /**
     * Removes the last entry, which is the placeholder added by addLoading.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        int position = dataUpdateResponseList.size() - 1;
        // On an empty list nothing is removed and only the flag is reset.
        if (position >= 0) {
            dataUpdateResponseList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        try {
            if (dataUpdateResponseList != null) {
                // Dropping the flag along with the entries means the next page starts with no
                // loading row.
                isLoaderVisible = false;
                dataUpdateResponseList.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    private static class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View view) {
            super(view);
        }
    }
}

/*
 * Shows one tile per AttachmentRealm, loading its picture with Glide and wiring taps. The
 * modeOffline value selects one of two cases. For "1", the stored link is appended to a base URL
 * read from the system property ixnotor.files.url, a circular progress placeholder is used, and
 * the delete icon shows. For any other value, the link is loaded unchanged and the sync icon
 * shows. Tapping the card opens DisplayImageInquiryActivity with the same resolved path, and
 * tapping delete hands the item to OnItemClickListener.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.DisplayImageInquiryActivity;
import co.ixnotor.ixnotor.viewholder.ItemImageViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.realm.attachment.AttachmentRealm;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ItemImageViewHolder> {
    private List<AttachmentRealm> attachmentRealmList;
    private Context contexts;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(AttachmentRealm attachmentRealm);
    }

    public ImageAdapter(Context context, List<AttachmentRealm> models, OnItemClickListener onItemClickListener) {
        this.contexts = context;
        this.attachmentRealmList = models;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ItemImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemImageViewHolder holder, int position) {
        AttachmentRealm model = attachmentRealmList.get(position);
        try {
            // A null mode makes this call throw. The catch below logs it, and the rest of the row
            // keeps what it showed before.
            if (model.getModeOffline().equals("1")) {
                // A new progress drawable is made on each bind and serves as the placeholder while
                // the file loads. The stroke of 5f and radius of 30f set its size.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(contexts);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();
                RequestOptions options = new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.ic_image_empty).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE);
                // Disk caching is off and the memory cache is skipped, so every bind fetches the
                // image again.
                Glide.with(contexts).load(System.getProperty("ixnotor.files.url", "https://files.example/") + model.getAttachmentLink()).apply(options).skipMemoryCache(true).into(holder.ivImage);
            } else {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_empty).error(R.drawable.ic_image_empty).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(contexts).load(model.getAttachmentLink()).apply(options).skipMemoryCache(true).into(holder.ivImage);
            }

            // A non-empty note shows the caption icon. Null and "" both hide it.
            if (model.getNote() != null && !model.getNote().equals("")) {
                holder.ivCaption.setVisibility(View.VISIBLE);
            } else {
                holder.ivCaption.setVisibility(View.GONE);
            }

            // Both icons are set on every bind, so a recycled holder never shows delete and sync
            // together.
            if (model.getModeOffline().equals("1")) {
                holder.ivSync.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivSync.setVisibility(View.VISIBLE);
            }

            holder.cardItem.setOnClickListener(v -> {
                Intent intent = new Intent(contexts, DisplayImageInquiryActivity.class);
                if (model.getModeOffline().equals("1")) {
                    // The path is built the same way as the URL loaded above, so the full-screen
                    // view opens the same file.
                    intent.putExtra("imagePath", System.getProperty("ixnotor.files.url", "https://files.example/") + model.getAttachmentLink());
                } else {
                    intent.putExtra("imagePath", model.getAttachmentLink());
                }
                // This adapter always sends "-" for newImage.
                intent.putExtra("newImage", "-");
                contexts.startActivity(intent);
            });

            // Only the delete icon reports back to the listener. The card tap is handled here by
            // starting the activity.
            holder.ivDelete.setOnClickListener(v -> onItemClickListener.onItemClick(model));
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time the RecyclerView asks for a count.
        return attachmentRealmList.size();
    }
}

/*
 * Shows a preview of at most four attachment tiles for an inquiry. When there are more than three
 * attachments, the fourth tile also shows a "+n" overlay, and tapping that tile opens
 * EditAttachmentActivity with this inquiry's id and type. Taps on the other tiles open
 * DisplayImageInquiryActivity on that single image. Images load with Glide as follows: mode "1"
 * prefixes the link with the base URL from the ixnotor.files.url property and shows a progress
 * placeholder, and other modes load the link unchanged.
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
import co.ixnotor.ixnotor.activity.EditAttachmentActivity;
import co.ixnotor.ixnotor.viewholder.ItemInquiryImageViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.realm.attachment.AttachmentRealm;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class InquiryImageAdapter extends RecyclerView.Adapter<ItemInquiryImageViewHolder> {
    private List<AttachmentRealm> attachmentList;
    private Context contexts;
    /**
     * The id and type are passed unchanged to EditAttachmentActivity when the overlay tile is
     * tapped.
     */
    private String inquiryId;
    private String inquiryType;

    public InquiryImageAdapter(Context context, String id, String type, List<AttachmentRealm> attachmentRealms) {
        this.contexts = context;
        this.inquiryId = id;
        this.inquiryType = type;
        this.attachmentList = attachmentRealms;
    }

    @NonNull
    @Override
    public ItemInquiryImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_inquiry, parent, false);
        return new ItemInquiryImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInquiryImageViewHolder holder, int position) {
        try {
            AttachmentRealm attachmentRealm = attachmentList.get(position);
            // getItemCount limits positions to 0 through 3, so these two branches cover every row,
            // and the overlay is set on every bind.
            if (position < 3) {
                holder.tvSize.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                // the fourth tile shows how many further attachments are hidden
                int size = attachmentList.size() - 3;
                holder.tvSize.setText("+" + size);
                holder.tvSize.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.VISIBLE);
            }

            // A null mode throws here. The catch logs it, and the image and click listener keep
            // their earlier state.
            if (attachmentRealm.getModeOffline().equals("1")) {
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(contexts);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();
                RequestOptions options = new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.ic_image_empty).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(contexts).load(System.getProperty("ixnotor.files.url", "https://files.example/") + attachmentRealm.getAttachmentLink()).apply(options).skipMemoryCache(true).into(holder.ivImage);
            } else {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_empty).error(R.drawable.ic_image_empty).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(contexts).load(attachmentRealm.getAttachmentLink()).apply(options).skipMemoryCache(true).into(holder.ivImage);
            }

            holder.cardItem.setOnClickListener(v -> {
                // The overlay's visibility chooses the target. For example, with 4 attachments,
                // position 3 shows "+1" and opens the edit screen.
                if (holder.tvSize.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(contexts, EditAttachmentActivity.class);
                    intent.putExtra("inquiryId", inquiryId);
                    intent.putExtra("inquiryType", inquiryType);
                    contexts.startActivity(intent);
                } else {
                    Intent intent = new Intent(contexts, DisplayImageInquiryActivity.class);
                    if (attachmentRealm.getModeOffline().equals("1")) {
                        // The path is resolved the same way as for loading above, so the viewer
                        // opens the same file.
                        intent.putExtra("imagePath", System.getProperty("ixnotor.files.url", "https://files.example/") + attachmentRealm.getAttachmentLink());
                    } else {
                        intent.putExtra("imagePath", attachmentRealm.getAttachmentLink());
                    }
                    intent.putExtra("newImage", "-");
                    contexts.startActivity(intent);
                }
            });
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the preview at four tiles, for example 10 attachments give 4 rows and 2 give 2.
        if (attachmentList.size() > 3) {
            return 4;
        } else {
            return attachmentList.size();
        }
    }
}

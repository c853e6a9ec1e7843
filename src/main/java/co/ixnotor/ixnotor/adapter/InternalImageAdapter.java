/*
 * Shows images picked on the device as thumbnails, opens a full view when one is tapped and drops
 * an image when its remove button is pressed. The image list and the add-image button belong to
 * the caller. A removal changes that list directly, makes the add button visible again and redraws
 * every row.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.DisplayImageInternalActivity;
import co.ixnotor.ixnotor.viewholder.ItemInternalImageViewHolder;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.local.AddImageModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class InternalImageAdapter extends RecyclerView.Adapter<ItemInternalImageViewHolder> {
    private List<AddImageModel> addImageModelList;
    /**
     * The caller's add-image button; every removal sets it visible, so a new image can be picked
     * after the list shrinks.
     */
    private ImageView ivAddImage;
    private Context contexts;

    public InternalImageAdapter(Context context, ImageView ivAddImages, List<AddImageModel> addImageModels) {
        this.contexts = context;
        this.ivAddImage = ivAddImages;
        this.addImageModelList = addImageModels;
    }

    @NonNull
    @Override
    public ItemInternalImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_internal, viewGroup, false);
        return new ItemInternalImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInternalImageViewHolder viewHolder, int i) {
        try {
            final AddImageModel addImageModel = addImageModelList.get(i);

            // Disk and memory caching are both off, so a file rewritten at the same path is read
            // fresh on each bind; the empty-image drawable covers both loading and load failure.
            Glide.with(contexts).load(addImageModel.getPathImage()).apply(new RequestOptions()
                    .placeholder(R.drawable.ic_image_empty)
                    .error(R.drawable.ic_image_empty)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true))
                    .into(viewHolder.ivImage);

            viewHolder.cardItem.setOnClickListener(view -> {
                Intent intent = new Intent(contexts, DisplayImageInternalActivity.class);
                intent.putExtra("imagePath", addImageModel.getPathImage());
                // From this adapter the newImage extra is always "-".
                intent.putExtra("newImage", "-");
                contexts.startActivity(intent);
            });

            viewHolder.ivRemoveImage.setOnClickListener(view -> {
                // remove(Object) deletes the first element equal to this model rather than a
                // stored position, so it still finds the item after earlier rows have shifted;
                // notifyDataSetChanged then rebinds every row.
                addImageModelList.remove(addImageModel);
                ivAddImage.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return addImageModelList.size();
    }
}

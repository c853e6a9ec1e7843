/*
 * Caches the views of one image tile in a list so an adapter can fill and wire them: the image
 * itself, a card wrapper, and sync, caption and delete icons.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivSync;
    public ImageView ivCaption;
    public CardView cardItem;
    public ImageView ivImage;
    public ImageView ivDelete;

    /**
     * The lookups run once per created row, and recycled rows reuse these references.
     */
    public ItemImageViewHolder(@NonNull View itemView) {
        super(itemView);

        ivSync = itemView.findViewById(R.id.iv_sync);
        ivCaption = itemView.findViewById(R.id.iv_caption);

        cardItem = itemView.findViewById(R.id.card_item);

        ivImage = itemView.findViewById(R.id.iv_image);
        ivDelete = itemView.findViewById(R.id.iv_delete);
    }
}

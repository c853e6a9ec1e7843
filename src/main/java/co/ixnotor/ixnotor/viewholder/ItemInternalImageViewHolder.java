/*
 * Caches one image tile's card, picture and remove icon, so an adapter can show the image and wire
 * removal without repeated view lookups.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemInternalImageViewHolder extends RecyclerView.ViewHolder {

    public CardView cardItem;
    public ImageView ivImage;
    public ImageView ivRemoveImage;

    public ItemInternalImageViewHolder(@NonNull View itemView) {
        super(itemView);

        cardItem = itemView.findViewById(R.id.card_item);
        ivImage = itemView.findViewById(R.id.iv_image);
        // Looked up once; a recycled row reuses this same view.
        ivRemoveImage = itemView.findViewById(R.id.iv_remove_image);
    }
}

/*
 * Caches the card, image and size label of one image tile, so an adapter can fill them without
 * repeating view lookups when rows are recycled.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemInquiryImageMoreViewHolder extends RecyclerView.ViewHolder {
    public CardView cardItem;
    public ImageView ivImage;
    public TextView tvSize;

    public ItemInquiryImageMoreViewHolder(@NonNull View itemView) {
        super(itemView);

        // inisialisasi komponen
        cardItem = itemView.findViewById(R.id.card_item);
        ivImage = itemView.findViewById(R.id.iv_image);
        // Any id missing from the inflated layout leaves its field null, since findViewById
        // returns null when no view has that id.
        tvSize = itemView.findViewById(R.id.tv_size);

    }
}

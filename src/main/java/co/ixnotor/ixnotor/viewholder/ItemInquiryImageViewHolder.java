/*
 * Caches one image tile's card, picture and size label so an adapter can fill them on each bind
 * without looking the views up again.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemInquiryImageViewHolder extends RecyclerView.ViewHolder {

    public CardView cardItem;
    public ImageView ivImage;
    public TextView tvSize;

    public ItemInquiryImageViewHolder(@NonNull View itemView) {
        super(itemView);

        // inisialisasi komponen
        cardItem = itemView.findViewById(R.id.card_item);
        ivImage = itemView.findViewById(R.id.iv_image);
        // An id absent from the inflated layout leaves its field null, because findViewById
        // returns null when no match is found.
        tvSize = itemView.findViewById(R.id.tv_size);
    }
}

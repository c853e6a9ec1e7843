/*
 * Caches the views of one note entry in a list for an adapter to fill on each bind: its card, its
 * time, user and message labels, and an offline icon.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemInquiryNotesViewHolder extends RecyclerView.ViewHolder {

    public CardView cardItem;
    public TextView tvTime;
    public TextView tvUser;
    public TextView tvMessage;
    public ImageView ivOffline;

    public ItemInquiryNotesViewHolder(@NonNull View itemView) {
        super(itemView);

        // inisialisasi komponen
        cardItem = itemView.findViewById(R.id.card_item);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvUser = itemView.findViewById(R.id.tv_user);
        tvMessage = itemView.findViewById(R.id.tv_message);
        // This holder sets no visibility on the icon, so it keeps the layout's default until other
        // code changes it.
        ivOffline = itemView.findViewById(R.id.iv_offline);
    }
}

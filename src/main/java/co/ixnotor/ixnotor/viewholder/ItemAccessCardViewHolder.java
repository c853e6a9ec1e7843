/*
 * Holds the card-number label and the delete and edit icons of one list row. They are looked up
 * once when the row view is created, so an adapter can fill and wire them on each bind.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemAccessCardViewHolder extends RecyclerView.ViewHolder {

    public TextView tvCardNumber;
    public ImageView ivDelete;
    public ImageView ivEdit;

    public ItemAccessCardViewHolder(@NonNull View itemView) {
        super(itemView);

        tvCardNumber = itemView.findViewById(R.id.tv_card_number);
        ivDelete = itemView.findViewById(R.id.iv_delete);
        ivEdit = itemView.findViewById(R.id.iv_edit);
    }
}

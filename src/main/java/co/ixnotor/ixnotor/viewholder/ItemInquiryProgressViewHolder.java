/*
 * Caches one progress entry's views: a round indicator image plus time, user and message labels.
 * They are looked up once per created row so an adapter can fill them when binding.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemInquiryProgressViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView ivIndicator;
    public TextView tvTime;
    public TextView tvUser;
    public TextView tvMessage;

    public ItemInquiryProgressViewHolder(@NonNull View itemView) {
        super(itemView);

        // inisialisasi komponen
        ivIndicator = itemView.findViewById(R.id.iv_indicator);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvUser = itemView.findViewById(R.id.tv_user);
        tvMessage = itemView.findViewById(R.id.tv_message);
    }
}

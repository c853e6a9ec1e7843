/*
 * Caches the views of one update entry in a list: a title, a date, an image, a round read marker
 * and the surrounding layout. They are looked up once per created row so an adapter can fill them
 * and attach clicks without repeated lookups.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public CircleImageView ivRead;
    public ImageView ivImage;
    public TextView tvDate;
    public RelativeLayout relativeUpdate;

    public UpdateViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        ivRead = itemView.findViewById(R.id.iv_read);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvDate = itemView.findViewById(R.id.tv_date);
        relativeUpdate = itemView.findViewById(R.id.relative_update);
    }
}

/*
 * Holds the single label of one language row, looked up once per created row so an adapter can set
 * its text and clicks.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ItemLanguageViewHolder extends RecyclerView.ViewHolder {

    public TextView tvLanguage;

    public ItemLanguageViewHolder(@NonNull View itemView) {
        super(itemView);

        tvLanguage = itemView.findViewById(R.id.tv_language);
    }
}

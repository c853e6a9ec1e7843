/*
 * Holds the single name view of a selected-supervisor row, exposed as a public field so the
 * binding code sets the name directly.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;

public class ViewHolderSupervisorSelected extends RecyclerView.ViewHolder {
    public TextView tvName;

    public ViewHolderSupervisorSelected(@NonNull View itemView) {
        super(itemView);

        tvName = itemView.findViewById(R.id.tv_name);
    }
}

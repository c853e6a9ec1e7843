/*
 * Shows a problem's type name in a list row and sends the bound problem to the ProblemAdapter
 * listener when the label is tapped.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ProblemAdapter;
import co.ixnotor.cloud.response.problem.DataProblemResponse;

public class ItemProblemViewHolder extends RecyclerView.ViewHolder {

    private TextView tvProblem;

    public ItemProblemViewHolder(@NonNull View itemView) {
        super(itemView);

        tvProblem = itemView.findViewById(R.id.tv_inquiry_category);
    }

    /**
     * Each call replaces the label's click listener, so a recycled row reports only the problem
     * bound last.
     */
    public void bind(final DataProblemResponse model, final ProblemAdapter.OnItemClickListener listener) {
        tvProblem.setText(model.getTypeName());

        // RecyclerView onClick
        tvProblem.setOnClickListener((View v) -> {
            listener.onItemClick(model);
        });
    }
}

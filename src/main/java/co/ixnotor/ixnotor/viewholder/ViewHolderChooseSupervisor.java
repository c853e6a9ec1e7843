/*
 * Binds one row of a selectable supervisor list, showing the name and department and reflecting
 * the row's selected flag in a checkbox. When the box is toggled, the new state, the supervisor
 * and the bind-time position go to the adapter's listener.
 */
package co.ixnotor.ixnotor.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ChooseSupervisorAdapter;
import co.ixnotor.cloud.response.inquirydetail.spvlist.SpvList;

public class ViewHolderChooseSupervisor extends RecyclerView.ViewHolder {
    private CheckBox cbSelected;
    private TextView tvAvailable, tvName, tvWorkPosition;

    public ViewHolderChooseSupervisor(@NonNull View itemView) {
        super(itemView);

        cbSelected      = itemView.findViewById(R.id.cb_selected);
        tvAvailable     = itemView.findViewById(R.id.tv_available);
        tvName          = itemView.findViewById(R.id.tv_name);
        tvWorkPosition  = itemView.findViewById(R.id.tv_work_position);
    }

    public void bind(SpvList modelSupervisor, ChooseSupervisorAdapter.OnItemClickListener listener, int position) {
        tvName.setText(modelSupervisor.getFullName());
        tvWorkPosition.setText(modelSupervisor.getDepartment());

        // Detach the listener of a recycled row so restoring the state doesn't report it for the previous item
        cbSelected.setOnCheckedChangeListener(null);
        // getSelected() must not be null. "0" leaves the box unchecked, and any other text, such
        // as "1", checks it.
        if (modelSupervisor.getSelected().equals("0")) {
            cbSelected.setChecked(false);
        } else {
            cbSelected.setChecked(true);
        }

        // The listener is attached only after the state is restored, so the setChecked calls above
        // never reach it. It reports the position passed at this bind.
        cbSelected.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            listener.onItemClick(isChecked, modelSupervisor, position);
        });
    }
}

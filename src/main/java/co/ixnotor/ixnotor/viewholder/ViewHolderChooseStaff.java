/*
 * Binds one row of a staff picker. A checkbox shows whether the staff member is selected, and a
 * leader toggle shows whether they lead. The bind method draws both states from the model's string
 * flags and routes checkbox changes and leader taps, with the row position, to the
 * ChooseStaffAdapter listener. A separate check scans the static selection list on
 * ChooseStaffFragment for any leader.
 */
package co.ixnotor.ixnotor.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ChooseStaffAdapter;
import co.ixnotor.ixnotor.fragment.choosescheduleandstaff.ChooseStaffFragment;
import co.ixnotor.cloud.response.inquirydetail.stafflist.StaffList;

public class ViewHolderChooseStaff extends RecyclerView.ViewHolder {

    public CheckBox cbSelected;
    public TextView tvAvailable;
    public TextView tvName;
    public TextView tvWorkPosition;
    public ImageView ivLeader;
    public TextView tvLeader;
    public LinearLayout linearLeader;

    public ViewHolderChooseStaff(@NonNull View itemView) {
        super(itemView);

        cbSelected = itemView.findViewById(R.id.cb_selected);
        tvAvailable = itemView.findViewById(R.id.tv_available);
        tvName = itemView.findViewById(R.id.tv_name);
        tvWorkPosition = itemView.findViewById(R.id.tv_work_position);
        ivLeader = itemView.findViewById(R.id.iv_leader);
        tvLeader = itemView.findViewById(R.id.tv_leader);
        linearLeader = itemView.findViewById(R.id.linear_leader);
    }

    /**
     * Reads the model's flags, where "0" means off and any other value means on. A null flag
     * throws here, since equals is called on it.
     */
    public void bind(Context activity, final StaffList model, final ChooseStaffAdapter.OnItemClickListener listener, int position) {
        tvName.setText(model.getFullName());
        tvWorkPosition.setText(model.getDepartment());

        cbSelected.setOnCheckedChangeListener(null);
        if (model.getSelected().equals("0")) {
            cbSelected.setChecked(false);
            ivLeader.setImageResource(R.drawable.ic_staff_unselected);
            tvLeader.setTextColor(activity.getResources().getColor(R.color.colorFont));

        } else {
            cbSelected.setChecked(true);

            // The leader icon and colour show as chosen only when the row is also selected. An
            // unselected row always shows the leader as not chosen, whatever its leader flag says.
            if (model.getSelectedLeader().equals("0")) {
                ivLeader.setImageResource(R.drawable.ic_staff_unselected);
                tvLeader.setTextColor(activity.getResources().getColor(R.color.colorFont));

            } else {
                ivLeader.setImageResource(R.drawable.ic_staff_selected);
                tvLeader.setTextColor(activity.getResources().getColor(R.color.colorButton));
            }
        }

        // RecyclerView onClick
        linearLeader.setOnClickListener(v -> {
            // Hands over this row's checkbox, leader icon and leader label along with the model
            // and position.
            listener.onItemLeaderClick(model, cbSelected, ivLeader, tvLeader, position);
        });

        // The previous item's listener is taken off before setChecked above, and this one is
        // attached after it, so rebinding does not report the restored state as a user change.
        // Keep this order when editing.
        cbSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            listener.onItemClick(isChecked, model, position);
        });
    }

    /**
     * Returns true at the first entry in the shared selected list whose leader flag is "1"; with
     * flags "0", "1" the scan stops at the second entry. An empty list gives false, and no state
     * of this row is read.
     */
    public boolean isAvailableLeader() {
        boolean isAvaialbleLeader = false;

        for (int i = 0; i < ChooseStaffFragment.dataStaffSelected.size(); i++) {
            if (ChooseStaffFragment.dataStaffSelected.get(i).getSelectedLeader().equals("1")) {
                isAvaialbleLeader = true;
                break;
            }
        }

        return isAvaialbleLeader;
    }
}

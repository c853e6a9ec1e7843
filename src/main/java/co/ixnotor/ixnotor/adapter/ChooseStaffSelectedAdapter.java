/*
 * Displays the staff picked for an inquiry as names, marking the leader with " (L)". fromPage
 * selects the mode: "add" shows every entry, and any other value hides the name of entries whose
 * selected flag is "0". Flags are compared as strings, so fromPage and the flags read in each
 * branch must be non-null, or the row ends in the logged exception path.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ViewHolderStaffSelected;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.stafflist.StaffList;

import java.util.List;

public class ChooseStaffSelectedAdapter extends RecyclerView.Adapter<ViewHolderStaffSelected> {

    private List<StaffList> staffList;
    private String fromPage;

    public ChooseStaffSelectedAdapter(String fromPage, List<StaffList> staffList) {
        this.fromPage = fromPage;
        this.staffList = staffList;
    }

    @Override
    public ViewHolderStaffSelected onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.item_staff_selected, parent, false);
        return new ViewHolderStaffSelected(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderStaffSelected holder, int position) {
        try {
            StaffList staffList1 = staffList.get(position);
            // Example: in the "add" mode an entry with selectedLeader "1" shows its full name
            // followed by " (L)", and any other leader value shows the bare name.
            if(fromPage.equals("add")){
                if(staffList1.getSelectedLeader().equals("1")){
                    holder.tvName.setText(staffList1.getFullName() + " (L)" );
                }else{
                    holder.tvName.setText(staffList1.getFullName() );
                }
            }else{
                // Only tvName is set to GONE; the entry still counts in getItemCount and keeps its
                // slot.
                if(staffList1.getSelected().equals("0")){
                    holder.tvName.setVisibility(View.GONE);
                }else{
                    // Here the leader flag is read only for entries not marked "0".
                    if(staffList1.getSelectedLeader().equals("1")){
                        holder.tvName.setText(staffList1.getFullName() + " (L)" );
                    }else{
                        holder.tvName.setText(staffList1.getFullName() );
                    }
                }
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder whose name was hidden is never reused
        // for a different entry.
        return position;
    }
}

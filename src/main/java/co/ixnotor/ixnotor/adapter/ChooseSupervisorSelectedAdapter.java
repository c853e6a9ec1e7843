/*
 * Displays the chosen supervisors as names. With fromPage "add" every entry's full name is shown.
 * In any other mode, entries whose selected flag is "0" have their name hidden and the rest show
 * their full name.
 */
package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ViewHolderSupervisorSelected;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquirydetail.spvlist.SpvList;

import java.util.List;

public class ChooseSupervisorSelectedAdapter extends RecyclerView.Adapter<ViewHolderSupervisorSelected> {

    private List<SpvList> spvList;
    private String fromPage;

    public ChooseSupervisorSelectedAdapter(String fromPage, List<SpvList> spvList) {
        this.fromPage = fromPage;
        this.spvList = spvList;
    }

    @Override
    public ViewHolderSupervisorSelected onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.item_supervisior_selected, parent, false);
        return new ViewHolderSupervisorSelected(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderSupervisorSelected holder, int position) {
        try {
            SpvList spvList2 = spvList.get(position);
            // fromPage must be non-null, and outside "add" each entry's selected flag must be
            // non-null too, or the row ends in the logged exception path.
            if(fromPage.equals("add")){
                holder.tvName.setText(spvList2.getFullName());
            }else{
                if(spvList2.getSelected().equals("0")){
                    // Only tvName is hidden; the entry still counts in getItemCount.
                    holder.tvName.setVisibility(View.GONE);
                }else{
                    holder.tvName.setText(spvList2.getFullName());
                }
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return spvList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Because each position has its own view type, a holder with a hidden name is only reused
        // at that same position.
        return position;
    }
}

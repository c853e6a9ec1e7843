/*
 * Lists the available languages and lets the user pick one, keeping the choice in
 * IxnotorPreference. Each bind compares the row's lang id with the stored language to decide
 * whether the row shows a check icon. A tap stores the row's iso code and lang id and checks that
 * row at once. It then redraws all rows, so each row's icon is worked out again against the stored
 * language.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemLanguageViewHolder;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.language.DataLanguageResponse;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<ItemLanguageViewHolder> {
    private List<DataLanguageResponse> dataLanguageResponseList;
    private Context context;

    public LanguageAdapter(Context context, List<DataLanguageResponse> dataLanguageResponseList) {
        this.context = context;
        this.dataLanguageResponseList = dataLanguageResponseList;
    }

    @NonNull
    @Override
    public ItemLanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ItemLanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemLanguageViewHolder holder, int position) {
        try {
            // A new preference wrapper is built on every bind, and the click lambda below keeps
            // this instance.
            IxnotorPreference ixnotorPreference = new IxnotorPreference(context);
            final DataLanguageResponse dataLanguageResponse = dataLanguageResponseList.get(position);

            System.out.println("SADAAD : CAPTION     : "+dataLanguageResponse.getCaption());
            System.out.println("SADAAD : ISO CODE    : "+dataLanguageResponse.getIsoCode());
            System.out.println("SADAAD : LANG ID     : "+dataLanguageResponse.getLangId());
            System.out.println("SADAAD : IS SELECTED : "+dataLanguageResponse.isSelected());

            holder.tvLanguage.setText(dataLanguageResponse.getCaption());
            // The tag carries the row's iso code along with the view.
            holder.tvLanguage.setTag(dataLanguageResponse.getIsoCode());

            // Compares the row's lang id with the stored value; a row without a lang id is not
            // checked.
            if (dataLanguageResponse.getLangId() != null && dataLanguageResponse.getLangId().equals(ixnotorPreference.getSetLanguage())) {
                holder.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            } else {
                // Clearing the icon matters because holders are recycled; without it a reused row
                // could keep a check from an earlier language.
                holder.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            holder.tvLanguage.setOnClickListener(view -> {
                ixnotorPreference.saveSetIsoLanguage(dataLanguageResponse.getIsoCode());
                ixnotorPreference.saveSetLanguage(dataLanguageResponse.getLangId());
                // The check is set on this row straight away, then the full rebind compares every
                // row with the stored lang id again.
                holder.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return dataLanguageResponseList.size();
    }
}

/*
 * Shows an inquiry's notes from locally stored records, one card per note. Each bind fills in the
 * author, message and submit time, tints the card when the author matches the full name in the
 * stored profile, and shows the offline icon for notes whose id is an empty string. The list is
 * held by reference and its size is read directly, so it must not be null.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemInquiryNotesViewHolder;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.realm.notes.NotesInquiryRealm;

import java.util.List;

public class InquiryNotesAdapter extends RecyclerView.Adapter<ItemInquiryNotesViewHolder> {

    //state
    private List<NotesInquiryRealm> notesInquiryRealmList;

    //view
    private Context contexts;

    public InquiryNotesAdapter(Context contexts, List<NotesInquiryRealm> notesInquiryRealmList) {
        this.notesInquiryRealmList = notesInquiryRealmList;
        this.contexts = contexts;
    }

    @NonNull
    @Override
    public ItemInquiryNotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes, parent, false);
        return new ItemInquiryNotesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInquiryNotesViewHolder holder, int position) {
        try {
            NotesInquiryRealm notesInquiryRealm = notesInquiryRealmList.get(position);
            // A new preference reader is created on every bind, so each row compares against the
            // profile as it is stored at that moment.
            IxnotorPreference ixnotorPreference = new IxnotorPreference(contexts);

            holder.tvUser.setText(notesInquiryRealm.getBy());
            holder.tvMessage.setText(notesInquiryRealm.getMessage());
            // The author must match the full name exactly, character for character. A null author
            // throws here and goes to the catch, leaving the colour, time and offline icon from an
            // earlier bind.
            if (notesInquiryRealm.getBy().equals(ixnotorPreference.getDataProfile().getUserResponse().getFullName())) {
                holder.cardItem.setCardBackgroundColor(contexts.getResources().getColor(R.color.colorYourNotes));
            } else {
                holder.cardItem.setCardBackgroundColor(contexts.getResources().getColor(R.color.colorWhite));
            }
            holder.tvTime.setText(notesInquiryRealm.getSubmitDateTime());
            // notes without a server id are not synchronized yet
            if (notesInquiryRealm.getIdNotes().equals("")) {
                holder.ivOffline.setVisibility(View.VISIBLE);
            } else {
                holder.ivOffline.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // The failure is only logged; views not yet set in this row keep their previous
            // content.
            IxnotorLog.printStackTrace(ex);
        }
    }

    @Override
    public int getItemCount() {
        return notesInquiryRealmList.size();
    }
}

package co.ixnotor.ixnotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.local.ChatLocalModel;

import java.util.ArrayList;

/**
 * Chat bubbles of one inquiry. View type 0 (own message) is drawn on the right without a name,
 * view type 1 (the other side) on the left with the sender's name.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * Kept by reference: ChatActivity changes this list in place and then calls a notify method.
     */
    private ArrayList<ChatLocalModel> chatLocalModelArrayList;

    public ChatAdapter(ArrayList<ChatLocalModel> chatLocalModelArrayList) {
        this.chatLocalModelArrayList = chatLocalModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type other than 0 gets the received layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_received, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            ChatLocalModel chatLocalModel = chatLocalModelArrayList.get(position);
            holder.tvMessage.setText(chatLocalModel.getDescription());
            holder.tvTime.setText(chatLocalModel.getCreatedAt());
            // Only the received layout has a name view.
            if (holder.tvName != null) {
                holder.tvName.setText(chatLocalModel.getFullName());
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no null check.
        return chatLocalModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own view type picks the layout, so every value other than 0 is drawn as a
        // received bubble.
        return chatLocalModelArrayList.get(position).getViewType();
    }

    /**
     * Holder for both bubble layouts; tvName stays null for the sent layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvMessage, tvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById returns null when the layout has no tv_name, so tvName is null for sent
            // bubbles.
            tvName      = itemView.findViewById(R.id.tv_name);
            tvMessage   = itemView.findViewById(R.id.tv_message);
            tvTime      = itemView.findViewById(R.id.tv_time);
        }
    }
}

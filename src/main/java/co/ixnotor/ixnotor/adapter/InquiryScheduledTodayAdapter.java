/*
 * Fills rows of a list of inquiries scheduled today and opens the detail screen when a row is
 * tapped. RecyclerView calls onCreateViewHolder to inflate item_inquiry_list rows, then
 * onBindViewHolder for each position, reading the list held by reference, while getItemCount
 * reports that list's size. Binding fills the work order number, requester, unit or tower and
 * inquiry name, styles the status label and shows or hides the attribute icons from string flags.
 * It also formats the preferred time and installs the click listener. Any exception during a bind
 * is logged and ends that bind early.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.viewholder.ItemInquiryViewHolder;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.inquiryscheduledtoday.DataInquiryScheduledTodayResponse;

import java.util.List;
import java.util.Objects;

public class InquiryScheduledTodayAdapter extends RecyclerView.Adapter<ItemInquiryViewHolder> {
    /**
     * The caller's list, stored by reference; changes to it reach the screen only after the caller
     * notifies the adapter.
     */
    private List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList;
    /**
     * Used to resolve status colours and to start InquiryDetailActivity from the click listener.
     */
    private Context contexts;

    public InquiryScheduledTodayAdapter(Context context, List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponse) {
        this.dataInquiryScheduledTodayResponseList = dataInquiryScheduledTodayResponse;
        this.contexts = context;
    }

    @NonNull
    @Override
    public ItemInquiryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params from the XML apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_inquiry_list, viewGroup, false);
        return new ItemInquiryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInquiryViewHolder viewHolder, int i) {
        try {
            // Held in a final local so the click lambda below opens this item; a later rebind of
            // the holder installs a new listener for its new item.
            final DataInquiryScheduledTodayResponse dataInquiryScheduledTodayResponse = dataInquiryScheduledTodayResponseList.get(i);
            viewHolder.tvWoNumber.setText(dataInquiryScheduledTodayResponse.getWoNumber());
            viewHolder.tvTenant.setText(dataInquiryScheduledTodayResponse.getRequesterName());

            // equals is called on the constant, so a null request type id counts as another type.
            if ("19".equals(dataInquiryScheduledTodayResponseList.get(i).getRequestTypeId())) {
                // For request type "19" the unit goes into the tower field and the type name into
                // parentheses, so name "A" with type "B" reads "A (B)"; other types show the unit
                // in the unit field and read "A - B". A null name or type appears as the text
                // null.
                viewHolder.tvTower.setVisibility(View.VISIBLE);
                viewHolder.tvUnit.setVisibility(View.GONE);
                viewHolder.tvTower.setText(dataInquiryScheduledTodayResponseList.get(i).getUnit());
                viewHolder.tvInquiryName.setText(dataInquiryScheduledTodayResponse.getRequestTypeName() + " (" + dataInquiryScheduledTodayResponse.getTypeName() + ")");
            } else {
                viewHolder.tvTower.setVisibility(View.GONE);
                viewHolder.tvUnit.setVisibility(View.VISIBLE);
                viewHolder.tvUnit.setText(dataInquiryScheduledTodayResponseList.get(i).getUnit());
                viewHolder.tvInquiryName.setText(dataInquiryScheduledTodayResponse.getRequestTypeName() + " - " + dataInquiryScheduledTodayResponse.getTypeName());
            }

            // The read marker is hidden in every row of this list.
            viewHolder.ivRead.setVisibility(View.GONE);

            // A null status is read as "". A status outside these five cases shows its own text
            // (none when null) in the previous row's background and colour.
            switch (Objects.toString(dataInquiryScheduledTodayResponseList.get(i).getStatus(), "")) {
                case "new":
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.design_status_new);
                    // Colours are resolved through the context passed to the constructor.
                    viewHolder.tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusNew));
                    viewHolder.tvStatus.setText(dataInquiryScheduledTodayResponse.getStatus());
                    break;
                case "received":
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.design_status_receive);
                    viewHolder.tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusReceive));
                    viewHolder.tvStatus.setText(dataInquiryScheduledTodayResponse.getStatus());
                    break;
                case "in-progress":
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.design_status_in_progress);
                    viewHolder.tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusInProgress));
                    viewHolder.tvStatus.setText(dataInquiryScheduledTodayResponse.getStatus());
                    break;
                case "completed":
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.design_status_complete);
                    viewHolder.tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusComplete));
                    viewHolder.tvStatus.setText(dataInquiryScheduledTodayResponse.getStatus());
                    break;
                case "cancelled":
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.design_status_cancel);
                    viewHolder.tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusCancel));
                    viewHolder.tvStatus.setText(dataInquiryScheduledTodayResponse.getStatus());
                    break;
                default:
                    viewHolder.tvStatus.setText(dataInquiryScheduledTodayResponse.getStatus());
                    break;
            }

            // Each flag below sets both branches so a recycled holder never keeps a stale icon; a
            // null flag counts as not set.
            if ("urgent".equals(dataInquiryScheduledTodayResponseList.get(i).getUrgent())) {
                viewHolder.ivUrgent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivUrgent.setVisibility(View.GONE);
            }

            // The billing, staff, supervisor, work-reject and work-done icons show only when their
            // flag is exactly "0", while the tenant icon below shows only on "1"; any other value,
            // null included, hides the icon.
            if ("0".equals(dataInquiryScheduledTodayResponseList.get(i).getInquiryIsBill())) {
                viewHolder.ivAtrBillingPending.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAtrBillingPending.setVisibility(View.GONE);
            }

            if ("0".equals(dataInquiryScheduledTodayResponseList.get(i).getInquiryIsStaff())) {
                viewHolder.ivAtrNoStaff.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAtrNoStaff.setVisibility(View.GONE);
            }

            if ("0".equals(dataInquiryScheduledTodayResponseList.get(i).getInquiryIsSpv())) {
                viewHolder.ivAtrNoSpv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAtrNoSpv.setVisibility(View.GONE);
            }

            if ("0".equals(dataInquiryScheduledTodayResponseList.get(i).getInquiryIsWorkReject())) {
                viewHolder.ivAtrWorkReject.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAtrWorkReject.setVisibility(View.GONE);
            }

            if ("0".equals(dataInquiryScheduledTodayResponseList.get(i).getInquiryIsWorkDone())) {
                viewHolder.ivAtrWorkDone.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAtrWorkDone.setVisibility(View.GONE);
            }

            if ("1".equals(dataInquiryScheduledTodayResponseList.get(i).getShowTenant())) {
                viewHolder.ivAtrApprovedTenant.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAtrApprovedTenant.setVisibility(View.GONE);
            }

            // Only a null time gives "-"; any other value, even an empty one, goes to
            // IxnotorFunction.changeFormatDateInquiryList.
            if (dataInquiryScheduledTodayResponse.getPrefTime() == null) {
                viewHolder.tvSchedule.setText("-");
            } else {
                viewHolder.tvSchedule.setText(IxnotorFunction.changeFormatDateInquiryList(dataInquiryScheduledTodayResponse.getPrefTime()));
            }

            // Each bind replaces the listener left by the holder's previous item. The detail
            // screen gets this item's inquiry id and request type id as the extras inquiryId and
            // inquiryType.
            viewHolder.cardItem.setOnClickListener(view -> {
                Intent intent = new Intent(contexts, InquiryDetailActivity.class);
                intent.putExtra("inquiryId", dataInquiryScheduledTodayResponse.getInquiryId());
                intent.putExtra("inquiryType", dataInquiryScheduledTodayResponse.getRequestTypeId());
                contexts.startActivity(intent);
            });
        } catch (Exception e) {
            // Views set before the failure keep their new values and later ones keep what the
            // recycled holder last showed; only the schedule text is reset.
            IxnotorLog.printStackTrace(e);
            viewHolder.tvSchedule.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, since its size is read with no check.
        return dataInquiryScheduledTodayResponseList.size();
    }
}

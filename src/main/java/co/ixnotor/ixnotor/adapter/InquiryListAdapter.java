/*
 * Shows a paged list of inquiries in a RecyclerView, with a trailing loading row while more pages
 * are fetched. The list passed to the constructor is the adapter's live state: addItems appends to
 * it, addLoading appends an empty item and sets isLoaderVisible, removeLoading takes that item off
 * again, and clear empties it. getItemViewType turns the flag and the position into a row type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the position to that
 * holder, whose onBind fills the row from the inquiry and from a local attachment lookup. Tapping
 * a row opens the inquiry detail screen unless a filter or sort overlay is showing.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.BaseViewHolder;
import co.ixnotor.cloud.response.listinquiry.DataListInquiryResponse;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Both holder types extend BaseViewHolder, so either kind of row can be bound from its position
 * alone through onBind.
 */
public class InquiryListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    //constant
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * These are the row type values that getItemViewType returns and that onCreateViewHolder
     * matches.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * This is true only between addLoading and removeLoading, and it tells getItemViewType that
     * the last list element is the loading item rather than an inquiry.
     */
    private boolean isLoaderVisible = false;
    //view
    private Context contexts;

    //state
    private List<DataListInquiryResponse> dataListInquiryResponseList;

    /**
     * These are overlays whose visibility decides whether a row tap opens the detail screen; the
     * adapter only reads them.
     */
    private RelativeLayout relativeBackgroundFilter;
    private RelativeLayout relativeBackgroundSort;

    private NotesHelperRealm notesHelperRealm;
    /**
     * In onBind, this helper's attachment lookup decides whether a row is filled at all.
     */
    private AttachmentHelperRealm attachmentHelperRealm;
    private StartHelperRealm startHelperRealm;
    private FinishHelperRealm finishHelperRealm;

    public InquiryListAdapter(Context contexts, RelativeLayout relativeBackgroundFilter, RelativeLayout relativeBackgroundSort, NotesHelperRealm notesHelperRealm,
                              AttachmentHelperRealm attachmentHelperRealm, StartHelperRealm startHelperRealm, FinishHelperRealm finishHelperRealm, List<DataListInquiryResponse> dataListInquiryResponseList) {
        // The list is kept by reference, so additions and removals made through this adapter
        // change the caller's list as well.
        this.dataListInquiryResponseList = dataListInquiryResponseList;
        this.contexts = contexts;
        this.relativeBackgroundFilter = relativeBackgroundFilter;
        this.relativeBackgroundSort = relativeBackgroundSort;
        this.notesHelperRealm = notesHelperRealm;
        this.attachmentHelperRealm = attachmentHelperRealm;
        this.startHelperRealm = startHelperRealm;
        this.finishHelperRealm = finishHelperRealm;
    }

    //view holder
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: the loading row gets item_loading, and every
        // inquiry row gets item_inquiry_list.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));

            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_list, parent, false));

            default:
                return null;
        }
    }

    //bind the view holder
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each holder type binds itself; ProgressHolder does not override onBind, so
        // BaseViewHolder's version runs for the loading row.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The loading type is returned only when the loader flag is set and the position is the
        // last index. For example, ten inquiries plus the loading item give size 11, so position
        // 10 is loading and positions 0 to 9 are normal; with the flag off, every position is
        // normal.
        return isLoaderVisible ? position == dataListInquiryResponseList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataListInquiryResponseList == null ? 0 : dataListInquiryResponseList.size();
    }

    //add data to item
    public void addItems(List<DataListInquiryResponse> dataListInquiryResponse) {
        // New items go to the end of the list. Because getItemViewType treats only the last
        // position as loading and removeLoading removes only the last element, the loading item
        // has to be removed before new items are appended.
        dataListInquiryResponseList.addAll(dataListInquiryResponse);
        // This is a full refresh rather than a range insert, so every visible row is bound again.
        notifyDataSetChanged();
    }

    //add loading to item
    public void addLoading() {
        // The flag is set before the insert, so the new last position already reports the loading
        // type when RecyclerView asks for it.
        isLoaderVisible = true;
        // An empty response object marks the loading row; it never reaches ViewHolder.onBind,
        // because its position maps to ProgressHolder.
        dataListInquiryResponseList.add(new DataListInquiryResponse());
        // Notifying only the new last index lets RecyclerView animate a single inserted row.
        notifyItemInserted(dataListInquiryResponseList.size() - 1);
    }

    //remove loading to item
    public void removeLoading() {
        // Only a placeholder added by addLoading is removed; without one the last inquiry stays.
        if (!isLoaderVisible) {
            return;
        }
        isLoaderVisible = false;
        // This relies on the loading item still being the last element; for example, 11 elements
        // give index 10.
        int position = dataListInquiryResponseList.size() - 1;

        DataListInquiryResponse item = getItem(position);
        // The loading item is a non-null object, so it passes this check and is removed, and
        // notifyItemRemoved drops just that row.
        if (item != null) {
            dataListInquiryResponseList.remove(position);
            notifyItemRemoved(position);
        }
    }

    //clear data
    public void clear() {
        try {
            // An exception from clearing or notifying is logged by the catch and does not reach
            // the caller.
            if (dataListInquiryResponseList != null) {
                dataListInquiryResponseList.clear();
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            IxnotorLog.printStackTrace(ex);
        }
    }

    //get item
    private DataListInquiryResponse getItem(int position) {
        // There is no bounds check here: a position outside the list, such as -1 on an empty list,
        // throws IndexOutOfBoundsException.
        return dataListInquiryResponseList.get(position);
    }

    /**
     * * Loading view holder for load data
     */
    public class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * * View holder standard
     */
    public class ViewHolder extends BaseViewHolder {
        /**
         * ButterKnife.bind in the constructor fills each of these fields from the id in its
         * annotation, and the binding's unbind clears them.
         */
        @BindView(R.id.card_item)
        CardView cardItem;

        @BindView(R.id.tv_this_inquiry_is_not_synchronized_yet)
        TextView tvThisInquiryIsNotSynchronizedYet;

        @BindView(R.id.iv_read)
        CircleImageView ivRead;

        @BindView(R.id.tv_wo_number)
        TextView tvWoNumber;

        @BindView(R.id.iv_urgent)
        ImageView ivUrgent;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_inquiry_name)
        TextView tvInquiryName;

        @BindView(R.id.linear_attribute)
        LinearLayout linearAttribute;

        @BindView(R.id.iv_atr_no_spv)
        ImageView ivAtrNoSpv;

        @BindView(R.id.iv_atr_no_staff)
        ImageView ivAtrNoStaff;

        @BindView(R.id.iv_atr_billing_pending)
        ImageView ivAtrBillingPending;

        @BindView(R.id.iv_atr_work_done)
        ImageView ivAtrWorkDone;

        @BindView(R.id.iv_atr_work_reject)
        ImageView ivAtrWorkReject;

        @BindView(R.id.iv_atr_approved_tenant)
        ImageView ivAtrApprovedTenant;

        @BindView(R.id.tv_unit)
        TextView tvUnit;

        @BindView(R.id.tv_tower)
        TextView tvTower;

        @BindView(R.id.tv_schedule)
        TextView tvSchedule;

        @BindView(R.id.tv_pref_time)
        TextView tvPrefTime;

        @BindView(R.id.tv_tenant)
        TextView tvTenant;

        ViewHolder(View itemView) {
            super(itemView);
            // This fills every @BindView field from item_inquiry_list and throws if any id is
            // absent, so the fields are ready to use from onBind onward.
            ButterKnife.bind(this, itemView);
        }

        //bind view
        @Override
        public void onBind(int position) {
            // BaseViewHolder's own onBind runs before this row reads its inquiry.
            super.onBind(position);

            // A null flag or status below counts as not set. Anything that throws inside the try
            // lands in the catch, which shows "-" as the schedule, leaving the other views as they
            // were.
            final DataListInquiryResponse dataListInquiryResponse = dataListInquiryResponseList.get(position);

            try {
                // Holders are reused, so every bind starts by hiding the preferred-time line and
                // showing the tenant line; nothing later in this method shows the preferred-time
                // line again.
                tvPrefTime.setVisibility(View.GONE);
                tvTenant.setVisibility(View.VISIBLE);

                // The row is filled only when the attachment lookup for this request id returns a
                // list. When it returns null, the row keeps whatever an earlier bind left,
                // including its click listener.
                if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(dataListInquiryResponse.getRequestId()) != null) {

                    // The same lookup runs a second time only to print its size to standard
                    // output.
                    System.out.println("SIZE PHOTO : " + attachmentHelperRealm.getAllAttachmentInquiryByInquiry(dataListInquiryResponse.getRequestId()).size());

                    tvWoNumber.setText(dataListInquiryResponse.getWoNumber());
                    tvTenant.setText(dataListInquiryResponse.getRequesterName());

                    // When the request type id is exactly "19", only the caption is shown; any
                    // other type shows the name and the type name joined, so names A and B read "A
                    // - B".
                    if ("19".equals(dataListInquiryResponse.getRequestTypeId())) {
                        tvInquiryName.setText(dataListInquiryResponse.getRequestTypeNameCaption());
                    } else {
                        tvInquiryName.setText(dataListInquiryResponse.getRequestTypeName() + " - " + dataListInquiryResponse.getTypeName());
                    }


                    // Read state is a string: "0" shows the unread marker, and any other value or
                    // null hides it.
                    if ("0".equals(dataListInquiryResponse.getInquiryIsRead())) {
                        ivRead.setVisibility(View.VISIBLE);
                    } else {
                        ivRead.setVisibility(View.GONE);
                    }

                    // A status outside these five cases shows its own text (none when null) in the
                    // previous row's style.
                    switch (String.valueOf(dataListInquiryResponse.getStatus())) {
                        // Each of the five known statuses sets its own background and text colour,
                        // then shows the status text as received.
                        case "new":
                            tvStatus.setBackgroundResource(R.drawable.design_status_new);
                            tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusNew));
                            tvStatus.setText(dataListInquiryResponse.getStatus());
                            break;

                        case "received":
                            tvStatus.setBackgroundResource(R.drawable.design_status_receive);
                            tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusReceive));
                            tvStatus.setText(dataListInquiryResponse.getStatus());
                            break;

                        case "in-progress":
                            tvStatus.setBackgroundResource(R.drawable.design_status_in_progress);
                            tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusInProgress));
                            tvStatus.setText(dataListInquiryResponse.getStatus());
                            break;

                        case "completed":
                            tvStatus.setBackgroundResource(R.drawable.design_status_complete);
                            tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusComplete));
                            tvStatus.setText(dataListInquiryResponse.getStatus());
                            break;

                        case "cancelled":
                            tvStatus.setBackgroundResource(R.drawable.design_status_cancel);
                            tvStatus.setTextColor(contexts.getResources().getColor(R.color.colorStatusCancel));
                            tvStatus.setText(dataListInquiryResponse.getStatus());
                            break;

                        default:
                            tvStatus.setText(dataListInquiryResponse.getStatus());
                            break;
                    }

                    if ("urgent".equals(dataListInquiryResponse.getUrgent())) {
                        ivUrgent.setVisibility(View.VISIBLE);
                    } else {
                        ivUrgent.setVisibility(View.GONE);
                    }

                    // The attribute icons follow one rule: a flag of "0" shows the icon and
                    // anything else hides it. The approved-tenant icon below is the exception and
                    // shows only on "1".
                    if ("0".equals(dataListInquiryResponse.getInquiryIsBill())) {
                        ivAtrBillingPending.setVisibility(View.VISIBLE);
                    } else {
                        ivAtrBillingPending.setVisibility(View.GONE);
                    }

                    if ("0".equals(dataListInquiryResponse.getInquiryIsStaff())) {
                        ivAtrNoStaff.setVisibility(View.VISIBLE);
                    } else {
                        ivAtrNoStaff.setVisibility(View.GONE);
                    }

                    if ("0".equals(dataListInquiryResponse.getInquiryIsSpv())) {
                        ivAtrNoSpv.setVisibility(View.VISIBLE);
                    } else {
                        ivAtrNoSpv.setVisibility(View.GONE);
                    }

                    if ("0".equals(dataListInquiryResponse.getInquiryIsWorkReject())) {
                        ivAtrWorkReject.setVisibility(View.VISIBLE);
                    } else {
                        ivAtrWorkReject.setVisibility(View.GONE);
                    }

                    if ("0".equals(dataListInquiryResponse.getInquiryIsWorkDone())) {
                        ivAtrWorkDone.setVisibility(View.VISIBLE);
                    } else {
                        ivAtrWorkDone.setVisibility(View.GONE);
                    }

                    if ("1".equals(dataListInquiryResponse.getShowTenant())) {
                        ivAtrApprovedTenant.setVisibility(View.VISIBLE);
                    } else {
                        ivAtrApprovedTenant.setVisibility(View.GONE);
                    }

                    // Without a tenant object, the inquiry's own unit goes into the tower view;
                    // with one, the tenant's unit goes into the unit view. Either way, exactly one
                    // of the two views is visible afterwards.
                    if (dataListInquiryResponse.getTenant() == null) {
                        tvTower.setVisibility(View.VISIBLE);
                        tvUnit.setVisibility(View.GONE);
                        tvTower.setText(dataListInquiryResponse.getUnit());
                    } else {
                        tvUnit.setVisibility(View.VISIBLE);
                        tvTower.setVisibility(View.GONE);
                        tvUnit.setText(dataListInquiryResponse.getTenant().getUnit());
                    }

                    // Only the schedule text depends on prefTime: null shows "-", and otherwise
                    // the formatted time is shown. The diff-hour text set in both branches is set
                    // again by the next block.
                    if (dataListInquiryResponse.getPrefTime() == null) {
                        tvSchedule.setText("-");
                        tvPrefTime.setText(dataListInquiryResponse.getDiffHour());
                    } else {
                        tvSchedule.setText(IxnotorFunction.changeFormatDateInquiryList(dataListInquiryResponse.getPrefTime()));
                        tvPrefTime.setText(dataListInquiryResponse.getDiffHour());
                    }

                    // tvPrefTime ends up with the diff-hour text, or an empty string when that
                    // value is null.
                    if (dataListInquiryResponse.getDiffHour() == null) {
                        tvPrefTime.setText("");
                    } else {
                        tvPrefTime.setText(dataListInquiryResponse.getDiffHour());
                    }

                    // open detail only while the filter and sort overlays are hidden
                    cardItem.setOnClickListener(v -> {
                        // The overlays are checked when the row is tapped, not when it is bound.
                        // The listener captures this row's inquiry, and a later bind replaces it.
                        if (relativeBackgroundFilter.getVisibility() != View.VISIBLE &&
                                relativeBackgroundSort.getVisibility() != View.VISIBLE) {
                            Intent intent = new Intent(contexts, InquiryDetailActivity.class);
                            // The detail screen receives the request id and the request type id
                            // under the keys inquiryId and inquiryType.
                            intent.putExtra("inquiryId", dataListInquiryResponse.getRequestId());
                            intent.putExtra("inquiryType", dataListInquiryResponse.getRequestTypeId());
                            contexts.startActivity(intent);
                        }
                    });
                }
            } catch (Exception ex) {
                tvSchedule.setText("-");
                // The exception is logged rather than rethrown, so one bad inquiry does not stop
                // other rows from binding.
                IxnotorLog.printStackTrace(ex);
            }
        }

        @Override
        protected void clear() {

        }
    }
}

/*
 * Declares the presenter for an inquiry's detail screen. One method binds a loaded detail response
 * to its texts, section layouts, attachment list and action buttons. The other methods are API
 * calls that mostly name the inquiry by a request type id and a request id. They cover processing,
 * starting, finishing, approving and cancelling work, tenant approval or rejection, and adding
 * remarks, notes, attachments and work summaries.
 */
package co.ixnotor.ixnotor.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;

public interface InquiryDetailPresenter {

    /**
     * All arguments are positional, with long runs of the same widget type, so a swapped pair
     * still compiles. The buttons run in this order: process, cancel, start, finish, approve,
     * tenant reject, tenant approve, work summary.
     */
    void loadInquiryDetail(DataInquiryDetailResponse dataInquiryDetailResponse, ImageView imageChat,
                           TextView textWoNumber, TextView textStatus, TextView textRequestType,
                           TextView textTower, TextView textUnit, TextView textRequestDate,
                           TextView textDiffHour, TextView textTenant, LinearLayout layoutArea,
                           TextView textArea,
                           LinearLayout layoutDescription, TextView textDescription, LinearLayout layoutAttachment,
                           Button buttonRemark, TextView textUrgent, TextView textRemarkType,
                           TextView textPayment, LinearLayout layoutNoAccessCard, LinearLayout layoutAccessCard,
                           TextView textAccessCardCount, TextView textAccessCardNumbers, TextView textAccessCardExtra,
                           RecyclerView recyclerAttachments, ImageView imagePhotos, LinearLayout layoutSchedule,
                           TextView textSchedule, TextView textStaff, LinearLayout layoutWorkSummary,
                           LinearLayout layoutActions, Button buttonProcess, Button buttonCancel, Button buttonStart,
                           Button buttonFinish, Button buttonApprove, Button buttonTenantReject, Button buttonTenantApprove,
                           Button buttonWorkSummary);

    /**
     * Dates and times here and below are passed as Strings, so the caller chooses their format.
     */
    void workSummaryApi(String requestTypeId, String requestId, String workSummary, String submitDate);
    /**
     * Sends the urgency, the remark kind and the payment method together in one call.
     */
    void remarkApi(String requestTypeId, String requestId, String urgent, String remark, String payment);
    /**
     * Unlike the other calls, attachment upload names the inquiry by a single id, without a
     * request type.
     */
    void addAttachmentApi(String inquiryId, String createdAt, String document, String note);
    void addNotesApi(String requestTypeId, String requestId, String note, String status, String submitDateTime);
    void cancelWorkApi(String requestTypeId, String requestId, String note);
    void approveWorkApi(String requestTypeId, String requestId);
    void processWorkApi(String requestTypeId, String requestId, String priority);
    void startWorkApi(String requestTypeId, String requestId, String startDateTime);
    /**
     * Finishing sends the work summary with the finish time in one call, whereas workSummaryApi
     * sends a summary with its own submit date.
     */
    void finishWorkAndWorkSummaryApi(String requestTypeId, String requestId, String workSummary, String finishDateTime);
    void tenantApproveApi(String requestTypeId, String requestId, String note);
    void tenantRejectApi(String requestTypeId, String requestId, String note);
    /**
     * Takes the loading flag as a String ahead of the ids, like InquiryNotesPresenter, but
     * receives no ProgressBar.
     */
    void inquiryDetailApi(String loading, String requestTypeId, String requestId);

}

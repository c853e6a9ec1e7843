package co.ixnotor.ixnotor.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;

/**
 * Presenter for the inquiry detail screen, where an inquiry is shown and moved through its work
 * steps.
 */
public interface InquiryDetailPresenter {

    /**
     * Fills every detail view from one response. Each widget is its own parameter, so adding a
     * field to the screen means changing this signature and every caller.
     */
    void loadInquiryDetail(DataInquiryDetailResponse inquiryDetailResponse, ImageView stateIcon,
                           TextView outstandingText, TextView titleInquiryText, TextView inquiryDetailIdText,
                           TextView createdLText, TextView timeLText, TextView inquiryCodeValueText,
                           TextView inquiryDetailValueText, TextView categoryValueText, LinearLayout fileNameLayout,
                           TextView fileNameText,
                           LinearLayout categoryLayout, TextView categoryText, LinearLayout descFileLayout,
                           Button buttonStatus, TextView subOutstandingText, TextView subOutstandingValueText,
                           TextView submitNotesCountText, LinearLayout addNotesLayout, LinearLayout dividerNotesTextLayout,
                           TextView notesValueText, TextView remarkText, TextView remarkValueText,
                           RecyclerView recycleView, ImageView fileIconAttachment, LinearLayout noteBillingSectionLayout,
                           TextView noteBillingText, TextView billingTotalValueText, LinearLayout landlordApprovalLayout,
                           LinearLayout landlordRemarkLayout, Button agreeButton, Button disagreeButton, Button denyButton,
                           Button acceptButton, Button startButton, Button finishButton, Button approveButton,
                           Button rejectButton);

    void workSummaryApi(String token, String userId, String inquiryId, String work_summary);
    /**
     * The action string is passed with the remark, so one method serves more than one remark kind.
     */
    void remarkApi(String token, String userId, String inquiryId, String remark, String action);
    void addAttachmentApi(String token, String userId, String inquiryId, String file_path);
    void addNotesApi(String token, String userId, String inquiryId, String notes, String file_path);
    /**
     * cancelWorkApi and approveWorkApi take no user id, unlike the other work-step calls.
     */
    void cancelWorkApi(String token, String inquiryId, String remark);
    void approveWorkApi(String token, String inquiryId);
    void processWorkApi(String token, String userId, String inquiryId);
    void startWorkApi(String token, String userId, String inquiryId);
    /**
     * Finishing work and submitting the work summary happen in one call.
     */
    void finishWorkAndWorkSummaryApi(String token, String userId, String inquiryId, String work_summary);
    void tenantApproveApi(String token, String userId, String inquiryId);
    void tenantRejectApi(String token, String userId, String inquiryId);
    /**
     * This version has no progress bar parameter, unlike the attachment and billing presenters.
     */
    void inquiryDetailApi(String token, String userId, String inquiryId);

}

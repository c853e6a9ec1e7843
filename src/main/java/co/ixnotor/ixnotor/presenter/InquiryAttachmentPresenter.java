package co.ixnotor.ixnotor.presenter;

import android.widget.ProgressBar;

/**
 * Presenter for the attachment list of one inquiry.
 */
public interface InquiryAttachmentPresenter {

    void inquiryDetailApi(String showLoading, String inquiryType, String inquiryId, ProgressBar progressBar);

    /**
     * Deletes the one attachment with this id from the inquiry.
     */
    void deleteAttachmentApi(String inquiryId, String attachmentId);

    void addAttachmentApi(String inquiryId, String createdAt,
                          String filePath, String note);
}

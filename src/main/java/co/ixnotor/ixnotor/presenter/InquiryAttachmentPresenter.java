package co.ixnotor.ixnotor.presenter;

import android.widget.ProgressBar;

/**
 * Presenter for the attachment list of one inquiry.
 */
public interface InquiryAttachmentPresenter {

    void inquiryDetailApi(String token, String userId, String inquiryId, ProgressBar progressBar);

    /**
     * Only the attachment id is passed, with no inquiry id.
     */
    void deleteAttachmentApi(String token, String attachmentId);

    void addAttachmentApi(String token, String userId, String inquiryId,
                          String file_path);
}

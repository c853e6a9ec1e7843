package co.ixnotor.ixnotor.view;

import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;

/**
 * Callbacks for the inquiry detail screen.
 */
public interface InquiryDetailView {

    /**
     * Receives the data part of the response, while the other inquiry views receive the full
     * response.
     */
    void loadInquiryDetailSuccess(DataInquiryDetailResponse resp);

    /**
     * The note (its text) and the attachment (its local file) that were sent.
     */
    void addNotesSuccess(String note);

    void addAttachmentSuccess(String document);
}

/*
 * Declares view callbacks for a loaded inquiry detail and for a finished attachment delete or add.
 */
package co.ixnotor.ixnotor.view;

import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

public interface InquiryAttachmentView {
    void loadInquiryDetailSuccess(InquiryDetailResponse resp);

    void deleteAttachmentSuccess();

    void addAttachmentSuccess();
}

/*
 * Declares view callbacks that show or hide a given ProgressDialog, receive a loaded inquiry
 * detail and receive an added note's text.
 */
package co.ixnotor.ixnotor.view;

import android.app.ProgressDialog;

import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

public interface InquiryNotesView {

    void hideDialogLoading(ProgressDialog progressDialog);

    void showDialogLoading(ProgressDialog progressDialog);

    void loadInquiryDetailSuccess(InquiryDetailResponse resp);

    void addNotesSuccess(String note);
}

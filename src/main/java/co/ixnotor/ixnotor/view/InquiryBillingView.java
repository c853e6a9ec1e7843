/*
 * Declares view callbacks for a loaded inquiry detail and an approved billing, with loading shown
 * and hidden on a given ProgressDialog.
 */
package co.ixnotor.ixnotor.view;

import android.app.ProgressDialog;

import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;

public interface InquiryBillingView {
    void loadInquiryDetailSuccess(InquiryDetailResponse resp);

    void hideDialogLoading(ProgressDialog progressDialog);

    void showDialogLoading(ProgressDialog progressDialog);

    void approveBillingSuccess();
}

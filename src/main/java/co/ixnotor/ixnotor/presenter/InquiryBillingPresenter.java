package co.ixnotor.ixnotor.presenter;

import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for reviewing and approving the billing of an inquiry.
 */
public interface InquiryBillingPresenter {

    void inquiryDetailApi(String token, String userId, String inquiryId, ProgressBar progressBar);

    /**
     * Each map in data is one billing entry given as string key-value pairs, sent together with
     * the file at file_path.
     */
    void approveBilling(String token, String userId, String inquiryId, String billingId, String file_path, ArrayList<HashMap<String, String>> data);

}

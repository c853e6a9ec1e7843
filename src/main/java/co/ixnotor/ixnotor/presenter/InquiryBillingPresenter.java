package co.ixnotor.ixnotor.presenter;

import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for reviewing and approving the billing of an inquiry.
 */
public interface InquiryBillingPresenter {

    void inquiryDetailApi(String showLoading, String inquiryType, String inquiryId, ProgressBar progressBar);

    /**
     * Each map in itemBillings is one billing entry given as string key-value pairs.
     */
    void approveBilling(String inquiryType, String inquiryId, String reason, String action, String status, ArrayList<HashMap<String, String>> itemBillings);

}

/*
 * Carries nine inquiry counters from the dashboard "data" object. Gson sets each private field by
 * reflection from its @SerializedName key, and callers read them only through the getters, since
 * there are no setters or constructors.
 */
package co.ixnotor.cloud.response.countdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCountDashboardResponse {

    /**
     * Every counter is a String: a JSON number is kept as its text, so callers must parse it, and
     * a missing key leaves null rather than zero.
     */
    @SerializedName("inquiry_awaiting_approval")
    @Expose
    private String inquiryAwaitingApproval;

    @SerializedName("inquiry_awaiting_process")
    @Expose
    private String inquiryAwaitingProcess;

    @SerializedName("inquiry_awaiting_schedule")
    @Expose
    private String inquiryAwaitingSchedule;

    @SerializedName("inquiry_billing_approved")
    @Expose
    private String inquiryBillingApproved;

    @SerializedName("inquiry_billing_pending")
    @Expose
    private String inquiryBillingPending;

    /**
     * The key is "inquiry_not_processed_yet" while the field and getter say NotProcessYet; only
     * the annotation decides which key is read.
     */
    @SerializedName("inquiry_not_processed_yet")
    @Expose
    private String inquiryNotProcessYet;

    @SerializedName("inquiry_not_started_yet")
    @Expose
    private String inquiryNotStartedYet;

    @SerializedName("inquiry_overdue")
    @Expose
    private String inquiryOverdue;

    @SerializedName("inquiry_past_its_schedule")
    @Expose
    private String inquiryPastItsSchedule;

    public String getInquiryAwaitingProcess() {
        return inquiryAwaitingProcess;
    }

    public String getInquiryAwaitingSchedule() {
        return inquiryAwaitingSchedule;
    }

    public String getInquiryBillingPending() {
        return inquiryBillingPending;
    }

    public String getInquiryAwaitingApproval() {
        return inquiryAwaitingApproval;
    }

    public String getInquiryOverdue() {
        return inquiryOverdue;
    }

    public String getInquiryNotProcessYet() {
        return inquiryNotProcessYet;
    }

    public String getInquiryPastItsSchedule() {
        return inquiryPastItsSchedule;
    }

    public String getInquiryNotStartedYet() {
        return inquiryNotStartedYet;
    }

    public String getInquiryBillingApproved() {
        return inquiryBillingApproved;
    }
}

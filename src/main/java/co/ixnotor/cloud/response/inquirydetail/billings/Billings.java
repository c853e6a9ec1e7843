/*
 * Holds one billing record parsed by Gson from JSON, with each field bound to a snake_case key and
 * read only through getters, so values change only when a new object is deserialized.
 */
package co.ixnotor.cloud.response.inquirydetail.billings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field except details is a String, so dates such as created_at and due_date arrive as raw
 * text and any parsing is left to the caller.
 */
public class Billings {

    @SerializedName("approved_by")
    @Expose
    private String approvedBy;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("billing_id")
    @Expose
    private String billingId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("due_date")
    @Expose
    private String dueDate;

    @SerializedName("request_id")
    @Expose
    private String requestId;

    /**
     * Bound to the JSON key details; it stays null rather than empty when the key is missing, so
     * callers should check before iterating.
     */
    @SerializedName("details")
    @Expose
    private List<BillingDetail> billingDetailList;

    public String getBillingId() {
        return billingId;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<BillingDetail> getBillingDetailList() {
        return billingDetailList;
    }

    public String getApprovedBy() {
        return approvedBy;
    }
}

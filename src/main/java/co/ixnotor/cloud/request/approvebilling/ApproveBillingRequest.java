/*
 * Request body for approving billing, with the same JSON keys and shape as AddBillingRequest. The
 * inquiry id goes out as request_id, with the reason, action and status strings, and the billing
 * entries as an item array of string maps.
 */
package co.ixnotor.cloud.request.approvebilling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class ApproveBillingRequest {

    @SerializedName("request_id")
    @Expose
    private String inquiryId;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("item")
    @Expose
    private ArrayList<HashMap<String, String>> billingItem;

    public ApproveBillingRequest(String inquiryId, String reason, String action, String status, ArrayList<HashMap<String, String>> billingItem ){

        this.inquiryId = inquiryId;
        this.reason = reason;
        this.action = action;
        this.status = status;
        this.billingItem = billingItem;
    }
}

/*
 * Request body for adding billing. Gson writes the inquiry id under request_id, the reason, action
 * and status strings, and the billing entries as an item array of string maps. Every value is set
 * once in the constructor, and there are no getters.
 */
package co.ixnotor.cloud.request.addbilling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AddBillingRequest {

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

    public AddBillingRequest(String inquiryId, String reason, String action, String status, ArrayList<HashMap<String, String>> billingItem ){

        this.inquiryId = inquiryId;
        this.reason = reason;
        this.action = action;
        this.status = status;
        this.billingItem = billingItem;
    }
}

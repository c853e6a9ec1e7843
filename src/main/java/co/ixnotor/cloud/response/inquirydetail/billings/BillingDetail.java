package co.ixnotor.cloud.response.inquirydetail.billings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a billing: the priced item, its quantity and the line total. The keys are the ones
 * the billing request sends back for each line.
 */
public class BillingDetail {

    /**
     * Kept as text, so it goes back to the server exactly as received.
     */
    @SerializedName("billing_detail_id")
    @Expose
    private String billingDetailId;
    /**
     * 1 marks an active line; any other value is a line that was taken out and is drawn struck
     * through. A missing key reads as 0.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    /**
     * Links the line to its priced item. Null when the key is missing.
     */
    @SerializedName("request_price_id")
    @Expose
    private String requestPriceId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Price, qty and total are all text. No arithmetic happens here, and total is never recomputed
     * from price times qty.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Not parsed, so "2" and "2.0" stay distinct values.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    /**
     * Already formatted by the server for display, e.g. "Rp 150.000".
     */
    @SerializedName("total")
    @Expose
    private String total;

    public String getBillingDetailId() {
        return billingDetailId;
    }

    public int getFlag() {
        return flag;
    }

    public String getRequestPriceId() {
        return requestPriceId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getQty() {
        return qty;
    }

    public String getTotal() {
        return total;
    }
}

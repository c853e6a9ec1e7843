/*
 * Holds one price line of an inquiry detail as strings: ten fields are bound to snake_case JSON
 * keys through Gson annotations, and three extra fields (item total, quantity, paid flag) carry no
 * @Expose. Values enter either through Gson or through one of the two constructors. After that,
 * only the item total and quantity can change, through their setters, and every other field is
 * read-only. No arithmetic or parsing happens here, so price, quantity and total stay as text and
 * callers do any computation.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prices {
    @Expose
    @SerializedName("billing_detail_id")
    private String billingDetailId;
    @Expose
    @SerializedName("flag")
    private String flag;
    @Expose
    @SerializedName("request_price_id")
    private String requestPriceId;
    @Expose
    @SerializedName("request_type_id")
    private String requestTypeId;
    @Expose
    @SerializedName("request_detail_type_id")
    private String requestDetailTypeId;
    @Expose
    @SerializedName("price_type")
    private String priceType;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("price_unit")
    private String priceUnit;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    private String totalPriceItem;
    private String qty = "0";

    /**
     * Paid flag as text; it stays "0" when the twelve-argument constructor is used, because only
     * the thirteen-argument one assigns it, and no setter exists to change it later.
     */
    private String hasPaid = "0";

    /**
     * Builds a price line without a paid flag; every argument is stored as given, nulls included,
     * and hasPaid keeps its "0" default.
     */
    public Prices(String billingDetailId, String flag, String requestPriceId, String requestTypeId, String requestDetailTypeId, String priceType, String name, String price, String priceUnit, String updatedAt, String totalPriceItem, String qty) {
        this.billingDetailId = billingDetailId;
        this.flag = flag;
        this.requestPriceId = requestPriceId;
        this.requestTypeId = requestTypeId;
        this.requestDetailTypeId = requestDetailTypeId;
        this.priceType = priceType;
        this.name = name;
        this.price = price;
        this.priceUnit = priceUnit;
        this.updatedAt = updatedAt;
        this.totalPriceItem = totalPriceItem;
        this.qty = qty;
    }

    /**
     * Same as the twelve-argument form, but it also takes hasPaid and so replaces the "0" default.
     */
    public Prices(String billingDetailId, String flag, String requestPriceId, String requestTypeId, String requestDetailTypeId, String priceType, String name, String price, String priceUnit, String updatedAt, String totalPriceItem, String qty, String hasPaid) {
        this.billingDetailId = billingDetailId;
        this.flag = flag;
        this.requestPriceId = requestPriceId;
        this.requestTypeId = requestTypeId;
        this.requestDetailTypeId = requestDetailTypeId;
        this.priceType = priceType;
        this.name = name;
        this.price = price;
        this.priceUnit = priceUnit;
        this.updatedAt = updatedAt;
        this.totalPriceItem = totalPriceItem;
        this.qty = qty;
        this.hasPaid = hasPaid;
    }

    public String getBillingDetailId() {
        return billingDetailId;
    }

    public String getFlag() {
        return flag;
    }

    public String getRequestPriceId() {
        return requestPriceId;
    }

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getRequestDetailTypeId() {
        return requestDetailTypeId;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getTotalPriceItem() {
        return totalPriceItem;
    }

    /**
     * Stores a total worked out elsewhere; for example, a caller that computes price "5000" times
     * qty "3" would write back "15000" here.
     */
    public void setTotalPriceItem(String totalPriceItem) {
        this.totalPriceItem = totalPriceItem;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Stores the string unchanged with no numeric check, so null or a non-number is accepted;
     * keeping totalPriceItem in step with it is left to the caller.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getHasPaid() {
        return hasPaid;
    }
}

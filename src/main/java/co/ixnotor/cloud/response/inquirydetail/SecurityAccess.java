/*
 * Maps one security access request record from JSON through Gson, using snake_case keys for ids,
 * card type and numbers, the card count, the owning request id, timestamps and a version. Every
 * value, numeric or not, is kept as a String, and the class offers only getters, so instances are
 * filled by deserialization and read as they are.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityAccess  {

    @Expose
    @SerializedName("security_access_request_id")
    private String securityAccessRequestId;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * The card count arrives as text, so callers must parse it and handle null, because a key
     * missing from the JSON leaves the field null.
     */
    @Expose
    @SerializedName("number_of_cards")
    private String numberOfCards;
    @Expose
    @SerializedName("card_number")
    private String cardNumber;
    @Expose
    @SerializedName("card_number_bm")
    private String cardNumberBm;
    @Expose
    @SerializedName("request_id")
    private String requestId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;
    @Expose
    @SerializedName("version")
    private String version;

    public String getSecurityAccessRequestId() {
        return securityAccessRequestId;
    }

    public String getType() {
        return type;
    }

    public String getNumberOfCards() {
        return numberOfCards;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardNumberBm() {
        return cardNumberBm;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getVersion() {
        return version;
    }
}

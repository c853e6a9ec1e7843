/*
 * Mirrors the visitor record returned in the create-visitor "data" object: twenty-three String
 * fields, each bound to a snake_case JSON key by @SerializedName and exposed through a plain
 * getter. No field is typed or validated here, so numbers, dates, ids and image fields all arrive
 * as raw text, and any absent key yields null.
 */
package co.ixnotor.cloud.response.createvisitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCreateVisitorResponse {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("id_number")
    @Expose
    private String idNumber;

    @SerializedName("plate_number")
    @Expose
    private String plateNumber;

    /**
     * A count held as text, for example "2"; callers must parse it and handle null or non-numeric
     * input themselves.
     */
    @SerializedName("number_of_companion")
    @Expose
    private String numberOfCompanion;

    /**
     * Date and time are two separate keys, so a caller needing one moment must join eta_date and
     * eta_time itself; either may be null on its own.
     */
    @SerializedName("eta_date")
    @Expose
    private String etaDate;

    @SerializedName("eta_time")
    @Expose
    private String etaTime;

    @SerializedName("purpose")
    @Expose
    private String purpose;

    @SerializedName("blacklist_reason")
    @Expose
    private String blacklistReason;

    @SerializedName("destination")
    @Expose
    private String destination;

    /**
     * Location arrives as paired keys, an id and a caption for tower and for floor, and tenant_id
     * next to unit_caption; each half is read independently, so one can be null while its partner
     * is set.
     */
    @SerializedName("tower_id")
    @Expose
    private String towerId;

    @SerializedName("tower_caption")
    @Expose
    private String towerCaption;

    @SerializedName("floor_id")
    @Expose
    private String floorId;

    @SerializedName("floor_caption")
    @Expose
    private String floorCaption;

    @SerializedName("tenant_id")
    @Expose
    private String tenantId;

    @SerializedName("unit_caption")
    @Expose
    private String unitCaption;

    @SerializedName("host")
    @Expose
    private String host;

    @SerializedName("host_phone_number")
    @Expose
    private String hostPhoneNumber;

    @SerializedName("card_number")
    @Expose
    private String cardNumber;

    @SerializedName("id_card_image")
    @Expose
    private String idCardImage;

    /**
     * The record's own "id", separate from tenant_id, tower_id and floor_id and, like them, kept
     * as a String.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getNumberOfCompanion() {
        return numberOfCompanion;
    }

    public String getEtaDate() {
        return etaDate;
    }

    public String getEtaTime() {
        return etaTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getBlacklistReason() {
        return blacklistReason;
    }

    public String getDestination() {
        return destination;
    }

    public String getTowerId() {
        return towerId;
    }

    public String getTowerCaption() {
        return towerCaption;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorCaption() {
        return floorCaption;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUnitCaption() {
        return unitCaption;
    }

    public String getHost() {
        return host;
    }

    public String getHostPhoneNumber() {
        return hostPhoneNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getIdCardImage() {
        return idCardImage;
    }

    public String getId() {
        return id;
    }
}

package co.ixnotor.cloud.response.visitordetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One visitor record as shown on the detail screen. Every value, including dates, times and counts,
 * is a raw String; formatting happens in the presenter.
 */
public class DataVisitorDetailResponse
{
    /**
     * Nothing here has a default value, so any key missing from the body leaves its field null.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Both image fields hold whatever the server sends for the pictures, and either may be null.
     */
    @Expose
    @SerializedName("visitor_image")
    private String visitorImage;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Visitor kind as the server names it, e.g. "Vendor" or "Blacklist"; the screen shows or hides
     * sections by it.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("id_card_image")
    private String idCardImage;

    @Expose
    @SerializedName("destination")
    private String destination;

    @Expose
    @SerializedName("host")
    private String host;

    /**
     * Card, ID and plate numbers stay Strings, so leading zeros and letters come through
     * unchanged.
     */
    @Expose
    @SerializedName("card_number")
    private String cardNumber;

    @Expose
    @SerializedName("id_number")
    private String idNumber;

    @Expose
    @SerializedName("company")
    private String company;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("plate_number")
    private String plateNumber;

    /**
     * A String, so non-numeric values deserialize without error.
     */
    @Expose
    @SerializedName("number_of_companion")
    private String numberOfCompanion;

    @Expose
    @SerializedName("purpose")
    private String purpose;

    /**
     * Null when the key is absent, so read it only after a null check.
     */
    @Expose
    @SerializedName("blacklist_reason")
    private String blacklistReason;

    @Expose
    @SerializedName("added_by")
    private String addedBy;

    /**
     * ETA date and time arrive as separate strings and are formatted by the caller.
     */
    @Expose
    @SerializedName("eta_date")
    private String etaDate;

    /**
     * Pairs with eta_date, and either can be null on its own.
     */
    @Expose
    @SerializedName("eta_time")
    private String etaTime;

    /**
     * Check-in and check-out times as raw "yyyy-MM-dd HH:mm:ss" strings; null while the visit has
     * not reached that step.
     */
    @Expose
    @SerializedName("check_in")
    private String checkIn;

    /**
     * A set check_in with a null check_out is a visit that has checked in but not checked out.
     */
    @Expose
    @SerializedName("check_out")
    private String checkOut;

    /**
     * Each getter returns the stored value as it is, null included. None of them formats, trims or
     * converts.
     */
    public String getId()
    {
        return id;
    }

    public String getVisitorImage()
    {
        return visitorImage;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public String getIdCardImage()
    {
        return idCardImage;
    }

    public String getDestination()
    {
        return destination;
    }

    public String getHost()
    {
        return host;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getIdNumber()
    {
        return idNumber;
    }

    public String getCompany()
    {
        return company;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getPlateNumber()
    {
        return plateNumber;
    }

    public String getNumberOfCompanion()
    {
        return numberOfCompanion;
    }

    public String getPurpose()
    {
        return purpose;
    }

    public String getBlacklistReason()
    {
        return blacklistReason;
    }

    public String getAddedBy()
    {
        return addedBy;
    }

    public String getEtaDate()
    {
        return etaDate;
    }

    public String getEtaTime()
    {
        return etaTime;
    }

    public String getCheckIn()
    {
        return checkIn;
    }

    public String getCheckOut()
    {
        return checkOut;
    }
}

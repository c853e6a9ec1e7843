/*
 * One visitor record inside a paged visitor list, decoded by Gson from JSON into string fields and
 * read back through one getter per field. Every value, including counts, dates, times and flags,
 * stays as the server's text, so any parsing or comparison happens in the caller. Location data
 * arrives as separate keys: tower id and caption, floor id and caption, destination and its
 * caption, and a unit caption. The class keeps these side by side without linking them.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No field is primitive, so any key missing from an entry leaves its field null; callers must
 * null-check before parsing.
 */
public class DataVisitorListResponse
{
    /**
     * visit_date, eta_date and eta_time, check_in and check_out, and created_at and updated_at are
     * all plain strings, and their formats are whatever the server sends.
     */
    @Expose
    @SerializedName("visit_date")
    private String visitDate;

    @Expose
    @SerializedName("card_number")
    private String cardNumber;

    @Expose
    @SerializedName("plate_number")
    private String plateNumber;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("destination")
    private String destination;

    @Expose
    @SerializedName("floor_id")
    private String floorId;

    @Expose
    @SerializedName("id_card_image")
    private String idCardImage;

    @Expose
    @SerializedName("host_phone_number")
    private String hostPhoneNumber;

    @Expose
    @SerializedName("check_out")
    private String checkOut;

    @Expose
    @SerializedName("visitor_image")
    private String visitorImage;

    @Expose
    @SerializedName("host")
    private String host;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * A count held as text. A caller that needs a number has to parse it, and Integer.parseInt
     * would throw on null or non-numeric input.
     */
    @Expose
    @SerializedName("number_of_companion")
    private String numberOfCompanion;

    /**
     * Text, not a boolean, so checking it means comparing strings.
     */
    @Expose
    @SerializedName("read")
    private String read;

    @Expose
    @SerializedName("floor_caption")
    private String floorCaption;

    /**
     * The Java name capitalizes List while the key is all lower case. Only the annotation's key
     * decides what Gson reads, so the field name can change freely.
     */
    @Expose
    @SerializedName("blacklist_reason")
    private String blackListReason;

    @Expose
    @SerializedName("added_by")
    private String addedBy;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("company")
    private String company;

    @Expose
    @SerializedName("staff_id")
    private String staffId;

    @Expose
    @SerializedName("history")
    private String history;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("eta_time")
    private String etaTime;

    @Expose
    @SerializedName("eta_date")
    private String etaDate;

    @Expose
    @SerializedName("unit_caption")
    private String unitCaption;

    @Expose
    @SerializedName("check_in")
    private String checkIn;

    @Expose
    @SerializedName("id_number")
    private String idNumber;

    @Expose
    @SerializedName("tenant_id")
    private String tenantId;

    @Expose
    @SerializedName("destination_caption")
    private String destinationCaption;

    /**
     * The tower caption and tower id arrive as two separate keys, and nothing here checks that
     * they describe the same tower.
     */
    @Expose
    @SerializedName("tower_caption")
    private String towerCaption;

    @Expose
    @SerializedName("tower_id")
    private String towerId;

    /**
     * The getters follow a different order from the fields; either order is irrelevant to Gson,
     * which matches by key.
     */
    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getCompany()
    {
        return company;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getIdNumber()
    {
        return idNumber;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getPlateNumber()
    {
        return plateNumber;
    }

    public String getNumberOfCompanion()
    {
        return numberOfCompanion;
    }

    public String getEtaDate()
    {
        return etaDate;
    }

    public String getEtaTime()
    {
        return etaTime;
    }

    public String getIdCardImage()
    {
        return idCardImage;
    }

    public String getVisitorImage()
    {
        return visitorImage;
    }

    public String getBlackListReason()
    {
        return blackListReason;
    }

    public String getType()
    {
        return type;
    }

    public String getDestination()
    {
        return destination;
    }

    public String getTowerId()
    {
        return towerId;
    }

    public String getTowerCaption()
    {
        return towerCaption;
    }

    public String getFloorId()
    {
        return floorId;
    }

    public String getFloorCaption()
    {
        return floorCaption;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    public String getUnitCaption()
    {
        return unitCaption;
    }

    public String getHost()
    {
        return host;
    }

    public String getHostPhoneNumber()
    {
        return hostPhoneNumber;
    }

    public String getStaffId()
    {
        return staffId;
    }

    public String getCheckIn()
    {
        return checkIn;
    }

    public String getCheckOut()
    {
        return checkOut;
    }

    public String getAddedBy()
    {
        return addedBy;
    }

    public String getHistory()
    {
        return history;
    }

    public String getRead()
    {
        return read;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public String getVisitDate()
    {
        return visitDate;
    }

    public String getDestinationCaption()
    {
        return destinationCaption;
    }
}

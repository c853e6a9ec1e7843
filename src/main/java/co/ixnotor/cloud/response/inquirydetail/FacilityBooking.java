/*
 * One booking entry from an inquiry's "facility_booking" array, linking a facility (id and name)
 * to an event with date, start and end time, plus a request_id; every field is a String set by
 * Gson.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacilityBooking {

    @SerializedName("facility_booking_id")
    @Expose
    private String facilityBookingId;

    @SerializedName("event_name")
    @Expose
    private String eventName;

    @SerializedName("event_describe")
    @Expose
    private String eventDescribe;

    /**
     * Date and the two times are separate unparsed strings, so building a start or end moment, or
     * checking that end follows start, is left to callers.
     */
    @SerializedName("event_date")
    @Expose
    private String eventDate;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("facility_id")
    @Expose
    private String facilityId;

    /**
     * request_id ties the booking to a request; nothing here checks it against the parent's own
     * request_id.
     */
    @SerializedName("request_id")
    @Expose
    private String requestId;

    @SerializedName("facility_name")
    @Expose
    private String facilityName;

    public String getFacilityBookingId() {
        return facilityBookingId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventDescribe() {
        return eventDescribe;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFacilityName() {
        return facilityName;
    }
}

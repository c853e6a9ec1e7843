/*
 * Request body for assigning staff to a request. Gson writes the inquiry id as request_id, the
 * action, a schedule date and day/hour/minute estimates, all as strings, and the staff list under
 * staff.
 */
package co.ixnotor.cloud.request.assignstaff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AssignStaffRequest {

    @SerializedName("request_id")
    @Expose
    private String inquiryId;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("schedule_date")
    @Expose
    private String scheduleDate;

    @SerializedName("estimated_day")
    @Expose
    private String estimatedDay;

    @SerializedName("estimated_hour")
    @Expose
    private String estimatedHour;

    @SerializedName("estimated_minute")
    @Expose
    private String estimatedMinute;

    @SerializedName("staff")
    @Expose
    private ArrayList<HashMap<String, String>> staffAssign;

    /**
     * The first six parameters are all String and are stored by position, so swapped arguments
     * compile without error and send values under the wrong keys.
     */
    public AssignStaffRequest(String inquiryId, String action, String scheduleDate, String estimatedDay, String estimatedHour, String estimatedMinute, ArrayList<HashMap<String, String>> staffAssign ){

        this.inquiryId = inquiryId;
        this.action = action;
        this.scheduleDate = scheduleDate;
        this.estimatedDay = estimatedDay;
        this.estimatedHour = estimatedHour;
        this.estimatedMinute = estimatedMinute;
        this.staffAssign = staffAssign;
    }
}

/*
 * Request body for assigning a supervisor. Its JSON matches AssignStaffRequest key for key,
 * including sending the assignee list under staff. The only difference is the Java field name for
 * that list.
 */
package co.ixnotor.cloud.request.assignsupervisior;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AssignSupervisiorRequest {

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
    private ArrayList<HashMap<String, String>> supervisiorAssign;

    /**
     * The first six parameters are all String and are stored by position, so callers must keep the
     * order inquiry, action, date, day, hour, minute.
     */
    public AssignSupervisiorRequest(String inquiryId, String action, String scheduleDate, String estimatedDay, String estimatedHour, String estimatedMinute, ArrayList<HashMap<String, String>> supervisiorAssign ){

        this.inquiryId = inquiryId;
        this.action = action;
        this.scheduleDate = scheduleDate;
        this.estimatedDay = estimatedDay;
        this.estimatedHour = estimatedHour;
        this.estimatedMinute = estimatedMinute;
        this.supervisiorAssign = supervisiorAssign;
    }
}

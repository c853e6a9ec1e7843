/*
 * One entry from an inquiry's "move_out" array, holding a tenant id, move date, description,
 * request id and two end meter readings, all as Strings from Gson.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoveOut {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("tenant_id")
    @Expose
    private String tenantId;

    @SerializedName("move_date")
    @Expose
    private String moveDate;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("request_id")
    @Expose
    private String requestId;

    /**
     * Meter readings are text, so a numeric value such as 1234.5 is kept as "1234.5" and must be
     * parsed before any arithmetic; null if absent.
     */
    @SerializedName("water_meter_end")
    @Expose
    private String waterMeterEnd;

    @SerializedName("electric_meter_end")
    @Expose
    private String electricMeterEnd;

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getMoveDate() {
        return moveDate;
    }

    public String getDescription() {
        return description;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getWaterMeterEnd() {
        return waterMeterEnd;
    }

    public String getElectricMeterEnd() {
        return electricMeterEnd;
    }
}

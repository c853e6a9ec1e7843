/*
 * Holds the tenant object nested in a list inquiry row, with tenant, tower and floor ids plus a
 * unit, all as raw strings that stay null when their keys are absent.
 */
package co.ixnotor.cloud.response.listinquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tenant {

    @SerializedName("tenant_id")
    @Expose
    private String tenantId;
    @SerializedName("tower_id")
    @Expose
    private String towerId;
    @SerializedName("floor_id")
    @Expose
    private String floorId;
    @SerializedName("unit")
    @Expose
    private String unit;

    public String getTenantId() {
        return tenantId;
    }

    public String getTowerId() {
        return towerId;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getUnit() {
        return unit;
    }
}

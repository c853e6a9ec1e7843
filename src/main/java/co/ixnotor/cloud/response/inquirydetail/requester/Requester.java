/*
 * Carries the requester block of an inquiry detail as Gson-mapped fields, with a nested TenantInfo
 * object for tenant identifiers alongside flat tower, unit and timestamp strings.
 */
package co.ixnotor.cloud.response.inquirydetail.requester;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Requester {

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("tenant")
    @Expose
    private String tenant;
    @SerializedName("tower")
    @Expose
    private String tower;

    /**
     * Unlike the other keys this one is camelCase, tenantInfo, so a payload sending tenant_info
     * would leave the field null, as would omitting the key.
     */
    @SerializedName("tenantInfo")
    @Expose
    private TenantInfo tenantInfo;

    @SerializedName("unit_number")
    @Expose
    private String unitNumber;

    @SerializedName("tower_type")
    @Expose
    private String towerType;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("unit_type_id")
    @Expose
    private String unitTypeId;

    /**
     * date and time arrive as two separate strings next to created_at, and nothing here combines
     * or parses them.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getTenant() {
        return tenant;
    }

    public TenantInfo getTenantInfo() {
        return tenantInfo;
    }

    public String getTower() {
        return tower;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getUnitTypeId() {
        return unitTypeId;
    }

    public String getTowerType() {
        return towerType;
    }
}

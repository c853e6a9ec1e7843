/*
 * Holds the two identifiers, tenant_id and id, nested under a requester's tenantInfo key; both
 * stay null when absent.
 */
package co.ixnotor.cloud.response.inquirydetail.requester;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TenantInfo {

    @SerializedName("tenant_id")
    @Expose
    private String tenantId;
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }
}

/*
 * Carries role, user, admin-flag, tenant and client identifiers for Gson, which reads and writes
 * each field under the JSON key named in its SerializedName annotation. Every field is marked with
 * Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still includes all five.
 */
package co.ixnotor.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @Expose
    @SerializedName("RoleId")
    private String RoleId;
    @Expose
    @SerializedName("UserId")
    private String UserId;
    /**
     * A primitive, so a JSON object without the IsAdmin key leaves it false rather than null.
     */
    @Expose
    @SerializedName("IsAdmin")
    private boolean IsAdmin;
    @Expose
    @SerializedName("TenantId")
    private String TenantId;
    /**
     * Unlike the other keys, this one is lower camel case, so incoming JSON must spell it clientId
     * exactly.
     */
    @Expose
    @SerializedName("clientId")
    private String clientId;

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isAdmin() {
        return IsAdmin;
    }

    public void setAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public String getTenantId() {
        return TenantId;
    }

    public void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

/*
 * Gson binds the profile payload into this object, combining plain strings, a nested user object,
 * a localization list and a nested permissions object. Keys mix camelCase ("imageProfileFullpath",
 * "languageSession", "localizationList") with snake_case. Each annotation must copy the server's
 * exact spelling. Any absent key leaves its field null.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataProfileResponse {

    @SerializedName("imageProfileFullpath")
    @Expose
    private String imageProfileFullpath;
    @SerializedName("user")
    @Expose
    private UserResponse userResponse;
    /**
     * Here "tenant_chat" is read as a String, while the permission classes read a key of the same
     * name as a boolean. The two are bound separately and do not affect each other.
     */
    @SerializedName("tenant_chat")
    @Expose
    private String tenantChat;
    @SerializedName("languageSession")
    @Expose
    private String languageSession;
    @SerializedName("localizationList")
    @Expose
    private List<LocalizationResponse> localizationResponseList;
    @SerializedName("latest_staff_android_ver")
    @Expose
    private String latestStaffAndroidVer;
    @SerializedName("tenant_billing")
    @Expose
    private String tenantBilling;
    @SerializedName("visitor_management")
    @Expose
    private String visitorManagement;
    /**
     * Stored as text rather than a boolean or number, so callers get the raw string Gson read.
     */
    @SerializedName("ratings")
    @Expose
    private String ratings;
    @SerializedName("permissions")
    @Expose
    private PermissionResponse permissionResponse;
    @SerializedName("property_id")
    @Expose
    private String propertyId;

    public String getImageProfileFullpath() {
        return imageProfileFullpath;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public String getTenantChat() {
        return tenantChat;
    }

    public String getLanguageSession() {
        return languageSession;
    }

    /**
     * Returns the list Gson created itself, not a copy, so changes by a caller are seen by every
     * later caller. The list is null when "localizationList" is absent.
     */
    public List<LocalizationResponse> getLocalizationResponseList() {
        return localizationResponseList;
    }

    public String getLatestStaffAndroidVer() {
        return latestStaffAndroidVer;
    }

    public String getTenantBilling() {
        return tenantBilling;
    }

    public String getVisitorManagement() {
        return visitorManagement;
    }

    public String getRatings() {
        return ratings;
    }

    public PermissionResponse getPermissionResponse() {
        return permissionResponse;
    }

    public String getPropertyId() {
        return propertyId;
    }

}

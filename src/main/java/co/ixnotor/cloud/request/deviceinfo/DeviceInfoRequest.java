/*
 * Request body describing the device and app build for a user. Gson writes eleven string fields.
 * userId and deviceId use camelCase keys, while the rest use snake_case.
 */
package co.ixnotor.cloud.request.deviceinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("build_name")
    @Expose
    private String buildName;

    @SerializedName("build_version")
    @Expose
    private String buildVersion;

    @SerializedName("os_version")
    @Expose
    private String osVersion;

    @SerializedName("imei")
    @Expose
    private String imei;

    @SerializedName("phone_manufacturer")
    @Expose
    private String phoneManufacturer;

    @SerializedName("phone_name")
    @Expose
    private String phoneName;

    @SerializedName("phone_model")
    @Expose
    private String phoneModel;

    @SerializedName("timezone")
    @Expose
    private String timeZone;

    @SerializedName("locale")
    @Expose
    private String locale;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    /**
     * All eleven parameters are Strings stored by position, so argument order must match exactly.
     * A swap, for example of phoneName and phoneModel, still compiles.
     */
    public DeviceInfoRequest(String userId, String buildName, String buildVersion, String osVersion, String imei, String phoneManufacturer, String phoneName,
                             String phoneModel, String timeZone, String locale, String deviceId){
        this.userId = userId;
        this.buildName = buildName;
        this.buildVersion = buildVersion;
        this.osVersion = osVersion;
        this.imei = imei;
        this.phoneManufacturer = phoneManufacturer;
        this.phoneName = phoneName;
        this.phoneModel = phoneModel;
        this.timeZone = timeZone;
        this.locale = locale;
        this.deviceId = deviceId;
    }
}

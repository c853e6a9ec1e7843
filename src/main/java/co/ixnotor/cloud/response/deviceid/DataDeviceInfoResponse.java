/*
 * Holds one value, read from the camelCase "deviceId" key rather than the snake_case keys other
 * responses use.
 */
package co.ixnotor.cloud.response.deviceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataDeviceInfoResponse {

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}

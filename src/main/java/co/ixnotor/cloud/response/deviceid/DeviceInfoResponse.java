/*
 * Extends GeneralResponse and maps the reply's "data" object onto a DataDeviceInfoResponse
 * carrying the device id.
 */
package co.ixnotor.cloud.response.deviceid;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private DataDeviceInfoResponse dataDeviceInfoResponse;

    /**
     * Null if "data" was absent.
     */
    public DataDeviceInfoResponse getDataDeviceInfoResponse() {
        return dataDeviceInfoResponse;
    }
}

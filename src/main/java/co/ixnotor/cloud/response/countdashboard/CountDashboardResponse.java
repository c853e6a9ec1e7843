/*
 * Wraps the dashboard counters reply: it extends GeneralResponse and maps the JSON "data" object
 * onto one DataCountDashboardResponse.
 */
package co.ixnotor.cloud.response.countdashboard;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountDashboardResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private DataCountDashboardResponse dataCountDashboardResponse;

    /**
     * Null when the reply had no "data" key or it was JSON null.
     */
    public DataCountDashboardResponse getDataCountDashboardResponse() {
        return dataCountDashboardResponse;
    }
}

/*
 * Extends GeneralResponse and maps the JSON "data" object of the create-visitor reply onto a
 * DataCreateVisitorResponse.
 */
package co.ixnotor.cloud.response.createvisitor;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateVisitorResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private DataCreateVisitorResponse dataCreateVisitorResponse;

    /**
     * Null when "data" was absent or null.
     */
    public DataCreateVisitorResponse getDataCreateVisitorResponse() {
        return dataCreateVisitorResponse;
    }
}

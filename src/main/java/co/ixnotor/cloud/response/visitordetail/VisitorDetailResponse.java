package co.ixnotor.cloud.response.visitordetail;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the visitor detail call; "data" is the single visitor record.
 */
public class VisitorDetailResponse extends GeneralResponse {

    /**
     * Null when the body has no "data" key, so read it only after a null check.
     */
    @SerializedName("data")
    @Expose
    private DataVisitorDetailResponse dataVisitorDetailResponse;

    public DataVisitorDetailResponse getDataVisitorDetailResponse() {
        return dataVisitorDetailResponse;
    }
}

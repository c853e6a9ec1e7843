package co.ixnotor.cloud.response.floor;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of the floors of a tower under "data"; the status fields come from GeneralResponse.
 */
public class FloorResponse extends GeneralResponse {

    /**
     * Gson keeps the array order, so floors stay in the server's order; nothing here sorts them.
     */
    @SerializedName("data")
    @Expose
    private List<DataFloorResponse> dataFloorResponseList;

    /**
     * This is null when "data" is missing.
     */
    public List<DataFloorResponse> getDataFloorResponseList() {
        return dataFloorResponseList;
    }
}

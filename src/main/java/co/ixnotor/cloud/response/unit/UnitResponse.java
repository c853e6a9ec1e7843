package co.ixnotor.cloud.response.unit;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of the units on a floor under "data"; the status fields come from GeneralResponse.
 */
public class UnitResponse extends GeneralResponse {

    /**
     * Gson keeps the array order, so units stay in the server's order; nothing here sorts them.
     */
    @SerializedName("data")
    @Expose
    private List<DataUnitResponse> dataUnitResponseList;

    /**
     * This is null when "data" is missing.
     */
    public List<DataUnitResponse> getDataUnitResponseList() {
        return dataUnitResponseList;
    }
}

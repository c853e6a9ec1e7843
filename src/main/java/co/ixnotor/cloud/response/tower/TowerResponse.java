package co.ixnotor.cloud.response.tower;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of the towers of the property under "data"; the status fields come from GeneralResponse.
 */
public class TowerResponse extends GeneralResponse {

    /**
     * Gson keeps the array order, so towers stay in the server's order; nothing here sorts them.
     */
    @SerializedName("data")
    @Expose
    private List<DataTowerResponse> dataTowerResponseList;

    /**
     * This is null when "data" is missing.
     */
    public List<DataTowerResponse> getDataTowerResponseList() {
        return dataTowerResponseList;
    }
}

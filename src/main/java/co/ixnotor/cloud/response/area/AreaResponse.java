/*
 * Adds to the shared GeneralResponse fields the reply's data array, read into a list of
 * DataAreaResponse. The list is null when the reply has no data key.
 */
package co.ixnotor.cloud.response.area;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaResponse extends GeneralResponse{

    @SerializedName("data")
    @Expose
    private List<DataAreaResponse> dataAreaResponseList;

    public List<DataAreaResponse> getDataAreaResponseList() {
        return dataAreaResponseList;
    }
}

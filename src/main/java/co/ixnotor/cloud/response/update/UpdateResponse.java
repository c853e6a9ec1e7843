package co.ixnotor.cloud.response.update;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the update (notification) list: the paging values next to the status fields, and
 * the entries of the page under "data".
 */
public class UpdateResponse extends GeneralResponse {

    /**
     * Primitive ints read as 0 when the key is missing.
     */
    @SerializedName("total")
    @Expose
    private int total;
    /**
     * Kept as a String, unlike the other paging values, so it cannot be compared with them
     * directly.
     */
    @SerializedName("per_page")
    @Expose
    private String perPage;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    /**
     * Both page numbers read 0 when their keys are missing, so current 0 and last 0 look like the
     * last page.
     */
    @SerializedName("last_page")
    @Expose
    private int lastPage;

    /**
     * Null when "data" is absent; an empty page gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<DataUpdateResponse> dataUpdateResponseList;

    public int getTotal() {
        return total;
    }

    public String getPerPage() {
        return perPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<DataUpdateResponse> getDataUpdateResponseList() {
        return dataUpdateResponseList;
    }
}

package co.ixnotor.cloud.response.tower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tower: its id, passed on to the floor lookups, and the name shown in the list.
 */
public class DataTowerResponse {

    /**
     * Kept as text and passed on as is; no number parsing happens here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

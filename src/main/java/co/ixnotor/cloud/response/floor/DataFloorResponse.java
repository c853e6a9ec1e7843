package co.ixnotor.cloud.response.floor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One floor: its id, passed on to the area and unit lookups, and the name shown in the list.
 */
public class DataFloorResponse {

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

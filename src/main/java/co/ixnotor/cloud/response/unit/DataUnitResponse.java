package co.ixnotor.cloud.response.unit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One unit: its id, used as the tenant id of the visitor's host, and the name shown in the list.
 */
public class DataUnitResponse {

    /**
     * Kept as text; the same string is what later serves as the host's tenant id.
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

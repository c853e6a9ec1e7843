package co.ixnotor.cloud.response.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One public area of a floor. The name identifies a picked area in the selection list; the ids
 * of the picked areas are sent with the internal work order.
 */
public class DataAreaResponse {

    /**
     * Kept as text. Gson also reads a JSON number here, as its digits.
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

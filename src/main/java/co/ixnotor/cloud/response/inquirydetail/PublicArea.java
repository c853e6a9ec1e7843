/*
 * Holds the tower and floor names of a public area, which Gson reads from the tower_name and
 * floor_name keys, and offers them only through getters.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicArea {

    @Expose
    @SerializedName("tower_name")
    private String towerName;
    @Expose
    @SerializedName("floor_name")
    private String floorName;

    public String getFloorName() {
        return floorName;
    }

    public String getTowerName() {
        return towerName;
    }

}

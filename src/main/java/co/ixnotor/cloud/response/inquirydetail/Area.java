/*
 * One area entry from an inquiry's "area" array: an area_id and a name, both Strings, null when
 * their key is absent.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Area {

    @SerializedName("area_id")
    @Expose
    private String areaId;

    @SerializedName("name")
    @Expose
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }
}

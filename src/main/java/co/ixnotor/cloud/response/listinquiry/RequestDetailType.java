package co.ixnotor.cloud.response.listinquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "request_detail_type" object of an inquiry list row; same shape as the inquiry detail one.
 */
public class RequestDetailType {

    @SerializedName("parent")
    @Expose
    private String parent;

    public String getParent() {
        return parent;
    }
}

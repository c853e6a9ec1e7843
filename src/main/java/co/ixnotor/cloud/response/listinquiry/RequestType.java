package co.ixnotor.cloud.response.listinquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "request_type" object of an inquiry list row; same shape as the inquiry detail one.
 */
public class RequestType {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}

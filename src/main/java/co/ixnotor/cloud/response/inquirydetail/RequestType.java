package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "request_type" object of an inquiry detail or list row; only its display name is mapped.
 */
public class RequestType {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Null when "name" is missing; no fallback name is applied.
     */
    public String getName() {
        return name;
    }
}

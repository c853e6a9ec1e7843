package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "request_detail_type" object of an inquiry detail. "parent" is the name shown as the
 * inquiry name next to the request type.
 */
public class RequestDetailType {

    @SerializedName("parent")
    @Expose
    private String parent;

    /**
     * Null when "parent" is missing or JSON null.
     */
    public String getParent() {
        return parent;
    }
}

package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One note written on the inquiry. The screens copy these into the local notes store, keyed by id.
 */
public class ProgressNote {

    /**
     * Null when "id" is missing, and such a note then has no key for the local notes store.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("by")
    @Expose
    private String by;
    @SerializedName("datetime")
    @Expose
    private String dateTime;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Status text as sent; nothing here maps it to a fixed set of values.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getBy() {
        return by;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}

package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of the inquiry's progress timeline: when, by whom and what happened. Values are shown
 * as sent.
 */
public class ProgressHistory {

    /**
     * The JSON key is "datetime". Renaming the field is harmless, but changing the annotation
     * breaks parsing.
     */
    @SerializedName("datetime")
    @Expose
    private String dateTime;
    @SerializedName("by")
    @Expose
    private String by;
    @SerializedName("description")
    @Expose
    private String description;

    public String getDateTime() {
        return dateTime;
    }

    public String getBy() {
        return by;
    }

    public String getDescription() {
        return description;
    }
}

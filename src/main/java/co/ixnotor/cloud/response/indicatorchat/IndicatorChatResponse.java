package co.ixnotor.cloud.response.indicatorchat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the chat read/unread calls. It does not extend GeneralResponse: its text comes under
 * "messages" as a single String, as in GeneralVisitorResponse.
 */
public class IndicatorChatResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * A missing key reads as false, so success and error can both be false at once.
     */
    @SerializedName("error")
    @Expose
    private boolean error;

    /**
     * Null when absent. A JSON array under "messages" fails parsing, because the field is a
     * String.
     */
    @SerializedName("messages")
    @Expose
    private String messages;

    public String getStatus() {
        return status;
    }

    /**
     * This is false when the key is absent, not just on failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return error;
    }

    public String getMessages() {
        return messages;
    }
}

package co.ixnotor.cloud.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the backend answers: status text, success and error flags and one message.
 * Responses that carry a payload extend it and add their own "data" field.
 */
public class GeneralResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Like success, a missing key reads as false, so success and error can both be false in one
     * response.
     */
    @SerializedName("error")
    @Expose
    private boolean error;

    /**
     * A single string under "messages", as in GeneralVisitorResponse; callers show it as the
     * dialog text when success is false.
     */
    @SerializedName("messages")
    @Expose
    private String message;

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

    /**
     * Null when "messages" is absent. A JSON array under that key fails parsing, since the field
     * is a String.
     */
    public String getMessage() {
        return message;
    }
}

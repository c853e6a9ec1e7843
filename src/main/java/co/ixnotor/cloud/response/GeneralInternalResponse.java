/*
 * Gson reads a reply into this object, and callers read it through getters.
 */
package co.ixnotor.cloud.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralInternalResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * success and error are separate flags, so a reply may set both, either or neither. A key
     * absent from the JSON leaves a boolean false and status or messages null.
     */
    @SerializedName("error")
    @Expose
    private boolean error;

    @SerializedName("messages")
    @Expose
    private List<String> messages;

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return error;
    }

    public List<String> getMessages() {
        return messages;
    }
}

/*
 * Read model for replies carrying only status, success and error. Gson fills the fields, and any
 * key missing from the JSON leaves status null and the flags false.
 */
package co.ixnotor.cloud.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralNoteAndRemarkResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("error")
    @Expose
    private boolean error;

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return error;
    }
}

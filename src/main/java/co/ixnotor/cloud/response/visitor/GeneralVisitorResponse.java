/*
 * Wraps a visitor list reply in which status, success, error and messages come through as strings.
 * Unlike the list responses, "data" here is decoded as one VisitorListResponse object holding the
 * page and its entries, not as an array. This type also does not extend GeneralResponse.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralVisitorResponse
{
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("success")
    private String success;

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("messages")
    private String messages;

    @Expose
    @SerializedName("data")
    private VisitorListResponse visitorListResponse;

    public String getStatus()
    {
        return status;
    }

    public String getSuccess()
    {
        return success;
    }

    public String getError()
    {
        return error;
    }

    public String getMessages()
    {
        return messages;
    }

    public VisitorListResponse getVisitorListResponse()
    {
        return visitorListResponse;
    }
}

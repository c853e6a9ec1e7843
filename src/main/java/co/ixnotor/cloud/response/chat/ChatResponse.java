package co.ixnotor.cloud.response.chat;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Chat messages of one inquiry; "data" is a JSON array, oldest first as the server sends it.
 */
public class ChatResponse extends GeneralResponse {

    /**
     * Gson keeps the array order, so index 0 is the first element of "data".
     */
    @SerializedName("data")
    @Expose
    private List<DataChatResponse> dataChatResponseList;

    /**
     * Null, not empty, when "data" is missing.
     */
    public List<DataChatResponse> getDataChatResponseList() {
        return dataChatResponseList;
    }
}

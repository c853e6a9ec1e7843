package co.ixnotor.cloud.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message. created_by is the writer's user id, which the screen compares with the
 * logged-in user to place the bubble.
 */
public class DataChatResponse {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Timestamp text as sent; nothing here parses it.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Text, so comparing it with a user id has to use equals on strings. Null when the key is
     * missing.
     */
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * Null, not an empty object, when "user_sc" is missing or JSON null.
     */
    @SerializedName("user_sc")
    @Expose
    private UserScResponse userScResponse;

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public UserScResponse getUserScResponse() {
        return userScResponse;
    }
}

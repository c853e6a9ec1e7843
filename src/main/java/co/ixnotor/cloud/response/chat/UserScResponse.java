package co.ixnotor.cloud.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Writer of a chat message; only the name shown above the bubble is mapped.
 */
public class UserScResponse {

    @SerializedName("full_name")
    @Expose
    private String fullName;

    /**
     * Null when "full_name" is missing or JSON null.
     */
    public String getFullName() {
        return fullName;
    }
}

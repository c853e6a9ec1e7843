package co.ixnotor.cloud.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Token issued at login. It is sent back as "Bearer " + token on every other call.
 */
public class DataLoginResponse {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * Null when "access_token" is missing or JSON null.
     */
    public String getAccessToken() {
        return accessToken;
    }
}

package co.ixnotor.cloud.response.profile;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account call; "data" is the profile that is cached and read across the app.
 */
public class ProfileResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private DataProfileResponse dataProfileResponse;

    /**
     * Null when "data" is missing or JSON null; Gson does not create an empty profile.
     */
    public DataProfileResponse getDataProfileResponse() {
        return dataProfileResponse;
    }
}

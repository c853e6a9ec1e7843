package co.ixnotor.cloud.response.login;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the login and refresh-token calls; "data" holds the issued token.
 */
public class LoginResponse extends GeneralResponse {

    /**
     * The refresh-token answer fills this same field, so changing the key affects both calls.
     */
    @SerializedName("data")
    @Expose
    private DataLoginResponse dataLoginResponse;

    /**
     * Null when "data" is absent, which is the case for a rejected login.
     */
    public DataLoginResponse getDataLoginResponse() {
        return dataLoginResponse;
    }
}

package co.ixnotor.cloud.request.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login call. The OTP screen reuses it with the phone number as username and the code
 * as password.
 */
public class LoginRequest {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Fixed client id sent with every login ("4", IxnotorContract.CLIENT_ID).
     */
    @SerializedName("client_id")
    @Expose
    private String clientId;

    /**
     * The argument order is username, password, clientId. All are Strings, so a swap compiles
     * without warning.
     */
    public LoginRequest(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }
}

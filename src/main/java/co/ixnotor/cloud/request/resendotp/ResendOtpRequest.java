package co.ixnotor.cloud.request.resendotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the resend-OTP call: the phone number the new code is sent to.
 */
public class ResendOtpRequest {

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    /**
     * Sent as {"phone_number": ...}; the key name is what the server reads.
     */
    public ResendOtpRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

package co.ixnotor.cloud.response.emergencycontact;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the emergency contacts call; "data" is the object cached by
 * IxnotorPreference.saveEmergencyContact.
 */
public class EmergencyContactResponse extends GeneralResponse {

    /**
     * Gson maps "data" onto a field-less type, so only its presence survives: null when absent, an
     * empty instance otherwise.
     */
    @SerializedName("data")
    @Expose
    private DataEmergencyContactResponse dataEmergencyContactResponse;

    public DataEmergencyContactResponse getDataEmergencyContactResponse() {
        return dataEmergencyContactResponse;
    }
}

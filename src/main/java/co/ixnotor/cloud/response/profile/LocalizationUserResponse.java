/*
 * Uses the same three string keys as LocalizationResponse, so one JSON object binds to either
 * class; absent keys stay null, and a lang_id sent as the number 2 is stored as "2".
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalizationUserResponse {
    @SerializedName("lang_id")
    @Expose
    private String langId;

    @SerializedName("caption")
    @Expose
    private String caption;

    @SerializedName("iso_code")
    @Expose
    private String isoCode;

    public String getLangId() {
        return langId;
    }

    public String getCaption() {
        return caption;
    }

    public String getIsoCode() {
        return isoCode;
    }
}

/*
 * Holds one language entry that Gson reads from JSON, with lang_id, caption and iso_code kept as
 * strings exactly as sent, and any absent key leaving its field null.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalizationResponse {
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

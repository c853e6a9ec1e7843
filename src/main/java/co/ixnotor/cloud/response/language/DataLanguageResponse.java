/*
 * Holds one language option parsed from JSON, plus a selection flag that, unlike the other fields,
 * can be changed after parsing through setSelected.
 */
package co.ixnotor.cloud.response.language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataLanguageResponse {

    @SerializedName("lang_id")
    @Expose
    private String langId;
    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("iso_code")
    @Expose
    private String isoCode;

    /**
     * A missing isSelected key leaves this false; the key is camelCase, unlike lang_id and
     * iso_code.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    public String getLangId() {
        return langId;
    }

    public String getCaption() {
        return caption;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

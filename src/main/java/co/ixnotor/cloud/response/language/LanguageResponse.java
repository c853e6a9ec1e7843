package co.ixnotor.cloud.response.language;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Languages the user can choose; "data" is a JSON array. It is cached whole in the preferences.
 */
public class LanguageResponse extends GeneralResponse {

    /**
     * Gson keeps the array order, so index 0 is the first language the server sends.
     */
    @SerializedName("data")
    @Expose
    private List<DataLanguageResponse> dataLanguageResponseList;

    /**
     * Null, not empty, when "data" is missing.
     */
    public List<DataLanguageResponse> getDataLanguageResponseList() {
        return dataLanguageResponseList;
    }
}

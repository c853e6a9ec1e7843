/*
 * One category entry from the inquiry-category "data" array, with four String fields (id, label,
 * label_title, type_id) set by Gson and read through getters.
 */
package co.ixnotor.cloud.response.inquirycategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataInquiryCategoryResponse {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("label_title")
    @Expose
    private String labelTitle;

    /**
     * Kept as text like id, so comparing it with a numeric id needs a parse first.
     */
    @SerializedName("type_id")
    @Expose
    private String typeId;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public String getTypeId() {
        return typeId;
    }
}

/*
 * One category entry from the data array. Gson fills the type id, detail type id, name and image
 * fields, and getters expose them. Both ids are kept as strings exactly as sent, and a missing key
 * leaves its field null.
 */
package co.ixnotor.cloud.response.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCategoryResponse {

    @SerializedName("request_type_id")
    @Expose
    private String requestTypeId;

    @SerializedName("request_detail_type_id")
    @Expose
    private String requestDetailTypeId;

    @SerializedName("type_name")
    @Expose
    private String typeName;

    @SerializedName("image")
    @Expose
    private String image;

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public String getRequestDetailTypeId() {
        return requestDetailTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImage() {
        return image;
    }
}

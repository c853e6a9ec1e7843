/*
 * Gson binding for one entry of a problem list, mapping two JSON string keys. A key absent from
 * the JSON leaves its getter returning null.
 */
package co.ixnotor.cloud.response.problem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataProblemResponse {

    @SerializedName("request_detail_type_id")
    @Expose
    private String requestDetailTypeId;
    @SerializedName("type_name")
    @Expose
    private String typeName;

    public String getRequestDetailTypeId() {
        return requestDetailTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

}

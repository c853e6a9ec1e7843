/*
 * One sub-category entry: a type name and its request detail type id, both strings filled by Gson
 * from JSON and null when their keys are absent.
 */
package co.ixnotor.cloud.response.subcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSubCategoryResponse
{
    @Expose
    @SerializedName("type_name")
    private String typeName;

    @Expose
    @SerializedName("request_detail_type_id")
    private String requestDetailTypeId;

    public String getRequestDetailTypeId()
    {
        return requestDetailTypeId;
    }

    public String getTypeName()
    {
        return typeName;
    }
}

package co.ixnotor.cloud.response.subcategory;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The field name says category, but elements are sub-category entries from "data".
 */
public class SubCategoryResponse extends GeneralResponse
{
    @Expose
    @SerializedName("data")
    private List<DataSubCategoryResponse> dataCategoryResponseList;

    public List<DataSubCategoryResponse> getDataCategoryResponseList()
    {
        return dataCategoryResponseList;
    }
}

/*
 * Each element of the JSON array becomes one DataSubCategoryResponse, and the getter hands back
 * that same list. An empty array gives an empty list, while a missing or null "data" key gives
 * null.
 */
package co.ixnotor.cloud.response.subcategory;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sub-category entries from "data"; the status fields come from GeneralResponse.
 */
public class SubCategoryResponse extends GeneralResponse
{
    @Expose
    @SerializedName("data")
    private List<DataSubCategoryResponse> dataSubCategoryResponseList;

    public List<DataSubCategoryResponse> getDataSubCategoryResponseList()
    {
        return dataSubCategoryResponseList;
    }
}

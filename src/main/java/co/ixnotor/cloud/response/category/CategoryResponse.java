/*
 * Adds to the GeneralResponse fields the reply's data array as a list of DataCategoryResponse
 * entries. The list stays null when data is absent from the JSON.
 */
package co.ixnotor.cloud.response.category;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse extends GeneralResponse{
    @SerializedName("data")
    @Expose
    private List<DataCategoryResponse> dataCategoryResponseList;

    public List<DataCategoryResponse> getDataCategoryResponseList() {
        return dataCategoryResponseList;
    }
}

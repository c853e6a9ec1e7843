/*
 * Extends GeneralResponse and maps the reply's "data" array onto a list of
 * DataInquiryCategoryResponse entries, one per element in array order.
 */
package co.ixnotor.cloud.response.inquirycategory;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryCategoryResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<DataInquiryCategoryResponse> dataInquiryCategoryResponseList;

    /**
     * Returns the stored list itself, not a copy; null if "data" was missing.
     */
    public List<DataInquiryCategoryResponse> getDataInquiryCategoryResponseList() {
        return dataInquiryCategoryResponseList;
    }
}

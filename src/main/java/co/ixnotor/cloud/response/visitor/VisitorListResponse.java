/*
 * One page of visitors: Gson fills the paging counters and the list of DataVisitorListResponse
 * entries from the object under the outer "data" key.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorListResponse
{
    @Expose
    @SerializedName("total")
    private int total;

    /**
     * Unlike the int counters beside it, this arrives as text, so it must be parsed before it is
     * used in page arithmetic.
     */
    @Expose
    @SerializedName("per_page")
    private String perPage;

    @Expose
    @SerializedName("current_page")
    private int currentPage;

    /**
     * Primitive, so a missing key leaves 0. With current page also 0, a caller looping while
     * current page is below last page stops at once.
     */
    @Expose
    @SerializedName("last_page")
    private int lastPage;

    @Expose
    @SerializedName("data")
    private List<DataVisitorListResponse> dataVisitorListResponseList;

    public int getTotal()
    {
        return total;
    }

    public String getPerPage()
    {
        return perPage;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public int getLastPage()
    {
        return lastPage;
    }

    public List<DataVisitorListResponse> getDataVisitorListResponseList()
    {
        return dataVisitorListResponseList;
    }
}

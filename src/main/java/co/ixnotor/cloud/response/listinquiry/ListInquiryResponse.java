/*
 * Wraps one page of the inquiry list parsed from paginated JSON: totals, page numbers,
 * neighbouring page links and the rows as DataListInquiryResponse objects.
 */
package co.ixnotor.cloud.response.listinquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListInquiryResponse {

    @SerializedName("total")
    @Expose
    private int total;
    /**
     * per_page is a String while the other counters are ints, so it must be parsed before page
     * arithmetic; absent int keys read as 0.
     */
    @SerializedName("per_page")
    @Expose
    private String perPage;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    /**
     * Both page links are kept exactly as sent, and a null value means the key was absent or JSON
     * null.
     */
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;

    @SerializedName("data")
    @Expose
    private List<DataListInquiryResponse> dataListInquiryResponseList;

    public int getTotal() {
        return total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getPerPage() {
        return perPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public List<DataListInquiryResponse> getDataListInquiryResponseList() {
        return dataListInquiryResponseList;
    }
}

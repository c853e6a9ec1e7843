/*
 * Wraps one page of scheduled-today inquiries from paginated JSON: page counters plus the data
 * array of DataInquiryScheduledTodayResponse rows.
 */
package co.ixnotor.cloud.response.inquiryscheduledtoday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryScheduledTodayResponse {

    @SerializedName("total")
    @Expose
    private int total;
    /**
     * per_page is bound as a String while total, current_page and last_page are ints, so it must
     * be parsed before page arithmetic; absent int keys read as 0.
     */
    @SerializedName("per_page")
    @Expose
    private String perPege;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    /**
     * Stays null if the data key is absent, while an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList;

    public List<DataInquiryScheduledTodayResponse> getDataInquiryScheduledTodayResponseList() {
        return dataInquiryScheduledTodayResponseList;
    }


    public int getTotal() {
        return total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getPerPege() {
        return perPege;
    }
}

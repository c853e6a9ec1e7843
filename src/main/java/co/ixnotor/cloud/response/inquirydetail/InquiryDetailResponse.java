package co.ixnotor.cloud.response.inquirydetail;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the inquiry detail call. The whole object is also cached per inquiry id with Gson,
 * so it must stay serializable both ways.
 */
public class InquiryDetailResponse extends GeneralResponse {

    /**
     * Gson drops keys that have no field, so the cached copy holds only what these classes map.
     */
    @SerializedName("data")
    @Expose
    private DataInquiryDetailResponse dataInquiryDetailResponse;

    public DataInquiryDetailResponse getDataInquiryDetailResponse() {
        return dataInquiryDetailResponse;
    }
}

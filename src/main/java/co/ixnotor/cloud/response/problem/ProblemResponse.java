/*
 * Extends GeneralResponse with a "data" array that Gson turns into DataProblemResponse entries.
 * The getter hands back that same list, or null when "data" is absent.
 */
package co.ixnotor.cloud.response.problem;

import co.ixnotor.cloud.response.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProblemResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<DataProblemResponse> dataProblemResponseList;

    public List<DataProblemResponse> getDataProblemResponseList() {
        return dataProblemResponseList;
    }

}

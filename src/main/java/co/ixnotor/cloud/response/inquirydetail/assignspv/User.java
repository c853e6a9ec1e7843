package co.ixnotor.cloud.response.inquirydetail.assignspv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User of an assigned supervisor entry, read only through Gson. Missing keys give null values.
 */
public class User {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("full_name")
    @Expose
    private String fullName;

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }
}

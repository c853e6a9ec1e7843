package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Department of one of the user's roles; only its display name is mapped, null when absent.
 */
public class DepartmentRoleResponse {

    /**
     * Gson ignores every other key of the department object, so only this value survives parsing.
     */
    @SerializedName("display_name")
    @Expose
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}

/*
 * Carries only a department display_name string, reached through Role.getDepartment in the
 * assignspv nesting.
 */
package co.ixnotor.cloud.response.inquirydetail.assignspv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Department {

    @Expose
    @SerializedName("display_name")
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}

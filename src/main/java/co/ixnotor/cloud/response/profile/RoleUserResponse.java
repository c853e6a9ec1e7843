/*
 * Wraps the single nested object found under the department key; Gson leaves the field null when
 * that key is absent or null, so the getter can return null.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoleUserResponse {
    @SerializedName("department")
    @Expose
    private DepartmentRoleResponse departmentRoleResponse;

    public DepartmentRoleResponse getDepartmentRoleResponse() {
        return departmentRoleResponse;
    }
}

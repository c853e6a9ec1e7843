/*
 * Holds three visitor permission flags (view, add, edit) decoded by Gson from their JSON keys.
 * Each getter returns its flag, and a key missing from the response decodes to false.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitorPermissionResponse
{
    @Expose
    @SerializedName("view_visitor")
    private boolean viewVisitor;

    @Expose
    @SerializedName("add_new_visitor")
    private boolean addNewVisitor;

    @Expose
    @SerializedName("edit_visitor")
    private boolean editVisitor;

    public boolean isViewVisitor()
    {
        return viewVisitor;
    }

    public boolean isAddNewVisitor()
    {
        return addNewVisitor;
    }

    public boolean isEditVisitor()
    {
        return editVisitor;
    }
}

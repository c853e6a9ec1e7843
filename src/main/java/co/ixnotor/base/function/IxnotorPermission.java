package co.ixnotor.base.function;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import co.ixnotor.cloud.response.profile.DataProfileResponse;

/**
 * Shows or hides menu entries and buttons from the permissions in the stored profile.
 */
public class IxnotorPermission {

    private Activity activity;
    private DataProfileResponse dataProfileResponse;

    public IxnotorPermission(Activity activity, DataProfileResponse dataProfileResponse) {
        this.activity = activity;
        this.dataProfileResponse = dataProfileResponse;
    }

    /**
     * The create-internal-work-order button is visible only when the profile's
     * "add_inquiry_iwo_button" flag is true, and gone otherwise.
     */
    public void setCreateInternalWorkOrderMenuVisibility(Button button) {
        // getPermissionResponse is not null-checked. A profile without permissions, or a null
        // profile, throws here instead of hiding the button.
        if (dataProfileResponse.getPermissionResponse().isAddInquiryIwoButton()) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}

package co.ixnotor.ixnotor.view;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Callbacks for the main screen: fragment switching from the menu and the start-up permission
 * check.
 */
public interface MainView {

    void showDialogLoading(ProgressDialog dialog);

    void hideDialogLoading(ProgressDialog dialog);

    /**
     * Menu destinations, shown with the toolbar and without a back stack entry.
     */
    void replaceFragment(Fragment fragment);

    /**
     * The home fragment, shown without the toolbar and pushed onto the back stack.
     */
    void replaceFragmentWithBackStack(Fragment fragment);

    void checkAndRequestPermissions();

    /**
     * Result code of the permission screen started when a permission was denied.
     */
    void onPermissionActivityResult(int resultCode);

    /**
     * Takes the grant results of the camera permission request, one entry for each permission
     * asked for.
     */
    void onCameraPermissionResult(int[] grantResults);
}

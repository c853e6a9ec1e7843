/*
 * Runs the app's main screen: a navigation drawer whose menu rows ask a MainPresenter to swap
 * fragments into one container, while the activity marks the chosen row by coloring its indicator.
 * onCreate loads the stored profile, fills the drawer header, shows or hides the visitor row from
 * a profile flag, requests five runtime permissions, then opens either the inquiry list or home
 * depending on the "startMain" extra. Permission answers pass from onRequestPermissionsResult to
 * onCameraPermissionResult and, on any denial, to MultiPermissionActivity, whose cancel result
 * finishes this activity. A connectivity listener registered in onCreate and removed in onDestroy
 * shows or dismisses an offline snackbar.
 */
package co.ixnotor.ixnotor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.implement.MainPresenterImp;
import co.ixnotor.ixnotor.presenter.MainPresenter;
import co.ixnotor.ixnotor.view.MainView;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.permission.MultiPermissionActivity;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.cloud.response.profile.DataProfileResponse;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.Objects;

/**
 * Serves as the presenter's MainView, the host for fragment callbacks and the receiver of
 * connectivity changes.
 */
public class MainActivity extends IxnotorActivity implements
        IxnotorFragment.FragmentInteractionListener, MainView, InternetConnectivityListener {

    /**
     * Opened by ivMenuClick and closed after every fragment swap in replaceFragment and
     * replaceFragmentWithBackStack.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.relative_menu_home)
    RelativeLayout relativeMenuHome;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.relative_menu_inquiries)
    RelativeLayout relativeMenuInquiries;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.relative_menu_visitor)
    RelativeLayout relativeMenuVisitor;

    @BindView(R.id.relative_menu_update)
    RelativeLayout relativeMenuUpdate;

    /**
     * The four ivSelected views are row indicators: each menu handler colors one with
     * colorIconMenu and sets the other three to colorTransparent, so a new menu row must be added
     * to every handler to keep a single row marked.
     */
    @BindView(R.id.iv_selected_home)
    ImageView ivSelectedHome;

    @BindView(R.id.iv_selected_inquiries)
    ImageView ivSelectedInquiries;

    @BindView(R.id.iv_selected_visitor)
    ImageView ivSelectedVisitor;

    @BindView(R.id.iv_selected_update)
    ImageView ivSelectedUpdate;

    @BindView(R.id.toolbar_main)
    public Toolbar toolbarMain;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_menu)
    public ImageView ivMenu;

    @BindView(R.id.relative_right_menu)
    public RelativeLayout relativeRightMenu;

    @BindView(R.id.iv_add_inquiry)
    public ImageView ivAddInquiry;

    @BindView(R.id.iv_add_helpdesk)
    public ImageView ivAddHelpdesk;

    @BindView(R.id.linear_add_visitor)
    public LinearLayout linearAddVisitor;

    @BindView(R.id.linear_history_visitor)
    public LinearLayout linearHistoryVisitor;

    @BindView(R.id.relative_visitor)
    public RelativeLayout relativeVisitor;

    @BindView(R.id.relative_inquiry)
    public RelativeLayout relativeInquiry;

    @BindView(R.id.relative_helpdesk)
    public RelativeLayout relativeHelpdesk;

    /**
     * Built in onCreate with this activity as both context and view, plus the stored profile;
     * every menu handler delegates the fragment choice to it.
     */
    public MainPresenter presenter;

    private IxnotorFunction ixnotorFunction;

    private InternetAvailabilityChecker internetAvailabilityChecker;

    /**
     * Holds the last offline snackbar so a later online event can dismiss it; each offline event
     * replaces it with a new one.
     */
    private Snackbar snackbar;

    /**
     * Set by the first back press and cleared by a delayed post two seconds later; only
     * onBackPressed reads it.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxnotorFunction.setFullScreenMain(this);
        IxnotorFunction.adjustFontScale(this, getResources().getConfiguration());
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout; every field use below depends on it.
        ButterKnife.bind(this);
        DataProfileResponse data = new IxnotorPreference(this).getDataProfile();
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        // Once registered, this activity receives onInternetConnectivityChanged events until
        // onDestroy removes it.
        internetAvailabilityChecker.addInternetConnectivityListener(this);
        tvVersion.setText(getString(R.string.tv_version) + " 2.0.16 ");
        tvFullName.setText(data.getUserResponse().getFullName());
        presenter = new MainPresenterImp(this, this, data);
        try {
            // Only the exact string "1" shows the visitor row and any other value hides it; an
            // exception here, such as from a null flag, is logged and leaves the row's layout
            // visibility as it was.
            if (data.getVisitorManagement().equals("1")) {
                relativeMenuVisitor.setVisibility(View.VISIBLE);
            } else {
                relativeMenuVisitor.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
        // The request is asynchronous; the answer arrives later in onRequestPermissionsResult,
        // after the first fragment is shown.
        checkAndRequestPermissions();
        // "inquiryList" opens the inquiry list with its indicator set through the same handler as
        // a menu click; any other value shows home.
        if (this.getIntent().getStringExtra("startMain").equals("inquiryList")) {
            relativeInquiriesClick();
        } else {
            // Same fragment and indicator state as relativeHomeClick, written inline.
            presenter.replaceFragmentHome();
            ivSelectedHome.setBackgroundResource(R.color.colorIconMenu);
            ivSelectedVisitor.setBackgroundResource(R.color.colorTransparent);
            ivSelectedInquiries.setBackgroundResource(R.color.colorTransparent);
            ivSelectedUpdate.setBackgroundResource(R.color.colorTransparent);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_menu)
    void ivMenuClick() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.relative_menu_home)
    void relativeHomeClick() {
        presenter.replaceFragmentHome();
        ivSelectedHome.setBackgroundResource(R.color.colorIconMenu);
        ivSelectedVisitor.setBackgroundResource(R.color.colorTransparent);
        ivSelectedInquiries.setBackgroundResource(R.color.colorTransparent);
        ivSelectedUpdate.setBackgroundResource(R.color.colorTransparent);
    }

    @OnClick(R.id.iv_setting)
    void ivSettingClick() {
        presenter.replaceFragmentSetting();
    }

    @OnClick(R.id.relative_menu_inquiries)
    public void relativeInquiriesClick() {
        presenter.replaceFragmentInquiries();
        ivSelectedInquiries.setBackgroundResource(R.color.colorIconMenu);
        ivSelectedVisitor.setBackgroundResource(R.color.colorTransparent);
        ivSelectedHome.setBackgroundResource(R.color.colorTransparent);
        ivSelectedUpdate.setBackgroundResource(R.color.colorTransparent);
    }

    @OnClick(R.id.relative_menu_visitor)
    void relativeVisitorClick() {
        presenter.replaceFragmentVisitor();
        ivSelectedVisitor.setBackgroundResource(R.color.colorIconMenu);
        ivSelectedInquiries.setBackgroundResource(R.color.colorTransparent);
        ivSelectedUpdate.setBackgroundResource(R.color.colorTransparent);
        ivSelectedHome.setBackgroundResource(R.color.colorTransparent);
    }

    @OnClick(R.id.relative_menu_update)
    void relativeUpdateClick() {
        presenter.replaceFragmentUpdate();
        ivSelectedUpdate.setBackgroundResource(R.color.colorIconMenu);
        ivSelectedVisitor.setBackgroundResource(R.color.colorTransparent);
        ivSelectedHome.setBackgroundResource(R.color.colorTransparent);
        ivSelectedInquiries.setBackgroundResource(R.color.colorTransparent);
    }

    @Override
    public void onBackPressed() {
        // A second back press within two seconds sends the app to the home screen
        if (doubleBackToExitPressedOnce) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        // Every first press resets to the home fragment, even when home is already showing, so
        // Back never pops fragments here.
        presenter.replaceFragmentHome();
        // The Handler is created on the UI thread, so the flag reset runs there 2000 ms later,
        // keeping it in step with the check above.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce=false, 2000);
    }

    /**
     * Fragment callbacks are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(boolean isFrom, boolean isTo) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code used when MultiPermissionActivity is started from
        // onCameraPermissionResult.
        if (requestCode == IxnotorContract.REQUEST_CODE_MULTI_PERMISSION_ACTIVITY) {
            onPermissionActivityResult(resultCode);
        }
    }

    @Override
    public void onCameraPermissionResult(int[] grantResults) {
        // Relies on the five results coming in the order checkAndRequestPermissions asked for
        // them; any other length, including an empty array, counts as not permitted. Example: [0,
        // 0, -1, 0, 0] fails at index 2, since PERMISSION_GRANTED is 0, and launches
        // MultiPermissionActivity.
        boolean allPermitted = (grantResults.length == 5 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                grantResults[3] == PackageManager.PERMISSION_GRANTED &&
                grantResults[4] == PackageManager.PERMISSION_GRANTED);
        if (!allPermitted) {
            // Its outcome returns through onActivityResult to onPermissionActivityResult.
            startActivityForResult(new Intent(this, MultiPermissionActivity.class), IxnotorContract.REQUEST_CODE_MULTI_PERMISSION_ACTIVITY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code passed to requestPermissions in checkAndRequestPermissions.
        if (requestCode == IxnotorContract.REQUEST_MULTI_PERMISSION) {
            onCameraPermissionResult(grantResults);
        }
    }

    @Override
    public void showDialogLoading(ProgressDialog dialog) {
        dialog.show();
    }

    @Override
    public void hideDialogLoading(ProgressDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Top-level screens show the gradient toolbar; replaceFragmentWithBackStack hides it
        // instead.
        toolbarMain.setVisibility(View.VISIBLE);
        toolbarMain.setBackgroundResource(R.drawable.toolbar_gradient);
        // No back-stack entry, so the new fragment simply takes the container's place.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_main_fragment, fragment).commit();
        // Closes the drawer after every swap, whether or not it was open.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void replaceFragmentWithBackStack(Fragment fragment) {
        toolbarMain.setVisibility(View.GONE);
        // Adds an unnamed back-stack entry so this transaction can be reversed by popping the
        // stack, unlike replaceFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_main_fragment, fragment).addToBackStack(null).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void checkAndRequestPermissions() {
        int camera = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storageWrite = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storageRead = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int locationFine = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int locationCoarse = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // If any one of the five is missing, all five are requested together, so grantResults
        // lists them in this array's order.
        if (camera != PackageManager.PERMISSION_GRANTED || storageWrite != PackageManager.PERMISSION_GRANTED || storageRead != PackageManager.PERMISSION_GRANTED
                || locationFine != PackageManager.PERMISSION_GRANTED || locationCoarse != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, IxnotorContract.REQUEST_MULTI_PERMISSION);
        }
    }

    @Override
    public void onPermissionActivityResult(int resultCode) {
        // Only RESULT_CANCELED ends the activity, passing that same result to its own caller; any
        // other result keeps it running.
        if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard when the touch lands outside the focused EditText
        View view = getCurrentFocus();
        // Only UP and MOVE are checked, so a touch that starts outside the field hides the
        // keyboard once the finger moves or lifts.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Skips EditText subclasses whose class names begin with "android.webkit.".
            if (view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                view.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the field's parent coordinates: raw minus the
                // field's screen position gives the offset inside the field, and adding
                // getLeft/getTop moves it into the space of getLeft..getRight. Example: field at
                // screen x 100 with getLeft 20 and a touch at rawX 50 gives x = 50 + 20 - 100 =
                // -30, below 20, so the keyboard hides.
                float x = event.getRawX() + view.getLeft() - scrcoords[0];
                float y = event.getRawY() + view.getTop() - scrcoords[1];
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    Objects.requireNonNull(imm).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
                }
            }
        }
        // Always passes the event on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Online events only dismiss the last snackbar; each offline event builds and shows a new
     * indefinite one, which stays until dismissed or until connectivity returns.
     */
    private void showSnackBarConnection(boolean isConnected) {
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            String message = this.getString(R.string.snack_bar_error_network_offline);
            snackbar = Snackbar.make(
                    this.findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_INDEFINITE
            ).setAction(this.getString(R.string.snack_bar_dismiss), view -> {
            });
            View sbView = snackbar.getView();
            // snackbar_text is the Material Snackbar's message view; its text is set to white.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal failures during teardown are only logged so they cannot break onDestroy.
        try {
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * Delivered by InternetAvailabilityChecker while this activity is registered.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        showSnackBarConnection(isConnected);
    }
}

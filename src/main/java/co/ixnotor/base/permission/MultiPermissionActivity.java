/*
 * Allow asks the system for all five permissions at once, and the callback then checks each one
 * again through allGranted. The screen closes with RESULT_OK only when every one is granted. If
 * any permission is still refused, the screen stays open so the user can press Allow again. Cancel
 * and Back both close it with RESULT_CANCELED.
 */
package co.ixnotor.base.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.util.IxnotorActivity;

/**
 * Shown when the start-up permissions were refused. It explains why the app needs them and asks
 * again. The result is RESULT_OK once all are granted, RESULT_CANCELED when the user gives up.
 */
public class MultiPermissionActivity extends IxnotorActivity {

    /**
     * The same five permissions MainActivity requests at start-up.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Passed to requestPermissions and checked in the callback, so results that carry another
     * request code are ignored.
     */
    private static final int REQUEST_MULTI_PERMISSION = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_permission);

        Button btnPermissionAllow = findViewById(R.id.btn_permission_allow);
        Button btnPermissionCancel = findViewById(R.id.btn_permission_cancel);

        btnPermissionAllow.setOnClickListener(v ->
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_MULTI_PERMISSION));
        btnPermissionCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the live permission state rather than grantResults, so permissions granted before
        // this screen opened count too.
        if (requestCode == REQUEST_MULTI_PERMISSION && allGranted()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Back ends the screen the same way as Cancel.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns false at the first permission that is not granted.
     */
    private boolean allGranted() {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

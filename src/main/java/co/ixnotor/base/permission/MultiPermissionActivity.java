package co.ixnotor.base.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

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

    private static final int REQUEST_MULTI_PERMISSION = 10;

    private TextView tvPermissionMessage;
    private Button btnPermissionAllow;

    /**
     * Set when the system no longer shows the permission prompt ("don't ask again"); the allow
     * button then opens the app's settings page instead.
     */
    private boolean openSettings = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_permission);

        tvPermissionMessage = findViewById(R.id.tv_permission_message);
        btnPermissionAllow = findViewById(R.id.btn_permission_allow);
        Button btnPermissionCancel = findViewById(R.id.btn_permission_cancel);

        btnPermissionAllow.setOnClickListener(v -> {
            if (openSettings) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_MULTI_PERMISSION);
            }
        });
        btnPermissionCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Permissions may have been granted on the settings page meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (allGranted()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MULTI_PERMISSION) {
            if (allGranted()) {
                setResult(RESULT_OK);
                finish();
            } else {
                // A refused permission for which no rationale may be shown will not be asked for
                // again by the system.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        openSettings = true;
                    }
                }
                if (openSettings) {
                    tvPermissionMessage.setText(R.string.message_permission_open_settings);
                    btnPermissionAllow.setText(R.string.btn_permission_open_settings);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private boolean allGranted() {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

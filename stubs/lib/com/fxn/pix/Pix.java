// Stand-in for Pix (com.fxn.pix.Pix), the image picker screen.
package com.fxn.pix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picker screen without a layout of its own: it asks the system for an image (ACTION_GET_CONTENT),
 * copies the chosen one into the cache directory and returns that file's path, in a String list
 * under IMAGE_RESULTS. Nothing chosen gives RESULT_CANCELED and no data.
 */
public class Pix extends Activity {

    public static final String IMAGE_RESULTS = "image_results";

    private static final int PICK_IMAGE = 1;

    /**
     * Opens the picker; the result comes back to the activity's onActivityResult with
     * requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        // Unlike the library, which opens its own camera and gallery screen, this stub hands off
        // to the system content picker and returns a single image.
        activity.startActivityForResult(new Intent(activity, Pix.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "pix_" + System.currentTimeMillis() + "."
                + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        finish();
    }
}

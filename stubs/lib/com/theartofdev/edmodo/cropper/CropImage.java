// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper.CropImage).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen for an image and reads its result. The screen answers request code 203
 * with RESULT_OK and the cropped file's Uri, or with result code 204 and the error.
 */
public final class CropImage {

    static final int REQUEST_CODE = 203;
    static final int RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "cropSource";
    static final String EXTRA_RESULT_URI = "cropResultUri";
    static final String EXTRA_ERROR = "cropError";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The crop screen's answer carried by data, or null when there is no data (cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /**
         * Uri of the cropped image file.
         */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}

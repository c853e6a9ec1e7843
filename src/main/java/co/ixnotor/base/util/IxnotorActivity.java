package co.ixnotor.base.util;

import androidx.appcompat.app.AppCompatActivity;

import co.ixnotor.base.IxnotorApp;
import co.ixnotor.cloud.config.IxnotorApi;

/**
 * Base class of the app's activities.
 */
public class IxnotorActivity extends AppCompatActivity {

    /**
     * The app's API service, built by IxnotorApp.
     */
    public IxnotorApi getApiIxnotor() {
        // Returns whatever IxnotorApp holds; no per-activity instance is built here.
        return IxnotorApp.getApiIxnotor();
    }
}

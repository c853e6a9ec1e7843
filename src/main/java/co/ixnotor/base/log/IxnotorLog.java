package co.ixnotor.base.log;

import android.util.Log;

/**
 * Logging used by the whole app, so every caught error and store message goes to one tag-based
 * place (logcat) instead of being printed to standard error.
 */
public class IxnotorLog {

    private static final String TAG = "Ixnotor";

    private IxnotorLog() {
    }

    /**
     * Logs the throwable with its stack trace under the app tag. It only logs; callers keep their
     * own recovery.
     */
    public static void printStackTrace(Throwable throwable) {
        // String.valueOf gives the class and message as the log text, and "null" for a null
        // throwable instead of throwing.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

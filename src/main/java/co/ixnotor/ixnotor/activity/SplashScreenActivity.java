/*
 * Shows a full-screen splash layout and, 100 ms later, picks the next screen from the saved token
 * and the launching intent's extras, then finishes itself. Without a token it opens LoginActivity.
 * With a token, a non-empty visitorId opens VisitorDetailActivity, a from value of "chat" opens
 * ChatActivity, an empty inquiryId opens LoadingScreenDownloadActivity, and any other case opens
 * InquiryDetailActivity. Any exception in that routing falls back to the loading screen.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;

public class SplashScreenActivity extends IxnotorActivity {

    /**
     * Created in onCreate before countDown is called, because the delayed runnable reads the saved
     * token from it.
     */
    private IxnotorPreference ixnotorPreference;

    /**
     * Created with no arguments on the main thread, so the delayed runnable runs on the main
     * thread's looper.
     */
    private Handler handler;
    /**
     * Overwritten from the intent only when a token exists; getStringExtra returns null for an
     * absent key, so these fields can become null despite their "" defaults.
     */
    private String inquiryId = "";
    private String inquiryType = "";
    private String from = "";
    private String visitorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxnotorFunction.setFullScreen(this);
        setContentView(R.layout.activity_splash_screen);
        IxnotorFunction.adjustFontScale(this, getResources().getConfiguration());
        ButterKnife.bind(this);
        ixnotorPreference = new IxnotorPreference(this);
        handler = new Handler();
        // Called last, because the runnable it posts uses both ixnotorPreference and handler.
        countDown();
    }

    // Routes to login, a notification target, or the loading screen after a short delay
    private void countDown() {
        handler.postDelayed(() -> {
            // A null or empty token means nobody is signed in, so the user is sent to login and
            // the extras are ignored.
            if (ixnotorPreference.getToken() == null || ixnotorPreference.getToken().equals("")) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                try {
                    inquiryId = getIntent().getStringExtra("inquiryId");
                    inquiryType = getIntent().getStringExtra("inquiryType");
                    // The value kept in from is read under the key "form"; when that extra is
                    // absent it is null, which the "chat".equals check below tolerates.
                    from = getIntent().getStringExtra("form");
                    visitorId = getIntent().getStringExtra("visitorId");
                    // The visitor route is checked first and wins over the others; for example,
                    // extras visitorId "7" and inquiryId "12" open VisitorDetailActivity, not
                    // InquiryDetailActivity.
                    if (visitorId != null && !visitorId.equals("")) {
                        System.out.println("visitor ID :"+visitorId);
                        Intent intent = new Intent(this, VisitorDetailActivity.class);
                        intent.putExtra("visitorId", visitorId);
                        intent.putExtra("openedByNotif", "true");
                        intent.putExtra("visitorType", "");
                        startActivity(intent);
                        finish();
                    } else {
                        System.out.println("visitor ID NULL :"+visitorId);
                        // Only "chat" has a screen of its own; for any other from value the
                        // inquiry id decides, as below.
                        if ("chat".equals(from)) {
                            Intent i = new Intent(this, ChatActivity.class);
                            i.putExtra("inquiryId", inquiryId);
                            i.putExtra("openedByNotif", "true");
                            startActivity(i);
                            finish();
                        } else if (inquiryId == null || inquiryId.equals("")) {
                            startActivity(new Intent(this, LoadingScreenDownloadActivity.class));
                            finish();
                        } else {
                            Intent intent = new Intent(this, InquiryDetailActivity.class);
                            intent.putExtra("inquiryId", inquiryId);
                            // inquiryType is forwarded as read and may be null.
                            intent.putExtra("inquiryType", inquiryType);
                            intent.putExtra("openedByNotif", "true");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                catch (Exception e) {
                    // Any failure while reading extras or starting the target screen still leaves
                    // the splash through the loading screen.
                    IxnotorLog.printStackTrace(e);
                    startActivity(new Intent(this, LoadingScreenDownloadActivity.class));
                    finish();
                }
            }
        }, 100);
    }
}

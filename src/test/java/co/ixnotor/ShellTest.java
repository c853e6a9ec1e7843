/*
 * Drives MainActivity after sign-in through the drawer, back presses, the permission request,
 * connectivity changes and incoming pushes, with a BackendServer started and stopped around each
 * test. openPush sends a push broadcast into the app, taps the notification it posts and follows
 * the splash to the screen the splash starts; ShellRulesTest reuses it and shown. waitDrawn draws
 * the window on each poll, because the drawer animation here moves only while drawn. assertShown
 * checks both the fragment in the main frame and which menu marker carries the highlight colour.
 * snackbarShows walks the content view for a visible snackbar with the given text.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.click;
import static co.ixnotor.TestSupport.openLogin;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitForStart;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.base.permission.MultiPermissionActivity;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.ChatActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.SplashScreenActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.ixnotor.fragment.HomeFragment;
import co.ixnotor.ixnotor.fragment.HomeVisitorFragment;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;
import co.ixnotor.ixnotor.fragment.SettingFragment;
import co.ixnotor.ixnotor.fragment.UpdateFragment;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The main shell as a signed-in user meets it: the drawer, the permission gate, the offline
 * banner and the pushes that open the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Set before each test and stopped after it. The offline test also reads expected counts from
     * its data.
     */
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void drawerShowsEachScreenAndBackTwiceLeaves() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The menu icon is inside the shown fragment's view, not in the activity layout, so it is
        // found through that fragment.
        click(shown(main).getView().findViewById(R.id.iv_menu));
        waitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));

        click(main.findViewById(R.id.relative_menu_inquiries));
        // assertShown checks the fragment class and that only the given marker has the menu colour
        // while the other three are transparent.
        assertShown(main, InquiryListFragment.class, R.id.iv_selected_inquiries);
        // Choosing an entry closes the drawer, which also advances only while the window is drawn.
        waitDrawn(main, () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_menu_visitor).getVisibility());
        click(main.findViewById(R.id.relative_menu_visitor));
        assertShown(main, HomeVisitorFragment.class, R.id.iv_selected_visitor);
        click(main.findViewById(R.id.relative_menu_home));
        assertShown(main, HomeFragment.class, R.id.iv_selected_home);
        click(main.findViewById(R.id.iv_setting));
        // Settings is reached from iv_setting and leaves the home marker highlighted.
        assertShown(main, SettingFragment.class, R.id.iv_selected_home);
        click(main.findViewById(R.id.relative_menu_update));
        assertShown(main, UpdateFragment.class, R.id.iv_selected_update);

        // Clearing the started activities lets the null checks below see only what these back
        // presses start.
        shadowOf(main).clearNextStartedActivities();
        // Back from a screen other than home returns to HomeFragment and starts nothing.
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Advancing the looper clock by 2100 ms separates the earlier press from the pair that
        // follows. Of that pair, the first press starts nothing and the second starts the home
        // launcher intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        Intent launcher = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void refusingThePermissionsAndGivingUpClosesMain() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        // Denying CAMERA on the application makes a newly built MainActivity ask for its
        // permissions again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        // The user opens the app again with the camera permission taken away, and refuses it.
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Five permissions are requested together. Only the first is marked denied in the reply;
        // the rest stay 0, which is PERMISSION_GRANTED.
        assertEquals(5, asked.length);
        int[] refused = new int[5];
        refused[0] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, refused);

        // The refusal makes main start MultiPermissionActivity for a result.
        Intent gate = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MultiPermissionActivity.class.getName(), gate.getComponent().getClassName());
        Activity permission = Robolectric.buildActivity(MultiPermissionActivity.class, gate).setup().get();
        // Cancelling finishes the permission screen, and handing its result code back to main
        // finishes main as well.
        permission.findViewById(R.id.btn_permission_cancel).performClick();
        assertTrue(permission.isFinishing());
        shadowOf(main).receiveResult(gate, shadowOf(permission).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineShowsTheBannerAndCountsAndOnlineFetchesThem() {
        // This sign-in returns the loading screen's intent instead of following it. The network
        // can therefore be turned off before the loading and main screens are built.
        Intent loadingIntent = signIn(openLogin(), "bm@example.test", "bm-pass-101");
        setOnline(false);
        Activity loading = Robolectric.buildActivity(LoadingScreenDownloadActivity.class, loadingIntent).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStart(loading, 5000)).setup().get();
        idle();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout_dashboard);
        TextView notProcess = main.findViewById(R.id.tv_count_inquiry_not_process);
        String inquiries = " " + main.getString(R.string.tv_inquiries);
        String offline = main.getString(R.string.snack_bar_error_network_offline);
        // Offline, the snackbar shows, pull to refresh is disabled and the not-processed count
        // reads 0.
        assertTrue(snackbarShows(main, offline));
        assertFalse(swipe.isEnabled());
        assertEquals("0" + inquiries, notProcess.getText().toString());

        // Coming back online fetches the counts without a pull. The expected text is the server's
        // dashboardbm count followed by the inquiries label.
        setOnline(true);
        JsonObject counts = server.getData().countsFor(server.getData().findUser("bm@example.test"), "dashboardbm", LocalDateTime.now());
        String fetched = counts.get("inquiry_awaiting_process").getAsString() + inquiries;
        waitUntil(() -> notProcess.getText().toString().equals(fetched));
        assertTrue(swipe.isEnabled());
        // The offline snackbar goes away only after the counts and swipe state have updated, so
        // the test waits for it.
        waitUntil(() -> !snackbarShows(main, offline));

        // Going offline again brings back the banner and the disabled swipe but keeps the fetched
        // count instead of resetting it to 0.
        setOnline(false);
        assertTrue(snackbarShows(main, offline));
        assertFalse(swipe.isEnabled());
        assertEquals(fetched, notProcess.getText().toString());
    }

    @Test
    public void pushesReachTheirScreenThroughTheSplash() throws Exception {
        signIn("bm@example.test", "bm-pass-101");

        // The push opens the inquiry detail with its ids and openedByNotif as the string "true".
        // The received data is logged under the tag NotificationReceive in compact JSON form.
        Intent inquiry = openPush("{\"inquiry\": \"1003\", \"request_type_id\": \"13\", \"urgent\": \"0\"}");
        assertEquals(InquiryDetailActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("1003", inquiry.getStringExtra("inquiryId"));
        assertEquals("13", inquiry.getStringExtra("inquiryType"));
        assertEquals("true", inquiry.getStringExtra("openedByNotif"));
        assertTrue(ShadowLog.getLogsForTag("NotificationReceive").get(0).msg.contains("\"inquiry\":\"1003\""));

        // A from value of chat opens ChatActivity for that inquiry instead of the detail.
        Intent chat = openPush("{\"inquiry\": \"1004\", \"request_type_id\": \"13\", \"from\": \"chat\"}");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1004", chat.getStringExtra("inquiryId"));

        // A visitor_id opens VisitorDetailActivity, which is also marked as opened from a
        // notification.
        Intent visitor = openPush("{\"visitor_id\": \"77\"}");
        assertEquals(VisitorDetailActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("77", visitor.getStringExtra("visitorId"));
        assertEquals("true", visitor.getStringExtra("openedByNotif"));
    }

    /**
     * A push with the given additional data arrives, its notification is tapped, and the splash
     * it opens routes on: answers the screen the splash starts.
     */
    static Intent openPush(String additionalData) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling every notification first makes the notification at index 0 below the one
        // posted for this push.
        manager.cancelAll();
        // The data is placed raw under "a" in the custom JSON, so "null" becomes a JSON null. "i"
        // gets the hashCode of the data text, so different payloads give different values.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Ixnotor").putExtra("alert", "Something changed")
                .putExtra("custom", "{\"i\": \"" + additionalData.hashCode() + "\", \"a\": " + additionalData + "}"));
        idle();
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        try {
            // Sending the content intent does what tapping the notification does. Any failure
            // becomes a test failure.
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        // The notification must open the splash. The splash is then built, and the screen it
        // starts within the 5000 limit is returned.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        return waitForStart(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get(), 5000);
    }

    /**
     * Runs the main looper and draws the screen, frame by frame, until the condition holds: the
     * drawer moves while it is drawn, and nothing draws the window here but this.
     */
    static void waitDrawn(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out with a
        // width and height above zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            // The decor view is drawn before each check, so every poll moves the drawer animation
            // one frame.
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity main) {
        // The fragment currently in the main frame, or null if none is there.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main_fragment);
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> screen, int markerId) {
        assertEquals(screen, shown(main).getClass());
        for (int marker : new int[]{R.id.iv_selected_home, R.id.iv_selected_inquiries, R.id.iv_selected_visitor, R.id.iv_selected_update}) {
            // Each marker's background must be a ColorDrawable. The selected marker uses
            // colorIconMenu and all others colorTransparent.
            int color = ((ColorDrawable) main.findViewById(marker).getBackground()).getColor();
            assertEquals(main.getColor(marker == markerId ? R.color.colorIconMenu : R.color.colorTransparent), color);
        }
    }

    /**
     * Whether a snackbar with the text is on the screen.
     */
    static boolean snackbarShows(Activity activity, String text) {
        // Searches from android.R.id.content, the parent view the snackbar is placed under.
        return hasText(activity.findViewById(android.R.id.content), text);
    }

    private static boolean hasText(View view, String text) {
        // A matching snackbar_text counts only if it is actually shown, so a hidden match answers
        // false for that view while its siblings are still searched.
        if (view.getId() == R.id.snackbar_text && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

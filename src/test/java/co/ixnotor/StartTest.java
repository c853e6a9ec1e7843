package co.ixnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.SplashScreenActivity;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start job as a user goes through it: splash, sign-in, the loading screen's download of
 * today's schedule, and the home dashboard, against the backend stand-in on 127.0.0.1. Saves what
 * the home screen shows as target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInDownloadsTodayAndShowsHomeCounts() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.tv_error_empty_email_password), latestDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        Intent loadingIntent = signIn(login, "bm@example.test", "bm-pass-101");
        assertEquals(LoadingScreenDownloadActivity.class.getName(), loadingIntent.getComponent().getClassName());

        Activity loading = Robolectric.buildActivity(LoadingScreenDownloadActivity.class, loadingIntent).setup().get();
        IxnotorPreference preference = new IxnotorPreference(loading);
        waitUntil(() -> preference.getInquiryScheduleToday() != null);
        int today = preference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().size();
        TextView count = loading.findViewById(R.id.tv_inquiry_count);
        String last = today + " " + loading.getString(R.string.tv_count_from) + " " + today;
        waitUntil(() -> count.getText().toString().equals(last), 30000);
        Intent mainIntent = waitForStart(loading, 30000);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        JsonObject user = server.getData().findUser("bm@example.test");
        JsonObject counts = server.getData().countsFor(user, "dashboardbm", LocalDateTime.now());
        String inquiries = " " + main.getString(R.string.tv_inquiries);
        TextView notProcess = main.findViewById(R.id.tv_count_inquiry_not_process);
        waitUntil(() -> notProcess.getText().toString().equals(counts.get("inquiry_awaiting_process").getAsString() + inquiries));
        assertEquals(counts.get("inquiry_awaiting_schedule").getAsString() + inquiries,
                ((TextView) main.findViewById(R.id.tv_count_inquiry_awaiting_schedule)).getText().toString());
        assertEquals(counts.get("inquiry_overdue").getAsString() + inquiries,
                ((TextView) main.findViewById(R.id.tv_count_inquiry_overdue)).getText().toString());
        assertEquals(main.getString(R.string.tv_hi) + ", " + user.get("full_name").getAsString(),
                ((TextView) main.findViewById(R.id.tv_full_name)).getText().toString());
        save(main.getWindow().getDecorView(), "home.png");
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_email)).setText("bm@example.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("not-the-password");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "These credentials do not match our records.".equals(latestDialogMessage()));
        assertTrue(server.getData().getTokens().isEmpty());
    }

    /**
     * Starts the stand-in and points the app at it, with the permissions MainActivity asks for
     * granted. Retrofit delivers callbacks on the main looper only on a Dalvik VM, as on a
     * device; elsewhere they would arrive on OkHttp's threads.
     */
    static BackendServer serve(BackendServer server) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.start(0);
        System.setProperty("ixnotor.api.url", server.getBaseUrl());
        System.setProperty("java.vm.name", "Dalvik");
        return server;
    }

    private LoginActivity openLogin() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = waitForStart(splash, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private Intent signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // ButterKnife takes one click per main-loop pass.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        return waitForStart(login, 10000);
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static Intent waitForStart(Activity activity, long millis) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return started[0];
    }

    static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10000);
    }

    /** Runs the main looper, letting the stand-in's answers arrive, until the condition holds. */
    static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void save(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

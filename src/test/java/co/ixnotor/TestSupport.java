package co.ixnotor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.SplashScreenActivity;
import co.ixnotor.stub.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: the stand-ins, the real sign-in, the main looper and the network.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in (and its socket.io server) and points every host of the app at it, with
     * the permissions MainActivity asks for granted. Retrofit delivers callbacks on the main looper
     * only on a Dalvik VM, as on a device; elsewhere they would arrive on OkHttp's threads.
     */
    static BackendServer serve(BackendServer server) throws IOException {
        // Granted before any activity is built, so no screen stops to ask for these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Port 0 takes any free port, so the server must be started before its URLs are read.
        server.start(0);
        System.setProperty("ixnotor.api.url", server.getBaseUrl());
        for (String host : new String[]{"ixnotor.socket.url", "ixnotor.socket.notes.url", "ixnotor.socket.chat.url"}) {
            System.setProperty(host, server.getSocketUrl());
        }
        for (String host : new String[]{"ixnotor.files.url", "ixnotor.images.url", "ixnotor.media.url"}) {
            System.setProperty(host, server.getFilesUrl());
        }
        // This property is global to the JVM and stays set after the test.
        System.setProperty("java.vm.name", "Dalvik");
        return server;
    }

    /**
     * The sign-in screen, reached from the launcher's splash without a stored token.
     */
    static LoginActivity openLogin() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = waitForStart(splash, 5000);
        // This holds only while no token is stored; with one, the splash would go elsewhere.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * Types the account into the sign-in screen and signs in; answers what the screen starts next.
     */
    static Intent signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // ButterKnife takes one click per main-loop pass.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        return waitForStart(login, 10000);
    }

    /**
     * Signs in as a user does from the launcher and answers the home screen. The loading screen is
     * passed offline, where it opens home at once: its download of today's schedule (StartTest runs
     * it through) would go on in the background into later tests.
     */
    static MainActivity signIn(String email, String password) {
        Intent loadingIntent = signIn(openLogin(), email, password);
        assertEquals(LoadingScreenDownloadActivity.class.getName(), loadingIntent.getComponent().getClassName());
        // The screen is offline only while it is built. Otherwise it would go on downloading into
        // later tests.
        setOnline(false);
        Activity loading = Robolectric.buildActivity(LoadingScreenDownloadActivity.class, loadingIntent).setup().get();
        // The offline path starts home during setup, so there is nothing to wait for.
        Intent mainIntent = shadowOf(loading).getNextStartedActivity();
        // Back online before home is built, so home's requests reach the server.
        setOnline(true);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
    }

    /**
     * Turns the device's network on or off, as the connectivity service reports it to the app.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity service reports offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Listeners registered through callbacks are told as well, since they do not read the
        // active network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (online) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            } else {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
        // Runs what the callbacks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap between two main-loop passes: ButterKnife takes one click a pass.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a pull-to-refresh ends in: the layout's refresh listener is told. (A drag sets the
     * spinner going, but its end, which tells the listener, is an animation this host never runs.)
     */
    static void refresh(SwipeRefreshLayout swipe) {
        // Reads the layout's private listener field by name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    static Intent waitForStart(Activity activity, long millis) {
        // This is a holder, because getNextStartedActivity removes the intent it returns. The one
        // the condition saw must be kept, not asked for again.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return started[0];
    }

    static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10000);
    }

    /**
     * Runs the main looper, letting the stand-in's answers arrive, until the condition holds.
     */
    static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each pass moves the looper's clock on by 50 ms, so delayed posts run. The timeout
            // counts wall time, since the answers come from other threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so the condition gets one last look.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep lets the server's threads and OkHttp's threads answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog with no message gives the string "null", not null.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Draws the view into target/screens/name (PNG), to look at a screen.
     */
    static void save(View view, String name) throws IOException {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Each test gets its own BackendServer from TestSupport.serve before it runs and stops it
 * afterwards, so no test sees another's tokens or data. The tests build each screen with
 * Robolectric from the Intent the previous screen started, in the order splash, login, loading,
 * main. The tests poll with waitUntil, which runs the main looper until a condition holds or the
 * time runs out. Expected texts come from string resources, from IxnotorPreference, where the
 * loading screen stores the schedule it downloads, and from the server's own data.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.click;
import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.openLogin;
import static co.ixnotor.TestSupport.save;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitForStart;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.cloud.response.inquiryscheduledtoday.DataInquiryScheduledTodayResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /**
     * Set anew for every test; the tests also read its data to build the values the screens must
     * show.
     */
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // serve points the app's URL system properties at this server before any activity in the
        // test is built.
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInDownloadsTodayAndShowsHomeCounts() throws Exception {
        LoginActivity login = openLogin();
        // With both fields left empty the click is refused at once with a dialog, so no request
        // reaches the server.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.tv_error_empty_email_password), latestDialogMessage());
        // Closed so that the dialog does not stay over the screen while the sign-in goes on.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // signIn returns the Intent the login screen starts; the next line checks that it leads to
        // the loading screen.
        Intent loadingIntent = signIn(login, "bm@example.test", "bm-pass-101");
        assertEquals(LoadingScreenDownloadActivity.class.getName(), loadingIntent.getComponent().getClassName());

        // Built from the Intent itself, so the loading screen gets whatever the login screen put
        // in it.
        Activity loading = Robolectric.buildActivity(LoadingScreenDownloadActivity.class, loadingIntent).setup().get();
        IxnotorPreference preference = new IxnotorPreference(loading);
        // The stored schedule stays null until the download of today's list has arrived.
        waitUntil(() -> preference.getInquiryScheduleToday() != null);
        int today = preference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList().size();
        TextView count = loading.findViewById(R.id.tv_inquiry_count);
        // The counter's final text; with three inquiries it is "3 " + tv_count_from + " 3".
        String last = today + " " + loading.getString(R.string.tv_count_from) + " " + today;
        waitUntil(() -> count.getText().toString().equals(last), 30000);
        Intent mainIntent = waitForStart(loading, 30000);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        JsonObject user = server.getData().findUser("bm@example.test");
        // The expected counts are worked out from the server's data for this user and
        // "dashboardbm" at the current time.
        JsonObject counts = server.getData().countsFor(user, "dashboardbm", LocalDateTime.now());
        // Each count label is the number followed by this suffix, so four inquiries read "4" + " "
        // + tv_inquiries.
        String inquiries = " " + main.getString(R.string.tv_inquiries);
        TextView notProcess = main.findViewById(R.id.tv_count_inquiry_not_process);
        // Only the first count is awaited; the others are then read without waiting.
        waitUntil(() -> notProcess.getText().toString().equals(counts.get("inquiry_awaiting_process").getAsString() + inquiries));
        assertEquals(counts.get("inquiry_awaiting_schedule").getAsString() + inquiries,
                ((TextView) main.findViewById(R.id.tv_count_inquiry_awaiting_schedule)).getText().toString());
        assertEquals(counts.get("inquiry_overdue").getAsString() + inquiries,
                ((TextView) main.findViewById(R.id.tv_count_inquiry_overdue)).getText().toString());
        assertEquals(main.getString(R.string.tv_hi) + ", " + user.get("full_name").getAsString(),
                ((TextView) main.findViewById(R.id.tv_full_name)).getText().toString());
        // The class runs with native graphics, so drawing the decor view gives real pixels to
        // save.
        save(main.getWindow().getDecorView(), "home.png");
    }

    @Test
    public void cancelDuringTheDownloadOpensHomeOnceAndStopsTheDownload() {
        Activity loading = loadingScreen();
        List<DataInquiryScheduledTodayResponse> today = today(loading);
        TextView count = loading.findViewById(R.id.tv_inquiry_count);
        // "1 <from> n" shows the download has reached the first of the n inquiries.
        String first = "1 " + loading.getString(R.string.tv_count_from) + " " + today.size();
        waitUntil(() -> count.getText().toString().equals(first), 30000);
        click(loading.findViewById(R.id.btn_cancel));
        // getNextStartedActivity removes what it returns, so the check at the end of this test
        // sees only later starts.
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());

        // Past the time the rest of the download would take: two seconds an inquiry.
        long end = System.currentTimeMillis() + 2000L * today.size() + 2000;
        // With five inquiries the wait ends 12 seconds from now, and the timeout of 20 seconds
        // leaves room beyond it.
        waitUntil(() -> System.currentTimeMillis() > end, 2000L * today.size() + 10000);
        // Null means the finished or stopped download did not start home a second time.
        assertNull(shadowOf(loading).getNextStartedActivity());
        // The last inquiry's detail was never stored, so the download stopped at the cancel.
        assertNull(new IxnotorPreference(loading).getInquiryDetail(today.get(today.size() - 1).getInquiryId()));
    }

    @Test
    public void aDetailThatCannotBeFetchedKeepsItsMessageOnTheLoadingScreen() {
        Activity loading = loadingScreen();
        List<DataInquiryScheduledTodayResponse> today = today(loading);
        // The last of today's inquiries is moved to another request type before its detail is asked.
        server.getData().getInquiry(today.get(today.size() - 1).getInquiryId()).addProperty("request_type_id", "0");
        // The detail of an inquiry that no longer has its request type is expected to come back as
        // not found.
        String notFound = loading.getString(R.string.message_error_http_not_found);
        waitUntil(() -> notFound.equals(latestDialogMessage()), 30000);
        long end = System.currentTimeMillis() + 500;
        // The extra half second of main-loop passes gives the screen time to move on if it were
        // going to.
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(loading).getNextStartedActivity());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(loading.findViewById(R.id.btn_cancel));
        // Cancel still opens home once the error dialog is gone.
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signs in and opens the loading screen, online, which downloads today's schedule.
     */
    private static Activity loadingScreen() {
        // Unlike TestSupport.signIn(email, password), the network stays on here, so the download
        // really runs.
        Intent loadingIntent = signIn(openLogin(), "bm@example.test", "bm-pass-101");
        return Robolectric.buildActivity(LoadingScreenDownloadActivity.class, loadingIntent).setup().get();
    }

    private static List<DataInquiryScheduledTodayResponse> today(Activity loading) {
        IxnotorPreference preference = new IxnotorPreference(loading);
        // Blocks for up to ten seconds until the schedule has been stored.
        waitUntil(() -> preference.getInquiryScheduleToday() != null);
        return preference.getInquiryScheduleToday().getDataInquiryScheduledTodayResponseList();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_email)).setText("bm@example.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("not-the-password");
        login.findViewById(R.id.btn_login).performClick();
        // The dialog shows the text the server answered with, unchanged.
        waitUntil(() -> "These credentials do not match our records.".equals(latestDialogMessage()));
        // A refused sign-in leaves the server without any issued token.
        assertTrue(server.getData().getTokens().isEmpty());
    }
}

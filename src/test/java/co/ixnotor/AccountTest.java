/*
 * Robolectric tests that drive the real screens against a local BackendServer. Each test signs in
 * through TestSupport, clicks views, and waits with waitUntil for the asynchronous server round
 * trips. Each test then checks both what the screen shows and what the server's data or the app's
 * preferences hold afterwards.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.click;
import static co.ixnotor.ShellTest.idle;
import static co.ixnotor.ShellTest.shown;
import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.cloud.response.visitor.VisitorListResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.ChangePasswordActivity;
import co.ixnotor.ixnotor.activity.DisplaySingleImageActivity;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.fragment.SettingFragment;
import co.ixnotor.stub.server.BackendData;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account screens of a signed-in user: settings (language, log out), change password and the
 * updates list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A fresh server for each test, so a changed password or language never carries into another
     * test.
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
    public void aLanguagePickedInSettingsIsKeptByTheServerAndApplied() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        click(main.findViewById(R.id.iv_setting));
        RecyclerView languages = main.findViewById(R.id.rv_language);
        // The expected captions come from the server's data for this user rather than from
        // literals, so the test follows the seeded order.
        JsonObject user = server.getData().findUser("bm@example.test");
        List<String> captions = new ArrayList<>();
        for (JsonElement language : server.getData().languagesFor(user)) {
            captions.add(language.getAsJsonObject().get("caption").getAsString());
        }
        // The language list fills only after its request returns, hence the wait for the full
        // count.
        waitUntil(() -> languages.getChildCount() == captions.size());
        TextView english = languages.getChildAt(0).findViewById(R.id.tv_language);
        TextView indonesian = languages.getChildAt(1).findViewById(R.id.tv_language);
        assertEquals(captions.get(0), english.getText().toString());
        assertEquals(captions.get(1), indonesian.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable. It is present only on the
        // current language, which is the first entry before the click.
        assertNotNull(english.getCompoundDrawables()[2]);
        assertNull(indonesian.getCompoundDrawables()[2]);

        click(indonesian);
        // The click must reach the server; the user record's lang_id becomes "2" and the profile
        // then reports iso_code "in".
        waitUntil(() -> "2".equals(user.get("lang_id").getAsString()));
        assertEquals("in", server.getData().profileFor(user).getAsJsonObject("user")
                .getAsJsonObject("localization").get("iso_code").getAsString());
        // The language code is computed through Locale rather than written out, so it matches
        // whatever code the JDK gives for "in".
        String indonesianLanguage = new Locale("in").getLanguage();
        waitUntil(() -> indonesianLanguage.equals(main.getResources().getConfiguration().getLocales().get(0).getLanguage()));
        // Both the activity's configuration and the JVM default locale must change.
        assertEquals(indonesianLanguage, Locale.getDefault().getLanguage());
    }

    @Test
    public void logOutEndsTheSessionAndTheNextUserSeesNoneOfItsCaches() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        IxnotorPreference preference = new IxnotorPreference(main);
        String token = preference.getToken();
        // What bm's list and detail screens keep while bm pages through them.
        preference.saveAllInquiryList("1", new ListInquiryResponse());
        preference.saveOverdueInquiryList("2", new ListInquiryResponse());
        preference.saveVisitorHistoryList("1", new VisitorListResponse());
        preference.saveInquiryDetail("1003", new InquiryDetailResponse());

        click(main.findViewById(R.id.iv_setting));
        click(main.findViewById(R.id.btn_logout));
        Intent next = TestSupport.waitForStart(main, 10000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TASK, so Back cannot return to the signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(main.isFinishing());
        // The token must be revoked on the server, not just forgotten locally.
        assertFalse(server.getData().getTokens().containsKey(token));
        assertNull(preference.getToken());
        assertNull(preference.getDataProfile());

        // The LoginActivity is built from the Intent that logout started, as the app would
        // relaunch it. This signIn overload returns the next started Intent instead of a
        // MainActivity.
        Intent loading = TestSupport.signIn(Robolectric.buildActivity(LoginActivity.class, next).setup().get(),
                "staff@example.test", "staff-pass-102");
        assertEquals(LoadingScreenDownloadActivity.class.getName(), loading.getComponent().getClassName());
        // The caches are checked after the second user signs in, so nothing written by bm may
        // survive into that session.
        assertNull(preference.getAllInquiryList("1"));
        assertNull(preference.getOverdueInquiryList("2"));
        assertNull(preference.getVisitorHistoryList("1"));
        assertNull(preference.getInquiryDetail("1003"));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheServerKeepsTheNewOne() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        click(main.findViewById(R.id.iv_setting));
        click(main.findViewById(R.id.linear_change_password));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), opened.getComponent().getClassName());
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, opened).setup().get();
        assertEquals("bm@example.test", ((TextView) screen.findViewById(R.id.tv_mail)).getText().toString());

        // The empty and mismatch checks are asserted with no wait, which shows they are decided on
        // the device before any request.
        changePassword(screen, "", "", "");
        assertEquals(screen.getString(R.string.tv_error_empty_password), latestDialogMessage());
        changePassword(screen, "bm-pass-101", "bm-pass-201", "bm-pass-202");
        assertEquals(screen.getString(R.string.tv_error_password_not_match), latestDialogMessage());
        changePassword(screen, "not-my-password", "bm-pass-201", "bm-pass-201");
        // The server's own rejection text is shown as the dialog message.
        waitUntil(() -> "The old password is incorrect.".equals(latestDialogMessage()));
        changePassword(screen, "bm-pass-101", "bm-pass-201", "bm-pass-201");
        String changed = screen.getString(R.string.message_dialog_password_changed);
        waitUntil(() -> changed.equals(latestDialogMessage()));
        // Confirming the success dialog closes the change password screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());

        // A fresh login proves the server replaced the password: the old one is rejected and the
        // new one reaches the loading screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText("bm@example.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("bm-pass-101");
        click(login.findViewById(R.id.btn_login));
        waitUntil(() -> "These credentials do not match our records.".equals(latestDialogMessage()));
        Intent loading = TestSupport.signIn(login, "bm@example.test", "bm-pass-201");
        assertEquals(LoadingScreenDownloadActivity.class.getName(), loading.getComponent().getClassName());
    }

    @Test
    public void updatesArePagedMarkedWithTheirImagesAndOpenTheImage() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        click(main.findViewById(R.id.relative_menu_update));
        List<JsonObject> mine = new ArrayList<>();
        // The expected updates are the seed notifications of user_id "101", sorted newest first by
        // comparing their created_at text.
        for (JsonElement update : BackendData.seed().getAsJsonArray("notifications")) {
            if (update.getAsJsonObject().get("user_id").getAsString().equals("101")) {
                mine.add(update.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));

        RecyclerView list = main.findViewById(R.id.rv_update);
        // The first page and the loading row under it.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // The final count equals the number of updates with no extra row, so the loading row must
        // be gone once the last page arrives.
        waitUntil(() -> list.getAdapter().getItemCount() == mine.size());

        for (int position = 0; position < mine.size(); position++) {
            JsonObject update = mine.get(position);
            // Each row is scrolled into view and laid out first, because
            // findViewHolderForAdapterPosition returns only attached holders.
            list.scrollToPosition(position);
            idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(update.get("title").getAsString(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // The unread marker is visible only when read is "0".
            assertEquals("0".equals(update.get("read").getAsString()) ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.iv_read).getVisibility());
            ImageView image = row.findViewById(R.id.iv_image);
            if (update.get("image").isJsonNull()) {
                assertEquals(View.GONE, image.getVisibility());
            } else {
                // Images load asynchronously, so the test waits until a bitmap is actually set.
                waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
            }
        }

        list.scrollToPosition(0);
        idle();
        // Clicking the newest update must open its image. The image path must be under the
        // server's files URL and point to a file the server holds.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_update));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplaySingleImageActivity.class.getName(), opened.getComponent().getClassName());
        String imagePath = opened.getStringExtra("imagePath");
        assertTrue(imagePath.startsWith(server.getFilesUrl()));
        assertNotNull(server.getFile(imagePath.substring(server.getFilesUrl().length())));
    }

    /**
     * Fills the three password fields and taps the button; the caller checks the resulting dialog.
     */
    private static void changePassword(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        click(screen.findViewById(R.id.btn_change_password));
    }
}

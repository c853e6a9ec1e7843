/*
 * Robolectric tests for three rules. Note ids in the Realm store follow the highest stored id. The
 * home screen asks for an update when the backend's staff Android version is higher. A refused
 * token ends in a session-expired dialog that clears the token and opens login. Tests that need a
 * backend call start, which keeps the stub server in the shared field so stopServer can stop it
 * after the test. home stores a token and the bm user's profile in preferences before it builds
 * MainActivity.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.notes.NotesInquiryRealm;
import co.ixnotor.stub.server.BackendData;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules and error paths the start and home jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Stays null in tests that never call start, such as the note-id test, which is why stopServer
     * checks it.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void noteIdsFollowTheHighestStoredId() {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("notes-rule").build());
        NotesHelperRealm helper = new NotesHelperRealm(realm);
        // The first save into the empty "notes-rule" store is expected to get id 1.
        helper.saveNotesInquiry(note("1001"));
        assertEquals(Integer.valueOf(1), helper.getAllNotesInquiry().get(0).getId());

        // Writes a note with id 7 straight into Realm, past the helper, so the store holds a
        // higher id than the helper gave out.
        realm.executeTransaction(r -> {
            NotesInquiryRealm stored = note("1002");
            stored.setId(7);
            r.copyToRealm(stored);
        });
        NotesInquiryRealm next = note("1002");
        // The caller's id 2 is expected not to count: the assertion below wants 8, one past the
        // stored 7.
        next.setId(2);
        helper.saveNotesInquiry(next);
        List<NotesInquiryRealm> notes = helper.getAllNotesInquiryByInquiry("1002");
        // Takes the last note of inquiry 1002, expected to be the one just saved through the
        // helper.
        assertEquals(Integer.valueOf(8), notes.get(notes.size() - 1).getId());
    }

    @Test
    public void homeAsksForTheUpdateWhenTheServersVersionIsNumericallyHigher() throws Exception {
        JsonObject seed = BackendData.seed();
        // Per the test's name the comparison must be numeric, so "2.0.100" has to count as higher
        // by its numbers and not by string order.
        seed.getAsJsonObject("property").addProperty("latest_staff_android_ver", "2.0.100");
        start(new BackendServer(new BackendData(seed, LocalDate.now())));
        // The token comes from a real login against the stub data, so only the version differs
        // from a normal start.
        MainActivity main = home(server.getData().login("bm@example.test", "bm-pass-101"));
        assertEquals(main.getString(R.string.message_dialog_update), latestDialogMessage());
    }

    @Test
    public void aRefusedTokenAsksToSignInAgain() throws Exception {
        start(new BackendServer());
        // The stub backend does not accept this token, so the home request fails as unauthorised.
        MainActivity main = home("no-longer-valid");
        String expired = main.getString(R.string.message_dialog_your_session_has_expired);
        // The dialog follows an asynchronous request, so the test polls for it instead of
        // asserting at once.
        waitUntil(() -> expired.equals(latestDialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's work run so the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(new IxnotorPreference(main).getToken());
    }

    private void start(BackendServer backend) throws Exception {
        server = TestSupport.serve(backend);
    }

    /** Home as a signed-in user of the bm account finds it: token and profile stored. */
    private MainActivity home(String token) {
        Application app = RuntimeEnvironment.getApplication();
        IxnotorPreference preference = new IxnotorPreference(app);
        preference.saveToken(token);
        // The profile comes from the stub's bm user whatever token is stored, so the refused-token
        // test still starts with a profile in place.
        JsonObject profile = server.getData().profileFor(server.getData().findUser("bm@example.test"));
        preference.saveProfile(new Gson().fromJson(profile, DataProfileResponse.class));
        // setup() takes the activity through create, start and resume, so the home requests fire
        // before it returns.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("startMain", "")).setup().get();
    }

    private static NotesInquiryRealm note(String inquiryId) {
        NotesInquiryRealm note = new NotesInquiryRealm();
        note.setInquiryId(inquiryId);
        return note;
    }
}

/*
 * Exercises the offline queue behind the inquiry detail: what is saved while the connection is
 * off, and what happens once setOnline(true) brings it back. Each test signs in, opens inquiry
 * 2005 of type 13, switches the connection with setOnline, and then checks the server's data, the
 * dialogs shown, or the Realm rows left behind. Two tests write an AttachmentRealm row straight
 * into the default Realm to mimic a photo kept for upload. The last builds a second
 * InquiryDetailActivity from the first one's intent to see what the cached detail draws.
 */
package co.ixnotor;

import static co.ixnotor.InquiryDetailTest.click;
import static co.ixnotor.InquiryDetailTest.open;
import static co.ixnotor.NotesChatTest.detailScreen;
import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.NoteInquiryActivity;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.attachment.AttachmentRealm;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.notes.NotesInquiryRealm;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The offline rules the detail's jobs rest on: what is queued, replayed and shown. */
@RunWith(RobolectricTestRunner.class)
public class InquiryDetailRulesTest {

    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Staff user 102 starts work offline: the buttons switch at once, and after reconnecting the
     * server's work entry for 102 gains a start_date.
     */
    @Test
    public void aStartQueuedOfflineSurvivesAnotherStaffMembersEntryAndIsSent() {
        // Vino started first; Sita, listed after him, starts while offline.
        InquiryDetailActivity detail = open(signIn("staff@example.test", "staff-pass-102"), "2005", "13");
        // Start must still be offered to this staff member although another has already started.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_start_work).getVisibility());
        setOnline(false);
        click(detail, R.id.btn_start_work);
        // The confirm dialog has its own btn_start_work; clicking it, not the screen's button,
        // commits the start.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_work).performClick();
        // With no connection the buttons switch at once, without any server reply.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_work).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_finish_work).getVisibility());

        setOnline(true);
        waitUntil(() -> {
            // work is keyed by user id, and only the entry for 102 is read, so the other staff
            // member's entry may already hold a start_date.
            JsonElement start = server.getData().getInquiry("2005").getAsJsonObject("work").getAsJsonObject("102").get("start_date");
            // A JSON null counts as not started, the same as a missing key.
            return start != null && !start.isJsonNull();
        });
    }

    @Test
    public void aQueuedPhotoWhoseFileIsGoneEndsTheWaitWithAnError() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2005", "13");
        setOnline(false);
        // A photo queued offline whose file was removed before the connection came back.
        AttachmentRealm photo = new AttachmentRealm();
        photo.setIdAttachment("");
        photo.setName("gone.jpg");
        photo.setFilename("gone.jpg");
        photo.setNote("Leak under the sink");
        photo.setCreatedAt("2024-01-31 14:05:09");
        // Points into the files directory at a file that is never written, so the upload after
        // reconnecting cannot read it.
        photo.setAttachmentLink(detail.getFilesDir() + "/gone.jpg");
        photo.setInquiryId("2005");
        photo.setInquiryType("13");
        // "0" is the value the note test treats as not yet sent, so the row is taken up when the
        // connection returns.
        photo.setModeOffline("0");
        new AttachmentHelperRealm(Realm.getInstance(new RealmConfiguration.Builder().build())).saveAttachmentInquiry(photo);

        setOnline(true);
        // No ProgressDialog may still be showing: a failed upload must end the wait instead of
        // leaving the spinner up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The latest alert must carry the add-attachment error title.
        assertEquals(detail.getString(R.string.title_error_add_attachment),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void aReplayedNoteMarksOnlyItselfAsSent() {
        signIn("staff@example.test", "staff-pass-102");
        // A controller rather than an activity, so the test can pause and stop the detail while
        // the notes screen is in front.
        ActivityController<InquiryDetailActivity> screen = detailScreen("2005", "13");
        InquiryDetailActivity detail = screen.get();
        setOnline(false);
        click(detail, R.id.linear_note);
        // Paused and stopped before the notes screen is built, as when one activity covers
        // another.
        screen.pause().stop();
        // The intent the note link started, with the inquiry extras, builds the notes screen.
        Intent notesIntent = shadowOf(detail).getNextStartedActivity();
        ActivityController<NoteInquiryActivity> notes = Robolectric.buildActivity(NoteInquiryActivity.class, notesIntent).setup();
        // Two notes sent offline: one with text and one of a single space, which the server
        // refuses later.
        for (String text : new String[]{"Filters replaced", " "}) {
            ((EditText) notes.get().findViewById(R.id.et_chat)).setText(text);
            click(notes.get(), R.id.btn_sent);
        }
        notes.pause().stop().destroy();
        // The notes screen is destroyed and the detail resumed, so the detail is in front when the
        // connection returns.
        screen.restart().resume();

        // Back on the detail, the connection returns: the stand-in takes the first note and refuses
        // the blank one.
        setOnline(true);
        // Both outcomes are awaited together: the unprocessable-entity error message for the blank
        // note and exactly one note stored on the server.
        waitUntil(() -> detail.getString(R.string.message_error_http_unprocessable).equals(latestDialogMessage())
                && server.getData().getInquiry("2005").getAsJsonArray("progress_note").size() == 1);
        // Runs pending main-loop work so the Realm updates made from the replies are done before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        NotesHelperRealm store = new NotesHelperRealm(Realm.getInstance(new RealmConfiguration.Builder().build()));
        for (NotesInquiryRealm note : store.getAllNotesInquiryByInquiry("2005")) {
            // The message labels a failing row; a blank note must stay "0" and a note with text
            // must become "1", so the refusal of one leaves the other's mark alone.
            assertEquals(note.getMessage(), note.getMessage().trim().isEmpty() ? "0" : "1", note.getModeOffline());
        }
    }

    @Test
    public void aPhotoAddedOfflineShowsInTheStripOfTheCachedDetail() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2005", "13");
        // Inquiry 2005 starts with no photos, so the strip is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rv_photo).getVisibility());
        setOnline(false);
        // With the server stopped too, any request fails, so whatever is drawn must come from
        // local data.
        server.stop();
        // The attachment screen keeps a photo taken offline for upload, as this row.
        AttachmentRealm photo = new AttachmentRealm();
        photo.setIdAttachment("");
        photo.setName("filter.jpg");
        photo.setFilename("filter.jpg");
        photo.setNote("Dirty filter");
        photo.setCreatedAt("2024-01-31 14:05:09");
        photo.setAttachmentLink(detail.getFilesDir() + "/filter.jpg");
        photo.setInquiryId("2005");
        photo.setInquiryType("13");
        photo.setModeOffline("0");
        new AttachmentHelperRealm(Realm.getInstance(new RealmConfiguration.Builder().build())).saveAttachmentInquiry(photo);

        // A new activity from the same intent shows what a reopened detail draws from its cache.
        InquiryDetailActivity offline = Robolectric.buildActivity(InquiryDetailActivity.class, detail.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = offline.findViewById(R.id.rv_photo);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Exactly the one photo written above.
        assertEquals(1, strip.getAdapter().getItemCount());
    }
}

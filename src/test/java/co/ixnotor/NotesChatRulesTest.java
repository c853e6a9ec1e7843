/*
 * Exercises the offline and failure paths of notes and attachments: notes written offline, a note
 * the server refuses, a note sent while the server is down, an image editor that cannot make its
 * working copy, and uploads sent offline or rejected. It reuses NotesChatTest's static helpers to
 * open screens, add photos and read the server's notes and attachments, and TestSupport to sign in
 * and switch connectivity. Tests that need a server start their own, so stopServer stops one only
 * when it was started.
 */
package co.ixnotor;

import static co.ixnotor.NotesChatTest.DATE_TIME;
import static co.ixnotor.NotesChatTest.addPhoto;
import static co.ixnotor.TestSupport.click;
import static co.ixnotor.NotesChatTest.colourOf;
import static co.ixnotor.NotesChatTest.detailScreen;
import static co.ixnotor.NotesChatTest.image;
import static co.ixnotor.NotesChatTest.near;
import static co.ixnotor.NotesChatTest.open;
import static co.ixnotor.NotesChatTest.openDetail;
import static co.ixnotor.NotesChatTest.pause;
import static co.ixnotor.NotesChatTest.send;
import static co.ixnotor.NotesChatTest.serverAttachments;
import static co.ixnotor.NotesChatTest.serverNotes;
import static co.ixnotor.NotesChatTest.texts;
import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.refresh;
import static co.ixnotor.TestSupport.serve;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitForStart;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.DisplaySingleImageActivity;
import co.ixnotor.ixnotor.activity.EditAttachmentActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.NoteInquiryActivity;
import co.ixnotor.stub.server.BackendData;
import co.ixnotor.stub.server.BackendServer;

import java.io.File;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The offline queues and error paths the notes and attachment jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class NotesChatRulesTest {

    /**
     * Stays null in the editor test, which needs no server; the third test replaces it with a new
     * server over the same data.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aNoteWrittenOfflineIsSentOnceOnlineAndMarkedSent() throws Exception {
        server = serve(new BackendServer());
        // The notes socket is a host of its own, as on a device: the socket.io client shares one
        // connection per host, which the detail screen's disconnect would close.
        System.setProperty("ixnotor.socket.notes.url", server.getSocketUrl().replace("127.0.0.1", "localhost"));
        signIn("bm@example.test", "bm-pass-101");
        // The controller is kept rather than the activity so the detail screen can be paused and
        // stopped while the notes screen stays open.
        ActivityController<InquiryDetailActivity> detail = detailScreen("1201", "13");
        NoteInquiryActivity notes = open(detail.get(), R.id.linear_note, NoteInquiryActivity.class);
        // The detail screen stays alive under the notes screen, as in the app.
        detail.pause().stop();
        RecyclerView list = notes.findViewById(R.id.rv_note);
        setOnline(false);
        writeNote(notes, "Bring the spare cylinder.");
        waitUntil(() -> texts(list, R.id.tv_message).contains("Bring the spare cylinder."));
        // The queued note is the first row and carries the offline mark.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_offline).getVisibility());

        setOnline(true);
        waitUntil(() -> serverNotes(server, "1201").contains("Bram Manager: Bring the spare cylinder."));
        // Two rows now, the inquiry's existing note and the one just sent, whose offline mark is
        // gone.
        waitUntil(() -> texts(list, R.id.tv_message).size() == 2 && list.getChildAt(0).findViewById(R.id.iv_offline).getVisibility() == View.GONE);
        // Toggling connectivity once more, then waiting 1.5 seconds, must not send the note again:
        // one copy on the server and still two rows.
        setOnline(false);
        setOnline(true);
        pause(1500);
        assertEquals(1, Collections.frequency(serverNotes(server, "1201"), "Bram Manager: Bring the spare cylinder."));
        assertEquals(2, texts(list, R.id.tv_message).size());
    }

    @Test
    public void aQueuedNoteTheServerRefusesStaysThroughARefresh() throws Exception {
        server = serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        NoteInquiryActivity notes = open(openDetail("1201", "13"), R.id.linear_note, NoteInquiryActivity.class);
        RecyclerView list = notes.findViewById(R.id.rv_note);
        setOnline(false);
        // A note of three spaces is queued beside a real one; on reconnect the server refuses the
        // blank with the unprocessable message and accepts the other.
        writeNote(notes, "   ");
        writeNote(notes, "Gasket replaced");
        setOnline(true);
        waitUntil(() -> notes.getString(R.string.message_error_http_unprocessable).equals(latestDialogMessage()));
        waitUntil(() -> serverNotes(server, "1201").contains("Bram Manager: Gasket replaced"));

        // A colleague's note refreshes the list through the notes socket; the accepted note is
        // replaced by the server's copy, the refused one stays queued.
        send(server, "spv@example.test", "spv-pass-103", "api/v3/cms/inquiry/13/progress?request_id=1201&status=received"
                + "&note=Cylinder%20ordered&submit_datetime=" + LocalDateTime.now().minusMinutes(1).format(DATE_TIME));
        waitUntil(() -> texts(list, R.id.tv_message).contains("Cylinder ordered"));
        List<String> shown = texts(list, R.id.tv_message);
        assertTrue(shown.contains("Gasket replaced"));
        // The refused note is found by its text, and its row must still show the offline mark
        // after the reload.
        assertEquals(View.VISIBLE, list.getChildAt(shown.indexOf("   ")).findViewById(R.id.iv_offline).getVisibility());
    }

    @Test
    public void aNoteTheServerMissesStaysQueuedAndIsSentOnceWhenTheScreenOpensOnline() throws Exception {
        server = serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        ActivityController<InquiryDetailActivity> detail = detailScreen("1201", "13");
        ActivityController<NoteInquiryActivity> notes = notesScreen(detail.get());
        detail.pause().stop();
        // Online, but the server cannot be reached: the note stays queued.
        BackendData data = server.getData();
        // The note below is written while the app still counts as online, so only the failed
        // request keeps it queued.
        server.stop();
        writeNote(notes.get(), "Bring the spare cylinder.");
        // Gives the send time to fail before the screen is torn down.
        pause(1500);
        // Destroying the screen means any resend comes from the new screen as it opens, not from a
        // retry on this one.
        notes.pause().stop().destroy();

        // The server is back and the notes screen opens again, online: the note is sent once.
        server = serve(new BackendServer(data));
        notes = notesScreen(detail.get());
        waitUntil(() -> serverNotes(server, "1201").contains("Bram Manager: Bring the spare cylinder."));
        pause(1500);
        // Waiting again before counting shows the note went out once and was not repeated by a
        // later retry.
        assertEquals(1, Collections.frequency(serverNotes(server, "1201"), "Bram Manager: Bring the spare cylinder."));

        // Two pulls before the first answer: each load's dialog goes with its own answer.
        int before = ShadowDialog.getShownDialogs().size();
        SwipeRefreshLayout swipe = notes.get().findViewById(R.id.swipe_layout_inquiry_notes);
        refresh(swipe);
        refresh(swipe);
        waitUntil(() -> ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()).stream()
                .filter(Dialog::isShowing).count() == 0);
        // Exactly two new dialogs, one per pull, and each of them closed.
        assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theEditorStaysAViewerWhenThePhotoCannotBeCopiedToDrawOn() throws Exception {
        File photo = image(Color.WHITE);
        // The photo's path with newImage set to active, as when a new photo is opened for editing.
        Intent intent = new Intent().putExtra("imagePath", photo.getPath()).putExtra("newImage", "active");
        DisplaySingleImageActivity editor = Robolectric.buildActivity(DisplaySingleImageActivity.class, intent).setup().get();
        // The compressed copy cannot be written: a file holds the name of its folder.
        assertTrue(new File(editor.getCacheDir(), "images").createNewFile());
        click(editor.findViewById(R.id.relative_draw));
        // After the draw tap the editor is still a viewer: the photo and the draw button remain
        // and the save button stays hidden.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.photo_view).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relative_draw).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.relative_save).getVisibility());
    }

    @Test
    public void aPhotoAddedOfflineIsUploadedOnReconnectAndShownFromTheFilesHost() throws Exception {
        server = serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        InquiryDetailActivity detail = openDetail("1003", "13");
        // The attachment screen is opened from the detail screen's add button before going
        // offline.
        EditAttachmentActivity edit = open(detail, R.id.iv_add_image, EditAttachmentActivity.class);
        setOnline(false);
        addPhoto(edit, Color.BLUE, "Door frame");
        RecyclerView tiles = edit.findViewById(R.id.rv_attachment);
        waitUntil(() -> tiles.getChildCount() == 1 && near(colourOf(tiles.getChildAt(0).findViewById(R.id.iv_image)), Color.BLUE));
        // The tile shows the sync mark while the upload waits, and the server holds nothing yet.
        assertEquals(View.VISIBLE, tiles.getChildAt(0).findViewById(R.id.iv_sync).getVisibility());
        assertEquals(0, serverAttachments(server, "1003").size());

        // The attachment screen is finished before reconnecting, so the upload has to go ahead
        // without it.
        edit.finish();
        setOnline(true);
        waitUntil(() -> serverAttachments(server, "1003").size() == 1);
        assertEquals("Door frame", serverAttachments(server, "1003").get(0).get("note").getAsString());
        RecyclerView strip = detail.findViewById(R.id.rv_photo);
        // The detail screen's strip then shows the uploaded photo, recognised by its centre colour
        // being near blue.
        waitUntil(() -> strip.getChildCount() == 1 && near(colourOf(strip.getChildAt(0).findViewById(R.id.iv_image)), Color.BLUE));
    }

    @Test
    public void aRejectedUploadShowsTheReasonAndIsNotTakenAsAdded() throws Exception {
        server = serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        EditAttachmentActivity edit = open(openDetail("1003", "13"), R.id.iv_add_image, EditAttachmentActivity.class);
        // Waits for the screen's first load so the adapter captured next is the settled one.
        waitUntil(() -> edit.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        RecyclerView.Adapter<?> shown = ((RecyclerView) edit.findViewById(R.id.rv_attachment)).getAdapter();
        // new char[300] holds 300 NUL characters, each turned into x, giving a 300-character
        // caption; the server answers it with a message starting "422-".
        addPhoto(edit, Color.BLUE, new String(new char[300]).replace('\0', 'x'));
        waitUntil(() -> latestDialogMessage() != null && latestDialogMessage().startsWith("422-"));
        pause(1500);
        // The same adapter instance means the list was not rebuilt as though the photo had been
        // added.
        assertSame(shown, ((RecyclerView) edit.findViewById(R.id.rv_attachment)).getAdapter());
        assertEquals(0, serverAttachments(server, "1003").size());
    }

    /** Opens the notes screen from the detail screen, as its notes row does. */
    private static ActivityController<NoteInquiryActivity> notesScreen(InquiryDetailActivity detail) {
        // Returns the controller rather than the activity so callers can pause, stop or destroy
        // the notes screen.
        click(detail.findViewById(R.id.linear_note));
        return Robolectric.buildActivity(NoteInquiryActivity.class, waitForStart(detail, 5000)).setup();
    }

    private static void writeNote(Activity notes, String text) {
        ((TextView) notes.findViewById(R.id.et_chat)).setText(text);
        click(notes.findViewById(R.id.btn_sent));
    }
}

/*
 * Drives the internal work order form in Robolectric against a local BackendServer that each test
 * starts fresh and stops afterwards. Every test reaches the form through openForm, which signs in
 * on its first call in a test and reuses that home screen after that. Tests then act through pick,
 * fill, attachPhoto and submit, and check both the screens and the server's records. The main
 * looper is idled before each click so queued work has landed, and waitUntil polls for whatever
 * comes back from the network. Photos live in the form's static addImageModelList, so captions
 * reads it directly and one test checks that an abandoned order's photos are not sent with the
 * next order.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitForStart;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.activity.DisplayImageInternalActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.stub.server.BackendServer;

import com.fxn.pix.Pix;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The internal work order form as a user fills it in from the home screen's button, against the
 * backend stand-in: pickers, photos, submit and the offline notice; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InternalWorkOrderTest {

    /**
     * A new BackendServer for every test, assigned in startServer and stopped in stopServer
     * whether the test passed or failed.
     */
    private BackendServer server;
    /**
     * Null at the start of each test, since JUnit builds a new instance per test method. openForm
     * signs in on its first call, and later calls reopen the form from this same home screen,
     * which the submit test also refreshes to read the counts.
     */
    private MainActivity main;

    @Before
    public void startServer() throws IOException {
        // Keeps the value serve hands back, so later getData and getFile calls go to the running
        // server.
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void towerLoadsFloorsFloorLoadsAreasAndAreasAreSelectedAndDeselected() {
        CreateInternalWorkOrderActivity form = openForm();
        pick(form, R.id.tv_tower, R.id.rv_tower, "Tower A");
        // Picking a tower fills the floor picker; the returned rows are that picker's list in
        // shown order, read before Ground is tapped.
        assertEquals(Arrays.asList("Ground", "3rd Floor", "Roof"), pick(form, R.id.tv_floor, R.id.rv_floor, "Ground"));
        // The area picker lists Lobby, Mail room, Main entrance, yet the chips checked below keep
        // the order the areas were tapped in.
        assertEquals(Arrays.asList("Lobby", "Mail room", "Main entrance"), pick(form, R.id.tv_area, R.id.rv_area_dialog, "Lobby"));
        // Each reopened area picker adds one more chip rather than replacing the earlier pick.
        pick(form, R.id.tv_area, R.id.rv_area_dialog, "Main entrance");
        pick(form, R.id.tv_area, R.id.rv_area_dialog, "Mail room");
        RecyclerView chips = form.findViewById(R.id.rv_area);
        // Chips follow selection order, Lobby then Main entrance then Mail room, even though the
        // picker listed Mail room second.
        waitUntil(() -> shownIn(chips).equals(Arrays.asList("Lobby", "Main entrance", "Mail room")));

        // Tapping a chip's text deselects that area, and the remaining chips keep their order.
        row(chips, "Lobby").performClick();
        waitUntil(() -> shownIn(chips).equals(Arrays.asList("Main entrance", "Mail room")));
    }

    @Test
    public void categoryLoadsSubCategoriesWhichLoadProblemsAndANewPickClearsTheOldOnes() {
        CreateInternalWorkOrderActivity form = openForm();
        TextView subCategory = form.findViewById(R.id.tv_sub_category);
        TextView problem = form.findViewById(R.id.tv_problem);
        pick(form, R.id.tv_category, R.id.rv_category, "Plumbing");
        pick(form, R.id.tv_sub_category, R.id.rv_sub_category, "Pipes");
        pick(form, R.id.tv_problem, R.id.rv_problem, "Leaking pipe");
        // The chosen problem's id is kept as a String in the TextView's tag rather than shown; the
        // submit test finds the same "1901" stored as request_detail_type_id.
        assertEquals("1901", problem.getTag());

        // A new category clears both levels under it, so sub-category and problem text are empty
        // before anything is picked again.
        pick(form, R.id.tv_category, R.id.rv_category, "Electrical");
        assertEquals("", subCategory.getText().toString());
        assertEquals("", problem.getText().toString());
        // Electrical offers a single sub-category and that a single problem, so each picker's
        // whole list is one row.
        assertEquals(Arrays.asList("Lighting"), pick(form, R.id.tv_sub_category, R.id.rv_sub_category, "Lighting"));
        assertEquals(Arrays.asList("Lamp out"), pick(form, R.id.tv_problem, R.id.rv_problem, "Lamp out"));
        // The tag now holds the Electrical problem's id, so the old "1901" does not survive the
        // category change.
        assertEquals("1902", problem.getTag());

        // Picking the same sub-category again still clears the problem: a pick resets the level
        // below even when the value is unchanged.
        pick(form, R.id.tv_sub_category, R.id.rv_sub_category, "Lighting");
        assertEquals("", problem.getText().toString());
    }

    @Test
    public void upToThreeCaptionedPhotosAreAttachedViewedRemovedAndAddedAgain() throws IOException {
        CreateInternalWorkOrderActivity form = openForm();
        View add = form.findViewById(R.id.iv_add_image);
        RecyclerView strip = form.findViewById(R.id.rv_photo);
        attachPhoto(form, Color.RED, "Stain");
        attachPhoto(form, Color.GREEN, "Crack");
        // With two photos the add button is still offered; the third hides it, so three is the
        // most the form takes.
        assertEquals(View.VISIBLE, add.getVisibility());
        attachPhoto(form, Color.BLUE, "Rust");
        assertEquals(View.GONE, add.getVisibility());
        waitUntil(() -> strip.getChildCount() == 3);

        // Tapping the second card, Crack, opens the internal photo screen for viewing: the caption
        // is shown and the editor row is hidden.
        strip.getChildAt(1).findViewById(R.id.card_item).performClick();
        Activity viewer = Robolectric.buildActivity(DisplayImageInternalActivity.class, waitForStart(form, 5000)).setup().get();
        assertEquals("Crack", ((TextView) viewer.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.linear_editor).getVisibility());

        // Removing the first photo, Stain, brings the add button back at once, before the strip
        // redraws with two cards.
        strip.getChildAt(0).findViewById(R.id.iv_remove_image).performClick();
        assertEquals(View.VISIBLE, add.getVisibility());
        waitUntil(() -> strip.getChildCount() == 2);
        attachPhoto(form, Color.BLACK, "Dent");
        assertEquals(View.GONE, add.getVisibility());
        waitUntil(() -> strip.getChildCount() == 3);
        // The static list now holds Crack and Rust in their old order, with Dent appended after
        // them.
        assertEquals(Arrays.asList("Crack", "Rust", "Dent"), captions());
    }

    @Test
    public void submitAsksForMissingFieldsThenStoresTheOrderWhichTheHomeCountsAndListShow() throws Exception {
        CreateInternalWorkOrderActivity form = openForm();
        // Submitting the empty form asks for the missing content instead of sending anything.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.tv_error_please_fill_content), latestDialogMessage());
        // Dismissed so that later latestDialogMessage checks read the success dialog rather than
        // this one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        JsonObject user = server.getData().findUser("bm@example.test");
        // The awaiting count is read before submitting, so the home screen is later expected to
        // show exactly one more.
        int awaiting = server.getData().countsFor(user, "dashboardbm", LocalDateTime.now()).get("inquiry_awaiting_process").getAsInt();
        fill(form, "Sink trap leaks onto the lobby floor.");
        // fill already picked Lobby; this adds Main entrance, giving the two areas checked on the
        // stored record.
        pick(form, R.id.tv_area, R.id.rv_area_dialog, "Main entrance");
        attachPhoto(form, Color.RED, "Under the sink");
        submit(form);
        waitUntil(() -> String.valueOf(latestDialogMessage()).startsWith("Internal work order WO-"));
        // The number is the fourth space-separated word of the success message: for "Internal work
        // order WO-57 ..." the split puts WO-57 at index 3.
        String woNumber = latestDialogMessage().split(" ")[3];
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button closes the form; idling the looper lets the finish go through before
        // isFinishing is read.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout_dashboard);
        TestSupport.refresh(swipe);
        TextView count = main.findViewById(R.id.tv_count_inquiry_not_process);
        // The label is the number, a space and the inquiries word; for 5 awaiting before the
        // submit it must read "6 " followed by that word.
        waitUntil(() -> count.getText().toString().equals((awaiting + 1) + " " + main.getString(R.string.tv_inquiries)));

        // Newest first, the new order heads the list of all inquiries.
        View row = InquiryListTest.rows(InquiryListTest.openInquiries(main)).get(0);
        assertEquals(woNumber, InquiryListTest.text(row, R.id.tv_wo_number));
        assertEquals("Tower A, Ground", InquiryListTest.text(row, R.id.tv_tower));

        // Inquiries are looked up without the "WO-" prefix, so substring(3) turns WO-57 into 57.
        JsonObject stored = server.getData().getInquiry(woNumber.substring(3));
        assertEquals("1901", stored.get("request_detail_type_id").getAsString());
        assertEquals("new", stored.get("status").getAsString());
        assertEquals("Sink trap leaks onto the lobby floor.", stored.get("description").getAsString());
        JsonArray areas = stored.getAsJsonArray("areas");
        assertEquals(2, areas.size());
        assertEquals("Lobby", areas.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Main entrance", areas.get(1).getAsJsonObject().get("name").getAsString());
        JsonArray photos = stored.getAsJsonArray("attachments");
        assertEquals(1, photos.size());
        assertEquals("Under the sink", photos.get(0).getAsJsonObject().get("note").getAsString());
        byte[] photo = server.getFile(photos.get(0).getAsJsonObject().get("attachmentLink").getAsString());
        // Pixel (8, 8) lies inside the 64 by 64 red image. The bounds above 240 and below 16 allow
        // compression to shift each channel slightly, where an exact red would fail.
        int pixel = BitmapFactory.decodeByteArray(photo, 0, photo.length).getPixel(8, 8);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void goingOfflineShowsTheNoticeOnTheForm() {
        CreateInternalWorkOrderActivity form = openForm();
        TestSupport.setOnline(false);
        // The snackbar's text view exists only once the notice is shown, so its presence is what
        // the test waits for.
        waitUntil(() -> form.findViewById(R.id.snackbar_text) != null);
        TextView notice = form.findViewById(R.id.snackbar_text);
        assertEquals(form.getString(R.string.snack_bar_error_network_offline), notice.getText().toString());
    }

    @Test
    public void photosOfAnOrderLeftUnsentAreNotSentWithTheNextOne() throws IOException {
        CreateInternalWorkOrderActivity first = openForm();
        attachPhoto(first, Color.RED, "Old");
        // The first form's photo is in the static list, and the back button leaves without
        // submitting.
        first.findViewById(R.id.iv_back).performClick();

        CreateInternalWorkOrderActivity form = openForm();
        // The second form starts with its photo strip hidden, so the leftover photo is not offered
        // again.
        assertEquals(View.GONE, form.findViewById(R.id.rv_photo).getVisibility());
        fill(form, "Pipe knocks at night.");
        submit(form);
        waitUntil(() -> String.valueOf(latestDialogMessage()).startsWith("Internal work order WO-"));
        // newest finds this order by its id, and the order must carry no attachments.
        assertEquals(0, newest().getAsJsonArray("attachments").size());
    }

    @Test
    public void aPhotoThatCannotBeCompressedLeavesNoProgressDialogUpAndSaysSo() throws IOException {
        CreateInternalWorkOrderActivity form = openForm();
        fill(form, "Pipe knocks at night.");
        attachPhoto(form, Color.RED, "Stain");
        // The compressed copy cannot be written: a folder stands where Compressor puts it.
        String photo = new File(CreateInternalWorkOrderActivity.addImageModelList.get(0).getPathImage()).getName();
        // mkdirs must succeed, so nothing stood at that path before and a directory now occupies
        // it.
        assertTrue(new File(form.getCacheDir(), "images/" + photo).mkdirs());
        submit(form);
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog shown during the test is scanned, so a progress dialog left open by submit
        // fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error != null && error.isShowing());
        assertEquals(form.getString(R.string.title_error_create_inquiry), shadowOf(error).getTitle().toString());
    }

    @Test
    public void floorErrorsAreShownUnderTheFloorTitle() {
        CreateInternalWorkOrderActivity form = openForm();
        // The tower list is already loaded, so stopping the server affects only the floor request
        // the next pick sends.
        server.stop();
        pick(form, R.id.tv_tower, R.id.rv_tower, "Tower B");
        waitUntil(() -> String.valueOf(latestDialogMessage()).equals(form.getString(R.string.null_server)));
        assertEquals(form.getString(R.string.title_error_floor), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /* ---------------------------------------------------------------------------------------- */

    /**
     * Signs in (once a test) and opens the form from the home screen's button, with its tower and
     * category lists loaded.
     */
    private CreateInternalWorkOrderActivity openForm() {
        if (main == null) {
            main = signIn("bm@example.test", "bm-pass-101");
        }
        // Runs pending main-thread work, such as the home screen's own loading, before the button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_create_internal_work_order).performClick();
        // Takes the intent the home screen started and asserts it targets the form before building
        // it.
        Intent intent = waitForStart(main, 5000);
        assertEquals(CreateInternalWorkOrderActivity.class.getName(), intent.getComponent().getClassName());
        CreateInternalWorkOrderActivity form = Robolectric.buildActivity(CreateInternalWorkOrderActivity.class, intent).setup().get();
        RecyclerView towers = form.findViewById(R.id.rv_tower);
        RecyclerView categories = form.findViewById(R.id.rv_category);
        // Both adapters are set only once the tower and category lists have come back, so picks
        // can start at once.
        waitUntil(() -> towers.getAdapter() != null && categories.getAdapter() != null);
        return form;
    }

    /**
     * Opens a picker and taps the row with the given text once the stand-in's list shows it;
     * answers the rows the picker showed.
     */
    private static List<String> pick(Activity form, int opener, int list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(opener).performClick();
        RecyclerView rows = form.findViewById(list);
        // The rows come from the server, so it waits until a laid-out row shows exactly this text.
        waitUntil(() -> row(rows, text) != null);
        // Read before the tap, because the tap closes the picker.
        List<String> shown = shownIn(rows);
        row(rows, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every picker shares the relative_dialog overlay, and a finished pick must have hidden
        // it.
        assertEquals(View.GONE, form.findViewById(R.id.relative_dialog).getVisibility());
        return shown;
    }

    /**
     * Tower A, Ground, Lobby, Plumbing, Pipes, Leaking pipe and the description.
     */
    private static void fill(Activity form, String description) {
        // Tower, floor and area go in this order because each pick loads the next picker's list.
        pick(form, R.id.tv_tower, R.id.rv_tower, "Tower A");
        pick(form, R.id.tv_floor, R.id.rv_floor, "Ground");
        pick(form, R.id.tv_area, R.id.rv_area_dialog, "Lobby");
        pick(form, R.id.tv_category, R.id.rv_category, "Plumbing");
        pick(form, R.id.tv_sub_category, R.id.rv_sub_category, "Pipes");
        pick(form, R.id.tv_problem, R.id.rv_problem, "Leaking pipe");
        ((EditText) form.findViewById(R.id.et_description)).setText(description);
    }

    private static void submit(Activity form) {
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Picks a one-colour image through Pix (answering its system picker with the file), then
     * gives it the caption on the photo screen, which hands it back to the form.
     */
    private static void attachPhoto(Activity form, int color, String caption) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file name carries the caption, so two photos with the same caption in one test would
        // write the same file.
        File image = new File(form.getFilesDir(), "camera-" + caption + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.iv_add_image).performClick();
        // Tapping add starts Pix, whose intent is taken from the form's queue of started
        // activities.
        Intent toPix = shadowOf(form).getNextStartedActivity();
        Activity pix = Robolectric.buildActivity(Pix.class, toPix).setup().get();
        // Pix starts the system picker itself; answering that with the file's Uri lets Pix finish
        // with its own result.
        shadowOf(pix).receiveResult(shadowOf(pix).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        // The form receives Pix's result under Pix's intent and reacts by starting the caption
        // screen.
        shadowOf(form).receiveResult(toPix, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());

        Intent toPhoto = shadowOf(form).getNextStartedActivity();
        Activity photo = Robolectric.buildActivity(DisplayImageInternalActivity.class, toPhoto).setup().get();
        ((EditText) photo.findViewById(R.id.et_caption)).setText(caption);
        shadowOf(Looper.getMainLooper()).idle();
        photo.findViewById(R.id.btn_caption).performClick();
        // The caption screen's result goes back to the form, which adds the captioned photo to its
        // list and strip.
        shadowOf(form).receiveResult(toPhoto, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> captions() {
        List<String> list = new ArrayList<>();
        CreateInternalWorkOrderActivity.addImageModelList.forEach(model -> list.add(model.getNote()));
        return list;
    }

    private JsonObject newest() {
        List<JsonObject> all = server.getData().listFor(server.getData().findUser("bm@example.test"), "", "", "19", "",
                LocalDateTime.now());
        // Starts from the first entry, so an empty list throws; the loop keeps the highest
        // request_id, which does not depend on the list's order.
        JsonObject newest = all.get(0);
        for (JsonObject inquiry : all) {
            if (inquiry.get("request_id").getAsInt() > newest.get("request_id").getAsInt()) {
                newest = inquiry;
            }
        }
        return newest;
    }

    /**
     * The texts of a list's rows, in order.
     */
    private static List<String> shownIn(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled out of view are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(firstText(list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Answers the first laid-out row whose first TextView matches exactly, or null when none does,
     * which is the condition pick waits on.
     */
    private static TextView row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = firstText(list.getChildAt(i));
            if (view != null && view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Searches depth first, children in order, so the first TextView in a row's layout order is
     * the one returned.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

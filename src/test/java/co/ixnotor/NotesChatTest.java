/*
 * Runs the notes, chat, attachment and image-screen flows on a phone-sized screen, and supplies
 * static helpers that NotesChatRulesTest imports. Navigation helpers click a view, take the intent
 * the screen started with waitForStart, build that screen with Robolectric, and return a finished
 * screen's result to its caller with giveBack; pick and addPhoto chain these through Pix and the
 * caption screen. Input helpers synthesise taps, strokes and a pull to refresh. Image helpers
 * write one-colour PNGs and compare colours with tolerance. Server helpers read the
 * BackendServer's data while holding a lock on it, or post over HTTP as another signed-in account.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.click;
import static co.ixnotor.TestSupport.serve;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitForStart;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.ChatActivity;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.activity.DisplayImageInquiryActivity;
import co.ixnotor.ixnotor.activity.DisplayImageInternalActivity;
import co.ixnotor.ixnotor.activity.DisplaySingleImageActivity;
import co.ixnotor.ixnotor.activity.EditAttachmentActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.NoteInquiryActivity;
import co.ixnotor.stub.server.BackendServer;

import com.fxn.pix.Pix;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The notes, chat, attachment and image-screen jobs, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class NotesChatTest {

    /**
     * The timestamp format sent as submit_datetime and created_at and written into chat messages
     * added directly to the data.
     */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void notesAreListedSentAndArriveFromOthers() throws IOException {
        server = serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        InquiryDetailActivity detail = openDetail("1201", "13");
        NoteInquiryActivity notes = open(detail, R.id.linear_note, NoteInquiryActivity.class);
        waitUntil(() -> texts(notes.findViewById(R.id.rv_note), R.id.tv_message).contains("Spare keys are in the engineering office."));

        ((TextView) notes.findViewById(R.id.et_chat)).setText("Lock cylinder needs replacing.");
        click(notes.findViewById(R.id.btn_sent));
        waitUntil(() -> serverNotes(server, "1201").contains("Bram Manager: Lock cylinder needs replacing."));

        // Another account posts a progress note dated a minute ahead, straight to the server, so
        // the screen must take it up by itself.
        send(server, "spv@example.test", "spv-pass-103", "api/v3/cms/inquiry/13/progress?request_id=1201&status=received"
                + "&note=Cylinder%20ordered&submit_datetime=" + LocalDateTime.now().plusMinutes(1).format(DATE_TIME));
        waitUntil(() -> texts(notes.findViewById(R.id.rv_note), R.id.tv_message).contains("Cylinder ordered"));
        // Newest first: the colleague's note, then the one just sent, then the inquiry's existing
        // note.
        assertEquals("[Cylinder ordered, Lock cylinder needs replacing., Spare keys are in the engineering office.]",
                texts(notes.findViewById(R.id.rv_note), R.id.tv_message).toString());
    }

    @Test
    public void chatLoadsMarksReadSendsAndReceives() throws Exception {
        server = serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        InquiryDetailActivity detail = openDetail("1201", "13");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_chat).getVisibility());
        ChatActivity chat = open(detail, R.id.iv_chat, ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        // The two stored messages use different row types; the sent message and the reply checked
        // later reuse those types.
        assertEquals("[1, 0]", viewTypes(messages));
        // Opening the chat marks the other side's first message read on the server.
        waitUntil(() -> serverChat(server, "1201").get(0).equals("201 read: The storage room lock is stuck again, can someone look today?"));

        ((TextView) chat.findViewById(R.id.et_chat)).setText("The technician comes at two.");
        click(chat.findViewById(R.id.btn_sent));
        // The message sent from this screen is stored unread.
        waitUntil(() -> serverChat(server, "1201").contains("101 unread: The technician comes at two."));
        send(server, "tenant@example.test", "tenant-pass-201", "api/v1/cms/chatwo/writeresponse/1201?notes=Thank%20you");
        waitUntil(() -> texts(messages, R.id.tv_message).contains("Thank you"));
        // The sent message takes the same row type as the second stored one, and the other
        // account's reply the same type as the first.
        assertEquals("[1, 0, 0, 1]", viewTypes(messages));
        assertEquals("Ayu Tenant", ((TextView) messages.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());

        // A message that reached the server without its socket event shows after a pull.
        synchronized (server.getData()) {
            JsonObject message = new JsonObject();
            message.addProperty("description", "Is the lock fixed?");
            message.addProperty("created_at", LocalDateTime.now().format(DATE_TIME));
            message.addProperty("created_by", "201");
            server.getData().getInquiry("1201").getAsJsonArray("chat").add(message);
        }
        pull(chat.findViewById(R.id.swipe_layout_chat));
        waitUntil(() -> texts(messages, R.id.tv_message).contains("Is the lock fixed?"));
    }

    @Test
    public void attachmentsShowOnTheDetailAndAreAddedAndDeleted() throws Exception {
        server = serve(new BackendServer());
        for (int i = 1; i <= 4; i++) {
            // Four photos from another account, dated 9, 8, 7 and 6 minutes ago as i runs from 1
            // to 4.
            upload(server, "spv@example.test", "spv-pass-103", "1003", Color.RED, "Before " + i, LocalDateTime.now().minusMinutes(10 - i));
        }
        signIn("bm@example.test", "bm-pass-101");
        InquiryDetailActivity detail = openDetail("1003", "13");
        RecyclerView strip = detail.findViewById(R.id.rv_photo);
        waitUntil(() -> strip.getChildCount() == 4 && near(colourOf(strip.getChildAt(0).findViewById(R.id.iv_image)), Color.RED));
        // The fourth tile carries a "+1" label and opens the attachment screen, while the first
        // opens the viewer.
        assertEquals("+1", ((TextView) strip.getChildAt(3).findViewById(R.id.tv_size)).getText().toString());
        DisplayImageInquiryActivity viewer = open(detail, strip.getChildAt(0).findViewById(R.id.card_item), DisplayImageInquiryActivity.class);
        waitUntil(() -> near(colourOf(viewer.findViewById(R.id.photo_view)), Color.RED));

        EditAttachmentActivity edit = open(detail, strip.getChildAt(3).findViewById(R.id.card_item), EditAttachmentActivity.class);
        RecyclerView tiles = edit.findViewById(R.id.rv_attachment);
        waitUntil(() -> tiles.getChildCount() == 4);
        addPhoto(edit, Color.BLUE, "After the repair");
        waitUntil(() -> serverAttachments(server, "1003").size() == 5 && tiles.getChildCount() == 5);
        // The server keeps upload order, so index 4 is the photo just added.
        JsonObject added = serverAttachments(server, "1003").get(4);
        assertEquals("After the repair", added.get("note").getAsString());
        byte[] stored = server.getFile(added.get("attachmentLink").getAsString());
        // Pixel (5, 5) of the stored file, compared with tolerance since the upload may be
        // recompressed.
        assertTrue(near(BitmapFactory.decodeByteArray(stored, 0, stored.length).getPixel(5, 5), Color.BLUE));
        // Newest first: the photo just added leads, with its caption mark.
        waitUntil(() -> near(colourOf(tiles.getChildAt(0).findViewById(R.id.iv_image)), Color.BLUE));
        assertEquals(View.VISIBLE, tiles.getChildAt(0).findViewById(R.id.iv_caption).getVisibility());

        // Tiles run newest first, so tile 1 is "Before 4", dated 6 minutes ago, and that is the
        // one deleted after confirming the dialog.
        click(tiles.getChildAt(1).findViewById(R.id.iv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> serverAttachments(server, "1003").size() == 4 && tiles.getChildCount() == 4);
        assertEquals("[Before 1, Before 2, Before 3, After the repair]", notesOf(serverAttachments(server, "1003")));
    }

    @Test
    public void theEditorDrawsUndoesRedoesSavesCropsAndReturnsThePath() throws Exception {
        File photo = image(Color.WHITE);
        Intent intent = new Intent().putExtra("imagePath", photo.getPath()).putExtra("newImage", "active");
        DisplaySingleImageActivity editor = Robolectric.buildActivity(DisplaySingleImageActivity.class, intent).setup().get();
        assertEquals(editor.getString(R.string.title_editor_photo), ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
        click(editor.findViewById(R.id.relative_draw));
        View canvas = editor.findViewById(R.id.photo_editor_view);
        ColorSeekBar colours = editor.findViewById(R.id.color_seek_bar);
        // Waits for layout, since stroke positions are fractions of the canvas size.
        waitUntil(() -> canvas.getWidth() > 0);
        int across = canvas.getWidth(), down = canvas.getHeight();

        CircleImageView chosen = editor.findViewById(R.id.ic_indicator);
        // A tap at 72 percent of the colour bar's width picks the first colour, read from the
        // indicator and flattened over white.
        touch(colours, colours.getWidth() * 0.72f, colours.getHeight() / 4f);
        int first = onWhite(chosen.getCircleBackgroundColor());
        stroke(canvas, across * 0.1f, down / 2f, across * 0.9f, down / 2f);
        // Undo then redo leaves the horizontal stroke in place.
        click(editor.findViewById(R.id.relative_undo));
        click(editor.findViewById(R.id.relative_redo));
        touch(colours, colours.getWidth() * 0.16f, colours.getHeight() / 4f);
        int second = onWhite(chosen.getCircleBackgroundColor());
        assertTrue(!near(first, second));
        stroke(canvas, across / 2f, down * 0.1f, across / 2f, down * 0.9f);
        // The vertical stroke in the second colour is undone before saving, so none of that colour
        // may reach the file.
        click(editor.findViewById(R.id.relative_undo));
        // Save writes over the original photo file, which is decoded next.
        click(editor.findViewById(R.id.relative_save));
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        assertTrue(count(saved, first) > 0);
        assertEquals(0, count(saved, second));

        // A cancelled crop gives the editor back.
        click(editor.findViewById(R.id.relative_crop));
        CropImageActivity crop = started(editor, CropImageActivity.class);
        clickText(crop, "Cancel");
        giveBack(editor, crop);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linear_editor).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.photo_view).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.crop_image_view).getVisibility());

        click(editor.findViewById(R.id.relative_crop));
        crop = started(editor, CropImageActivity.class);
        clickText(crop, "Crop");
        giveBack(editor, crop);
        click(editor.findViewById(R.id.btn_submit));
        // After the confirmed crop, submit returns a new path that differs from the original and
        // still holds the first colour.
        String path = shadowOf(editor).getResultIntent().getStringExtra("pathNewImage");
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(!path.equals(photo.getPath()) && count(BitmapFactory.decodeFile(path), first) > 0);
    }

    @Test
    public void theInternalOrderPhotoGetsItsCaptionAndShowsWithIt() throws Exception {
        server = serve(new BackendServer());
        // The list is static, so photos left by earlier tests are cleared before this form opens.
        CreateInternalWorkOrderActivity.addImageModelList.clear();
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        CreateInternalWorkOrderActivity form = open(main, R.id.btn_create_internal_work_order, CreateInternalWorkOrderActivity.class);
        click(form.findViewById(R.id.iv_add_image));
        pick(form, image(Color.GREEN));
        DisplayImageInternalActivity editor = started(form, DisplayImageInternalActivity.class);
        assertEquals(editor.getString(R.string.title_editor_photo), ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) editor.findViewById(R.id.et_caption)).setText("Leak under the sink");
        click(editor.findViewById(R.id.btn_caption));
        giveBack(form, editor);

        RecyclerView photos = form.findViewById(R.id.rv_photo);
        waitUntil(() -> photos.getChildCount() == 1 && near(colourOf(photos.getChildAt(0).findViewById(R.id.iv_image)), Color.GREEN));
        DisplayImageInternalActivity viewer = open(form, photos.getChildAt(0).findViewById(R.id.card_item), DisplayImageInternalActivity.class);
        // Opened from the strip, the same screen shows the display title, the caption and no
        // editor row.
        assertEquals(viewer.getString(R.string.title_display_image), ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Leak under the sink", ((TextView) viewer.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.linear_editor).getVisibility());
        waitUntil(() -> near(colourOf(viewer.findViewById(R.id.photo_view)), Color.GREEN));
    }

    /* ------------------------------------------------------------------------------------------ */

    /** The inquiry's detail screen, opened as a list card opens it, once it shows the inquiry. */
    static InquiryDetailActivity openDetail(String inquiryId, String inquiryType) {
        return detailScreen(inquiryId, inquiryType).get();
    }

    /**
     * Extras as a list card sends them; the wait ends once the work order number is filled,
     * meaning the inquiry has loaded.
     */
    static ActivityController<InquiryDetailActivity> detailScreen(String inquiryId, String inquiryType) {
        Intent intent = new Intent().putExtra("inquiryId", inquiryId).putExtra("inquiryType", inquiryType);
        ActivityController<InquiryDetailActivity> detail = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup();
        waitUntil(() -> ((TextView) detail.get().findViewById(R.id.tv_wo_number)).getText().length() > 0);
        return detail;
    }

    /** Clicks the view and builds the screen it starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        return open(from, from.findViewById(viewId), screen);
    }

    /**
     * The click must start the screen, because started asserts the next started intent targets the
     * given class.
     */
    static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        click(view);
        return started(from, screen);
    }

    /** Builds the screen the given one starts next. */
    static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = waitForStart(from, 5000);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen is live when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the given real time pass with the main looper running, for what may still arrive. */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void giveBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished screen's own launching intent identifies the request, so Robolectric can
        // match it to the caller's earlier start.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Picks a photo of the colour, captions it and confirms, as on the attachment screen. */
    static void addPhoto(EditAttachmentActivity edit, int colour, String note) throws IOException {
        click(edit.findViewById(R.id.iv_add_image));
        pick(edit, image(colour));
        DisplayImageInquiryActivity caption = started(edit, DisplayImageInquiryActivity.class);
        ((TextView) caption.findViewById(R.id.et_caption)).setText(note);
        click(caption.findViewById(R.id.btn_caption));
        giveBack(edit, caption);
    }

    /** Chooses the image file in the picker the screen has opened. */
    static void pick(Activity screen, File image) {
        // Pix opens another picker; answering it with the file's Uri makes Pix finish with a
        // result, which then goes back to the screen.
        Pix pix = started(screen, Pix.class);
        Intent chooser = shadowOf(pix).getNextStartedActivity();
        shadowOf(pix).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        giveBack(screen, pix);
    }

    /** A new photo file of one colour, as the camera or gallery gives it. */
    static File image(int colour) throws IOException {
        // createTempFile picks a unique name on each call, so repeated calls never overwrite one
        // another's photos.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(colour));
        }
        return file;
    }

    static byte[] png(int colour) {
        // 120 by 90 pixels of one colour; PNG is lossless, so the bytes decode to exactly that
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** A tap at the point of the view. */
    static void touch(View view, float x, float y) {
        // A zero-length stroke: down, ten moves and up, all at one point.
        stroke(view, x, y, x, y);
    }

    /** A finger drawn in a straight line across the view. */
    static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        // Down at start, ten moves 10 ms apart each a tenth further along, then up at 110 ms; from
        // x 10 to 110, step 3 lands at 40.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idles the looper so whatever the gesture triggered has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button showing the text. */
    static void clickText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; no view with the text makes get(0) throw.
        click(found.get(0));
    }

    /** The colour as drawn with its transparency over white. */
    static int onWhite(int colour) {
        // Blends each channel with white by alpha: red 255, green 0 at alpha 128 gives alpha about
        // 0.502, red 255 and green round(255 × 0.498) = 127.
        float alpha = Color.alpha(colour) / 255f;
        return Color.rgb(Math.round(Color.red(colour) * alpha + 255 * (1 - alpha)),
                Math.round(Color.green(colour) * alpha + 255 * (1 - alpha)), Math.round(Color.blue(colour) * alpha + 255 * (1 - alpha)));
    }

    /** How many pixels of the picture have about the colour. */
    static int count(Bitmap bitmap, int colour) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Every pixel is compared with near, so colours shifted by compression still
                // count.
                count += near(bitmap.getPixel(x, y), colour) ? 1 : 0;
            }
        }
        return count;
    }

    /** The centre colour of the picture an image view shows, 0 while it shows none. */
    static int colourOf(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            // Placeholder or empty drawables give 0, whose alpha of 0 near always rejects.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether two colours match within what JPEG compression changes. */
    static boolean near(int colour, int expected) {
        // Needs alpha above 200 and each channel within 59 of the expected one: 0xFF2030E0 against
        // pure blue differs by 32, 48 and 31, so it counts as near.
        return Color.alpha(colour) > 200 && Math.abs(Color.red(colour) - Color.red(expected)) < 60
                && Math.abs(Color.green(colour) - Color.green(expected)) < 60 && Math.abs(Color.blue(colour) - Color.blue(expected)) < 60;
    }

    /** The texts of the given view in each shown row of the list, top to bottom. */
    static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out rows are read, and each must contain the view, or the cast result is
            // null and getText throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /**
     * Drags the list down from its top and lets go, as a user pulls to refresh. Robolectric draws
     * no frames, so the end of the spinner's animation, which hands the refresh to the screen, is
     * run here once the layout has taken the pull.
     */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, ten moves 60 px apart ending at 610, then up there: a 600 px drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, 10 + step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue("the pull was not taken", layout.isRefreshing());
        // mRefreshListener is SwipeRefreshLayout's private field; if the library renames it, this
        // throws NoSuchFieldException.
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(layout)).onAnimationEnd(null);
    }

    static String viewTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        // Walks the adapter's items, not the laid-out children, so rows out of view are counted
        // too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types.toString();
    }

    /** "writer read|unread: text" of each chat message the stand-in holds for the inquiry. */
    static List<String> serverChat(BackendServer server, String inquiryId) {
        List<String> messages = new ArrayList<>();
        // Locks the data object, as the other read helpers and the direct chat insert do, so the
        // list is read whole.
        synchronized (server.getData()) {
            for (JsonElement item : server.getData().getInquiry(inquiryId).getAsJsonArray("chat")) {
                JsonObject message = item.getAsJsonObject();
                messages.add(message.get("created_by").getAsString() + (message.get("is_read").getAsBoolean() ? " read: " : " unread: ")
                        + message.get("description").getAsString());
            }
        }
        return messages;
    }

    /** "by: description" of each progress note the stand-in holds for the inquiry. */
    static List<String> serverNotes(BackendServer server, String inquiryId) {
        List<String> notes = new ArrayList<>();
        synchronized (server.getData()) {
            for (JsonElement note : server.getData().getInquiry(inquiryId).getAsJsonArray("progress_note")) {
                notes.add(note.getAsJsonObject().get("by").getAsString() + ": " + note.getAsJsonObject().get("description").getAsString());
            }
        }
        return notes;
    }

    /** Uploads a photo with its caption to the stand-in as another user would from their device. */
    static void upload(BackendServer server, String email, String password, String inquiryId, int colour, String note,
            LocalDateTime createdAt) throws IOException {
        // Multipart fields as a device would send them; the upload must answer 200 or the
        // assertion fails.
        assertEquals(200, send(server, email, password, "api/v1/cms/media/save_staff", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("inquiry_id", inquiryId).addFormDataPart("note", note)
                .addFormDataPart("created_at", createdAt.format(DATE_TIME))
                .addFormDataPart("attachment", "photo.png", RequestBody.create(MediaType.parse("image/png"), png(colour))).build()));
    }

    static List<JsonObject> serverAttachments(BackendServer server, String inquiryId) {
        List<JsonObject> attachments = new ArrayList<>();
        synchronized (server.getData()) {
            JsonObject inquiry = server.getData().getInquiry(inquiryId);
            // An inquiry without an attachments key yields an empty list; deep copies keep later
            // server changes out of what the caller holds.
            for (JsonElement attachment : inquiry.has("attachments") ? inquiry.getAsJsonArray("attachments") : new JsonArray()) {
                attachments.add(attachment.getAsJsonObject().deepCopy());
            }
        }
        return attachments;
    }

    static String notesOf(List<JsonObject> attachments) {
        List<String> notes = new ArrayList<>();
        for (JsonObject attachment : attachments) {
            notes.add(attachment.get("note").getAsString());
        }
        return notes.toString();
    }

    /** POSTs to the stand-in as another user would from their own device; answers the HTTP code. */
    static int send(BackendServer server, String email, String password, String path) throws IOException {
        // Parameters travel in the path's query, so the body is empty.
        return send(server, email, password, path, RequestBody.create(null, new byte[0]));
    }

    static int send(BackendServer server, String email, String password, String path, RequestBody body) throws IOException {
        // The token comes from the data's login directly rather than from an HTTP sign-in, so each
        // call acts as that account without touching the app's session.
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .header("Authorization", "Bearer " + server.getData().login(email, password)).post(body).build();
        // A new client per call; try-with-resources closes the response once its code is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }
}

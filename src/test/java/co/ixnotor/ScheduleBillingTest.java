/*
 * Drives the screens reached from an inquiry detail through Robolectric against a BackendServer. A
 * new server starts before each test and stops after it. Each test checks both what the screens
 * show and what the server's data then holds. The static helpers build each screen the way the app
 * starts it: detail waits until the inquiry detail is cached, overview and billing tap through
 * from it, and next builds whichever activity the previous screen started. click and row run the
 * main looper before acting, so queued work has landed before a view is read. inquiry returns the
 * server's JSON, which tests also change directly to force a reload.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitForStart;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.BillingInquiryActivity;
import co.ixnotor.ixnotor.activity.ChooseScheduleAndStaffActivity;
import co.ixnotor.ixnotor.activity.ChooseSupervisorActivity;
import co.ixnotor.ixnotor.activity.EditBillingActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.ProgressInquiryActivity;
import co.ixnotor.ixnotor.activity.SeeDetailAccessCardActivity;
import co.ixnotor.ixnotor.activity.SeeDetailScheduleSpvAndStaffActivity;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.finishwork.FinishInquiryRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;
import co.ixnotor.realm.startwork.StartInquiryRealm;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs of the screens that hang off the inquiry detail (schedule, supervisor and staff,
 * reschedule, billing, progress, access cards), each from the detail screen a signed-in user opens
 * to its result on screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScheduleBillingTest {

    /**
     * Set by startServer before every test and stopped by stopServer after it. inquiry reads its
     * data, so it must exist before any test body runs.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The server returned by TestSupport.serve is the one whose data the assertions later read
        // and change.
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void overviewShowsSupervisorScheduleEstimateAndStaffAndReloads() {
        // Signs in as the bm user and opens inquiry 1102 with type 13. The names and durations
        // asserted below are what the server data holds for this inquiry.
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("bm@example.test", "bm-pass-101"), "1102", "13");
        assertEquals("Vino Supervisor", text(overview, R.id.tv_supervisor_list));
        // The schedule is compared with the server's own stored value rather than a fixed string,
        // so the check holds whatever that value is.
        assertEquals(inquiry("1102").get("schedule").getAsString(), text(overview, R.id.tv_time_schedule));
        assertEquals("1 day(s), 2 hour(s), 30 minute(s)", text(overview, R.id.tv_estimation_duration));
        assertEquals("Tono Technician (Leader), Sita Staff", text(overview, R.id.tv_staff));
        // All four actions (edit supervisor, choose schedule and staff, reschedule, edit staff)
        // must be visible for this user on this inquiry.
        for (int button : new int[]{R.id.btn_edit_supervisor, R.id.btn_choose_schedule_and_staff, R.id.btn_reschedule, R.id.btn_edit_staff}) {
            assertEquals(View.VISIBLE, overview.findViewById(button).getVisibility());
        }

        // Replaces the inquiry's spv on the server with only id 106 and then pulls to refresh. The
        // supervisor line changing proves the screen refetches rather than keeping its first load.
        JsonArray spv = new JsonArray();
        spv.add("106");
        inquiry("1102").add("spv", spv);
        TestSupport.refresh(overview.findViewById(R.id.swipe_layout_inquiry_schedule));
        waitUntil(() -> text(overview, R.id.tv_supervisor_list).equals("Dewi Supervisor"));
    }

    @Test
    public void editedSupervisorsAreStoredAndShownAfterTheReload() {
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("bm@example.test", "bm-pass-101"), "1102", "13");
        click(overview.findViewById(R.id.btn_edit_supervisor));
        ChooseSupervisorActivity choose = next(overview, ChooseSupervisorActivity.class).get();
        ((EditText) choose.findViewById(R.id.et_search)).setText("dew");
        RecyclerView list = choose.findViewById(R.id.rv_supervisor_list);
        // The search for "dew" must narrow the supervisor list to a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        // Dewi is ticked while the list is filtered. The search is then cleared so that Vino's row
        // is laid out again and can be tapped.
        click(row(list, "Dewi Supervisor").findViewById(R.id.cb_selected));
        ((EditText) choose.findViewById(R.id.et_search)).setText("");
        // With Dewi ticked and Vino tapped, the selected count of one and the stored ["106"] show
        // that this tap unticks the supervisor who was already chosen.
        click(row(list, "Vino Supervisor").findViewById(R.id.cb_selected));
        assertEquals(choose.getString(R.string.tv_supervisor_selected) + " (1)", text(choose, R.id.tv_supervisor_selected_count));
        click(choose.findViewById(R.id.btn_save));

        // Saving finishes the chooser, but Robolectric does not deliver the result by itself.
        // returnResult passes it to the overview, and the overview's reload is awaited through the
        // supervisor text.
        waitUntil(choose::isFinishing);
        returnResult(overview, choose);
        waitUntil(() -> text(overview, R.id.tv_supervisor_list).equals("Dewi Supervisor"));
        // The server's spv array now holds id 106 alone.
        assertEquals("[\"106\"]", inquiry("1102").get("spv").toString());
    }

    @Test
    public void scheduleAndStaffWithOneLeaderAreStoredAndShown() {
        // For inquiry 1101 the block that offers a schedule choice is visible, and its button
        // opens the chooser.
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("bm@example.test", "bm-pass-101"), "1101", "13");
        assertEquals(View.VISIBLE, overview.findViewById(R.id.linear_choose_schedule_and_staff).getVisibility());
        click(overview.findViewById(R.id.btn_choose_schedule_and_staff));
        ChooseScheduleAndStaffActivity choose = next(overview, ChooseScheduleAndStaffActivity.class).get();
        // Tomorrow keeps the picked date in the future. LocalDate prints as year-month-day, so the
        // expected schedule text is that date followed by " 14:30:00".
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickSchedule(choose, tomorrow, 14, 30);
        ((EditText) choose.findViewById(R.id.et_estimated_hour)).setText("3");
        ((EditText) choose.findViewById(R.id.et_estimated_minute)).setText("15");
        // btn_next moves from the schedule step to the staff step inside the same activity, which
        // is why the staff list and search are read from choose.
        click(choose.findViewById(R.id.btn_next));

        RecyclerView list = choose.findViewById(R.id.rv_staff_list);
        ((EditText) choose.findViewById(R.id.et_search)).setText("tono");
        // The staff filter takes effect on a later looper pass, so the looper is idled before the
        // rows are counted.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping linear_leader on Tono's row makes Tono the leader. After the search is cleared,
        // Sita is ticked as ordinary staff.
        click(row(list, "Tono Technician").findViewById(R.id.linear_leader));
        ((EditText) choose.findViewById(R.id.et_search)).setText("");
        idle();
        click(row(list, "Sita Staff").findViewById(R.id.cb_selected));
        click(choose.findViewById(R.id.btn_save));

        waitUntil(choose::isFinishing);
        returnResult(overview, choose);
        // The overview only reloads once the result is handed back. The staff line lists the
        // leader first, marked "(Leader)".
        waitUntil(() -> text(overview, R.id.tv_staff).equals("Tono Technician (Leader), Sita Staff"));
        assertEquals(tomorrow + " 14:30:00", text(overview, R.id.tv_time_schedule));
        assertEquals("3 hour(s), 15 minute(s)", text(overview, R.id.tv_estimation_duration));
        // The server's staff array holds exactly these two ids, in this order.
        assertEquals("[\"104\",\"102\"]", inquiry("1101").get("staff").toString());
    }

    @Test
    public void rescheduleDropsTheStoredStartAndFinishAndReloads() {
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("bm@example.test", "bm-pass-101"), "1102", "13");
        // Opens the default RealmConfiguration, and the assertions below read it back through the
        // same helpers. One start record and one finish record for 1102, each with mode offline
        // "0", are saved first so that the reschedule has records to drop.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build());
        StartInquiryRealm start = new StartInquiryRealm();
        start.setInquiryId("1102");
        start.setModeOffline("0");
        new StartHelperRealm(realm).saveStartInquiry(start);
        FinishInquiryRealm finish = new FinishInquiryRealm();
        finish.setInquiryId("1102");
        finish.setModeOffline("0");
        new FinishHelperRealm(realm).saveFinishInquiry(finish);

        click(overview.findViewById(R.id.btn_reschedule));
        // The reschedule tap opens a dialog that has its own et_notes and btn_reschedule. Those
        // ids are therefore looked up in the dialog, not in the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_notes)).setText("Spare part arrives next week");
        click(dialog.findViewById(R.id.btn_reschedule));

        // After rescheduling, the choose-schedule block becomes visible again. The test waits on
        // that before reading Realm and the server.
        waitUntil(() -> overview.findViewById(R.id.linear_choose_schedule_and_staff).getVisibility() == View.VISIBLE);
        assertTrue(new StartHelperRealm(realm).getAllStartInquiryByInquiry("1102").isEmpty());
        assertTrue(new FinishHelperRealm(realm).getAllFinishInquiryByInquiry("1102").isEmpty());
        // The note typed in the dialog appears in the server's progress history after a
        // "Rescheduled: " prefix.
        assertTrue(inquiry("1102").get("progress_history").toString().contains("Rescheduled: Spare part arrives next week"));
    }

    @Test
    public void billingShowsLinesStruckLinesAndTotalAndIsApproved() {
        // The billing helper opens inquiry 1103 on type 14 and returns only once the progress bar
        // is no longer visible.
        BillingInquiryActivity billing = billing(signIn("bm@example.test", "bm-pass-101"), "1103").get();
        RecyclerView lines = billing.findViewById(R.id.rv_billing);
        // Billing lines load asynchronously, so the test waits until the adapter holds three of
        // them.
        waitUntil(() -> lines.getAdapter().getItemCount() == 3);
        assertEquals("Rp 800.000", total(billing));
        // struck returns 0 for Spraying and STRIKE_THRU_TEXT_FLAG for Fogging. Fogging's total
        // still shows its own amount, Rp 400.000, but struck through.
        assertEquals(0, struck(row(lines, "Spraying")));
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, struck(row(lines, "Fogging")));
        assertEquals("Rp 400.000", ((TextView) row(lines, "Fogging").findViewById(R.id.tv_total_price)).getText().toString());

        // The approval block is visible while the billing awaits approval. Approving goes through
        // a confirmation dialog whose btn_approve sends the approval.
        assertEquals(View.VISIBLE, billing.findViewById(R.id.linear_approval_billing).getVisibility());
        click(billing.findViewById(R.id.btn_approve_billing));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve));
        // The block is hidden once the approval is done. Both the screen status and the server's
        // billing field then read "approved".
        waitUntil(() -> billing.findViewById(R.id.linear_approval_billing).getVisibility() == View.GONE);
        assertEquals("approved", text(billing, R.id.tv_billing_status));
        assertEquals("approved", inquiry("1103").get("billing").getAsString());
    }

    @Test
    public void editedBillingIsStoredAndShownOnBothScreens() {
        // The controller is kept so the billing screen can be paused while the editor is open and
        // resumed after it saves. The test then waits on the resumed screen for the new line
        // count.
        ActivityController<BillingInquiryActivity> billingController = billing(signIn("bm@example.test", "bm-pass-101"), "1104");
        BillingInquiryActivity billing = billingController.get();
        click(billing.findViewById(R.id.tv_edit_billing));
        EditBillingActivity edit = next(billing, EditBillingActivity.class).get();
        // Pausing the billing screen matches it going to the background when the editor opens over
        // it.
        billingController.pause();
        RecyclerView rows = edit.findViewById(R.id.rv_billing);
        // Each line once: the billed catalogue rows give way to their billing lines.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.linear_action_billing).getVisibility());
        // A unit price is shown with "Rp", dots between thousands and a "/unit" suffix.
        assertEquals("Rp 75.000/unit", ((TextView) row(rows, "Bait station").findViewById(R.id.tv_price_item)).getText().toString());

        // Fogging goes up by one and Bait station down by one. A new line, Glue trap, is added at
        // spinner position 1 with price 20000 and unit pcs, and the server stores it with type
        // "Item".
        click(row(rows, "Fogging").findViewById(R.id.iv_plus));
        click(row(rows, "Bait station").findViewById(R.id.iv_min));
        click(edit.findViewById(R.id.tv_add_billing));
        ((EditText) edit.findViewById(R.id.et_item_name)).setText("Glue trap");
        ((android.widget.Spinner) edit.findViewById(R.id.spinner_type)).setSelection(1);
        ((EditText) edit.findViewById(R.id.et_price)).setText("20000");
        ((EditText) edit.findViewById(R.id.et_unit)).setText("pcs");
        click(edit.findViewById(R.id.btn_submit));
        // The editor's total must already include all three changes before anything is saved.
        assertEquals("Rp 820.000", total(edit));
        click(edit.findViewById(R.id.btn_save));

        waitUntil(edit::isFinishing);
        // Resuming the billing screen after the editor has finished. It then shows four lines,
        // Glue trap being the new one, with the same total as the editor.
        billingController.resume();
        RecyclerView lines = billing.findViewById(R.id.rv_billing);
        waitUntil(() -> lines.getAdapter().getItemCount() == 4);
        assertEquals("Rp 820.000", total(billing));
        assertEquals("2 x", ((TextView) row(lines, "Bait station").findViewById(R.id.tv_qty)).getText().toString());
        // The added line is appended at index 3 of billing_lines, after the three existing lines.
        // Its qty is 1 even though no quantity was entered.
        JsonObject glueTrap = inquiry("1104").getAsJsonArray("billing_lines").get(3).getAsJsonObject();
        assertEquals("Item pcs 20000 1", glueTrap.get("type").getAsString() + " " + glueTrap.get("unit").getAsString()
                + " " + glueTrap.get("price").getAsString() + " " + glueTrap.get("qty").getAsString());
    }

    @Test
    public void progressListsTheHistoryNewestFirstWithTheFirstRowMarked() {
        // The progress screen is opened straight from the detail screen, not through the overview.
        Activity detail = detail(signIn("bm@example.test", "bm-pass-101"), "1102", "13");
        click(detail.findViewById(R.id.linear_progress));
        ProgressInquiryActivity progress = next(detail, ProgressInquiryActivity.class).get();
        RecyclerView list = progress.findViewById(R.id.rv_progress);
        // Two history entries are listed. The newest, "Staff assigned" by Vino Supervisor, must be
        // child 0 and carry the active circle.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, "Staff assigned");
        assertEquals(list.getChildAt(0), first);
        assertEquals("Vino Supervisor", ((TextView) first.findViewById(R.id.tv_user)).getText().toString());
        // getCreatedFromResId reports which drawable resource the indicator's background was
        // inflated from. The older row must use the inactive circle.
        assertEquals(R.drawable.design_circle_active, shadowOf(first.findViewById(R.id.iv_indicator).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.design_circle_deactive,
                shadowOf(row(list, "Inquiry created").findViewById(R.id.iv_indicator).getBackground()).getCreatedFromResId());
    }

    @Test
    public void accessCardsAreAddedEditedAndDeleted() {
        // Inquiry 1105 on type 5 starts with two access cards, as the count text shows.
        Activity detail = detail(signIn("bm@example.test", "bm-pass-101"), "1105", "5");
        click(detail.findViewById(R.id.linear_access_card_see_detail));
        SeeDetailAccessCardActivity cards = next(detail, SeeDetailAccessCardActivity.class).get();
        RecyclerView list = cards.findViewById(R.id.rv_access_card);
        assertEquals(cards.getString(R.string.tv_access_card_value) + " 2", text(cards, R.id.tv_access_card_count));

        // Adding, editing and deleting each go through a dialog. saveCard fills whichever card
        // dialog was shown last.
        click(cards.findViewById(R.id.tv_add_access_card));
        saveCard("CARD-0003");
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Editing CARD-0001 to CARD-0101 changes the row's text, so the wait looks for the new
        // number.
        click(row(list, "CARD-0001").findViewById(R.id.iv_edit));
        saveCard("CARD-0101");
        waitUntil(() -> row(list, "CARD-0101") != null);
        click(row(list, "CARD-0002").findViewById(R.id.iv_delete));
        // Deleting asks for confirmation in an AlertDialog, and its positive button confirms.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The count is two again: three after the add, minus the deleted card.
        assertEquals(cards.getString(R.string.tv_access_card_value) + " 2", text(cards, R.id.tv_access_card_count));
        JsonArray stored = inquiry("1105").getAsJsonArray("access_cards");
        // The server keeps the edited card with version 2 and the added card with version 1, in
        // that order. CARD-0002 is gone.
        assertEquals("CARD-0101 2, CARD-0003 1", stored.get(0).getAsJsonObject().get("card_number").getAsString() + " "
                + stored.get(0).getAsJsonObject().get("version").getAsString() + ", "
                + stored.get(1).getAsJsonObject().get("card_number").getAsString() + " "
                + stored.get(1).getAsJsonObject().get("version").getAsString());
    }

    /* Helpers shared with ScheduleBillingRulesTest. */

    /**
     * The inquiry detail screen as the inquiry list opens it, once it has cached the detail.
     */
    static Activity detail(MainActivity main, String inquiryId, String inquiryType) {
        // The extras use the keys inquiryId and inquiryType, the same keys the push tests find on
        // the intents the splash starts.
        Intent intent = new Intent(main, InquiryDetailActivity.class).putExtra("inquiryId", inquiryId).putExtra("inquiryType", inquiryType);
        Activity detail = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        IxnotorPreference preference = new IxnotorPreference(detail);
        // The screen counts as ready once IxnotorPreference holds the cached detail for this id.
        // The extra idle then lets the views bind to it.
        waitUntil(() -> preference.getInquiryDetail(inquiryId) != null);
        idle();
        return detail;
    }

    static SeeDetailScheduleSpvAndStaffActivity overview(MainActivity main, String inquiryId, String inquiryType) {
        // Goes through detail first, then taps linear_see_detail and builds the screen that tap
        // started.
        Activity detail = detail(main, inquiryId, inquiryType);
        click(detail.findViewById(R.id.linear_see_detail));
        return next(detail, SeeDetailScheduleSpvAndStaffActivity.class).get();
    }

    static ActivityController<BillingInquiryActivity> billing(MainActivity main, String inquiryId) {
        // Billing is always opened with inquiry type 14, whatever the inquiry.
        Activity detail = detail(main, inquiryId, "14");
        click(detail.findViewById(R.id.linear_billing));
        ActivityController<BillingInquiryActivity> billing = next(detail, BillingInquiryActivity.class);
        // Waits until the billing screen's progress bar is no longer visible, so its rows and
        // total are loaded before any test reads them.
        waitUntil(() -> billing.get().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        return billing;
    }

    /**
     * The screen the given one started, created and shown.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // waitForStart is given 5000 as its limit. The class check fails at once if the tap
        // started a different screen.
        Intent intent = waitForStart(from, 5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible. The idle
        // then runs whatever those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /**
     * Hands the finished child's result back to the screen that started it for a result.
     */
    static void returnResult(Activity parent, Activity child) {
        // The child's own starting intent is passed as the request intent, so the parent can match
        // it to the request it started for a result. The code and data are whatever the child set
        // before it finished.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Picks the schedule date and time in the schedule step's pickers.
     */
    static void pickSchedule(Activity choose, LocalDate date, int hour, int minute) {
        // Each tap opens a picker dialog, and the latest dialog is taken as that picker.
        click(choose.findViewById(R.id.tv_schedule_date));
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so a LocalDate month value of 6 is passed as 5.
        datePicker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(choose.findViewById(R.id.tv_schedule_time));
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is in 24-hour form, so 14 with 30 is shown as 14:30:00 on the overview.
        timePicker.updateTime(hour, minute);
        click(timePicker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void saveCard(String number) {
        // The add and edit flows both use this dialog, with the same et_card_number and
        // btn_save_card fields.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_card_number)).setText(number);
        click(dialog.findViewById(R.id.btn_save_card));
    }

    /**
     * The list row that shows the given text, or null.
     */
    static View row(RecyclerView list, String text) {
        // Idles first so the adapter's latest data is laid out. Only rows currently attached to
        // the RecyclerView are searched, so a row that is not laid out gives null.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth first and needs an exact match on a TextView's whole text. For
     * example, "Tono Technician" does not match "Tono Technician (Leader)".
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The strike-through flag of a billing row's total.
     */
    static int struck(View row) {
        // Masks the paint flags of the row's total, so the result is either STRIKE_THRU_TEXT_FLAG
        // or 0, whatever other flags are set.
        return ((TextView) row.findViewById(R.id.tv_total_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG;
    }

    /**
     * The screen's total, not a row's (the rows use the same id).
     */
    static String total(Activity activity) {
        // Reads the activity's private tvTotalPrice by reflection, so both BillingInquiryActivity
        // and EditBillingActivity need a field with that name.
        return ((TextView) ReflectionHelpers.getField(activity, "tvTotalPrice")).getText().toString();
    }

    /**
     * A tap; ButterKnife takes one click per main-loop pass.
     */
    static void click(View view) {
        idle();
        // A null view, for example from a row that was not found, fails here as an assertion
        // instead of a NullPointerException inside performClick.
        assertNotEquals(null, view);
        view.performClick();
        // Idling after the click runs the work the click posted before the next step reads the
        // screen.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    JsonObject inquiry(String requestId) {
        // Returns the server's own object, so a change made to it here is seen by the next request
        // the app sends.
        return server.getData().getInquiry(requestId);
    }
}

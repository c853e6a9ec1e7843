/*
 * Robolectric tests of the refusal and permission paths in the schedule overview, the staff
 * choice, the reschedule dialog and the billing screens. The screens are driven through helpers
 * shared with ScheduleBillingTest. Each test signs in against a fresh stub backend that is started
 * before it and stopped after it. Each test checks both what the screen shows and the stub's
 * stored inquiry, read through inquiry. This shows that a refused action leaves the backend data
 * as it was.
 */
package co.ixnotor;

import static co.ixnotor.ScheduleBillingTest.billing;
import static co.ixnotor.ScheduleBillingTest.click;
import static co.ixnotor.ScheduleBillingTest.next;
import static co.ixnotor.ScheduleBillingTest.overview;
import static co.ixnotor.ScheduleBillingTest.pickSchedule;
import static co.ixnotor.ScheduleBillingTest.row;
import static co.ixnotor.ScheduleBillingTest.text;
import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.latestToast;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.BillingInquiryActivity;
import co.ixnotor.ixnotor.activity.ChooseScheduleAndStaffActivity;
import co.ixnotor.ixnotor.activity.EditBillingActivity;
import co.ixnotor.ixnotor.activity.SeeDetailScheduleSpvAndStaffActivity;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules and error paths the schedule, staff, reschedule and billing jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScheduleBillingRulesTest {

    private BackendServer server;

    /**
     * A new server for each test keeps one test's changes to inquiry data out of the next test.
     */
    @Before
    public void startServer() throws Exception {
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void overviewHidesWhatThePermissionsDoNotAllow() {
        // The staff account still sees the staff list, with the leader marked, but none of the
        // edit actions.
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("staff@example.test", "staff-pass-102"), "1102", "13");
        assertEquals("Tono Technician (Leader), Sita Staff", text(overview, R.id.tv_staff));
        for (int button : new int[]{R.id.btn_edit_supervisor, R.id.btn_reschedule, R.id.btn_edit_staff}) {
            assertEquals(View.GONE, overview.findViewById(button).getVisibility());
        }
    }

    @Test
    public void staffAreSavedOnlyWithOneLeader() {
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("bm@example.test", "bm-pass-101"), "1101", "13");
        click(overview.findViewById(R.id.btn_choose_schedule_and_staff));
        ChooseScheduleAndStaffActivity choose = next(overview, ChooseScheduleAndStaffActivity.class).get();
        // Picks tomorrow at 9:00, then moves on to the staff list.
        pickSchedule(choose, LocalDate.now().plusDays(1), 9, 0);
        click(choose.findViewById(R.id.btn_next));
        RecyclerView list = choose.findViewById(R.id.rv_staff_list);
        // Selects a member without naming a leader, so the save below must be refused.
        click(row(list, "Sita Staff").findViewById(R.id.cb_selected));
        click(choose.findViewById(R.id.btn_save));
        // The refusal is checked as a dialog message, not as a toast.
        assertEquals(choose.getString(R.string.toast_please_choose_leader), latestDialogMessage());

        // Marking Tono as leader and then trying Sita as well must be refused, since only one
        // leader is allowed.
        click(row(list, "Tono Technician").findViewById(R.id.linear_leader));
        click(row(list, "Sita Staff").findViewById(R.id.linear_leader));
        assertEquals(choose.getString(R.string.toast_leader_already_exists), latestToast());
        // Neither refusal closes the screen, and the backend staff list for 1101 stays empty.
        assertFalse(choose.isFinishing());
        assertEquals(0, inquiry("1101").getAsJsonArray("staff").size());
    }

    @Test
    public void rescheduleNeedsAReason() {
        SeeDetailScheduleSpvAndStaffActivity overview = overview(signIn("bm@example.test", "bm-pass-101"), "1102", "13");
        click(overview.findViewById(R.id.btn_reschedule));
        // Presses the dialog's reschedule button with the reason field left empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_reschedule));
        assertEquals(overview.getString(R.string.toast_fill_note_reason_for_reschedule), latestToast());
        assertFalse(inquiry("1102").has("rescheduled"));
        // The overview keeps showing the current schedule and staff after the refusal.
        assertEquals(View.VISIBLE, overview.findViewById(R.id.linear_content_schedule_and_staff).getVisibility());
    }

    @Test
    public void billingIsRejectedOnlyWithAReason() {
        BillingInquiryActivity billing = billing(signIn("bm@example.test", "bm-pass-101"), "1103").get();
        click(billing.findViewById(R.id.btn_reject_billing));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first press has an empty reason and must be refused.
        click(dialog.findViewById(R.id.btn_reject));
        assertEquals(billing.getString(R.string.toast_fill_note_reason_for_reject_billing), latestToast());
        // The dialog stays open so a reason can still be typed.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_reject_reason)).setText("Bait stations were not used");
        click(dialog.findViewById(R.id.btn_reject));
        // The rejection is saved asynchronously, and the approval buttons hide once it succeeds.
        waitUntil(() -> billing.findViewById(R.id.linear_approval_billing).getVisibility() == View.GONE);
        assertEquals("rejected", text(billing, R.id.tv_billing_status));
        assertEquals("Bait stations were not used", inquiry("1103").get("billing_reason").getAsString());
    }

    @Test
    public void takingOutTheOnlyBillingLineSavesAnEmptyBilling() {
        ActivityController<BillingInquiryActivity> billingController = billing(signIn("bm@example.test", "bm-pass-101"), "1106");
        click(billingController.get().findViewById(R.id.tv_edit_billing));
        EditBillingActivity edit = next(billingController.get(), EditBillingActivity.class).get();
        // The billing screen is paused while the edit screen is in front; the resume below is
        // expected to bring up the empty-billing view.
        billingController.pause();
        // Removes "Fogging", the only billing line of inquiry 1106.
        click(row(edit.findViewById(R.id.rv_billing), "Fogging").findViewById(R.id.iv_min));
        click(edit.findViewById(R.id.btn_save));

        // Saving is asynchronous, and the edit screen finishes only after the save completes.
        waitUntil(edit::isFinishing);
        billingController.resume();
        waitUntil(() -> billingController.get().findViewById(R.id.tv_empty_billing).getVisibility() == View.VISIBLE);
        // The stub keeps billing_lines as an empty array instead of dropping the field.
        assertEquals(0, inquiry("1106").getAsJsonArray("billing_lines").size());
    }

    /**
     * Reads the stub's current copy of the inquiry, so assertions see what the app actually sent.
     */
    private JsonObject inquiry(String requestId) {
        return server.getData().getInquiry(requestId);
    }
}

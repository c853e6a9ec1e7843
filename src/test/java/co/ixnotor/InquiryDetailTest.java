/*
 * Runs the inquiry detail's workflow end to end: each test signs in as BM or staff, opens
 * InquiryDetailActivity through open with inquiryId and inquiryType extras, clicks screen and
 * dialog buttons, then checks both the screen and the server's inquiry record. Replies arrive
 * asynchronously, so an action is usually followed by a waitUntil on a visible change before
 * anything else is asserted. Inquiry 2001 starts as new and 2002 as received, while 2003 and 2004
 * offer the approve-work and tenant buttons. The static helpers open, text and click are also used
 * by InquiryDetailRulesTest.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.latestToast;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.BillingInquiryActivity;
import co.ixnotor.ixnotor.activity.ChatActivity;
import co.ixnotor.ixnotor.activity.EditAttachmentActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.NoteInquiryActivity;
import co.ixnotor.ixnotor.activity.ProgressInquiryActivity;
import co.ixnotor.ixnotor.activity.SeeDetailAccessCardActivity;
import co.ixnotor.ixnotor.activity.SeeDetailScheduleSpvAndStaffActivity;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The inquiry detail and its workflow as staff run it: signed in through the real sign-in, the
 * detail opened with the extras the inquiry lists give it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryDetailTest {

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
    public void detailIsDrawnOnlineAndFromTheCacheOfflineAndItsLinksOpenTheirScreens() {
        // Inquiry 2002 is received and urgent, with two assignees and photos, which the assertions
        // below read back.
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2002", "13");
        assertEquals("received", text(detail, R.id.tv_status));
        assertEquals(detail.getString(R.string.tv_urgent), text(detail, R.id.tv_priority));
        assertEquals(detail.getString(R.string.tv_request), text(detail, R.id.tv_remark));
        assertEquals(detail.getString(R.string.tv_cash), text(detail, R.id.tv_payment_method));
        assertEquals(server.getData().getInquiry("2002").get("schedule").getAsString(), text(detail, R.id.tv_schedule));
        // The expected text keeps the trailing space the screen draws.
        assertEquals("Vino Supervisor (S), Sita Staff (L) ", text(detail, R.id.tv_spv_and_staff));
        RecyclerView photos = detail.findViewById(R.id.rv_photo);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The photo strip is shown with two items for this record.
        assertEquals(2, photos.getAdapter().getItemCount());

        // Each link must start its screen and pass on the same inquiryId; assertOpens takes one
        // intent per click, so each link is checked on its own.
        assertOpens(detail, R.id.iv_chat, ChatActivity.class);
        assertOpens(detail, R.id.iv_add_image, EditAttachmentActivity.class);
        assertOpens(detail, R.id.linear_see_detail, SeeDetailScheduleSpvAndStaffActivity.class);
        assertOpens(detail, R.id.linear_access_card_see_detail, SeeDetailAccessCardActivity.class);
        assertOpens(detail, R.id.linear_progress, ProgressInquiryActivity.class);
        assertOpens(detail, R.id.linear_note, NoteInquiryActivity.class);
        assertOpens(detail, R.id.linear_billing, BillingInquiryActivity.class);

        // Offline (and the server out of reach), a new detail screen draws the cached copy.
        setOnline(false);
        server.stop();
        // A new activity rather than the open one, so what it draws comes only from what the first
        // load cached.
        InquiryDetailActivity offline = Robolectric.buildActivity(InquiryDetailActivity.class, detail.getIntent()).setup().get();
        // Lets the cached load post its results before any text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WO-2002", text(offline, R.id.tv_wo_number));
        assertEquals("received", text(offline, R.id.tv_status));
        assertEquals("Vino Supervisor (S), Sita Staff (L) ", text(offline, R.id.tv_spv_and_staff));
    }

    @Test
    public void remarkPriorityAndPaymentAreSavedAndTheReloadShowsThem() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2002", "13");
        // The edit button reveals relative_remark; the option clicks below rely on that panel
        // being shown.
        click(detail, R.id.btn_edit_remark);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_remark).getVisibility());
        // Three clicks pick priority none, remark complaint and payment invoice, one option each.
        click(detail, R.id.tv_none_priority);
        click(detail, R.id.tv_complaint_remark);
        click(detail, R.id.tv_invoice_payment_method);
        click(detail, R.id.btn_save_remark);

        // The reload after saving is asynchronous, so the remark is awaited and payment and
        // priority are checked on the same draw.
        waitUntil(() -> detail.getString(R.string.tv_complaint).equals(text(detail, R.id.tv_remark)));
        assertEquals(detail.getString(R.string.tv_invoice), text(detail, R.id.tv_payment_method));
        // With priority none the label is hidden rather than left blank.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_priority).getVisibility());
        JsonObject inquiry = server.getData().getInquiry("2002");
        // The server stores the values as the lowercase words none, complaint and invoice.
        assertEquals("none", inquiry.get("urgent").getAsString());
        assertEquals("complaint", inquiry.get("remark").getAsString());
        assertEquals("invoice", inquiry.get("payment").getAsString());
    }

    @Test
    public void aNewInquiryIsProcessedThenCancelledWithAReason() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2001", "13");
        assertEquals("new", text(detail, R.id.tv_status));
        click(detail, R.id.btn_process);
        // btn_process opens a confirm dialog whose btn_process_work sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_process_work).performClick();
        waitUntil(() -> "received".equals(text(detail, R.id.tv_status)));
        assertEquals("received", server.getData().getInquiry("2001").get("status").getAsString());
        // Once received, processing is no longer offered.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_process).getVisibility());

        click(detail, R.id.btn_cancel);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // The first try has an empty reason and must be refused with a toast.
        cancel.findViewById(R.id.btn_cancel_work).performClick();
        assertEquals(detail.getString(R.string.toast_fill_note_reason_for_cancel), latestToast());
        ((EditText) cancel.findViewById(R.id.et_notes)).setText("Tenant fixed it / no visit needed");
        // The same dialog now holds the typed reason, so this second click sends it.
        cancel.findViewById(R.id.btn_cancel_work).performClick();
        waitUntil(() -> "cancelled".equals(text(detail, R.id.tv_status)));
        // A cancelled inquiry hides the whole action bar.
        assertEquals(View.GONE, detail.findViewById(R.id.linear_action).getVisibility());
        assertEquals("Tenant fixed it / no visit needed", server.getData().getInquiry("2001").get("cancel_reason").getAsString());
    }

    @Test
    public void staffStartAndFinishWorkOnlineWithTheSummaryThePersonInChargeMustGive() {
        InquiryDetailActivity detail = open(signIn("staff@example.test", "staff-pass-102"), "2002", "13");
        // Staff sees start but not finish until work has started.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_start_work).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_finish_work).getVisibility());
        click(detail, R.id.btn_start_work);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_work).performClick();
        // Online, the finish button appears only after the start goes through.
        waitUntil(() -> detail.findViewById(R.id.btn_finish_work).getVisibility() == View.VISIBLE);
        assertEquals("in-progress", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_work).getVisibility());
        assertEquals("in-progress", server.getData().getInquiry("2002").get("status").getAsString());

        // An empty summary is refused with a toast, and the server gets no finish_date.
        finish(detail, "");
        assertEquals(detail.getString(R.string.tv_error_please_input_work_summary), latestToast());
        assertNull(recorded("2002", "finish_date"));
        finish(detail, "Drain pipe cleared, unit dry.");
        // Finishing counts as done only when the button hides and the server holds a finish_date.
        waitUntil(() -> detail.findViewById(R.id.btn_finish_work).getVisibility() == View.GONE
                && recorded("2002", "finish_date") != null);
        assertEquals("Drain pipe cleared, unit dry.", server.getData().getInquiry("2002").get("work_summary").getAsString());
    }

    @Test
    public void staffStartAndFinishOfflineAreQueuedAndSentOnceOnline() {
        InquiryDetailActivity detail = open(signIn("staff@example.test", "staff-pass-102"), "2002", "13");
        setOnline(false);
        click(detail, R.id.btn_start_work);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_work).performClick();
        // Offline the buttons switch at once, with nothing sent yet.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_work).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_finish_work).getVisibility());
        finish(detail, "Drain pipe cleared offline.");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_finish_work).getVisibility());
        // Nothing reached the server while offline, not even the start.
        assertNull(recorded("2002", "start_date"));

        setOnline(true);
        // A finish_date on the server shows the queued finish was replayed after reconnecting.
        waitUntil(() -> recorded("2002", "finish_date") != null);
        JsonObject inquiry = server.getData().getInquiry("2002");
        // The replayed finish leaves the status at in-progress and stores the summary typed
        // offline.
        assertEquals("in-progress", inquiry.get("status").getAsString());
        assertEquals("Drain pipe cleared offline.", inquiry.get("work_summary").getAsString());
        // The open detail reloads after the replay, so its status catches up without reopening.
        waitUntil(() -> "in-progress".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_work).getVisibility());
    }

    @Test
    public void buildingManagementAddsTheMissingWorkSummary() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2003", "13");
        // Inquiry 2003 has no work summary, so BM is offered the button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_work_summary).getVisibility());
        click(detail, R.id.btn_work_summary);
        Dialog summary = ShadowDialog.getLatestDialog();
        ((EditText) summary.findViewById(R.id.et_work_summary)).setText("Thermostat replaced and calibrated.");
        // The dialog's own btn_work_summary submits the text typed into it.
        summary.findViewById(R.id.btn_work_summary).performClick();
        waitUntil(() -> detail.findViewById(R.id.btn_work_summary).getVisibility() == View.GONE);
        assertEquals("Thermostat replaced and calibrated.", server.getData().getInquiry("2003").get("work_summary").getAsString());
    }

    @Test
    public void approveWorkIsRefusedWhileTheRemarkIsNoneThenCompletesTheInquiry() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2003", "13");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_approve_work).getVisibility());
        click(detail, R.id.btn_approve_work);
        // With remark none, approval is refused with this toast before any confirmation.
        assertEquals(detail.getString(R.string.toast_warning_remark_must_be_selected), latestToast());

        click(detail, R.id.btn_edit_remark);
        // Choosing request gives a remark other than none, which lets approval go ahead.
        click(detail, R.id.tv_request_remark);
        click(detail, R.id.btn_save_remark);
        waitUntil(() -> detail.getString(R.string.tv_request).equals(text(detail, R.id.tv_remark)));
        click(detail, R.id.btn_approve_work);
        // The confirm dialog's btn_approve_work sends the approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve_work).performClick();
        waitUntil(() -> "completed".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.linear_action).getVisibility());
        assertEquals("completed", server.getData().getInquiry("2003").get("status").getAsString());
    }

    @Test
    public void tenantApprovalNeedsItsNoteAndCompletesTheInquiry() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2004", "13");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_tenant_approve).getVisibility());
        click(detail, R.id.btn_tenant_approve);
        Dialog approve = ShadowDialog.getLatestDialog();
        // An empty note is refused first with its toast.
        approve.findViewById(R.id.btn_tenant_approve).performClick();
        assertEquals(detail.getString(R.string.toast_fill_note_reason_for_tenant_approve), latestToast());
        ((EditText) approve.findViewById(R.id.et_tenant_approve)).setText("Tenant checked both keys");
        approve.findViewById(R.id.btn_tenant_approve).performClick();
        waitUntil(() -> "completed".equals(text(detail, R.id.tv_status)));
        assertEquals("completed", server.getData().getInquiry("2004").get("status").getAsString());
    }

    @Test
    public void tenantRejectionNeedsItsReasonAndAsksForANewWorkSummary() {
        InquiryDetailActivity detail = open(signIn("bm@example.test", "bm-pass-101"), "2004", "13");
        click(detail, R.id.btn_tenant_reject);
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.btn_tenant_reject).performClick();
        assertEquals(detail.getString(R.string.toast_fill_note_reason_for_tenant_reject), latestToast());
        ((EditText) reject.findViewById(R.id.et_tenant_reject)).setText("Spare key does not turn");
        reject.findViewById(R.id.btn_tenant_reject).performClick();
        // Rejection sends the inquiry back to needing a work summary: that button returns and both
        // tenant buttons hide.
        waitUntil(() -> detail.findViewById(R.id.btn_work_summary).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_tenant_reject).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_tenant_approve).getVisibility());
        JsonObject inquiry = server.getData().getInquiry("2004");
        // The server marks the work as rejected and puts the status back to in-progress.
        assertEquals(true, inquiry.get("work_rejected").getAsBoolean());
        assertEquals("in-progress", inquiry.get("status").getAsString());
    }

    @Test
    public void theOpenDetailReloadsWhenTheStandInChangesTheInquiry() throws IOException {
        InquiryDetailActivity detail = open(signIn("staff@example.test", "staff-pass-102"), "2001", "13");
        // Waits until the server counts at least one socket client, so the change made below has a
        // listener to reach.
        waitUntil(() -> server.getSockets().clients() > 0);
        // Building management processes it on another device.
        String token = server.getData().login("bm@example.test", "bm-pass-101");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl()
                + "api/v3/cms/inquiry/13/approve/2001/0").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // getResponseCode sends the request and waits for the reply; 200 means the server accepted
        // the change.
        assertEquals(200, connection.getResponseCode());
        // The staff member's open detail must redraw as received without any user action.
        waitUntil(() -> "received".equals(text(detail, R.id.tv_status)));
    }

    /**
     * A value of the stand-in's inquiry record, null when unset.
     */
    private String recorded(String inquiryId, String key) {
        JsonElement value = server.getData().getInquiry(inquiryId).get(key);
        // A missing key and a JSON null both give null, so callers can use assertNull for either.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * Opens the detail with the extras the inquiry lists put on it and waits for its first load.
     */
    static InquiryDetailActivity open(Activity from, String inquiryId, String inquiryType) {
        Intent intent = new Intent(from, InquiryDetailActivity.class)
                .putExtra("inquiryId", inquiryId).putExtra("inquiryType", inquiryType);
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        // tv_status is empty until the first load draws, so a non-empty status marks that load as
        // done; every record opened here must have a status.
        waitUntil(() -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A click on a ButterKnife-bound view, then one main-loop pass (it takes one click per pass).
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, so its effects are visible before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finish work as the person in charge: the finish dialog, then the work summary dialog.
     */
    private static void finish(InquiryDetailActivity detail, String summary) {
        click(detail, R.id.btn_finish_work);
        // The first dialog confirms the finish; its click opens the work summary dialog, which
        // getLatestDialog then returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish_work).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_work_summary)).setText(summary);
        dialog.findViewById(R.id.btn_work_summary).performClick();
        // Lets the submit's posted work run, so a refusal toast is already shown when the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(Activity detail, int id, Class<?> screen) {
        click(detail, id);
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Only the target screen and inquiryId are compared; the other extras are not checked.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(detail.getIntent().getStringExtra("inquiryId"), next.getStringExtra("inquiryId"));
    }
}

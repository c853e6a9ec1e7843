/*
 * Drives the home dashboard of a signed-in MainActivity under Robolectric, against a BackendServer
 * that is started before each test and stopped after it. Expected counts are never hard-coded:
 * count asks the server's data for the same user, dashboard type and current time, then appends
 * the inquiries string, so every assertion compares the screen with what the server itself
 * computes. assertRowsOpenTheirLists checks which entries of ROWS a role sees, opens each visible
 * row's list, and goes back home through the drawer before the next row. The device test compares
 * the preference the app writes with the last device record the server received.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.click;
import static co.ixnotor.ShellTest.shown;
import static co.ixnotor.ShellTest.waitDrawn;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home dashboard of each role: its counts and rows as the stand-in computes them, pull to
 * refresh, today's list, the internal-work-order button, and the device registration.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Every dashboard row the tests know of. assertRowsOpenTheirLists expects each entry to be
     * VISIBLE exactly when the role's map names it and GONE otherwise, so a row that is missing
     * from this array is never checked for any role.
     */
    private static final int[] ROWS = {R.id.card_inquiry_overdue, R.id.linear_not_process, R.id.linear_awaiting_schedule,
            R.id.linear_not_start_and_finish, R.id.linear_awaiting_approve_billing, R.id.linear_approve_billing,
            R.id.linear_inquiry_past_its_schedule, R.id.linear_awaiting_approval, R.id.linear_inquiry_overdue};

    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // A new server for each test, so data changed in one test, such as the status of inquiry
        // 1002, does not carry into the next.
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test fails, so the server is stopped either way.
        server.stop();
    }

    /**
     * BM flow: wait for the first counts, change inquiry 1002 on the server, refresh, and expect
     * the awaiting-schedule count to follow; then check today's list, the work-order button and
     * the four BM rows.
     */
    @Test
    public void bmHomeRefreshesOpensItsRowsTodayAndTheWorkOrderForm() {
        // Today's first inquiry has no urgency flag; its row still opens it.
        server.getData().listFor(server.getData().findUser("bm@example.test"), "inquiry_scheduled_today", "", "", "",
                LocalDateTime.now()).get(0).add("urgent", JsonNull.INSTANCE);
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        TextView notProcess = main.findViewById(R.id.tv_count_inquiry_not_process);
        // The first load is asynchronous, so the test waits for one count to match before it reads
        // others directly; the assertCount below assumes the whole dashboard response has been
        // applied by then.
        waitUntil(() -> notProcess.getText().toString().equals(count(main, "bm@example.test", "dashboardbm", "inquiry_awaiting_process")));
        assertCount(main, R.id.tv_count_inquiry_awaiting_schedule, "bm@example.test", "dashboardbm", "inquiry_awaiting_schedule");

        // Setting 1002 to received changes the server's counts. The expected value is computed
        // again after this change, so the test does not depend on which bucket 1002 sat in before.
        server.getData().getInquiry("1002").addProperty("status", "received");
        pullToRefresh(main);
        // Computed after the change; waiting for it below shows that the refresh reached the
        // server and the screen was redrawn.
        String awaitingSchedule = count(main, "bm@example.test", "dashboardbm", "inquiry_awaiting_schedule");
        TextView scheduleCount = main.findViewById(R.id.tv_count_inquiry_awaiting_schedule);
        waitUntil(() -> scheduleCount.getText().toString().equals(awaitingSchedule));
        assertCount(main, R.id.tv_count_inquiry_not_process, "bm@example.test", "dashboardbm", "inquiry_awaiting_process");

        // The same query the server answers for today's list, evaluated now; its size is the
        // expected adapter count and its first record is the row that gets clicked.
        List<JsonObject> today = server.getData().listFor(server.getData().findUser("bm@example.test"),
                "inquiry_scheduled_today", "", "", "", LocalDateTime.now());
        RecyclerView todayList = main.findViewById(R.id.rv_inquiry_list);
        // getAdapter is null until the first list response arrives, which is why it is checked
        // before getItemCount.
        waitUntil(() -> todayList.getAdapter() != null && todayList.getAdapter().getItemCount() == today.size());
        // An adapter count alone does not mean rows are laid out; getChildAt(0) below needs at
        // least one drawn child.
        waitDrawn(main, () -> todayList.getChildCount() > 0);
        click(todayList.getChildAt(0).findViewById(R.id.card_item));
        // getNextStartedActivity returns the intent the click recorded and removes it; the detail
        // screen is not started, only its intent is inspected.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extras must carry the first record's request_id and request_type_id under the same
        // names open in InquiryDetailTest puts on its intent.
        assertEquals(today.get(0).get("request_id").getAsString(), detail.getStringExtra("inquiryId"));
        assertEquals(today.get(0).get("request_type_id").getAsString(), detail.getStringExtra("inquiryType"));

        View workOrder = main.findViewById(R.id.btn_create_internal_work_order);
        assertEquals(View.VISIBLE, workOrder.getVisibility());
        click(workOrder);
        // The detail intent was already taken above, so this call sees the work-order intent.
        assertEquals(CreateInternalWorkOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // LinkedHashMap keeps insertion order, so the rows are clicked in this order; each value
        // is the formPage the opened list fragment must receive.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.linear_not_process, "notProcess");
        rows.put(R.id.linear_awaiting_schedule, "awaitingSchedule");
        rows.put(R.id.linear_inquiry_past_its_schedule, "inquiryPastItsSchedule");
        rows.put(R.id.linear_inquiry_overdue, "inquiryOverdue");
        // The not-process count is the text that must reappear after each return home.
        assertRowsOpenTheirLists(main, "dashboardbm", rows, R.id.tv_count_inquiry_not_process);
    }

    /**
     * SPV sees only the awaiting-schedule and not-started rows, and gets the work-order button as
     * BM does.
     */
    @Test
    public void spvHomeShowsItsOwnCountsAndRows() {
        MainActivity main = signIn("spv@example.test", "spv-pass-103");
        TextView notStarted = main.findViewById(R.id.tv_count_inquiry_not_start_and_finish);
        waitUntil(() -> notStarted.getText().toString().equals(count(main, "spv@example.test", "dashboardspv", "inquiry_not_started_yet")));
        assertCount(main, R.id.tv_count_inquiry_awaiting_schedule, "spv@example.test", "dashboardspv", "inquiry_awaiting_schedule");
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_create_internal_work_order).getVisibility());

        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.linear_awaiting_schedule, "awaitingSchedule");
        rows.put(R.id.linear_not_start_and_finish, "notStartAndFinish");
        assertRowsOpenTheirLists(main, "dashboardspv", rows, R.id.tv_count_inquiry_not_start_and_finish);
    }

    @Test
    public void staffHomeHidesTheCountCardAndTheWorkOrderButton() {
        MainActivity main = signIn("staff@example.test", "staff-pass-102");
        View countCard = main.findViewById(R.id.card_inquiry_count);
        // For staff the count card turns GONE once the dashboard has loaded, so the test waits on
        // its visibility instead of asserting at once.
        waitUntil(() -> countCard.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.btn_create_internal_work_order).getVisibility());

        // The overdue card still opens a list for staff, tagged with the staff dashboard type.
        click(main.findViewById(R.id.card_inquiry_overdue));
        assertList(main, "inquiryOverdue", "dashboardstaff");
    }

    @Test
    public void homeRegistersTheDeviceAndStoresItsId() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        IxnotorPreference preference = new IxnotorPreference(main);
        // The device id is stored only after the registration call returns, so the test waits for
        // it to be non-null.
        waitUntil(() -> preference.getDeviceInfo() != null);

        // The most recent registration the server received; its device_id must equal the id the
        // app stored.
        JsonObject device = server.getData().getLastDeviceInfo();
        assertEquals(device.get("device_id").getAsString(), preference.getDeviceInfo());
        // The registration carries the signed-in user's id, the app's build version and name, and
        // the OS release and model Robolectric reports.
        assertEquals("101", device.get("userId").getAsString());
        assertEquals("2.0.16", device.get("build_version").getAsString());
        assertEquals(main.getString(R.string.app_name), device.get("build_name").getAsString());
        assertEquals("Android " + Build.VERSION.RELEASE, device.get("os_version").getAsString());
        assertEquals(Build.MODEL, device.get("phone_model").getAsString());
    }

    /**
     * Clicks each shown row, checks the list it opens, and goes home again from the drawer; the
     * other rows must be gone.
     */
    private static void assertRowsOpenTheirLists(MainActivity main, String typeDashboard, Map<Integer, String> rows, int countId) {
        // Visibility of every known row is checked before any click, so a row shown to the wrong
        // role fails early.
        for (int row : ROWS) {
            assertEquals(rows.containsKey(row) ? View.VISIBLE : View.GONE, main.findViewById(row).getVisibility());
        }
        // Read once, before any navigation; each return home must draw the same text again,
        // showing the dashboard reloaded the same data.
        String counted = ((TextView) main.findViewById(countId)).getText().toString();
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            click(main.findViewById(row.getKey()));
            assertList(main, row.getValue(), typeDashboard);
            // The drawer's home entry brings the dashboard back before the next row is clicked.
            click(main.findViewById(R.id.relative_menu_home));
            // Waiting for the count text means the next row is looked up on the redrawn dashboard.
            waitUntil(() -> counted.equals(((TextView) main.findViewById(countId)).getText().toString()));
        }
    }

    private static void assertList(MainActivity main, String formPage, String typeDashboard) {
        // The cast fails if the fragment ShellTest.shown returns is not an InquiryListFragment.
        InquiryListFragment list = (InquiryListFragment) shown(main);
        assertEquals(formPage, list.getArguments().getString("formPage"));
        assertEquals(typeDashboard, list.getArguments().getString("typeDashboard"));
    }

    private String count(MainActivity main, String email, String typeDashboard, String bucket) {
        // The server's own counting for this user, dashboard type and moment; a bucket of 3, for
        // example, gives the text "3 " followed by the tv_inquiries string, which the TextView
        // must show exactly.
        JsonObject counts = server.getData().countsFor(server.getData().findUser(email), typeDashboard, LocalDateTime.now());
        return counts.get(bucket).getAsString() + " " + main.getString(R.string.tv_inquiries);
    }

    private void assertCount(MainActivity main, int id, String email, String typeDashboard, String bucket) {
        // Compares without waiting, so callers use it only after a wait on another count from the
        // same response.
        assertEquals(count(main, email, typeDashboard, bucket), ((TextView) main.findViewById(id)).getText().toString());
    }

    /**
     * What a pull on the home screen ends in: the layout's refresh listener is told. (A drag sets
     * the spinner going, but its end, which tells the listener, is a view animation that needs a
     * drawing clock this host does not run.)
     */
    static void pullToRefresh(MainActivity main) {
        TestSupport.refresh(main.findViewById(R.id.swipe_layout_dashboard));
    }
}

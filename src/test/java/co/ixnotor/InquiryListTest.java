/*
 * Drives the inquiry list screens through their UI under Robolectric and checks what they show
 * against the BackendData of a BackendServer made fresh for each test. Each test signs in through
 * TestSupport and opens a list with openList, which waits for a new InquiryListFragment and its
 * first rows. It then acts with click, choose, pickDate or raw touch events and pages with
 * scrollToTheEnd before reading WO numbers off freshly bound rows. The expected side is built from
 * BackendData.listFor and listRow at the current time. The static helpers are shared with
 * InquiryListRulesTest.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;
import co.ixnotor.stub.server.BackendData;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The inquiry lists as a user goes through them: all inquiries from the drawer (paging, search,
 * sort, filter, pull-to-refresh, offline cache, opening a row) and the home dashboard's bucket
 * lists, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryListTest {

    /**
     * The account most tests sign in as; InquiryListRulesTest imports it too.
     */
    static final String BM = "bm@example.test";

    /**
     * New for every test; tests read and change its BackendData to build or alter what the list
     * should show.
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
    public void allInquiriesPageToTheLastWithStatusChipsAndAttributeIcons() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        List<View> firstPage = rows(list);
        // The first page holds ten rows.
        assertEquals(10, firstPage.size());
        for (View row : firstPage) {
            // Each row's expected JSON is looked up by the WO number the row shows, so the order
            // of rows does not matter here.
            JsonObject expected = row(text(row, R.id.tv_wo_number));
            assertEquals(expected.get("status").getAsString(), text(row, R.id.tv_status));
            // Most attribute icons show when their flag is the string 0. Tenant approval shows
            // when show_tenant is 1, and the urgent icon shows when the flag reads urgent.
            assertEquals("0".equals(expected.get("inquiry_is_spv").getAsString()), shown(row, R.id.iv_atr_no_spv));
            assertEquals("0".equals(expected.get("inquiry_is_staff").getAsString()), shown(row, R.id.iv_atr_no_staff));
            assertEquals("0".equals(expected.get("inquiry_is_bill").getAsString()), shown(row, R.id.iv_atr_billing_pending));
            assertEquals("0".equals(expected.get("inquiry_is_workdone").getAsString()), shown(row, R.id.iv_atr_work_done));
            assertEquals("0".equals(expected.get("inquiry_is_workreject").getAsString()), shown(row, R.id.iv_atr_work_reject));
            assertEquals("1".equals(expected.get("show_tenant").getAsString()), shown(row, R.id.iv_atr_approved_tenant));
            assertEquals("urgent".equals(expected.get("urgent").getAsString()), shown(row, R.id.iv_urgent));
        }

        scrollToTheEnd(list);
        List<String> shown = woNumbers(list);
        // No WO number appears twice, so no page was added twice while paging.
        assertEquals(shown.size(), shown.stream().distinct().count());
        assertEquals(sorted(expected(BM, "", row -> true)), sorted(shown));
    }

    @Test
    public void searchByIconOrKeyboardShowsOnlyMatchingInquiries() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        // The unfiltered pages are all cached first; a search pages through its own results.
        scrollToTheEnd(list);
        EditText search = list.findViewById(R.id.et_search);

        search.setText("Tenant");
        click(list.findViewById(R.id.iv_search));
        waitForRows(list);
        scrollToTheEnd(list);
        // The search runs after every unfiltered page was loaded, yet it must page through to its
        // own last result.
        assertEquals(sorted(expected(BM, "Tenant", row -> true)), sorted(woNumbers(list)));

        search.setText("cleaning");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list);
        scrollToTheEnd(list);
        assertEquals(sorted(expected(BM, "cleaning", row -> true)), sorted(woNumbers(list)));
    }

    @Test
    public void eachSortOrdersTheFirstPageAsTheStandInSorts() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        int[] options = {R.id.relative_problem, R.id.relative_schedule, R.id.relative_last_update, R.id.relative_tenant_name};
        String[] fields = {"type_name", "pref_time", "updated_at", "requester_name"};
        // options and fields are parallel arrays: each sort option is checked against the list-row
        // field it orders by.
        for (int i = 0; i < options.length; i++) {
            String field = fields[i];
            click(list.findViewById(R.id.relative_sort));
            click(list.findViewById(options[i]));
            click(list.findViewById(R.id.btn_set_result_sort));
            waitForRows(list);

            List<String> values = values(server.getData(), expected(BM, "", row -> true), field);
            values.sort(Comparator.reverseOrder());
            // Only the first page is checked. The top ten values of the field over all inquiries,
            // in reverse string order, must equal the shown rows' values. Comparing values lets
            // rows with equal values come in any order, and the field name labels a failure.
            assertEquals(field, values.subList(0, 10), values(server.getData(), woNumbers(list), field));
        }
    }

    @Test
    public void filterCombinesCategoryCreatorStatusAttributeAndDates() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        IxnotorPreference preference = new IxnotorPreference(list.getContext());
        // Waits until inquiry categories are stored in IxnotorPreference before the filter is
        // opened.
        waitUntil(() -> preference.getInquiryCategory() != null);
        click(list.findViewById(R.id.relative_filter));

        click(list.findViewById(R.id.tv_all_category));
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rv_inquiry_category);
        // Each category row is bound afresh by rows(), and the one labelled Engineering is clicked
        // through its label view.
        for (View category : rows(categories)) {
            if (text(category, R.id.tv_inquiry_category).equals("Engineering")) {
                category.findViewById(R.id.tv_inquiry_category).performClick();
            }
        }
        choose(list, R.id.tv_create_by, R.id.relative_create_by_tenant);
        choose(list, R.id.tv_status, R.id.relative_status_received);
        choose(list, R.id.tv_attribute, R.id.relative_no_spv_attribute);
        // The date range runs from eight days back to today.
        LocalDate from = LocalDate.now().minusDays(8);
        pickDate(list, R.id.tv_start_date, from);
        pickDate(list, R.id.tv_end_date, LocalDate.now());
        click(list.findViewById(R.id.btn_set_result_filter));
        waitForRows(list);

        // Expected rows must meet every condition at once: the request type, a non-null tenant,
        // received status, a no-supervisor flag of 0, and creation on or after the start date.
        // This is how the chosen options must combine.
        List<String> expected = expected(BM, "", row -> row.get("request_type_id").getAsString().equals("13")
                && !row.get("tenant").isJsonNull() && row.get("status").getAsString().equals("received")
                && row.get("inquiry_is_spv").getAsString().equals("0")
                && !LocalDate.parse(row.get("created_at").getAsString().substring(0, 10)).isBefore(from));
        // A non-empty expectation stops the test from passing on an empty list.
        assertFalse(expected.isEmpty());
        assertEquals(sorted(expected), sorted(woNumbers(list)));
    }

    @Test
    public void pullToRefreshReloadsPageOne() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        scrollToTheEnd(list);
        String first = woNumbers(list).get(0);
        // The first row's status is changed on the server after every page was loaded, so only a
        // reload of page one can show it.
        server.getData().getInquiry(first.substring(3)).addProperty("status", "cancelled");

        ((RecyclerView) list.findViewById(R.id.rv_inquiry_list)).scrollToPosition(0);
        idle();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout_inquiry_list);
        // A drag made of raw events: down near the top at the centre, ten moves of 60 pixels ten
        // milliseconds apart, then up at 605 pixels. The pull is long enough to start a refresh.
        float x = swipe.getWidth() / 2f;
        long start = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int step = 1; step <= 10; step++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, 5 + step * 60, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, 605, 0));
        assertTrue(swipe.isRefreshing());
        // The layout tells its listener when the spinner's animation ends, which needs drawn
        // frames that Robolectric does not draw; the test tells it instead.
        TestSupport.refresh(swipe);
        // After the refresh the list is back to one page of ten, and the first row shows the new
        // status.
        waitUntil(() -> woNumbers(list).size() == 10 && text(rows(list).get(0), R.id.tv_status).equals("cancelled"));
        // The same inquiry stays on top, so the reload kept the list's order.
        assertEquals(first, woNumbers(list).get(0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void offlineShowsTheCachedUnfilteredPagesAndARowOpensItsDetail() {
        MainActivity main = signIn(BM, "bm-pass-101");
        View list = openInquiries(main);
        scrollToTheEnd(list);
        List<String> online = woNumbers(list);
        // A sort pages through its own order, past the cached pages, and is not cached itself.
        click(list.findViewById(R.id.relative_sort));
        click(list.findViewById(R.id.relative_schedule));
        click(list.findViewById(R.id.btn_set_result_sort));
        waitForRows(list);
        scrollToTheEnd(list);
        // The schedules of every cached row, in reverse string order, must all match. This shows
        // the sort paged past the first page.
        List<String> schedules = values(server.getData(), online, "pref_time");
        schedules.sort(Comparator.reverseOrder());
        assertEquals(schedules, values(server.getData(), woNumbers(list), "pref_time"));
        // A status filter is loaded too, so a sort and a filter were both fetched before going
        // offline.
        click(list.findViewById(R.id.relative_filter));
        choose(list, R.id.tv_status, R.id.relative_status_new);
        click(list.findViewById(R.id.btn_set_result_filter));
        waitForRows(list);

        setOnline(false);
        TextView snackbar = main.findViewById(R.id.snackbar_text);
        // Going offline shows the offline message in the activity's snackbar.
        assertEquals(main.getString(R.string.snack_bar_error_network_offline), snackbar.getText().toString());
        View offline = openInquiries(main);
        scrollToTheEnd(offline);
        // The offline list equals the unfiltered pages from the start, in their order, not the
        // later sort or filter results.
        assertEquals(online, woNumbers(offline));

        RecyclerView rows = offline.findViewById(R.id.rv_inquiry_list);
        rows.scrollToPosition(0);
        idle();
        // The first row is clicked through its card view. The detail intent must carry that
        // inquiry's request_id and request_type_id.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject inquiry = row(online.get(0));
        assertEquals(inquiry.get("request_id").getAsString(), detail.getStringExtra("inquiryId"));
        assertEquals(inquiry.get("request_type_id").getAsString(), detail.getStringExtra("inquiryType"));
    }

    @Test
    public void buildingManagersHomeRowsListTheirBuckets() {
        // Each entry gives the home row to click, the view showing its count, and the bucket key
        // used for both the counts and the list data.
        rowsListTheirBuckets(BM, "bm-pass-101", "dashboardbm", new Object[][]{
                {R.id.linear_not_process, R.id.tv_count_inquiry_not_process, "inquiry_awaiting_process"},
                {R.id.linear_awaiting_schedule, R.id.tv_count_inquiry_awaiting_schedule, "inquiry_awaiting_schedule"},
                {R.id.linear_inquiry_past_its_schedule, R.id.tv_count_inquiry_past_its_schedule, "inquiry_past_its_schedule"},
                {R.id.linear_inquiry_overdue, R.id.tv_count_inquiry_overdue, "inquiry_overdue"}});
    }

    @Test
    public void tenantRelationsHomeRowsListTheirBuckets() {
        // For this role the overdue bucket opens from a card and shows its count in
        // tv_count_inquiry.
        rowsListTheirBuckets("relations@example.test", "relations-pass-181", "dashboardtr", new Object[][]{
                {R.id.linear_not_process, R.id.tv_count_inquiry_not_process, "inquiry_not_processed_yet"},
                {R.id.linear_awaiting_schedule, R.id.tv_count_inquiry_awaiting_schedule, "inquiry_awaiting_schedule"},
                {R.id.linear_awaiting_approve_billing, R.id.tv_count_inquiry_awaiting_approve_billing, "inquiry_billing_pending"},
                {R.id.linear_approve_billing, R.id.tv_count_inquiry_approve_billing, "inquiry_billing_approved"},
                {R.id.linear_awaiting_approval, R.id.tv_count_inquiry_awaiting_approval, "inquiry_awaiting_approval"},
                {R.id.card_inquiry_overdue, R.id.tv_count_inquiry, "inquiry_overdue"}});
    }

    @Test
    public void supervisorsHomeRowsListTheirSupervisedBuckets() {
        rowsListTheirBuckets("spv@example.test", "spv-pass-103", "dashboardspv", new Object[][]{
                {R.id.linear_awaiting_schedule, R.id.tv_count_inquiry_awaiting_schedule, "inquiry_awaiting_schedule"},
                {R.id.linear_not_start_and_finish, R.id.tv_count_inquiry_not_start_and_finish, "inquiry_not_started_yet"}});
    }

    /**
     * Signs in, then opens each home row (view, count view, bucket) in turn: the count the row
     * shows is the stand-in's, and its list, paged to the end, holds just that bucket.
     */
    private void rowsListTheirBuckets(String email, String password, String dashboard, Object[][] homeRows) {
        MainActivity main = signIn(email, password);
        JsonObject user = server.getData().findUser(email);
        for (Object[] homeRow : homeRows) {
            String bucket = (String) homeRow[2];
            // The count is read from countsFor at the current time, once per row.
            String count = server.getData().countsFor(user, dashboard, LocalDateTime.now()).get(bucket).getAsString();
            TextView countView = main.findViewById((Integer) homeRow[1]);
            // Only the first space-separated word of the trimmed count text is compared, so any
            // words after the number are ignored.
            waitUntil(() -> countView.getText().toString().trim().split(" ")[0].equals(count));
            View list = openList(main, main.findViewById((Integer) homeRow[0]));
            scrollToTheEnd(list);

            List<String> shown = woNumbers(list);
            // The number of rows paged must equal the count shown; the bucket name labels a
            // failure.
            assertEquals(bucket, Integer.parseInt(count), shown.size());
            List<String> expected = new ArrayList<>();
            for (JsonObject inquiry : server.getData().listFor(user, bucket, "all", "", "", LocalDateTime.now())) {
                expected.add(inquiry.get("wo_number").getAsString());
            }
            assertEquals(bucket, sorted(expected), sorted(shown));
            // Going back home puts the next row's view on screen and lets openList see a new
            // fragment.
            click(main.findViewById(R.id.relative_menu_home));
        }
    }

    /* ---------------------------------------------------------------------------------------- */

    /**
     * Opens Inquiries from the drawer and answers the list screen once its first page is shown.
     */
    static View openInquiries(MainActivity main) {
        return openList(main, main.findViewById(R.id.relative_menu_inquiries));
    }

    /**
     * Clicks what opens a new inquiry list and answers its screen once the first page is shown.
     */
    static View openList(MainActivity main, View opener) {
        // The fragment showing before the click lets the wait tell a newly opened list from the
        // one already there.
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main_fragment);
        click(opener);
        // A one-element array lets the lambda hand back the fragment it found.
        Fragment[] list = new Fragment[1];
        // Waits for a different fragment in the main frame that is an InquiryListFragment with its
        // view created.
        waitUntil(() -> (list[0] = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main_fragment)) != before
                && list[0] instanceof InquiryListFragment && list[0].getView() != null);
        waitForRows(list[0].getView());
        return list[0].getView();
    }

    static void waitForRows(View list) {
        RecyclerView rows = list.findViewById(R.id.rv_inquiry_list);
        // Ready once rows exist and the top progress bar is hidden; a list with no rows would
        // never pass this wait.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0 && list.findViewById(R.id.progress_bar_top).getVisibility() != View.VISIBLE);
    }

    /**
     * Scrolls down until no further page comes.
     */
    static void scrollToTheEnd(View list) {
        RecyclerView rows = list.findViewById(R.id.rv_inquiry_list);
        View progress = list.findViewById(R.id.progress_bar_top);
        while (true) {
            // Lets any load already in flight finish first.
            waitUntil(() -> progress.getVisibility() != View.VISIBLE);
            int before = rows.getAdapter().getItemCount();
            // Scrolling to the last row is what makes the list ask for the next page.
            rows.scrollToPosition(before - 1);
            idle();
            // Stops when, after one main-loop pass, no load runs and no row was added. For
            // example, with 32 rows in pages of ten, the scrolls at 10, 20 and 30 rows add rows,
            // and the scroll at 32 adds none, so the loop returns.
            if (progress.getVisibility() != View.VISIBLE && rows.getAdapter().getItemCount() == before) {
                return;
            }
        }
    }

    /**
     * Every row of a list as its adapter draws it, shown or not.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<View> rows(View parent) {
        // Takes either a RecyclerView itself or a list screen holding rv_inquiry_list.
        RecyclerView list = parent instanceof RecyclerView ? (RecyclerView) parent : parent.findViewById(R.id.rv_inquiry_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so rows off screen are read
            // too. The views returned are not the ones the RecyclerView shows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static List<String> woNumbers(View list) {
        return rows(list).stream().map(row -> text(row, R.id.tv_wo_number)).collect(Collectors.toList());
    }

    /**
     * The stand-in's list row of an inquiry, by its WO number.
     */
    JsonObject row(String woNumber) {
        BackendData data = server.getData();
        // Dropping the WO number's first three characters gives the key getInquiry takes.
        return data.listRow(data.getInquiry(woNumber.substring(3)), LocalDateTime.now());
    }

    /**
     * WO numbers of the user's inquiries that match the search text and the condition on their rows.
     */
    List<String> expected(String email, String search, Predicate<JsonObject> condition) {
        List<String> list = new ArrayList<>();
        BackendData data = server.getData();
        // Empty bucket and filter arguments ask listFor for all of the user's inquiries matching
        // the search. Each one is then tested in its listRow form at the current time.
        for (JsonObject inquiry : data.listFor(data.findUser(email), "", "", "", search, LocalDateTime.now())) {
            if (condition.test(data.listRow(inquiry, LocalDateTime.now()))) {
                list.add(inquiry.get("wo_number").getAsString());
            }
        }
        return list;
    }

    /**
     * Picks an option of one of the filter's dialogs (the rows have views of the same ids).
     */
    static void choose(View list, int field, int option) {
        click(list.findViewById(R.id.relative_background_filter).findViewById(field));
        // The option comes from the newest dialog ShadowDialog recorded, which is the one the
        // field click opened.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    static void pickDate(View list, int field, LocalDate date) {
        click(list.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so a March date passes 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button commits the date to the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A click, then a main-loop pass (ButterKnife takes one click a pass).
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs the main looper through 100 ms of simulated time, so posted and briefly delayed
        // work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A field of the stand-in's list rows of the given inquiries, in their order.
     */
    static List<String> values(BackendData data, List<String> woNumbers, String field) {
        return woNumbers.stream().map(wo -> value(data.listRow(data.getInquiry(wo.substring(3)), LocalDateTime.now()), field))
                .collect(Collectors.toList());
    }

    static String value(JsonObject row, String field) {
        // JSON null reads as an empty string, so comparing and sorting values never meets null.
        return row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static List<String> sorted(List<String> list) {
        // Sorts a copy in natural order, so two lists of WO numbers can be compared regardless of
        // the order they came in.
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}

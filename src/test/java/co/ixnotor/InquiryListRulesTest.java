/*
 * Checks under Robolectric how the inquiry lists page when their query changes, against a
 * BackendServer made fresh for each test. A new search, sort or date filter must page to the end
 * through its own results. A page that failed to load must be asked for again at the next scroll.
 * A bucket list opened from home must keep only its unfiltered pages for offline use. Each test
 * signs in, drives the list with the static helpers of InquiryListTest, and compares the WO
 * numbers shown with what BackendData.listFor gives for the same user, bucket and search.
 */
package co.ixnotor;

import static co.ixnotor.InquiryListTest.BM;
import static co.ixnotor.InquiryListTest.click;
import static co.ixnotor.InquiryListTest.idle;
import static co.ixnotor.InquiryListTest.openInquiries;
import static co.ixnotor.InquiryListTest.openList;
import static co.ixnotor.InquiryListTest.pickDate;
import static co.ixnotor.InquiryListTest.scrollToTheEnd;
import static co.ixnotor.InquiryListTest.sorted;
import static co.ixnotor.InquiryListTest.text;
import static co.ixnotor.InquiryListTest.values;
import static co.ixnotor.InquiryListTest.waitForRows;
import static co.ixnotor.InquiryListTest.woNumbers;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.stub.server.BackendData;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the inquiry lists rest on: a new query pages afresh through its own results, and a
 * bucket list searches, sorts and keeps its unfiltered pages for offline use.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryListRulesTest {

    /**
     * Each test gets a new server. Tests read its BackendData to build expected rows, and one test
     * stops and restarts it to make page loads fail.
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

    /**
     * The first search is paged to its last page, so the list has reached its end once. Clearing
     * the search must still page through the whole unfiltered list, not stop after its first page.
     */
    @Test
    public void aSearchAfterTheLastPageOfAnotherStillPages() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("cleaning");
        click(list.findViewById(R.id.iv_search));
        waitForRows(list);
        scrollToTheEnd(list);

        // An empty text submitted by the icon is a new query over all of the user's inquiries.
        search.setText("");
        click(list.findViewById(R.id.iv_search));
        waitForRows(list);
        scrollToTheEnd(list);
        // Both sides are sorted, so only which rows appear is checked, not their order.
        assertEquals(sorted(bucket(BM, "", "")), sorted(woNumbers(list)));
    }

    @Test
    public void aBucketListSearchesAndShowsItsUnfilteredPagesOffline() {
        MainActivity main = signIn(BM, "bm-pass-101");
        // For this user, this home row lists the inquiry_awaiting_process bucket, as the expected
        // list of the search step assumes.
        View list = openList(main, main.findViewById(R.id.linear_not_process));
        scrollToTheEnd(list);
        List<String> all = woNumbers(list);
        // More than ten rows means at least a second page was fetched, so the offline check below
        // covers more than page one.
        assertTrue(all.size() > 10);

        EditText search = list.findViewById(R.id.et_search);
        search.setText("Tenant");
        // Here the search is submitted by the keyboard's search action rather than the icon.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list);
        scrollToTheEnd(list);
        assertEquals(sorted(bucket(BM, "inquiry_awaiting_process", "Tenant")), sorted(woNumbers(list)));

        // A sort pages through the bucket in its own order, past the cached page, and is not cached.
        sortBy(list, R.id.relative_tenant_name);
        // Requester names, not WO numbers, are compared, so rows with equal names may come in any
        // order. The expected side holds the names of every unfiltered row, so the sort must drop
        // the search submitted before it.
        assertEquals(descending(values(server.getData(), all, "requester_name")), values(server.getData(), woNumbers(list), "requester_name"));

        // Going home first lets openList see a new fragment replace the one showing.
        click(main.findViewById(R.id.relative_menu_home));
        setOnline(false);
        View offline = openList(main, main.findViewById(R.id.linear_not_process));
        scrollToTheEnd(offline);
        // Offline, the list must show exactly the unfiltered pages fetched first, in their order,
        // not the later search or sort results.
        assertEquals(all, woNumbers(offline));
    }

    @Test
    public void laterPagesRepeatTheSearchSortAndDatesOfTheirFirstPage() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        BackendData data = server.getData();
        List<String> all = bucket(BM, "", "");

        // A sort leaves out the text standing in the search box, on every page.
        EditText search = list.findViewById(R.id.et_search);
        // The text is typed but not submitted, so the sort that follows must ignore it.
        search.setText("Ayu");
        sortBy(list, R.id.relative_tenant_name);
        assertEquals(descending(values(data, all, "requester_name")), values(data, woNumbers(list), "requester_name"));

        // A search leaves out the sort chosen before, on every page: newest first.
        click(list.findViewById(R.id.iv_search));
        waitForRows(list);
        scrollToTheEnd(list);
        assertEquals(sorted(bucket(BM, "", "Ayu")), sorted(woNumbers(list)));
        List<String> created = values(data, woNumbers(list), "created_at");
        // descending orders the created_at strings in reverse natural order, so equality means the
        // rows came in that order.
        assertEquals(descending(created), created);

        // A dated filter keeps its dates on every page.
        LocalDate from = LocalDate.now().minusDays(8);
        // Only a start date, eight days back, is set. The expected rows are drawn from all, so the
        // filter must also drop the submitted search.
        click(list.findViewById(R.id.relative_filter));
        pickDate(list, R.id.tv_start_date, from);
        click(list.findViewById(R.id.btn_set_result_filter));
        waitForRows(list);
        scrollToTheEnd(list);
        List<String> dated = new ArrayList<>();
        List<String> createdAll = values(data, all, "created_at");
        for (int i = 0; i < all.size(); i++) {
            // The first ten characters of created_at are parsed as an ISO date. A row made on the
            // start day itself is kept, since only isBefore excludes.
            if (!LocalDate.parse(createdAll.get(i).substring(0, 10)).isBefore(from)) {
                dated.add(all.get(i));
            }
        }
        // With more than twenty dated rows, at least three pages of ten are needed, so later pages
        // must keep the dates.
        assertTrue(dated.size() > 20);
        assertEquals(sorted(dated), sorted(woNumbers(list)));
    }

    @Test
    public void aFailedPageIsAskedAgainAtTheNextScrollAndAFailedRefreshStopsItsSpinner() throws IOException {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        RecyclerView rows = list.findViewById(R.id.rv_inquiry_list);
        // The port is kept so the server can come back at the same address.
        int port = server.getPort();
        server.stop();
        // With the server down, scrolling to the last of the ten first-page rows asks for page
        // two, and that request fails.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        waitUntil(() -> list.findViewById(R.id.progress_bar_top).getVisibility() != View.VISIBLE);
        // The failed page adds no rows and hides its spinner.
        assertEquals(10, rows.getAdapter().getItemCount());

        server.start(port);
        // Scrolling back to the top and down again must ask for the failed page again;
        // scrollToTheEnd stops only when a scroll adds no rows.
        rows.scrollToPosition(0);
        idle();
        scrollToTheEnd(list);
        assertEquals(sorted(bucket(BM, "", "")), sorted(woNumbers(list)));

        server.stop();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout_inquiry_list);
        // The spinner is set by hand and TestSupport.refresh fires the refresh, as in
        // pullToRefreshReloadsPageOne. With the server down the refresh fails and must still clear
        // the spinner.
        swipe.setRefreshing(true);
        TestSupport.refresh(swipe);
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void rowsWithoutAnUrgencyFlagShowAndOpenTheirOwnInquiries() {
        BackendData data = server.getData();
        // Sets urgent to JSON null on the rows listFor gives for the user, before sign-in loads
        // any page.
        for (JsonObject inquiry : data.listFor(data.findUser(BM), "", "", "", "", LocalDateTime.now())) {
            inquiry.add("urgent", JsonNull.INSTANCE);
        }
        MainActivity main = signIn(BM, "bm-pass-101");
        View list = openInquiries(main);
        scrollToTheEnd(list);
        assertEquals(sorted(bucket(BM, "", "")), sorted(woNumbers(list)));

        // The last row, as the list draws it after scrolling, opens its own inquiry.
        RecyclerView rows = list.findViewById(R.id.rv_inquiry_list);
        // After paging to the end, the last adapter position belongs to a later page.
        int last = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(last);
        idle();
        // The holder the RecyclerView itself bound is used, unlike the freshly bound copies from
        // rows(), so the click goes through the list's own binding.
        View row = rows.findViewHolderForAdapterPosition(last).itemView;
        click(row.findViewById(R.id.card_item));
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The extra must equal the shown WO number without its first three characters.
        assertEquals(text(row, R.id.tv_wo_number).substring(3), detail.getStringExtra("inquiryId"));
    }

    /**
     * Opens the sort dialog, picks the option given by its view id, applies it, and pages the new
     * order to its end.
     */
    private static void sortBy(View list, int option) {
        click(list.findViewById(R.id.relative_sort));
        click(list.findViewById(option));
        click(list.findViewById(R.id.btn_set_result_sort));
        waitForRows(list);
        scrollToTheEnd(list);
    }

    /**
     * The input list is left unchanged; a copy is returned in reverse natural order.
     */
    private static List<String> descending(List<String> values) {
        List<String> copy = new ArrayList<>(values);
        copy.sort(Comparator.reverseOrder());
        return copy;
    }

    /**
     * WO numbers, in listFor's order, of the user's inquiries in a bucket that match the search.
     * The tests pass an empty bucket when they expect the full inquiries list.
     */
    private List<String> bucket(String email, String bucket, String search) {
        List<String> list = new ArrayList<>();
        JsonObject user = server.getData().findUser(email);
        for (JsonObject inquiry : server.getData().listFor(user, bucket, "all", "", search, LocalDateTime.now())) {
            list.add(inquiry.get("wo_number").getAsString());
        }
        return list;
    }
}

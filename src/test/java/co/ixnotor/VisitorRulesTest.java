/*
 * Checks the visitor screens' paging, caching, refresh and form rules through the screens
 * themselves. Each test signs in with TestSupport.signIn, which passes the loading screen offline
 * and returns the MainActivity, then works the screens through helpers shared with VisitorTest and
 * waits on the results with waitUntil. The expected names and counts follow from the visitors the
 * server holds: ten rows a page, with twelve upcoming and eleven blacklisted visitors at the
 * start. Some tests stop the server part way, so that requests fail, and one starts it again on
 * the same port. Views are drawn with legacy graphics.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static co.ixnotor.VisitorTest.blacklisted;
import static co.ixnotor.VisitorTest.click;
import static co.ixnotor.VisitorTest.detail;
import static co.ixnotor.VisitorTest.idle;
import static co.ixnotor.VisitorTest.item;
import static co.ixnotor.VisitorTest.list;
import static co.ixnotor.VisitorTest.openHistory;
import static co.ixnotor.VisitorTest.openVisitors;
import static co.ixnotor.VisitorTest.pickUnitHost;
import static co.ixnotor.VisitorTest.pull;
import static co.ixnotor.VisitorTest.returnTo;
import static co.ixnotor.VisitorTest.rows;
import static co.ixnotor.VisitorTest.search;
import static co.ixnotor.VisitorTest.started;
import static co.ixnotor.VisitorTest.tab;
import static co.ixnotor.VisitorTest.upcoming;
import static co.ixnotor.VisitorTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.HistoryVisitorActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.ixnotor.fragment.HomeVisitorFragment;
import co.ixnotor.ixnotor.fragment.visitor.BlackListFragment;
import co.ixnotor.ixnotor.fragment.visitor.UpComingFragment;
import co.ixnotor.stub.server.BackendServer;
import co.ixnotor.stub.server.VisitorEndpoints;

import com.google.gson.JsonObject;

import java.io.IOException;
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

/**
 * The rules and error paths the visitor jobs rest on: the offline cache, paging after a refresh,
 * a search or a failed or empty page, the refresh spinner, a reply to a left dashboard, the picks
 * of the add form and its required fields, refused actions and the dashboard's own tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VisitorRulesTest {

    /**
     * A new server for every test; tests stop it to make the app's requests fail.
     */
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // Every test signs in again against this server through TestSupport.signIn.
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The offline cache must hold the first unsearched page, not the result of the last search.
     */
    @Test
    public void offlineTheTabsShowTheCachedUnsearchedFirstPage() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment online = openVisitors(main);
        waitUntil(() -> upcoming(online).size() == 10 && blacklisted(online).size() == 10);
        // One search narrows both tabs: "ri" leaves two rows in each.
        search(online, "ri");
        waitUntil(() -> upcoming(online).size() == 2 && blacklisted(online).size() == 2);

        // Reports no active network and tells every registered network callback it was lost.
        setOnline(false);
        // A second dashboard opened offline must fill its tabs from what was cached.
        HomeVisitorFragment offline = openVisitors(main);
        waitUntil(() -> upcoming(offline).size() == 10);
        assertEquals("Bella Kurnia", upcoming(offline).get(0));
        // The blacklist tab is filled from the cache as well, starting from its first unsearched
        // row.
        assertEquals("Oscar Palsu", blacklisted(offline).get(0));
    }

    /**
     * A pull drops the search, reloads from page one, and paging then goes on past it.
     */
    @Test
    public void pullToRefreshAtTheLastPageReloadsEveryPageWithoutTheSearch() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        search(home, "Lukas");
        waitUntil(() -> upcoming(home).equals(Arrays.asList("Lukas Halim")));

        // The pull works on the upcoming tab only; the list is looked up again after it.
        pull(tab(home, UpComingFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
        RecyclerView upcoming = list(home, UpComingFragment.class, R.id.rv_up_coming);
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 10);
        upcoming.scrollToPosition(upcoming.getAdapter().getItemCount() - 1);
        // Scrolling to the last row of the ten loads page two; twelve rows means its two visitors
        // came in.
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 12);
        assertEquals(Arrays.asList("Kartika Sari", "Lukas Halim"), rows(upcoming, R.id.tv_name_visitor).subList(10, 12));
    }

    /**
     * Each refresh that fails must turn its spinner off again.
     */
    @Test
    public void aFailedRefreshStopsTheSpinner() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        waitUntil(() -> upcoming(home).size() == 10 && blacklisted(home).size() == 10);
        HistoryVisitorActivity history = openHistory(main);
        waitUntil(() -> rows(history.findViewById(R.id.rv_history), R.id.tv_name_visitor).size() == 10);
        // From here every request of the app fails to connect.
        server.stop();

        // The two dashboard tabs and the history screen, each with its own SwipeRefreshLayout.
        for (View screen : Arrays.asList(tab(home, UpComingFragment.class).getView(), tab(home, BlackListFragment.class).getView(),
                history.getWindow().getDecorView())) {
            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
            pull(swipe);
            // The loop moves to the next screen only once this spinner is off.
            waitUntil(() -> !swipe.isRefreshing());
        }
        // The last dialog shown is the app's message for an unreachable server.
        assertEquals(main.getString(R.string.null_server), latestDialogMessage());
    }

    @Test
    public void anEmptyOrFailedLaterPageLetsTheTabsPageOn() throws IOException {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        waitUntil(() -> upcoming(home).size() == 10 && blacklisted(home).size() == 10);
        RecyclerView upcoming = list(home, UpComingFragment.class, R.id.rv_up_coming);
        RecyclerView blacklist = list(home, BlackListFragment.class, R.id.rv_blacklist);

        // A page that fails is asked for again on the next scroll.
        int port = server.getPort();
        // The port, saved just above, lets the same base URL reach the server once it starts
        // again.
        server.stop();
        for (RecyclerView list : Arrays.asList(upcoming, blacklist)) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            scrollToTheEnd(list);
            // A new dialog, compared by identity with the one before the scroll, shows that this
            // page request failed.
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        }
        // Started on the old port, because the app's base URL, set in serve, still names it.
        server.start(port);
        scrollToTheEnd(upcoming);
        scrollToTheEnd(blacklist);
        // The pages that failed are asked for again: 10 + 2 upcoming and 10 + 1 blacklisted.
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 12 && rows(blacklist, R.id.tv_name_visitor).size() == 11);

        // Visitors leave both lists on other screens, so the second pages come back empty: the
        // loading rows go and the lists stay in view.
        pull((SwipeRefreshLayout) upcoming.getParent());
        pull((SwipeRefreshLayout) blacklist.getParent());
        // Eleven items here; after the empty page below the count falls to ten with ten rows, so
        // the extra item is the loading row.
        waitUntil(() -> upcoming.getAdapter().getItemCount() == 11 && blacklist.getAdapter().getItemCount() == 11);
        for (String name : Arrays.asList("Andi Pratama", "Cahya Putra")) {
            // Twelve upcoming less these two leaves ten, so page two of upcoming is now empty.
            leave(main, upcoming, name);
        }
        // Eleven blacklisted less one leaves ten, so page two of the blacklist is empty too.
        leave(main, blacklist, "Oscar Palsu");
        for (RecyclerView list : Arrays.asList(upcoming, blacklist)) {
            scrollToTheEnd(list);
            waitUntil(() -> list.getAdapter().getItemCount() == 10);
            assertEquals(10, rows(list, R.id.tv_name_visitor).size());
            // The empty-state view sits in the list's grandparent and must stay hidden while rows
            // remain.
            assertEquals(View.GONE, ((View) list.getParent().getParent()).findViewById(R.id.linear_empty).getVisibility());
        }
    }

    @Test
    public void laterUpcomingPagesFollowTheSearchAndAChangeWhileOnline() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        waitUntil(() -> upcoming(home).size() == 10);
        RecyclerView first = list(home, UpComingFragment.class, R.id.rv_up_coming);
        scrollToTheEnd(first);
        waitUntil(() -> upcoming(home).size() == 12);

        // The searched list pages through its own results, not the unsearched pages kept offline.
        search(home, "r");
        // A search puts a new RecyclerView in the tab, so the wait needs a different list object
        // with ten rows.
        waitUntil(() -> list(home, UpComingFragment.class, R.id.rv_up_coming) != first && upcoming(home).size() == 10);
        RecyclerView searched = list(home, UpComingFragment.class, R.id.rv_up_coming);
        scrollToTheEnd(searched);
        // "r" matches eleven upcoming visitors: ten on page one and one more on page two.
        waitUntil(() -> rows(searched, R.id.tv_name_visitor).size() == 11 && searched.getAdapter().getItemCount() == 11);
        assertEquals("Kartika Sari", rows(searched, R.id.tv_name_visitor).get(10));

        // A delete at the last page reloads the later pages as they now are.
        search(home, "");
        // Clearing the search also puts a new list in the tab, back to the unsearched rows.
        waitUntil(() -> list(home, UpComingFragment.class, R.id.rv_up_coming) != searched && upcoming(home).size() == 10);
        RecyclerView upcoming = list(home, UpComingFragment.class, R.id.rv_up_coming);
        scrollToTheEnd(upcoming);
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 12);
        VisitorDetailActivity cahya = detail(VisitorTest.click(main, upcoming, "Cahya Putra"));
        // The delete button is waited for until it is shown on the detail screen.
        waitUntil(() -> cahya.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        click(cahya.findViewById(R.id.btn_delete));
        returnTo(main, cahya);
        // After the delete the list is back to its first page of ten rows.
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 10);
        scrollToTheEnd(upcoming);
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 11 && upcoming.getAdapter().getItemCount() == 11);
        // Twelve less the deleted visitor leaves eleven; rows eight to ten are the last three of
        // them.
        assertEquals(Arrays.asList("Joko Widodo Putra", "Kartika Sari", "Lukas Halim"), rows(upcoming, R.id.tv_name_visitor).subList(8, 11));
    }

    @Test
    public void aPullAtTheLastBlacklistPageReloadsTheLaterPages() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        RecyclerView blacklist = list(home, BlackListFragment.class, R.id.rv_blacklist);
        // Ten blacklisted rows on the first page, eleven once page two is in.
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 10);
        scrollToTheEnd(blacklist);
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 11);

        click(main.linearAddVisitor);
        AddVisitorActivity add = Robolectric.buildActivity(AddVisitorActivity.class, started(main, AddVisitorActivity.class)).setup().get();
        // Blacklist entry, for building management, assigned to the staff member "Joko Security".
        click(add.findViewById(R.id.linear_blacklist));
        click(add.findViewById(R.id.linear_building_management));
        click(add.findViewById(R.id.tv_for_visitor));
        click(item(add.findViewById(R.id.rv_staff_list), "Joko Security"));
        click(add.btnNext);
        ((EditText) add.findViewById(R.id.et_name_visitor)).setText("Rama Nakal");
        ((EditText) add.findViewById(R.id.et_black_list_reason)).setText("Stole a bicycle");
        click(add.btnNext);
        VisitorDetailActivity confirm = detail(started(add, VisitorDetailActivity.class));
        click(confirm.findViewById(R.id.btn_check_in_later));
        // The confirm screen finishes once the server has taken the new entry.
        waitUntil(confirm::isFinishing);

        pull((SwipeRefreshLayout) blacklist.getParent());
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 10);
        // The new entry is first in the reloaded list and pushes a row onto page two.
        assertEquals("Rama Nakal", rows(blacklist, R.id.tv_name_visitor).get(0));
        scrollToTheEnd(blacklist);
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 12);
        // With twelve blacklisted now, page two holds the last two rows.
        assertEquals(Arrays.asList("Memet Bohong", "Tono Kasar"), rows(blacklist, R.id.tv_name_visitor).subList(10, 12));
    }

    @Test
    public void aFailedReplyAfterTheDashboardIsLeftIsDropped() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        waitUntil(() -> upcoming(home).size() == 10 && blacklisted(home).size() == 10);
        Fragment[] tabs = {tab(home, UpComingFragment.class), tab(home, BlackListFragment.class)};
        List<SwipeRefreshLayout> swipes = new ArrayList<>();
        // The two refreshes below fail, but their failed replies come only after the tabs are
        // left.
        server.stop();
        for (Fragment tab : tabs) {
            SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_refresh_layout);
            swipes.add(swipe);
            swipe.setRefreshing(true);
            // Calls the refresh listener straight away, as a finished pull would.
            TestSupport.refresh(swipe);
        }
        // The dashboard is opened anew before the replies arrive, which leaves the old tabs.
        main.findViewById(R.id.relative_menu_visitor).performClick();
        // Applies the fragment change now, so the old tabs are detached before any reply arrives.
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(tabs[0].isAdded() || tabs[1].isAdded());
        // The failed replies, arriving after the tabs are detached, still leave both spinners off.
        waitUntil(() -> !swipes.get(0).isRefreshing() && !swipes.get(1).isRefreshing());
    }

    @Test
    public void aSearchedHistoryAppendsItsLaterPages() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HistoryVisitorActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.rv_history);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 10);
        EditText search = history.findViewById(R.id.et_search);
        search.setText("a");
        // Starts the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // "a" matches twelve visitors, so page two of the search adds two rows to the ten.
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 12);
        assertEquals(Arrays.asList("Putri Ayu", "Qori Sandi", "Rudi Hartono", "Sinta Dewi", "Taufik Hidayat", "Umar Said",
                "Vina Melati", "Wawan Setiawan", "Xena Larasati", "Yusuf Maulana", "Zaki Pratama", "Ayu Lestari"),
                rows(list, R.id.tv_name_visitor));
    }

    @Test
    public void rePickingATowerDropsTheEarlierFloorUnitAndHost() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        AddVisitorActivity add = openAddVisitor(main);
        click(add.findViewById(R.id.linear_guest));
        click(add.findViewById(R.id.linear_unit));
        // Tower A, 3rd floor, unit A-0301, and the host found by searching "rina".
        pickUnitHost(add, "Tower A", "3rd Floor", "A-0301", "rina", "Rina Tenant - 081300000501");
        click(add.findViewById(R.id.tv_tower));
        click(item(add.findViewById(R.id.rv_dialog), "Tower B"));
        // Only the new tower id remains; floor, unit, host, tenant and phone are cleared, and Next
        // is hidden until they are picked again.
        assertEquals(Arrays.asList("2", "", "", "", "", "", View.GONE), Arrays.asList(add.towerId, add.floorId, add.unitId,
                add.hostUnit, add.tenantId, add.hostPhoneNumber, add.btnNext.getVisibility()));

        pickUnitHost(add, "Tower B", "7th Floor", "B-0701", "dewi", "Dewi Resident - 081300000504");
        click(add.btnNext);
        ((EditText) add.findViewById(R.id.et_name_visitor)).setText("Vera Guest");
        click(add.btnNext);
        VisitorDetailActivity confirm = detail(started(add, VisitorDetailActivity.class));
        click(confirm.findViewById(R.id.btn_check_in_later));
        waitUntil(confirm::isFinishing);
        JsonObject vera = VisitorEndpoints.of(server).findVisitor("Vera Guest");
        // The saved visitor has only the second pick: tower 2, floor 22, tenant 504, unit B-0701.
        assertEquals(Arrays.asList("2", "22", "504", "B-0701", "Dewi Resident", "081300000504"),
                Arrays.asList(vera.get("tower_id").getAsString(), vera.get("floor_id").getAsString(), vera.get("tenant_id").getAsString(),
                        vera.get("unit_caption").getAsString(), vera.get("host").getAsString(), vera.get("host_phone_number").getAsString()));
    }

    @Test
    public void aBlacklistEntryNeedsTheNameAndTheReason() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        AddVisitorActivity add = openAddVisitor(main);
        click(add.findViewById(R.id.linear_blacklist));
        click(add.findViewById(R.id.linear_building_management));
        click(add.findViewById(R.id.tv_for_visitor));
        click(item(add.findViewById(R.id.rv_staff_list), "Joko Security"));
        click(add.btnNext);
        // After Next the section with id linear_visitor_detail is hidden on the blacklist form.
        assertEquals(View.GONE, add.findViewById(R.id.linear_visitor_detail).getVisibility());

        click(add.btnNext);
        // With no name typed, Next is refused with the name message and no screen starts.
        assertEquals(main.getString(R.string.tv_error_please_fill_visitor_name), latestDialogMessage());
        ((EditText) add.findViewById(R.id.et_name_visitor)).setText("Rama Nakal");
        click(add.btnNext);
        // A name alone is not enough; the reason is asked for next.
        assertEquals(main.getString(R.string.tv_error_please_fill_black_list_reason), latestDialogMessage());
        ((EditText) add.findViewById(R.id.et_black_list_reason)).setText("Stole a bicycle");
        click(add.btnNext);

        VisitorDetailActivity confirm = detail(started(add, VisitorDetailActivity.class));
        // The confirm screen shows the type in capitals, while the server stores it as
        // "Blacklist".
        assertEquals(Arrays.asList("BLACKLIST", "Stole a bicycle"),
                Arrays.asList(text(confirm, R.id.tv_type_visitor), text(confirm, R.id.tv_black_list)));
        click(confirm.findViewById(R.id.btn_check_in_later));
        waitUntil(confirm::isFinishing);
        JsonObject rama = VisitorEndpoints.of(server).findVisitor("Rama Nakal");
        assertEquals(Arrays.asList("Blacklist", "Stole a bicycle"),
                Arrays.asList(rama.get("type").getAsString(), rama.get("blacklist_reason").getAsString()));
    }

    @Test
    public void aRefusedCheckInShowsTheReasonAndLeavesTheButtonsUsable() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        Intent andi = VisitorTest.click(main, list(home, UpComingFragment.class, R.id.rv_up_coming), "Andi Pratama");
        VisitorDetailActivity first = detail(andi);
        // Two detail screens built from one Intent stand for the same visitor seen twice.
        VisitorDetailActivity second = detail(andi);
        click(first.findViewById(R.id.btn_check_in));
        waitUntil(first::isFinishing);

        click(second.findViewById(R.id.btn_check_in));
        // The second check-in is refused with the server's message, shown in a dialog.
        waitUntil(() -> "The visitor has already checked in.".equals(latestDialogMessage()));
        assertTrue(second.findViewById(R.id.btn_check_in).isEnabled());
        // After the refusal both buttons can be pressed again.
        assertTrue(second.findViewById(R.id.btn_delete).isEnabled());
    }

    @Test
    public void theTabsBelongToTheVisitorDashboard() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment first = openVisitors(main);
        waitUntil(() -> upcoming(first).size() == 10);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The activity's fragment manager holds neither tab, only fragments added at its own
            // level.
            assertFalse(fragment instanceof UpComingFragment || fragment instanceof BlackListFragment);
        }
        click(main.findViewById(R.id.relative_menu_home));
        // Leaving for home and opening the dashboard again must load the tabs once more.
        HomeVisitorFragment again = openVisitors(main);
        waitUntil(() -> upcoming(again).size() == 10);
    }

    /**
     * Opens the visitor's detail from the list and deletes it there, without the list hearing of it.
     */
    private static void leave(MainActivity main, RecyclerView list, String name) {
        // Deleted from the detail screen, so the list keeps showing the visitor until it pages or
        // refreshes.
        VisitorDetailActivity detail = detail(VisitorTest.click(main, list, name));
        waitUntil(() -> detail.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.btn_delete));
        // The detail screen finishes once the delete has gone through.
        waitUntil(detail::isFinishing);
    }

    /**
     * Scrolls the list to its top, then to its last row, which asks for the next page.
     */
    private static void scrollToTheEnd(RecyclerView list) {
        // Going to the top first makes the jump below a real move, even when the list was already
        // at its end.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * The add form, opened from the visitor dashboard's toolbar.
     */
    private static AddVisitorActivity openAddVisitor(MainActivity main) {
        // The toolbar button is clicked on the visitor dashboard, so that dashboard is opened
        // first.
        openVisitors(main);
        click(main.linearAddVisitor);
        // Built from the Intent the main screen started for the add form.
        return Robolectric.buildActivity(AddVisitorActivity.class, started(main, AddVisitorActivity.class)).setup().get();
    }
}

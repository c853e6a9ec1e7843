/*
 * Robolectric tests drive the visitor screens the way a user would, with clicks, typed text and
 * keyboard search actions, and then check both what the lists and screens show and what the server
 * holds afterwards through VisitorEndpoints. Screens are never launched on their own. A helper
 * reads the intent a screen asked to start, builds that activity with Robolectric, and hands its
 * result back to the starting screen with returnTo. Server replies arrive asynchronously, so
 * checks poll with waitUntil, and idle() drains the main looper after each step. Each test gets a
 * new BackendServer in @Before and stops it in @After.
 */
package co.ixnotor;

import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.util.notification.NotificationOpenedOneSignalHandler;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.DisplaySingleImageActivity;
import co.ixnotor.ixnotor.activity.EditVisitorActivity;
import co.ixnotor.ixnotor.activity.HistoryVisitorActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.activity.SplashScreenActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.ixnotor.fragment.HomeVisitorFragment;
import co.ixnotor.ixnotor.fragment.addvisitor.AddVisitorStepTwoFragment;
import co.ixnotor.ixnotor.fragment.visitor.BlackListFragment;
import co.ixnotor.ixnotor.fragment.visitor.UpComingFragment;
import co.ixnotor.stub.server.BackendServer;
import co.ixnotor.stub.server.VisitorEndpoints;

import com.fxn.pix.Pix;
import com.google.gson.JsonObject;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The visitor jobs as a user runs them, from the drawer's Visitor item, against the backend
 * stand-in: the upcoming and blacklist tabs, search, history, adding a visitor, the detail, check
 * in and out, delete, blacklist removal and edit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VisitorTest {

    /**
     * Replaced before every test, so a test only sees the deletes, check-ins and edits it made
     * itself.
     */
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // A new BackendServer instance is built for each test and kept here, so tests can query
        // it, stop it or restart it on its port.
        server = TestSupport.serve(new BackendServer());
    }

    @After
    public void stopServer() {
        // The paging-failure test stops the server itself but starts it again before it ends, so
        // this call always meets a server that was started.
        server.stop();
    }

    @Test
    public void upcomingAndBlacklistTabsPageAndOpenADetail() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        RecyclerView upcoming = list(home, UpComingFragment.class, R.id.rv_up_coming);
        // The test waits for exactly ten rows rather than any rows, so the assertion below runs on
        // a complete first page and not on a partly bound list.
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 10);
        assertEquals(Arrays.asList("Bella Kurnia", "Andi Pratama", "Cahya Putra", "Dimas Saputra", "Eka Lestari",
                "Fajar Nugroho", "Gita Ramadhani", "Hendra Wijaya", "Indah Permata", "Joko Widodo Putra"),
                rows(upcoming, R.id.tv_name_visitor));
        // The unit and the host are joined with a "|" into one text view of the row.
        assertEquals("A-0301|Rina Tenant", rows(upcoming, R.id.tv_unit_and_name).get(1));

        // Scrolling to the last adapter position makes the list ask for the next page. The
        // upcoming data has twelve rows, so the second page adds two and the count goes from 10 to
        // 12.
        upcoming.scrollToPosition(upcoming.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(upcoming, R.id.tv_name_visitor).size() == 12);
        assertEquals("Lukas Halim", rows(upcoming, R.id.tv_name_visitor).get(11));

        RecyclerView blacklist = list(home, BlackListFragment.class, R.id.rv_blacklist);
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 10);
        assertEquals(Arrays.asList("Oscar Palsu", "Nina Ribut", "Mario Ugal"), rows(blacklist, R.id.tv_name_visitor).subList(0, 3));
        // The reason view shows the string resource, a space, and then the reason the server
        // stores.
        assertEquals(main.getString(R.string.tv_black_list_reason_ket) + " Used a forged access card",
                rows(blacklist, R.id.tv_reason).get(0));
        blacklist.scrollToPosition(blacklist.getAdapter().getItemCount() - 1);
        // The blacklist holds eleven rows, so its second page brings one more.
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 11);
        assertEquals("Tono Kasar", rows(blacklist, R.id.tv_name_visitor).get(10));

        // The intent the tap starts is the only output checked here. The id arrives as a string,
        // and the type tells the two tabs apart ("GUEST" for upcoming, "BLACKLIST" for blacklist).
        Intent detail = click(main, upcoming, "Andi Pratama");
        assertEquals("1", detail.getStringExtra("visitorId"));
        assertEquals("GUEST", detail.getStringExtra("visitorType"));
        detail = click(main, blacklist, "Nina Ribut");
        assertEquals("14", detail.getStringExtra("visitorId"));
        assertEquals("BLACKLIST", detail.getStringExtra("visitorType"));
    }

    @Test
    public void searchFiltersBothTabs() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        waitUntil(() -> upcoming(home).size() == 10);
        // Matching ignores case and looks inside names: "ri" also picks a blacklisted name that
        // begins with a capital "Ri".
        search(home, "ri");
        // The test compares the whole list with equals inside waitUntil, because the filtered page
        // replaces the old rows only when the reply arrives.
        waitUntil(() -> upcoming(home).equals(Arrays.asList("Eka Lestari", "Kartika Sari")));
        waitUntil(() -> blacklisted(home).equals(Arrays.asList("Nina Ribut", "Mario Ugal")));
    }

    @Test
    public void historyPagesSearchesAndRefreshes() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HistoryVisitorActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.rv_history);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 10);
        assertEquals(Arrays.asList("Putri Ayu", "Qori Sandi", "Rudi Hartono", "Sinta Dewi", "Taufik Hidayat",
                "Umar Said", "Vina Melati", "Wawan Setiawan", "Xena Larasati", "Yusuf Maulana"), rows(list, R.id.tv_name_visitor));
        assertEquals("Guest", rows(list, R.id.tv_status).get(0));
        assertEquals("A-0301|Rina Tenant", rows(list, R.id.tv_unit_and_name).get(0));
        // The expected check-out text is built from the server's raw value through
        // IxnotorFunction.changeVisitorFormatDate, so the test holds no date string of its own.
        String checkOut = VisitorEndpoints.of(server).findVisitor("Putri Ayu").get("check_out").getAsString();
        assertEquals(IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss", checkOut), rows(list, R.id.tv_check_out).get(0));

        EditText search = history.findViewById(R.id.et_search);
        search.setText("an");
        // Only the editor action runs the search. Setting the text alone does not reload the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).equals(Arrays.asList("Qori Sandi", "Wawan Setiawan", "Yusuf Maulana")));

        // A refresh brings back the unfiltered first page of ten rows and clears the search field,
        // as the next assertion checks.
        pull(history.findViewById(R.id.swipe_refresh_layout));
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 10);
        assertEquals("", search.getText().toString());
        // After the refresh, paging starts over: the scroll to the end fetches page two and brings
        // the count to twelve again.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 12);
        assertEquals(Arrays.asList("Zaki Pratama", "Ayu Lestari"), rows(list, R.id.tv_name_visitor).subList(10, 12));
    }

    @Test
    public void historyPagesAgainAfterAFailedPageEndsAtAnEmptyPageAndKeepsItsCacheOffline() throws IOException {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HistoryVisitorActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.rv_history);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 10);

        // Page 2 fails while the server is down, and is asked again once it is back.
        int port = server.getPort();
        server.stop();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The failed page shows up as a dialog with the null_server text. The test waits for that
        // dialog before it brings the server back.
        waitUntil(() -> main.getString(R.string.null_server).equals(TestSupport.latestDialogMessage()));
        server.start(port);
        // Scrolling to the top, draining the looper and then scrolling to the end again gives the
        // list a new move to its end, so it asks for page two again.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 12);
        // The rows of the retried page come after the first ten, in the server's order.
        assertEquals(Arrays.asList("Zaki Pratama", "Ayu Lestari"), rows(list, R.id.tv_name_visitor).subList(10, 12));

        // Page 2 comes back empty: the list ends with the rows it has.
        pull(history.findViewById(R.id.swipe_refresh_layout));
        // The refresh resets the list to page one before the page-two rows are removed on the
        // server.
        waitUntil(() -> rows(list, R.id.tv_name_visitor).size() == 10);
        // The && means the second removal runs only if the first one found its row. Both must
        // succeed for the empty page to be certain.
        assertTrue(VisitorEndpoints.of(server).removeVisitor("Zaki Pratama") && VisitorEndpoints.of(server).removeVisitor("Ayu Lestari"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // With page two empty, loading has to stop. The progress bar is gone and the count stays
        // at ten, so no loading row is left at the end.
        waitUntil(() -> history.findViewById(R.id.progress_bar).getVisibility() == View.GONE && list.getAdapter().getItemCount() == 10);
        // The empty view stays hidden, because an empty later page does not make the whole list
        // empty.
        assertEquals(View.GONE, history.findViewById(R.id.linear_empty).getVisibility());

        // Opened offline, the screen shows the first page it cached.
        history.finish();
        setOnline(false);
        HistoryVisitorActivity offline = openHistory(main);
        RecyclerView cached = offline.findViewById(R.id.rv_history);
        // Offline, the new screen fills from what it cached, which is the first page of ten with
        // the same first row.
        waitUntil(() -> rows(cached, R.id.tv_name_visitor).size() == 10);
        assertEquals("Putri Ayu", rows(cached, R.id.tv_name_visitor).get(0));
    }

    @Test
    public void aNewVisitorKeepsItsCompanionCountWhenTheHostHasNoPhone() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        openVisitors(main);
        click(main.linearAddVisitor);
        // started() pulls out the intent that the add button asked to start, and setup() takes the
        // new activity through create, start and resume.
        AddVisitorActivity add = Robolectric.buildActivity(AddVisitorActivity.class, started(main, AddVisitorActivity.class)).setup().get();
        click(add.findViewById(R.id.linear_guest));
        click(add.findViewById(R.id.linear_unit));
        pickUnitHost(add, "Tower A", "3rd Floor", "A-0302", "budi", "Budi Occupant");
        // The first tap on next moves from step one to step two. The second tap, after the fields
        // are filled, sends the form on to the confirm screen.
        click(add.btnNext);
        ((EditText) add.findViewById(R.id.et_name_visitor)).setText("Vera Guest");
        ((EditText) add.findViewById(R.id.et_people_of_number)).setText("3");
        click(add.btnNext);
        VisitorDetailActivity confirm = detail(started(add, VisitorDetailActivity.class));
        // Checking in later finishes the confirm screen once the server has the visitor. The test
        // waits for that finish before it reads the server record.
        click(confirm.findViewById(R.id.btn_check_in_later));
        waitUntil(confirm::isFinishing);
        // The count is stored and read back as the string "3".
        assertEquals("3", VisitorEndpoints.of(server).findVisitor("Vera Guest").get("number_of_companion").getAsString());
    }

    @Test
    public void addVisitorStepOnePicksTowerFloorUnitAndASearchedHost() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        openVisitors(main);
        // The add button is shown on the dashboard for this signed-in user.
        assertEquals(View.VISIBLE, main.linearAddVisitor.getVisibility());
        click(main.linearAddVisitor);
        Intent request = started(main, AddVisitorActivity.class);
        AddVisitorActivity add = Robolectric.buildActivity(AddVisitorActivity.class, request).setup().get();
        click(add.findViewById(R.id.linear_guest));
        click(add.findViewById(R.id.linear_unit));
        pickUnitHost(add, "Tower B", "7th Floor", "B-0701", "eko", "Eko Resident - 081300000514");
        // The host row's "name - phone" text is copied as it is into the "for visitor" field.
        assertEquals("Eko Resident - 081300000514", ((TextView) add.findViewById(R.id.tv_for_visitor)).getText().toString());
        // The next button appears only once a host is picked.
        assertEquals(View.VISIBLE, add.btnNext.getVisibility());

        click(add.btnNext);
        assertTrue(add.getSupportFragmentManager().findFragmentById(R.id.frame_layout_add_visitor) instanceof AddVisitorStepTwoFragment);
        // The host text is split at " - " into hostUnit and hostPhoneNumber. The three ids are the
        // server's ids for the picked tower, floor and unit.
        assertEquals(Arrays.asList("2", "22", "504", "Eko Resident", "081300000514"),
                Arrays.asList(add.towerId, add.floorId, add.unitId, add.hostUnit, add.hostPhoneNumber));
    }

    @Test
    public void addVisitorCheckInLaterOrNowListsItWithTheSnackbar() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        waitUntil(() -> upcoming(home).size() == 10);

        // This search matches nothing in the upcoming tab, which makes the tab show its empty view
        // with the add button.
        search(home, "Zed");
        AddVisitorActivity add = addFromTheEmptyList(main, home, R.id.linear_vendor, "Zed Courier");
        VisitorDetailActivity confirm = detail(started(add, VisitorDetailActivity.class));
        // The detail screen opened from the add form shows the confirm title, the typed name, the
        // company and the picked host.
        assertEquals(main.getString(R.string.title_confirm_visit_detail), text(confirm, R.id.tv_title));
        assertEquals("Zed Courier", text(confirm, R.id.tv_name_visitor));
        assertEquals("Quick Parcel", text(confirm, R.id.tv_company));
        assertEquals("Hana Reception", text(confirm, R.id.tv_for_visitor));
        assertEquals(main.getString(R.string.btn_check_in_now), text(confirm, R.id.btn_check_in));
        click(confirm.findViewById(R.id.btn_check_in_later));
        // Results go back down the chain: first confirm to add, then add to the dashboard. The
        // dashboard reloads only when it receives that result.
        returnTo(add, confirm);
        returnTo(main, add);
        // The search text is still in place, so the reloaded tab lists only the new visitor.
        waitUntil(() -> upcoming(home).equals(Collections.singletonList("Zed Courier")));
        assertEquals(main.getString(R.string.snack_bar_add_visitor_success), snackbar(main));
        JsonObject courier = VisitorEndpoints.of(server).findVisitor("Zed Courier");
        // The server record holds the vendor type, the company, the host, a building_management
        // destination, a count of two, and the signed-in user as the one who added it.
        assertEquals(Arrays.asList("Vendor", "Quick Parcel", "Hana Reception", "building_management", "2", "Bram Manager"),
                Arrays.asList(courier.get("type").getAsString(), courier.get("company").getAsString(), courier.get("host").getAsString(),
                        courier.get("destination").getAsString(), courier.get("number_of_companion").getAsString(),
                        courier.get("added_by").getAsString()));
        // A later check-in leaves check_in as JSON null on the server.
        assertTrue(courier.get("check_in").isJsonNull());

        search(home, "Zoe");
        add = addFromTheEmptyList(main, home, R.id.linear_guest, "Zoe Guest");
        confirm = detail(started(add, VisitorDetailActivity.class));
        // Checking in now fills check_in on the server and gives a different snackbar than
        // checking in later.
        click(confirm.findViewById(R.id.btn_check_in));
        returnTo(add, confirm);
        returnTo(main, add);
        waitUntil(() -> upcoming(home).equals(Collections.singletonList("Zoe Guest")));
        assertEquals(main.getString(R.string.snack_bar_success_check_in), snackbar(main));
        assertFalse(VisitorEndpoints.of(server).findVisitor("Zoe Guest").get("check_in").isJsonNull());
    }

    @Test
    public void detailShowsEachKindOfVisitor() throws Exception {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);

        VisitorDetailActivity vendor = detail(click(main, list(home, UpComingFragment.class, R.id.rv_up_coming), "Bella Kurnia"));
        assertEquals(Arrays.asList("Vendor", "Cool Air Service", main.getString(R.string.tv_building_management), "Bram Manager",
                        IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss",
                                VisitorEndpoints.of(server).findVisitor("Bella Kurnia").get("check_in").getAsString())),
                Arrays.asList(text(vendor, R.id.tv_type_visitor), text(vendor, R.id.tv_company), text(vendor, R.id.tv_destination),
                        text(vendor, R.id.tv_for_visitor), text(vendor, R.id.tv_check_in)));
        // This visitor has already checked in, so the screen offers check-out and edit and hides
        // check-in and delete. The list order matches the ids passed to visibility().
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE),
                visibility(vendor, R.id.btn_check_out, R.id.btn_check_in, R.id.btn_delete, R.id.iv_edit));

        VisitorDetailActivity blacklisted = detail(click(main, list(home, BlackListFragment.class, R.id.rv_blacklist), "Oscar Palsu"));
        assertEquals("Used a forged access card", text(blacklisted, R.id.tv_black_list));
        // A blacklisted visitor shows the reason block and the delete button in place of the visit
        // details and check-in.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
                visibility(blacklisted, R.id.linear_black_list, R.id.btn_delete, R.id.linear_visitor_detail, R.id.btn_check_in));

        HistoryVisitorActivity history = openHistory(main);
        RecyclerView historyList = history.findViewById(R.id.rv_history);
        waitUntil(() -> row(historyList, "Putri Ayu") != null);
        click(row(historyList, "Putri Ayu"));
        VisitorDetailActivity past = detail(started(history, VisitorDetailActivity.class));
        assertEquals(IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss",
                VisitorEndpoints.of(server).findVisitor("Putri Ayu").get("check_out").getAsString()), text(past, R.id.tv_check_out));
        // A past visit hides the whole action bar and the edit icon.
        assertEquals(Arrays.asList(View.GONE, View.GONE), visibility(past, R.id.linear_action, R.id.iv_edit));

        // The test builds the OneSignal result a user's tap on a notification would give. The
        // visitor id goes in the payload's additional data.
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.action = new OSNotificationAction();
        opened.action.type = OSNotificationAction.ActionType.Opened;
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        opened.notification.payload.additionalData = new JSONObject().put("visitor_id", "3");
        // This call throws away any starts still queued, so the next started() call sees only the
        // splash start that the handler causes.
        started(main, SplashScreenActivity.class);
        new NotificationOpenedOneSignalHandler(main.getApplication()).notificationOpened(opened);
        Intent splashIntent = started(main, SplashScreenActivity.class);
        // The splash screen is built from the intent the handler started.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, splashIntent).setup().get();
        // The detail is built from the intent the splash screen goes on to start, and it loads the
        // visitor named by the payload's id.
        VisitorDetailActivity pushed = detail(TestSupport.waitForStart(splash, 5000));
        assertEquals(Arrays.asList("Cahya Putra", "Dewi Resident"),
                Arrays.asList(text(pushed, R.id.tv_name_visitor), text(pushed, R.id.tv_for_visitor)));
    }

    @Test
    public void checkInCheckOutDeleteAndUnblacklistReloadTheList() {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        RecyclerView blacklist = list(home, BlackListFragment.class, R.id.rv_blacklist);

        // The upcoming list is looked up again for each action, because the tab's view can change
        // after a reload.
        act(main, list(home, UpComingFragment.class, R.id.rv_up_coming), "Andi Pratama", R.id.btn_check_in);
        assertEquals(main.getString(R.string.snack_bar_success_check_in), snackbar(main));
        assertFalse(VisitorEndpoints.of(server).findVisitor("Andi Pratama").get("check_in").isJsonNull());

        act(main, list(home, UpComingFragment.class, R.id.rv_up_coming), "Andi Pratama", R.id.btn_check_out);
        assertEquals(main.getString(R.string.snack_bar_success_check_out), snackbar(main));
        // Checking out removes the row from upcoming. The upcoming data held twelve rows, so
        // eleven remain, and the first page still shows ten.
        waitUntil(() -> upcoming(home).size() == 10 && !upcoming(home).contains("Andi Pratama"));

        act(main, list(home, UpComingFragment.class, R.id.rv_up_coming), "Cahya Putra", R.id.btn_delete);
        assertEquals(main.getString(R.string.snack_bar_delete_visitor_success), snackbar(main));
        waitUntil(() -> upcoming(home).size() == 10 && !upcoming(home).contains("Cahya Putra"));
        // Deleting removes the record from the server, not only from the list.
        assertNull(VisitorEndpoints.of(server).findVisitor("Cahya Putra"));

        act(main, blacklist, "Mario Ugal", R.id.btn_delete);
        // Removing an entry from the blacklist takes its eleven rows down to ten, all of which now
        // fit on the first page.
        waitUntil(() -> rows(blacklist, R.id.tv_name_visitor).size() == 10 && !rows(blacklist, R.id.tv_name_visitor).contains("Mario Ugal"));
        assertEquals(main.getString(R.string.snack_bar_delete_visitor_success), snackbar(main));
    }

    @Test
    public void editFillsTheFormAndSavesTheChangesAndANewIdCardPhoto() throws Exception {
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        HomeVisitorFragment home = openVisitors(main);
        VisitorDetailActivity detail = detail(click(main, list(home, UpComingFragment.class, R.id.rv_up_coming), "Andi Pratama"));
        // Andi has no ID card photo yet: its row is hidden until the edit gives him one.
        assertEquals(View.GONE, detail.findViewById(R.id.linear_photo_id_card).getVisibility());
        click(detail.findViewById(R.id.iv_edit));
        Intent editIntent = started(detail, EditVisitorActivity.class);
        EditVisitorActivity edit = Robolectric.buildActivity(EditVisitorActivity.class, editIntent).setup().get();
        // The edit form opens already filled with the visitor's current values.
        assertEquals(Arrays.asList("C-01", "ID-0001", "081211110001", "B 1001 AA", "1", "Family visit"),
                Arrays.asList(text(edit, R.id.et_id_card_number), text(edit, R.id.et_visitor_number), text(edit, R.id.et_contact),
                        text(edit, R.id.et_plat_number), text(edit, R.id.et_people_of_number), text(edit, R.id.et_visit_reason)));

        ((EditText) edit.findViewById(R.id.et_contact)).setText("081299990001");
        ((EditText) edit.findViewById(R.id.et_visit_reason)).setText("Birthday visit");
        click(edit.findViewById(R.id.iv_id_card_image));
        // Tapping the card image starts the Pix picker, which is built here from its intent.
        Intent pixIntent = started(edit, Pix.class);
        Pix pix = Robolectric.buildActivity(Pix.class, pixIntent).setup().get();
        File photo = new File(edit.getCacheDir(), "card.png");
        // A small plain PNG is written to the cache folder so the picked file is a real, decodable
        // image.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pix asks for one more screen for a result. Answering that request with RESULT_OK and the
        // file's URI makes the file the picked image.
        shadowOf(pix).receiveResult(shadowOf(pix).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        returnTo(edit, pix);
        // With the photo picked, the edit screen opens a preview, and its submit button accepts
        // the photo.
        Intent displayIntent = started(edit, DisplaySingleImageActivity.class);
        DisplaySingleImageActivity display = Robolectric.buildActivity(DisplaySingleImageActivity.class, displayIntent).setup().get();
        click(display.findViewById(R.id.btn_submit));
        returnTo(edit, display);

        click(edit.findViewById(R.id.btn_save));
        // The save request has to finish before the edit screen closes, so its result goes back to
        // the detail only after the save.
        waitUntil(edit::isFinishing);
        returnTo(detail, edit);
        // The detail reloads when it gets the result. The test waits on the changed reason before
        // it checks the other fields.
        waitUntil(() -> "Birthday visit".equals(text(detail, R.id.tv_visit_reason)));
        assertEquals("081299990001", text(detail, R.id.tv_phone_number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_photo_id_card).getVisibility());
        String image = VisitorEndpoints.of(server).findVisitor("Andi Pratama").get("id_card_image").getAsString();
        // The stored image name must point to a file the server actually received, with at least
        // one byte in it.
        assertTrue(server.getFile(image).length > 0);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Helpers, shared with VisitorRulesTest                                                      */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * Searches both tabs of the dashboard for the text, with the keyboard's search action.
     */
    static void search(HomeVisitorFragment home, String text) {
        // The field belongs to the dashboard fragment, not to either tab, so the search covers
        // both tabs.
        EditText search = home.getView().findViewById(R.id.et_search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // idle() runs only the work posted on the main looper. Callers still wait for the filtered
        // reply themselves.
        idle();
    }

    /**
     * The history screen, opened from the dashboard's toolbar.
     */
    static HistoryVisitorActivity openHistory(MainActivity main) {
        click(main.linearHistoryVisitor);
        // The history screen is built from the intent the toolbar tap started.
        return Robolectric.buildActivity(HistoryVisitorActivity.class, started(main, HistoryVisitorActivity.class)).setup().get();
    }

    /**
     * Step one of the add form in unit mode: picks the tower, floor and unit, then searches the
     * unit's people for the text and picks the one row shown.
     */
    static void pickUnitHost(AddVisitorActivity add, String tower, String floor, String unit, String search, String host) {
        // The tower, floor and unit pickers all fill this one dialog list. Each item() call waits
        // until the list shows that picker's choices.
        RecyclerView dialog = add.findViewById(R.id.rv_dialog);
        click(add.findViewById(R.id.tv_tower));
        click(item(dialog, tower));
        click(add.findViewById(R.id.tv_floor));
        click(item(dialog, floor));
        click(add.findViewById(R.id.tv_unit));
        click(item(dialog, unit));
        RecyclerView people = add.findViewById(R.id.rv_staff_list);
        click(add.findViewById(R.id.tv_for_visitor));
        // The people list is fetched after the unit is picked, so the test waits until it is shown
        // and has rows.
        waitUntil(() -> people.getVisibility() == View.VISIBLE && people.getChildCount() > 0);
        ((EditText) add.findViewById(R.id.et_search)).setText(search);
        // The people list filters as the text changes, without an editor action. After idle() the
        // assertion demands exactly one match, so a search text that fits two people or none fails
        // here.
        idle();
        assertEquals(1, people.getChildCount());
        click(item(people, host));
    }

    /**
     * From the upcoming tab's empty list: the add form for a guest or vendor with a building
     * management host and the visitor's details, sent on to the confirm screen.
     */
    private static AddVisitorActivity addFromTheEmptyList(MainActivity main, HomeVisitorFragment home, int type, String name) {
        // The empty view shows only after a search has emptied the upcoming tab, so callers search
        // first.
        waitUntil(() -> tab(home, UpComingFragment.class).getView().findViewById(R.id.linear_empty).getVisibility() == View.VISIBLE);
        click(tab(home, UpComingFragment.class).getView().findViewById(R.id.btn_add_visitor));
        AddVisitorActivity add = Robolectric.buildActivity(AddVisitorActivity.class,
                started(main, AddVisitorActivity.class)).setup().get();
        // type is the view id of the guest or vendor option on step one.
        click(add.findViewById(type));
        click(add.findViewById(R.id.linear_building_management));
        // With building management chosen, the host comes from the staff list rather than from the
        // tower, floor and unit pickers.
        click(add.findViewById(R.id.tv_for_visitor));
        click(item(add.findViewById(R.id.rv_staff_list), "Hana Reception"));
        click(add.btnNext);
        ((EditText) add.findViewById(R.id.et_name_visitor)).setText(name);
        ((EditText) add.findViewById(R.id.et_company)).setText("Quick Parcel");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("081277770001");
        ((EditText) add.findViewById(R.id.et_people_of_number)).setText("2");
        ((EditText) add.findViewById(R.id.et_visit_reason)).setText("Parcel delivery");
        // The second tap on next sends the filled form on. The confirm screen's intent is left in
        // the queue for the caller to read.
        click(add.btnNext);
        return add;
    }

    /**
     * Opens a row's detail, taps one of its action buttons and hands the result back to the list.
     */
    private static void act(MainActivity main, RecyclerView list, String name, int button) {
        // click() waits for the row, taps it and returns the detail intent. detail() then waits
        // for the visitor to load.
        VisitorDetailActivity detail = detail(click(main, list, name));
        // The action buttons show only after the visitor has loaded and its state is known.
        waitUntil(() -> detail.findViewById(button).getVisibility() == View.VISIBLE);
        click(detail.findViewById(button));
        // The dashboard gets the detail's result, and that result is what reloads its lists.
        returnTo(main, detail);
    }

    static void click(View view) {
        // performClick runs the listener on the spot, and idle() then runs anything the listener
        // posted.
        view.performClick();
        idle();
    }

    /**
     * The row of a picker list that shows the text, once the list is shown with the answer (a
     * picker hides its list while it asks for a new one).
     */
    static View item(RecyclerView list, String text) {
        // A one-slot array carries the match out of the lambda, whose captured locals must be
        // effectively final.
        View[] found = new View[1];
        waitUntil(() -> {
            // A hidden list never matches, so the rows of the previous picker are not taken while
            // the next picker is still loading.
            for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
                ArrayList<View> views = new ArrayList<>();
                // findViewsWithText matches a text view whose text contains the given text,
                // ignoring case. The first row that matches wins, and the matching view itself is
                // returned.
                list.getChildAt(i).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                if (!views.isEmpty()) {
                    found[0] = views.get(0);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Fragment> T tab(HomeVisitorFragment home, Class<T> type) {
        // The first child fragment of the wanted class is returned.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A missing tab fails with a clear message rather than a NullPointerException further on.
        throw new AssertionError("no " + type.getSimpleName() + " in the visitor dashboard");
    }

    static String text(Activity activity, int id) {
        // This works for EditText and Button ids as well, since both extend TextView. Any other
        // view type throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Values come back in the order of the ids, so they can be compared with a list of
     * View.VISIBLE and View.GONE.
     */
    static List<Integer> visibility(Activity activity, int... ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(activity.findViewById(id).getVisibility());
        }
        return list;
    }

    /**
     * The detail screen started with the intent, once it shows a visitor's name in place of the
     * layout's "-".
     */
    static VisitorDetailActivity detail(Intent intent) {
        VisitorDetailActivity detail = Robolectric.buildActivity(VisitorDetailActivity.class, intent).setup().get();
        // The name view shows "-" until the visitor's data is bound, so this wait marks the end of
        // loading.
        waitUntil(() -> !text(detail, R.id.tv_name_visitor).equals("-"));
        return detail;
    }

    /**
     * Waits until the screen finishes and hands its result to the screen that started it.
     */
    static void returnTo(Activity parent, Activity child) {
        waitUntil(child::isFinishing);
        // receiveResult finds the request code from the intent the parent started.
        // child.getIntent() is that intent only if the child was built from the intent that
        // started() returned.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * The text of the latest snackbar shown on the screen.
     */
    static String snackbar(Activity activity) {
        ArrayList<View> texts = new ArrayList<>();
        // The search walks the whole window, because a snackbar may be attached anywhere under the
        // decor view.
        collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, texts);
        // The test takes the last match found in depth-first order. It returns null when no
        // snackbar is shown, so a compare with expected text fails.
        return texts.isEmpty() ? null : ((TextView) texts.get(texts.size() - 1)).getText().toString();
    }

    private static void collect(View view, int id, List<View> found) {
        // The view itself is checked before its children, which puts matches in depth-first order.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Pulls the list down to refresh, as SwipeRefreshLayout does once the user lets go far enough;
     * a disabled layout takes no pull.
     */
    static void pull(SwipeRefreshLayout swipe) {
        assertTrue("pull-to-refresh is enabled", swipe.isEnabled());
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // TestSupport.refresh is called next.
        swipe.setRefreshing(true);
        TestSupport.refresh(swipe);
        idle();
    }

    static void idle() {
        // This runs the tasks queued on the main looper. Work on other threads is not waited for,
        // which is why checks on server replies use waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The visitor dashboard, opened from the drawer's Visitor item.
     */
    static HomeVisitorFragment openVisitors(MainActivity main) {
        // Work left over from sign-in is drained before the drawer tap, so the tap lands on a
        // settled screen.
        idle();
        main.findViewById(R.id.relative_menu_visitor).performClick();
        idle();
        // The dashboard replaces the fragment in the main frame. The returned fragment is the one
        // currently there after the tap.
        return (HomeVisitorFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main_fragment);
    }

    /**
     * The list of one of the dashboard's tabs.
     */
    static RecyclerView list(HomeVisitorFragment home, Class<? extends Fragment> tab, int listId) {
        // getView() is null if the tab's view has not been created yet, so this needs the
        // dashboard already laid out.
        return tab(home, tab).getView().findViewById(listId);
    }

    /**
     * The names the upcoming tab lists.
     */
    static List<String> upcoming(HomeVisitorFragment home) {
        return rows(list(home, UpComingFragment.class, R.id.rv_up_coming), R.id.tv_name_visitor);
    }

    /**
     * The names the blacklist tab lists.
     */
    static List<String> blacklisted(HomeVisitorFragment home) {
        return rows(list(home, BlackListFragment.class, R.id.rv_blacklist), R.id.tv_name_visitor);
    }

    /**
     * The text a list shows in the given view of each row, as its adapter binds them (loading rows
     * have none).
     */
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A null adapter gives an empty list rather than an error.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Every adapter position is bound into a new holder, not only the attached children.
            // Rows scrolled off screen are counted, and so is data that has not been laid out yet.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(textId);
            // A row without this text view is skipped, such as a loading row, so the size counts
            // only data rows.
            if (text != null) {
                rows.add(text.getText().toString());
            }
        }
        return rows;
    }

    /**
     * Taps the row showing the given name and answers the screen it starts for a result.
     */
    static Intent click(Activity activity, RecyclerView list, String name) {
        // The name must first be in the adapter's data. Only then can its position be found.
        waitUntil(() -> rows(list, R.id.tv_name_visitor).contains(name));
        // The index in rows() is used as the adapter position. This holds while no text-less row
        // comes before the name.
        list.scrollToPosition(rows(list, R.id.tv_name_visitor).indexOf(name));
        // Scrolling takes effect only at the next layout, so the test waits until the row is
        // attached before it taps.
        waitUntil(() -> row(list, name) != null);
        click(row(list, name));
        return started(activity, VisitorDetailActivity.class);
    }

    /**
     * The latest start of the given screen. Robolectric keeps one queue, newest first, for all
     * activities, and the cancelled loading screen of the sign-in may still start the home screen.
     */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent latest = null;
        // The loop drains the whole queue, so every start read here is gone for later calls.
        // Asking again for the same screen gives null until that screen is started again.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // The queue is newest first, so the first match is the latest start. For example, from
            // a queue of [detail, home], asking for the detail returns the detail and empties the
            // queue.
            if (latest == null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                latest = next;
            }
        }
        return latest;
    }

    static View row(RecyclerView list, String name) {
        // Only attached children are searched, so the row must be laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name_visitor);
            // The name must match exactly. The row view is returned, so a click goes to the row's
            // own listener.
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

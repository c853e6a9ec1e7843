/*
 * Checks edge cases behind the shell, home and account screens. In each test a new BackendServer
 * is built, sometimes from seed JSON changed beforehand, and it is stopped afterwards. Seed
 * changes are made before the server is built, while changes to a user's state go through
 * server.getData() after sign-in. The expected dashboard numbers come from the server's own
 * countsFor, so they follow the seed rather than fixed values. Helpers are shared with HomeTest,
 * ShellTest and TestSupport.
 */
package co.ixnotor;

import static co.ixnotor.HomeTest.pullToRefresh;
import static co.ixnotor.TestSupport.click;
import static co.ixnotor.ShellTest.openPush;
import static co.ixnotor.ShellTest.shown;
import static co.ixnotor.TestSupport.latestDialogMessage;
import static co.ixnotor.TestSupport.signIn;
import static co.ixnotor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.cloud.response.visitor.VisitorListResponse;
import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.InquiryDetailActivity;
import co.ixnotor.ixnotor.activity.LoadingScreenDownloadActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;
import co.ixnotor.stub.server.BackendData;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and error paths the shell, home and account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aProfileTheServerRefusesShowsTheServersMessage() throws Exception {
        server = TestSupport.serve(new BackendServer());
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        // Waiting for the dashboard counts makes sure the first profile load has finished before
        // the user is deactivated.
        waitUntil(() -> new IxnotorPreference(main).getDataCountDashboard() != null);
        // The account is deactivated on the server after sign-in. The next pull to refresh must
        // show the server's message in a dialog.
        server.getData().findUser("bm@example.test").addProperty("deactivated", true);
        pullToRefresh(main);
        waitUntil(() -> "This account has been deactivated.".equals(latestDialogMessage()));
    }

    @Test
    public void aProfileWithoutDashboardFlagGetsTheTrDashboard() throws Exception {
        JsonObject seed = BackendData.seed();
        // The first seed user's dashboard_bm permission is set to false before the server is built
        // from the seed.
        seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("permissions").addProperty("dashboard_bm", false);
        server = TestSupport.serve(new BackendServer(new BackendData(seed, LocalDate.now())));
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        // The expected numbers are the server's own dashboardtr counts at this moment, so the test
        // follows whatever the seed contains.
        JsonObject counts = server.getData().countsFor(server.getData().findUser("bm@example.test"), "dashboardtr", LocalDateTime.now());
        TextView overdue = main.findViewById(R.id.tv_count_inquiry);
        // The overdue count is shown with a space on each side, for example " 3 ". The
        // awaiting-billing count is followed by the inquiries label.
        waitUntil(() -> overdue.getText().toString().equals(" " + counts.get("inquiry_overdue").getAsString() + " "));
        assertEquals(counts.get("inquiry_billing_pending").getAsString() + " " + main.getString(R.string.tv_inquiries),
                ((TextView) main.findViewById(R.id.tv_count_inquiry_awaiting_approve_billing)).getText().toString());

        // Tapping the awaiting-billing block opens the inquiry list with formPage set to
        // inquiryBillingApproved and the dashboardtr type.
        click(main.findViewById(R.id.linear_approve_billing));
        InquiryListFragment list = (InquiryListFragment) shown(main);
        assertEquals("inquiryBillingApproved", list.getArguments().getString("formPage"));
        assertEquals("dashboardtr", list.getArguments().getString("typeDashboard"));
    }

    @Test
    public void homeDropsEveryCachedVisitorPage() throws Exception {
        server = TestSupport.serve(new BackendServer());
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        IxnotorPreference preference = new IxnotorPreference(main);
        // Visitor pages are cached per list and per page key: upcoming page 1, blacklist page 2
        // and history page 1.
        preference.saveVisitorUpComingList("1", new VisitorListResponse());
        preference.saveVisitorBlackList("2", new VisitorListResponse());
        preference.saveVisitorHistoryList("1", new VisitorListResponse());
        // Returning to home must clear all three cached pages.
        click(main.findViewById(R.id.relative_menu_home));
        assertNull(preference.getVisitorUpComingList("1"));
        assertNull(preference.getVisitorBlackList("2"));
        assertNull(preference.getVisitorHistoryList("1"));
    }

    @Test
    public void aPushWithoutDataOrFromAnotherSenderStillOpensTheApp() throws Exception {
        server = TestSupport.serve(new BackendServer());
        signIn("bm@example.test", "bm-pass-101");
        // A payload of "null" carries no data, and the splash then goes to
        // LoadingScreenDownloadActivity.
        assertEquals(LoadingScreenDownloadActivity.class.getName(), openPush("null").getComponent().getClassName());

        // A push whose from value is not chat still opens the inquiry detail for its inquiry id.
        Intent inquiry = openPush("{\"inquiry\": \"1003\", \"request_type_id\": \"13\", \"from\": \"notes\"}");
        assertEquals(InquiryDetailActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("1003", inquiry.getStringExtra("inquiryId"));
    }

    @Test
    public void theVisitorEntryIsHiddenUnlessVisitorManagementIsOne() throws Exception {
        JsonObject seed = BackendData.seed();
        // visitor_management is stored as a string. With "0" the visitor entry in the menu is
        // gone.
        seed.getAsJsonObject("property").addProperty("visitor_management", "0");
        server = TestSupport.serve(new BackendServer(new BackendData(seed, LocalDate.now())));
        MainActivity main = signIn("bm@example.test", "bm-pass-101");
        assertEquals(View.GONE, main.findViewById(R.id.relative_menu_visitor).getVisibility());
    }
}

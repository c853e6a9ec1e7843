package co.ixnotor;

import static co.ixnotor.InquiryListTest.BM;
import static co.ixnotor.InquiryListTest.click;
import static co.ixnotor.InquiryListTest.openInquiries;
import static co.ixnotor.InquiryListTest.openList;
import static co.ixnotor.InquiryListTest.scrollToTheEnd;
import static co.ixnotor.InquiryListTest.sorted;
import static co.ixnotor.InquiryListTest.waitForRows;
import static co.ixnotor.InquiryListTest.woNumbers;
import static co.ixnotor.TestSupport.setOnline;
import static co.ixnotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.stub.server.BackendServer;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the inquiry lists rest on: a new query pages afresh, and a bucket list searches and
 * keeps its unfiltered pages for offline use.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryListRulesTest {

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
    public void aSearchAfterTheLastPageOfAnotherStillPages() {
        View list = openInquiries(signIn(BM, "bm-pass-101"));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("cleaning");
        click(list.findViewById(R.id.iv_search));
        waitForRows(list);
        scrollToTheEnd(list);

        search.setText("");
        click(list.findViewById(R.id.iv_search));
        waitForRows(list);
        scrollToTheEnd(list);
        assertEquals(sorted(bucket(BM, "", "")), sorted(woNumbers(list)));
    }

    @Test
    public void aBucketListSearchesAndShowsItsUnfilteredPagesOffline() {
        MainActivity main = signIn(BM, "bm-pass-101");
        View list = openList(main, main.findViewById(R.id.linear_not_process));
        scrollToTheEnd(list);
        List<String> all = woNumbers(list);
        assertTrue(all.size() > 10);

        EditText search = list.findViewById(R.id.et_search);
        search.setText("Tenant");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list);
        scrollToTheEnd(list);
        assertEquals(sorted(bucket(BM, "inquiry_awaiting_process", "Tenant")), sorted(woNumbers(list)));

        click(main.findViewById(R.id.relative_menu_home));
        setOnline(false);
        View offline = openList(main, main.findViewById(R.id.linear_not_process));
        scrollToTheEnd(offline);
        assertEquals(all, woNumbers(offline));
    }

    private List<String> bucket(String email, String bucket, String search) {
        List<String> list = new ArrayList<>();
        JsonObject user = server.getData().findUser(email);
        for (JsonObject inquiry : server.getData().listFor(user, bucket, "all", "", search, LocalDateTime.now())) {
            list.add(inquiry.get("wo_number").getAsString());
        }
        return list;
    }
}

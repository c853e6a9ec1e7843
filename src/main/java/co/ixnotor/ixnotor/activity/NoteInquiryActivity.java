/*
 * Shows and edits the progress notes of one inquiry. Notes live in a local Realm store, the header
 * comes from the inquiry detail cached in preferences, and a presenter posts notes and reloads
 * that detail from the server. Each stored note carries a modeOffline flag: "0" means not yet
 * confirmed by the server, and "1" means sent or supplied by the server. Sending, success
 * callbacks and detail reloads move rows between these two states. Queued rows are posted when the
 * screen opens and again when connectivity returns. A detail reload, started by a swipe or by a
 * matching socket event, replaces the sent rows with the server's list.
 */
package co.ixnotor.ixnotor.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InquiryNotesAdapter;
import co.ixnotor.ixnotor.implement.InquiryNotesPresenterImp;
import co.ixnotor.ixnotor.presenter.InquiryNotesPresenter;
import co.ixnotor.ixnotor.view.InquiryNotesView;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.notes.NotesInquiryRealm;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InquiryNotesView so the presenter reports back through the loading-dialog methods,
 * loadInquiryDetailSuccess and addNotesSuccess, and implements InternetConnectivityListener for
 * onInternetConnectivityChanged.
 */
public class NoteInquiryActivity extends IxnotorActivity implements InquiryNotesView, InternetConnectivityListener {

    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.swipe_layout_inquiry_notes)
    SwipeRefreshLayout swipeLayoutInquiryNotes;
    @BindView(R.id.rv_note)
    RecyclerView rvNote;
    @BindView(R.id.linear_add_note)
    LinearLayout linearAddNote;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.btn_sent)
    ImageButton btnSent;

    /**
     * Both start empty and are replaced in onCreate by the intent extras "inquiryId" and
     * "inquiryType". Every store query, API call and socket filter in this class uses them.
     */
    private String inquiryId = "", inquiryType = "";
    private InternetAvailabilityChecker internetAvailabilityChecker;
    /**
     * Kept so a later online callback can dismiss the indefinite offline warning; it stays null
     * until the first offline callback.
     */
    private Snackbar snackbar;
    /**
     * What the last connectivity callback told, online until the first: onCreate sends the queued
     * notes at the start, the callback sends them again only when the connection returns.
     */
    private boolean connected = true;

    public IxnotorPreference ixnotorPreference;
    public InquiryNotesPresenter inquiryNotesPresenter;
    private IxnotorFunction ixnotorFunction;

    /**
     * Wraps the Realm instance opened in onCreate and serves every note read, write, update and
     * delete in this class.
     */
    public NotesHelperRealm notesHelperRealm;
    /**
     * Not updated in place: after each change it is replaced by a new adapter over a fresh sorted
     * query.
     */
    public InquiryNotesAdapter inquiryNotesAdapter;


    // set your server url
    private Socket mSocket;

    {
        // Runs once per activity instance, before onCreate. The address comes from the system
        // property ixnotor.socket.notes.url, with a fixed default, and a malformed address is only
        // logged.
        try {
            mSocket = IO.socket(System.getProperty("ixnotor.socket.notes.url", "https://socket.notes.example/"));
        } catch (URISyntaxException e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_inquiry);
        ButterKnife.bind(this);

        // inizialisasi realm
        Realm.init(this);
        // Opens Realm with a default configuration; the helper built next holds this instance for
        // the life of the screen.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build());
        notesHelperRealm = new NotesHelperRealm(realm);

        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);

        // The header fields are read from the inquiry detail cached under inquiryId, which
        // loadInquiryDetailSuccess overwrites after each server load.
        tvInquiryId.setText(ixnotorPreference.getInquiryDetail(inquiryId)
                .getDataInquiryDetailResponse()
                .getWoNumber());

        // Request type "9" takes its title from the first facility booking; every other type takes
        // it from the parent of its request detail type.
        if (ixnotorPreference.getInquiryDetail(inquiryId)
                .getDataInquiryDetailResponse()
                .getRequestTypeId()
                .equals("9")){
            tvInquiryName.setText(
                    ixnotorPreference
                            .getInquiryDetail(inquiryId)
                            .getDataInquiryDetailResponse()
                            .getFacilityBookingList()
                            .get(0)
                            .getFacilityName());
        }else{
            tvInquiryName.setText(ixnotorPreference.getInquiryDetail(inquiryId)
                    .getDataInquiryDetailResponse()
                    .getRequestDetailType()
                    .getParent());
        }

        // The statuses new, completed and cancelled hide the note input. loadInquiryDetailSuccess
        // hides it again only for completed or cancelled, and nothing in this class makes it
        // visible.
        if (ixnotorPreference.getInquiryDetail(inquiryId)
                .getDataInquiryDetailResponse()
                .getStatus().
                equals("new") || ixnotorPreference.getInquiryDetail(inquiryId)
                .getDataInquiryDetailResponse()
                .getStatus()
                .equals("completed") || ixnotorPreference.getInquiryDetail(inquiryId)
                .getDataInquiryDetailResponse()
                .getStatus()
                .equals("cancelled")) {
            linearAddNote.setVisibility(View.GONE);
        }

        // The activity is passed as both the context and the view that receives the presenter's
        // callbacks.
        inquiryNotesPresenter = new InquiryNotesPresenterImp(this, this);

        // listen for connectivity changes
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        // Registered here and removed in onDestroy; the callback arrives at once with the current
        // state and resends queued notes only when the connection returns, so at the start only
        // the offline resend below sends them.
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        // set socket io
        mSocket.on("refresh_top_panel", onNewMessage);
        // The refresh_top_panel handler is attached before connecting, so it is in place for
        // events from the first connection on.
        mSocket.connect();

        // set recycler view
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNote.setLayoutManager(layoutManager);
        System.out.println("DATA NOTES : " + notesHelperRealm.getAllNotesInquiryByInquirySort(inquiryId));
        // The displayed list uses the sorted query, while the resend loops and addNotesSuccess
        // walk the unsorted one.
        inquiryNotesAdapter = new InquiryNotesAdapter(this, notesHelperRealm.getAllNotesInquiryByInquirySort(inquiryId));
        rvNote.setAdapter(inquiryNotesAdapter);
        inquiryNotesAdapter.notifyDataSetChanged();

        // load notes offline
        for (int i = 0; i < notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).size(); i++){
            // Every row still flagged "0" is posted again with its stored message and status, and
            // its date reformatted by changeFormatDateToHitNote. For example, three stored rows of
            // which two are "0" produce two addNotesApi calls.
            if (notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")){
                inquiryNotesPresenter.addNotesApi(
                        inquiryType,
                        inquiryId,
                        notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getMessage(),
                        notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getStatus(),
                        IxnotorFunction.changeFormatDateToHitNote(notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getSubmitDateTime())
                );
            }
        }

        // Menghandle Pendeteksi Refresh pada SwipeRefresLayout

        swipeLayoutInquiryNotes.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and the reload result arrives through
            // loadInquiryDetailSuccess. This path passes "1" where the socket path passes "0".
            swipeLayoutInquiryNotes.setRefreshing(false);
            inquiryNotesPresenter.inquiryDetailApi("1", inquiryType, inquiryId);
        });
    }

    @OnClick(R.id.btn_sent)
    void btnSentClick(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Local time in yyyy-MM-dd HH:mm:ss form. The API receives this string as is, while the
        // stored row receives it after changeFormatDateToRealm.
        String formattedDate = df.format(c.getTime());

        // Only the exact empty string is rejected, so text made only of spaces is still sent.
        if (etChat.getText().toString().equals("")){
            // check note apabila field note kosong
            Toast.makeText(this, getString(R.string.toast_type_your_note_here), Toast.LENGTH_SHORT).show();
        }else{
            // add note on realm and service
            if (ixnotorFunction.checkInternet()){
                // online
                inquiryNotesPresenter.addNotesApi(
                        inquiryType,
                        inquiryId,
                        etChat.getText().toString(),
                        "inspection",
                        formattedDate);

                // Saved locally with an empty id and modeOffline "0" right after the API call,
                // before any response arrives: addNotesSuccess marks it sent, a failed post leaves
                // it queued; a later server refresh replaces the sent rows.
                NotesInquiryRealm notesInquiryRealm = new NotesInquiryRealm();
                notesInquiryRealm.setIdNotes("");
                notesInquiryRealm.setInquiryId(inquiryId);
                notesInquiryRealm.setInquiryType(inquiryType);
                notesInquiryRealm.setMessage(etChat.getText().toString());
                notesInquiryRealm.setStatus("inspection");
                notesInquiryRealm.setBy(ixnotorPreference
                        .getDataProfile()
                        .getUserResponse()
                        .getFullName());
                notesInquiryRealm.setSubmitDateTime(IxnotorFunction.changeFormatDateToRealm(formattedDate));
                notesInquiryRealm.setModeOffline("0");
                notesHelperRealm.saveNotesInquiry(notesInquiryRealm);

                // set adapter Notes
                inquiryNotesAdapter = new InquiryNotesAdapter(this, notesHelperRealm.getAllNotesInquiryByInquirySort(inquiryId));
                // A new adapter over a fresh sorted query replaces the old one so the just-saved
                // row appears.
                rvNote.setAdapter(inquiryNotesAdapter);
                inquiryNotesAdapter.notifyDataSetChanged();
            }else{
                // offline
                NotesInquiryRealm notesInquiryRealm = new NotesInquiryRealm();
                // Offline, the note is only queued as "0". It is posted later by the loop in
                // showSnackBarConnection when connectivity returns, or by onCreate the next time
                // the screen opens.
                notesInquiryRealm.setIdNotes("");
                notesInquiryRealm.setInquiryId(inquiryId);
                notesInquiryRealm.setInquiryType(inquiryType);
                notesInquiryRealm.setMessage(etChat.getText().toString());
                notesInquiryRealm.setStatus("inspection");
                notesInquiryRealm.setBy(ixnotorPreference
                        .getDataProfile()
                        .getUserResponse()
                        .getFullName());
                notesInquiryRealm.setSubmitDateTime(IxnotorFunction.changeFormatDateToRealm(formattedDate));
                notesInquiryRealm.setModeOffline("0");
                notesHelperRealm.saveNotesInquiry(notesInquiryRealm);

                // set adapter Notes
                inquiryNotesAdapter = new InquiryNotesAdapter(this, notesHelperRealm.getAllNotesInquiryByInquirySort(inquiryId));
                rvNote.setAdapter(inquiryNotesAdapter);
                inquiryNotesAdapter.notifyDataSetChanged();
            }
            // Cleared only after both branches have read the text for the API call and for the
            // stored row.
            etChat.setText("");
        }
    }

    @OnClick(R.id.iv_back)
    void ivBackClick(){
        finish();
    }

    // menghandle dialog loading
    @Override
    public void showDialogLoading(ProgressDialog progressDialog) {
        // Any exception from showing the dialog is logged and swallowed instead of propagating to
        // the presenter.
        try {
            progressDialog.show();
        }catch (Exception e){
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void hideDialogLoading(ProgressDialog progressDialog) {
        try {
            progressDialog.hide();
        }catch (Exception e){
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void loadInquiryDetailSuccess(InquiryDetailResponse inquiryDetailResponse) {
        // Caching the detail here keeps the header that onCreate reads current for the next
        // opening.
        ixnotorPreference.saveInquiryDetail(inquiryId, inquiryDetailResponse);

        // delete the sent notes; notes still waiting to be sent stay
        notesHelperRealm.deleteNoteInquiryByIdAndInquiryId(inquiryId, "1");

        System.out.println("NOTE SERVER : " + inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().size());
        // update notes
        for (int i = 0; i < inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().size(); i++){
            System.out.println("NOTE SERVER ID          : " + inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getId());
            System.out.println("NOTE SERVER BY          : " + inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getBy());
            System.out.println("NOTE SERVER DATE TIME   : " + inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getDateTime());
            System.out.println("NOTE SERVER DESCRIPTION : " + inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getDescription());
            System.out.println("NOTE SERVER STATUS      : " + inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getStatus());
            // Every server note is stored as "1". For example, two server notes plus one queued
            // local note leave three rows, and the queued one stays "0" until a resend succeeds.
            NotesInquiryRealm notesInquiryRealm = new NotesInquiryRealm();
            // Rows that btnSentClick saved with an empty id were removed by the delete above once
            // flagged "1", so the server copy with its real id takes their place.
            notesInquiryRealm.setIdNotes(inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getId());
            notesInquiryRealm.setInquiryId(inquiryId);
            notesInquiryRealm.setInquiryType(inquiryType);
            notesInquiryRealm.setMessage(inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getDescription());
            notesInquiryRealm.setStatus(inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getStatus());
            notesInquiryRealm.setBy(inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getBy());
            notesInquiryRealm.setSubmitDateTime(inquiryDetailResponse.getDataInquiryDetailResponse().getProgressNoteList().get(i).getDateTime());
            notesInquiryRealm.setModeOffline("1");
            notesHelperRealm.saveNotesInquiry(notesInquiryRealm);
        }

        // Only completed and cancelled hide the input here, which is narrower than the check in
        // onCreate.
        if (inquiryDetailResponse.getDataInquiryDetailResponse()
                .getStatus()
                .equals("completed") || inquiryDetailResponse.getDataInquiryDetailResponse()
                .getStatus()
                .equals("cancelled")) {
            linearAddNote.setVisibility(View.GONE);
        }

        // set adapter Notes
        inquiryNotesAdapter = new InquiryNotesAdapter(this, notesHelperRealm.getAllNotesInquiryByInquirySort(inquiryId));
        // The adapter is rebuilt from the sorted query so the merged local and server rows are
        // shown.
        rvNote.setAdapter(inquiryNotesAdapter);
        inquiryNotesAdapter.notifyDataSetChanged();

        System.out.println("DATA NOTES : " + notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId));
    }

    @Override
    public void addNotesSuccess(String note) {
        // Called after each successful post; only the note that was sent is flagged as sent, the
        // other queued ones wait for their own answer.
        for (int i = 0; i < notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).size(); i++){
            // Rows are matched by message text alone. With two queued notes that both read "ok",
            // the first success flips the first match and the second success flips the other.
            if (notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")
                    && notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getMessage().equals(note)) {
                notesHelperRealm.updateNotesInquiry(notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i), "1");
                break;
            }
        }
    }

    /**
     * Online: enable refresh, drop the warning and, when the connection returns, resend queued
     * notes. Offline: disable refresh and show an indefinite snackbar.
     */
    private void showSnackBarConnection(boolean isConnected) {
        if (isConnected) {
            swipeLayoutInquiryNotes.setEnabled(true);
            if (snackbar != null) {
                snackbar.dismiss();
            }

            // The loop condition reads connected before onInternetConnectivityChanged assigns the
            // new value, so it sees the previous state. Going from offline to online runs the
            // resend, while online followed by online never runs the body.
            for (int i = 0; !connected && i < notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).size(); i++){
                if (notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")){
                    inquiryNotesPresenter.addNotesApi(
                            inquiryType,
                            inquiryId,
                            notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getMessage(),
                            notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getStatus(),
                            IxnotorFunction.changeFormatDateToHitNote(notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getSubmitDateTime())
                    );
                }
            }

        } else {
            // Pull-to-refresh is disabled while offline, so no detail reload starts without a
            // connection.
            swipeLayoutInquiryNotes.setEnabled(false);
            String message = getString(R.string.snack_bar_error_network_offline);
            // The indefinite duration keeps the warning up until an online callback dismisses it
            // or the user taps the empty action, which closes it.
            snackbar = Snackbar.make(findViewById(android.R.id.content),
                    message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.snack_bar_dismiss), view -> {
                    });
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            // Recolors the snackbar's own message view to white.
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    // function socket io
    private Emitter.Listener onNewMessage = args -> runOnUiThread(() -> {
        // settings get message
        String message = (String)args[0];
        // The socket delivers events off the UI thread, so this body runs through runOnUiThread
        // before it touches the presenter.
        Log.v("refresh_top_panel", "" + message);

        // utils data
        try {
            // The payload must be a JSON string whose request_id equals inquiryId. Unparsable
            // payloads and other inquiries are ignored; for example, {"request_id":"12"} arriving
            // while inquiry "15" is open returns without a reload.
            JSONObject jsonObject = new JSONObject(message);
            String requestId = jsonObject.getString("request_id");
            if (!requestId.equals(inquiryId)){
                return;
            }
        } catch (JSONException ignored) {
            return;
        }

        // hit service request inquiry
        inquiryNotesPresenter.inquiryDetailApi("0", inquiryType, inquiryId);
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the connectivity and socket handlers so no callback reaches the destroyed
        // activity; any exception is only logged.
        try {
            // remove listener close
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);

            // remove socket
            mSocket.disconnect();
            // The refresh_top_panel handler is removed after disconnecting, matching the on call
            // made in onCreate.
            mSocket.off("refresh_top_panel", onNewMessage);
        }catch (Exception e){
            IxnotorLog.printStackTrace(e);
        }

    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // This call must come before connected is updated, because its resend loop compares
        // against the previous value.
        showSnackBarConnection(isConnected);
        connected = isConnected;
    }
}

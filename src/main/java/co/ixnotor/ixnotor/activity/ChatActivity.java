/*
 * Chat screen for one inquiry: it lists that inquiry's messages from the server, sends new ones,
 * and reloads when a socket event names this inquiry. onCreate reads inquiryId and openedByNotif
 * from the intent and hides the input row when the cached inquiry status is completed or
 * cancelled. It then wires the RecyclerView to chatLocalModelArrayList, subscribes to the
 * "RefreshChatWO" socket event, loads the messages and marks them read. getMessage rebuilds that
 * shared list from the server. writeMessage appends the sent text locally on success, using
 * currentChat. A connectivity listener switches sending and pull-to-refresh on or off and reloads
 * after an outage, and onDestroy removes the listener and the socket handler.
 */
package co.ixnotor.ixnotor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ChatAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.chat.ChatResponse;
import co.ixnotor.cloud.response.indicatorchat.IndicatorChatResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.profile.DataProfileResponse;
import co.ixnotor.local.ChatLocalModel;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends IxnotorActivity implements InternetConnectivityListener {
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.btn_sent)
    ImageButton btnSent;
    @BindView(R.id.et_chat)
    EditText etChat;
    /**
     * A shared instance; this activity registers itself in onCreate and unregisters in onDestroy.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;
    @BindView(R.id.swipe_layout_chat)
    SwipeRefreshLayout swipeLayoutChat;
    /**
     * Null until the first offline event. It is never reset afterwards, so from then on every
     * connected callback dismisses it and reloads the messages.
     */
    private Snackbar snackbar;
    private ChatAdapter chatAdapter;
    DataProfileResponse dataProfileResponse;
    private IxnotorFunction ixnotorFunction;
    private IxnotorPreference ixnotorPreference;
    @BindView(R.id.linear_add_chat)
    LinearLayout linearAddChat;
    /**
     * Both are replaced in onCreate by intent extras, which are null when the intent lacks them.
     */
    private String inquiryId = "", openedByNotif = "";
    private ProgressDialog progressDialog;
    /**
     * Passed to ChatAdapter in onCreate. Each change made to it here is followed by
     * notifyDataSetChanged and a scroll to the last item.
     */
    private ArrayList<ChatLocalModel> chatLocalModelArrayList = new ArrayList<>();
    /**
     * Text of the last sent message. btnSentClick sets it before writeMessage's callback runs on
     * the main thread, and the success branch reads it to build the local entry.
     */
    private String currentChat = "";

    /**
     * Built by the instance initializer below, which runs before onCreate. It is subscribed in
     * onCreate and disconnected in onDestroy.
     */
    private Socket mSocket;

    {
        try {
            // The server URL comes from the system property ixnotor.socket.chat.url when set,
            // otherwise from the default given here.
            mSocket = IO.socket(System.getProperty("ixnotor.socket.chat.url", "https://socket.chatserver.example/"));
        } catch (URISyntaxException e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    /**
     * Socket callbacks arrive off the UI thread, so the handler hops to it before touching views.
     * The payload is a JSON string, and only a matching request_id triggers a reload: with
     * inquiryId "42", {"request_id":"42"} calls getMessage("42") and {"request_id":"43"} does
     * nothing. Unparsable payloads are ignored.
     */
    private Emitter.Listener onNewMessage = args -> runOnUiThread(() -> {
        String data = (String) args[0];
        Log.v("RefreshChatWO", "" + data);
        try {
            String requestId = new JSONObject(data).getString("request_id");

            if (requestId.equals(inquiryId)) {
                getMessage(inquiryId);
            }
        } catch (JSONException e) {
            return;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        ixnotorFunction = new IxnotorFunction(this);
        ixnotorPreference = new IxnotorPreference(this);
        progressDialog = new ProgressDialog(this);
        dataProfileResponse = ixnotorPreference.getDataProfile();

        // getStringExtra yields null for a missing key; later code uses inquiryId directly as the
        // request id.
        inquiryId = getIntent().getStringExtra("inquiryId");
        openedByNotif = getIntent().getStringExtra("openedByNotif");

        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        // The getter chain on the cached detail can throw on a missing part; the exception is only
        // logged, and the input row stays visible.
        try {
            if (ixnotorPreference.getInquiryDetail(inquiryId) != null) {
                // A completed or cancelled inquiry becomes read-only: the input row is hidden, but
                // the messages still load.
                if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getStatus().equals("completed") || ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getStatus().equals("cancelled")) {
                    linearAddChat.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }

        chatAdapter = new ChatAdapter(chatLocalModelArrayList);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        rvChat.setLayoutManager(mlayoutManager);
        rvChat.setItemAnimator(new DefaultItemAnimator());
        rvChat.setAdapter(chatAdapter);
        // The list is still empty here; the scroll to the newest message happens in getMessage
        // once data arrives.
        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);

        // The handler is registered before connect so an event arriving right after the connection
        // is not missed.
        mSocket.on("RefreshChatWO", onNewMessage);
        mSocket.connect();

        // Both calls are asynchronous and independent; the list load shows the progress dialog,
        // the read marker does not.
        getMessage(inquiryId);
        readMessage(inquiryId);

        swipeLayoutChat.setOnRefreshListener(
                () -> {
                    // The swipe spinner stops at once because getMessage shows its own blocking
                    // progress dialog instead.
                    swipeLayoutChat.setRefreshing(false);
                    getMessage(inquiryId);
                }
        );

    }


    @OnClick(R.id.btn_sent)
    void btnSentClick() {
        // Sending happens only when checkInternet returns true. Only an exactly empty field shows
        // the toast, so whitespace-only text such as "  " is still sent.
        if (ixnotorFunction.checkInternet()) {
            if (etChat.getText().toString().equals(""))
                Toast.makeText(ChatActivity.this, getString(R.string.toast_please_type_your_replies), Toast.LENGTH_SHORT).show();
            else {
                writeMessage(inquiryId, etChat.getText().toString());
                currentChat = etChat.getText().toString();
                // The field is cleared before the server answers. The text survives only in
                // currentChat, which is used for the local entry on success.
                etChat.setText("");
            }
        }
    }

    /**
     * One non-cancelable dialog is shared by getMessage and writeMessage; each call shows it, and
     * both callbacks of each call dismiss it.
     */
    private void showProgressDialog() {
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();
    }

    private void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Uses its own local dialog rather than the shared one. It caches the fetched detail under
     * requestId, then reads that cache back to decide whether to hide the input row.
     */
    private void inquiryDetailApi(String inquiryType, String requestId) {
        ProgressDialog progressDialog = new ProgressDialog(ChatActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait) + " " + getString(R.string.tv_inquiry_synchronization));
        progressDialog.show();
        IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", inquiryType, requestId).enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // A null body throws here; the catch below only logs it, so the user sees
                        // no message.
                        if (response.body().isSuccess()) {
                            ixnotorPreference.saveInquiryDetail(requestId, response.body());
                            if (ixnotorPreference.getInquiryDetail(requestId).getDataInquiryDetailResponse().getStatus().equals("completed") ||
                                    ixnotorPreference.getInquiryDetail(requestId).getDataInquiryDetailResponse().getStatus().equals("cancelled")) {
                                linearAddChat.setVisibility(View.GONE);
                            }
                        } else {
                            ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_inquiry_detail), getString(R.string.null_server));
            }
        });
    }

    /**
     * Reloads the whole conversation. Each server message becomes a ChatLocalModel of type 0 when
     * its createdBy equals the logged-in user's id and type 1 otherwise. For example, with user id
     * "7", messages created by "7" and then "9" become types 0 and 1.
     */
    private void getMessage(String requestId) {
        showProgressDialog();
        getApiIxnotor().refreshMessageApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", requestId).enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // The list is cleared before refilling so repeated loads from the
                            // socket, a swipe or reconnection do not duplicate entries.
                            chatLocalModelArrayList.clear();
                            for (int i = 0; i < response.body().getDataChatResponseList().size(); i++) {
                                String fullName = response.body().getDataChatResponseList().get(i).getUserScResponse().getFullName();
                                String description = response.body().getDataChatResponseList().get(i).getDescription();
                                String createdAt = response.body().getDataChatResponseList().get(i).getCreatedAt();
                                String createdBy = response.body().getDataChatResponseList().get(i).getCreatedBy();

                                // The user id from stored preferences is the receiver of equals,
                                // so a null createdBy gives type 1, not an exception.
                                if (dataProfileResponse.getUserResponse().getUserId().equals(createdBy)) {
                                    chatLocalModelArrayList.add(new ChatLocalModel(0, fullName, description, createdAt));
                                    chatAdapter.notifyDataSetChanged();
                                } else {
                                    chatLocalModelArrayList.add(new ChatLocalModel(1, fullName, description, createdAt));
                                    chatAdapter.notifyDataSetChanged();
                                }
                                // Scrolling on each pass means the view ends on the last message
                                // once the loop finishes.
                                rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }

                        } else {
                            ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_refresh_message), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_refresh_message), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {
                IxnotorLog.printStackTrace(t);
                hideProgressDialog();
                ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_refresh_message), getString(R.string.null_server));
            }
        });
    }

    /**
     * Marks the inquiry's messages as read on the server. No dialog is shown, and success only
     * prints to standard output.
     */
    private void readMessage(String requestId) {
        getApiIxnotor().readMessageApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", requestId).enqueue(new Callback<IndicatorChatResponse>() {
            @Override
            public void onResponse(Call<IndicatorChatResponse> call, Response<IndicatorChatResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            System.out.println("Refresh Message");
                        } else {
                            ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_read_message), response.body().getMessages());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_read_message), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<IndicatorChatResponse> call, Throwable t) {
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_read_message), getString(R.string.null_server));
            }
        });
    }

    /**
     * Adds the sent message locally on success instead of reloading the list, so the server's name
     * and timestamp for it appear only after the next getMessage.
     */
    private void writeMessage(String requestId, String desc) {
        showProgressDialog();
        getApiIxnotor().writeMessageApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", requestId, desc).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                hideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            System.out.println("Refresh Message");
                            // Type 0 renders the entry as the user's own message. The name is
                            // empty and the created-at text is the literal "Today". The text comes
                            // from currentChat, which matches desc for the latest send.
                            ChatLocalModel chatLocalModel = new ChatLocalModel(0, "", currentChat, "Today");
                            chatLocalModelArrayList.add(chatLocalModel);
                            chatAdapter.notifyDataSetChanged();
                            rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                        } else {
                            ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_write_message), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_write_message), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                IxnotorLog.printStackTrace(t);
                hideProgressDialog();
                ixnotorFunction.showMessage(ChatActivity.this, getString(R.string.title_error_write_message), getString(R.string.null_server));
            }
        });
    }


    /**
     * A non-null, non-empty openedByNotif means the screen came from a notification, so
     * MainActivity is started with the "startMain" extra before this screen finishes.
     */
    @OnClick(R.id.iv_back)
    void ivBackClick() {
        if (openedByNotif != null) {
            if (!openedByNotif.equals("")) {
                Intent intent = new Intent(ChatActivity.this, MainActivity.class);
                intent.putExtra("startMain", "");
                startActivity(intent);
            }
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back press takes the same path, and super is not called because ivBackClick
        // already finishes the activity.
        ivBackClick();
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Called by the connectivity checker each time the connection state changes.
        showSnackBarConnection(isConnected);
    }

    private void showSnackBarConnection(boolean isConnected) {
        if (isConnected) {
            // Pull-to-refresh and the send button follow the connectivity state.
            swipeLayoutChat.setEnabled(true);
            btnSent.setEnabled(true);
            // A reload happens only after an offline snackbar has existed. A connected callback
            // with none shown only re-enables the controls.
            if (snackbar != null) {
                snackbar.dismiss();
                // The connection is back after the offline snackbar: the messages are reloaded.
                getMessage(inquiryId);
            }
        } else {
            swipeLayoutChat.setEnabled(false);
            btnSent.setEnabled(false);
            String message = getString(R.string.snack_bar_error_network_offline);
            // LENGTH_INDEFINITE keeps the bar until it is dismissed. The empty action still closes
            // it when tapped, because a snackbar dismisses itself after its action runs.
            snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.snack_bar_dismiss), view -> {
                    });
            View sbView = snackbar.getView();
            // snackbar_text is the material library's id for the message TextView inside the bar;
            // its color is set to white here.
            TextView textView = (sbView.findViewById(R.id.snackbar_text));
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure while tearing down is logged so it cannot escape onDestroy.
        try {
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
            mSocket.disconnect();
            // Removing the handler after disconnecting stops the socket from holding onNewMessage,
            // which refers to this activity.
            mSocket.off("RefreshChatWO", onNewMessage);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    // Hides the soft keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only release and move events matter, and only while an EditText that is not a
        // WebView-internal field has focus.
        View v = getCurrentFocus();
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] sourceCoordinates = new int[2];
            v.getLocationOnScreen(sourceCoordinates);
            // Converts raw screen coordinates into the field's parent coordinates. For example, a
            // field at screen x 100 with left 20, touched at raw x 90, gives x = 90 + 20 - 100 =
            // 10; that is less than 20, so the touch is outside and the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - sourceCoordinates[0];
            float y = event.getRawY() + v.getTop() - sourceCoordinates[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {

                InputMethodManager imm = (InputMethodManager) ChatActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow((ChatActivity.this.getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }
}

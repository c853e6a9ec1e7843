/*
 * Shows one inquiry's details and lets the user act on it: online through the presenter's API
 * calls, offline through local Realm tables and the detail copy cached in IxnotorPreference.
 * Detail data, whether fetched or cached, goes through loadInquiryDetailSuccess, which seeds the
 * local note and attachment tables, works out the current user's PIC flag, hands the bound views
 * to the presenter and then sets the remark panel selectors. Start, finish, note and attachment
 * actions taken offline are saved as rows with mode "0". When the connectivity listener reports
 * the network back, showSnackBarConnection resends those rows, and addNotesSuccess and
 * addAttachmentSuccess mark note and attachment rows "1" as answers arrive. Detail reloads are
 * triggered by onResume, pull-to-refresh, the socket.io "refresh_top_panel" event and offline
 * actions, while the priority, remark and paymentMethod fields hold the remark panel choice that
 * the save button sends.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InquiryImageAdapter;
import co.ixnotor.ixnotor.implement.InquiryDetailPresenterImp;
import co.ixnotor.ixnotor.presenter.InquiryDetailPresenter;
import co.ixnotor.ixnotor.view.InquiryDetailView;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.inquirydetail.Attachment;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.ProgressNote;
import co.ixnotor.cloud.response.inquirydetail.assignstaff.AssignStaffPic;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.attachment.AttachmentRealm;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.finishwork.FinishInquiryRealm;
import co.ixnotor.realm.notes.NotesHelperRealm;
import co.ixnotor.realm.notes.NotesInquiryRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;
import co.ixnotor.realm.startwork.StartInquiryRealm;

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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryDetailActivity extends IxnotorActivity implements InquiryDetailView, InternetConnectivityListener {
    @BindView(R.id.swipe_layout_inquiry_detail)
    SwipeRefreshLayout swipeLayoutInquiryDetail;
    @BindView(R.id.progress_bar_loading)
    ProgressBar progressBarLoading;
    @BindView(R.id.tv_wo_number)
    TextView tvWoNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.tv_tower)
    TextView tvTower;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_create_at)
    TextView tvCreateAt;
    @BindView(R.id.tv_pref_time)
    TextView tvPrefTime;
    @BindView(R.id.tv_tenant)
    TextView tvTenant;
    @BindView(R.id.linear_area)
    LinearLayout linearArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.linear_description)
    LinearLayout linearDescription;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.linear_edit_remark)
    LinearLayout linearEditRemark;
    @BindView(R.id.btn_edit_remark)
    Button btnEditRemark;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.linear_photo)
    LinearLayout linearPhoto;
    @BindView(R.id.linear_access_card)
    LinearLayout linearAccessCard;
    @BindView(R.id.tv_access_card_value)
    TextView tvAccessCardValue;
    @BindView(R.id.tv_access_card_number)
    TextView tvAccessCardNumber;
    @BindView(R.id.tv_access_card_number_empty)
    TextView tvAccessCardNumberEmpty;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.linear_access_card_see_detail)
    LinearLayout linearAccessCardSeeDetail;
    @BindView(R.id.linear_schedule)
    LinearLayout linearSchedule;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.tv_spv_and_staff)
    TextView tvSpvAndStaff;
    @BindView(R.id.linear_see_detail)
    LinearLayout linearSeeDetail;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    @BindView(R.id.btn_process)
    Button btnProcess;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_start_work)
    Button btnStartWork;
    @BindView(R.id.btn_finish_work)
    Button btnFinishWork;
    @BindView(R.id.btn_approve_work)
    Button btnApproveWork;
    @BindView(R.id.btn_tenant_reject)
    Button btnTenantReject;
    @BindView(R.id.btn_tenant_approve)
    Button btnTenantApprove;
    @BindView(R.id.btn_work_summary)
    Button btnWorkSummary;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.relative_remark)
    RelativeLayout relativeRemark;
    @BindView(R.id.iv_close_remark)
    ImageView ivCloseRemark;
    @BindView(R.id.linear_progress)
    LinearLayout linearProgress;
    @BindView(R.id.linear_note)
    LinearLayout linearNote;
    @BindView(R.id.linear_billing)
    LinearLayout linearBilling;
    @BindView(R.id.iv_update_billing)
    ImageView ivUpdateBilling;
    /**
     * The eight labels from here down form the three selector groups of the remark panel: two for
     * priority, three for remark type and three for payment. In each group the chosen label gets a
     * filled drawable with colorFont text, and the others get the dashed border with
     * colorTitleInquiry text.
     */
    @BindView(R.id.tv_none_priority)
    TextView tvNonePriority;
    @BindView(R.id.tv_urgent_priority)
    TextView tvUrgentPriority;
    @BindView(R.id.tv_none_remark)
    TextView tvNoneRemark;
    @BindView(R.id.tv_request_remark)
    TextView tvRequestRemark;
    @BindView(R.id.tv_complaint_remark)
    TextView tvComplaintRemark;
    @BindView(R.id.tv_none_payment_method)
    TextView tvNonePaymentMethod;
    @BindView(R.id.tv_invoice_payment_method)
    TextView tvInvoicePaymentMethod;
    @BindView(R.id.tv_cash_payment_method)
    TextView tvCashPaymentMethod;
    @BindView(R.id.linear_spv_and_staff)
    LinearLayout linearSpvAndStaff;

    /**
     * inquiryId, inquiryType and openedByNotif are replaced from intent extras in onCreate.
     * priority, remark and paymentMethod hold the remark panel's current choice:
     * loadInquiryDetailSuccess sets them from the server values, selector taps overwrite them, and
     * btnSaveRemarkClick sends them. pic holds the current user's PIC flag from the assigned staff
     * list, and it decides whether finishing asks for a work summary.
     */
    private String inquiryId = "", inquiryType = "", openedByNotif = "", priority = "", remark = "", paymentMethod = "", pic = "";
    private IxnotorPreference ixnotorPreference;
    private InquiryDetailPresenter inquiryDetailPresenter;
    private IxnotorFunction ixnotorFunction;
    /**
     * The four Realm helpers share the single Realm instance opened in onCreate, so their reads
     * and writes all go to the same database. The start and finish helpers are also handed to the
     * presenter.
     */
    private AttachmentHelperRealm attachmentHelperRealm;
    private NotesHelperRealm notesHelperRealm;
    private StartHelperRealm startHelperRealm;
    private FinishHelperRealm finishHelperRealm;
    /**
     * Held so the online branch of showSnackBarConnection can dismiss the indefinite offline bar
     * that the offline branch shows. It is null until the first offline report.
     */
    private Snackbar snackbar;
    /**
     * Used to register this activity as a connectivity listener in onCreate and to remove it again
     * in onDestroy.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;

    /**
     * True while the notes screen opened from here is in front: that screen sends the notes
     * queued offline when the connection returns, so this one leaves them to it.
     */
    private boolean notesScreenOpen = false;

    /**
     * Created in the instance initializer below, subscribed to "refresh_top_panel" and connected
     * in onCreate, and disconnected in onDestroy.
     */
    private Socket mSocket;

    {
        try {
            // The instance initializer runs during construction, before onCreate, so the socket
            // object already exists when onCreate subscribes and connects. The URL comes from the
            // "ixnotor.socket.url" system property, with a built-in default when that property is
            // unset.
            mSocket = IO.socket(System.getProperty("ixnotor.socket.url", "https://socket.example/"));
        } catch (URISyntaxException e) {
            // A malformed URL is only logged.
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        // getStringExtra returns null for an absent extra, so these fields lose their empty
        // initial values whenever an extra is missing. ivBackClick therefore checks openedByNotif
        // for both null and empty.
        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        openedByNotif = getIntent().getStringExtra("openedByNotif");

        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);

        //realm
        Realm.init(this);
        // The default configuration opens the app's default Realm. The one instance obtained here
        // is passed to all four helpers below.
        RealmConfiguration config = new RealmConfiguration.Builder().build();
        Realm realm = Realm.getInstance(config);
        notesHelperRealm = new NotesHelperRealm(realm);
        attachmentHelperRealm = new AttachmentHelperRealm(realm);
        startHelperRealm = new StartHelperRealm(realm);
        finishHelperRealm = new FinishHelperRealm(realm);

        System.out.println("DATA START INQUIRY : " + startHelperRealm.getAllStartInquiryByInquiry(inquiryId));
        System.out.println("DATA FINISH INQUIRY : " + finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId));

        // The start and finish lists given to the presenter are read once, at creation, for this
        // inquiry. The loading progress bar is also passed in.
        inquiryDetailPresenter = new InquiryDetailPresenterImp(
                this,
                this,
                progressBarLoading,
                startHelperRealm,
                finishHelperRealm,
                startHelperRealm.getAllStartInquiryByInquiry(inquiryId),
                finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId)
        );

        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        // Registering makes onInternetConnectivityChanged fire on network changes, which drives
        // showSnackBarConnection's resend and offline handling.
        internetAvailabilityChecker.addInternetConnectivityListener(this);
        // The handler is attached before connect, so a "refresh_top_panel" event that arrives
        // right after connecting is not missed.
        mSocket.on("refresh_top_panel", onNewMessage);
        mSocket.connect();

        // Online, the presenter is asked for the detail with the "1" argument. Offline, the copy
        // cached in IxnotorPreference is rendered through loadInquiryDetailSuccess, and with no
        // cached copy this branch renders nothing.
        if (ixnotorFunction.checkInternet()) {
            inquiryDetailPresenter.inquiryDetailApi("1", inquiryType, inquiryId);
        } else {
            if (ixnotorPreference.getInquiryDetail(inquiryId) != null) {
                loadInquiryDetailSuccess(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());
            }
        }

        // For inquiry type "19" the billing row is hidden here, and linearBillingClick also
        // ignores taps for that type.
        if (inquiryType.equals("19")) {
            linearBilling.setVisibility(View.GONE);
        }

        // A pull refetches with the same "1" argument as the first online load. The swipe spinner
        // is turned off straight away rather than tied to the request. Swipe is disabled while
        // offline and while the remark panel is open.
        swipeLayoutInquiryDetail.setOnRefreshListener(() -> {
            swipeLayoutInquiryDetail.setRefreshing(false);
            inquiryDetailPresenter.inquiryDetailApi("1", inquiryType, inquiryId);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here means the notes screen, if it was opened, is no longer in front. The flag
        // is cleared so that reconnects resend queued notes from this screen again.
        notesScreenOpen = false;

        // Every return to the foreground, including the first start right after onCreate, asks for
        // the detail with the "0" argument. This also picks up changes made on the screens
        // launched from here, such as attachments added through EditAttachmentActivity.
        inquiryDetailPresenter.inquiryDetailApi("0", inquiryType, inquiryId);
    }

    /**
     * Function for `Click back Button`
     */
    @OnClick(R.id.iv_back)
    void ivBackClick() {
        // A non-empty openedByNotif starts the main screen with a "startMain" extra before this
        // one finishes. A null or empty value counts as a normal open, and the screen only
        // finishes.
        if (openedByNotif != null && !openedByNotif.equals("")) {
            Intent intent = new Intent(InquiryDetailActivity.this, MainActivity.class);
            intent.putExtra("startMain", "");
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /* OnBackPressed
     * If you click back button in your device, this function will be run*/
    @Override
    public void onBackPressed() {
        // The device back key takes the same path as the on-screen back arrow, including the
        // redirect to the main screen after a notification open.
        ivBackClick();
    }

    /**
     * Function for `Click Chat Button`
     */
    @OnClick(R.id.iv_chat)
    void ivChatClick() {
        Intent intent = new Intent(InquiryDetailActivity.this, ChatActivity.class);
        // Chat receives only the inquiry id, not the type.
        intent.putExtra("inquiryId", inquiryId);
        startActivity(intent);
    }

    /**
     * Function for `Click Edit Remark Button`
     */
    @OnClick(R.id.btn_edit_remark)
    void btnEditRemarkClick() {
        // Pull-to-refresh is disabled while the remark panel overlay is visible. Closing or saving
        // the panel turns it back on.
        swipeLayoutInquiryDetail.setEnabled(false);
        relativeRemark.setVisibility(View.VISIBLE);
    }

    /**
     * Function for `Click Image Close Remark Button`
     */
    @OnClick(R.id.iv_close_remark)
    void ivCloseRemarkClick() {
        // Closing keeps whatever was tapped in priority, remark and paymentMethod. Those values
        // are reset only by the next loadInquiryDetailSuccess, so reopening the panel shows the
        // last taps, not the server's values.
        swipeLayoutInquiryDetail.setEnabled(true);
        relativeRemark.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_none_priority)
    void tvNonePriorityClick() {
        // Only the field and the highlight change; nothing is sent until the save button. Every
        // selector handler below follows this pattern: the tapped label is filled and its siblings
        // in the same group are dashed.
        priority = "none";
        tvNonePriority.setBackgroundResource(R.drawable.design_priority_remark);
        tvNonePriority.setTextColor(getResources().getColor(R.color.colorFont));
        tvUrgentPriority.setBackgroundResource(R.drawable.design_dash_border_round);
        tvUrgentPriority.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_urgent_priority)
    void tvUrgentPriorityClick() {
        // Same as the none-priority handler with the two labels swapped, storing "urgent".
        priority = "urgent";
        tvUrgentPriority.setBackgroundResource(R.drawable.design_priority_remark);
        tvUrgentPriority.setTextColor(getResources().getColor(R.color.colorFont));
        tvNonePriority.setBackgroundResource(R.drawable.design_dash_border_round);
        tvNonePriority.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_none_remark)
    void tvNoneRemarkClick() {
        // Remark group of three labels, using the design_remark drawable for the chosen one.
        remark = "none";
        tvNoneRemark.setBackgroundResource(R.drawable.design_remark);
        tvNoneRemark.setTextColor(getResources().getColor(R.color.colorFont));
        tvRequestRemark.setBackgroundResource(R.drawable.design_dash_border_round);
        tvRequestRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
        tvComplaintRemark.setBackgroundResource(R.drawable.design_dash_border_round);
        tvComplaintRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_request_remark)
    void tvRequestRemarkClick() {
        // Stores "request" and dashes the two other remark labels.
        remark = "request";
        tvRequestRemark.setBackgroundResource(R.drawable.design_remark);
        tvRequestRemark.setTextColor(getResources().getColor(R.color.colorFont));
        tvNoneRemark.setBackgroundResource(R.drawable.design_dash_border_round);
        tvNoneRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
        tvComplaintRemark.setBackgroundResource(R.drawable.design_dash_border_round);
        tvComplaintRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_complaint_remark)
    void tvComplaintRemarkClick() {
        // Stores "complaint" and dashes the two other remark labels.
        remark = "complaint";
        tvComplaintRemark.setBackgroundResource(R.drawable.design_remark);
        tvComplaintRemark.setTextColor(getResources().getColor(R.color.colorFont));
        tvRequestRemark.setBackgroundResource(R.drawable.design_dash_border_round);
        tvRequestRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
        tvNoneRemark.setBackgroundResource(R.drawable.design_dash_border_round);
        tvNoneRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_none_payment_method)
    void tvNonePaymentMethodClick() {
        // Payment group of three labels, using the design_payment_method_remark drawable for the
        // chosen one.
        paymentMethod = "none";
        tvNonePaymentMethod.setBackgroundResource(R.drawable.design_payment_method_remark);
        tvNonePaymentMethod.setTextColor(getResources().getColor(R.color.colorFont));
        tvInvoicePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
        tvInvoicePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
        tvCashPaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
        tvCashPaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_invoice_payment_method)
    void tvInvoicePaymentMethodClick() {
        // Stores "invoice" and dashes the none and cash labels.
        paymentMethod = "invoice";
        tvInvoicePaymentMethod.setBackgroundResource(R.drawable.design_payment_method_remark);
        tvInvoicePaymentMethod.setTextColor(getResources().getColor(R.color.colorFont));
        tvNonePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
        tvNonePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
        tvCashPaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
        tvCashPaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    @OnClick(R.id.tv_cash_payment_method)
    void tvCashPaymentMethodClick() {
        // Stores "cash" and dashes the none and invoice labels.
        paymentMethod = "cash";
        tvCashPaymentMethod.setBackgroundResource(R.drawable.design_payment_method_remark);
        tvCashPaymentMethod.setTextColor(getResources().getColor(R.color.colorFont));
        tvNonePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
        tvNonePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
        tvInvoicePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
        tvInvoicePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
    }

    /**
     * Function for `Click Save Remark Button`
     */
    @OnClick(R.id.btn_save_remark)
    void btnSaveRemarkClick() {
        // Offline, the tap does nothing: the panel stays open and the selection stays local.
        // Online, the panel closes, refresh is turned back on, and the three current values are
        // sent as they stand, whether seeded from the server or changed by taps.
        if (ixnotorFunction.checkInternet()) {
            swipeLayoutInquiryDetail.setEnabled(true);
            relativeRemark.setVisibility(View.GONE);
            inquiryDetailPresenter.remarkApi(
                    inquiryType,
                    inquiryId,
                    priority,
                    remark,
                    paymentMethod
            );
        }
    }

    /**
     * Function for `Click Process Button`
     */
    @OnClick(R.id.btn_process)
    void btnProcessClick() {
        // Processing needs a connection; offline the tap shows nothing, because it has no offline
        // queue.
        if(ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_process, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            // setCancelable(false) stops the back key and outside taps from closing the dialog, so
            // it closes only through the close icon or the confirm button. Every dialog in this
            // screen is built this way.
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            Button btnProcessWork = dialogView.findViewById(R.id.btn_process_work);
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnProcessWork.setOnClickListener(v -> {
                alertDialog.dismiss();
                // This hides the dialog's own confirm button, which the local variable names here,
                // not the screen's btnProcess.
                btnProcessWork.setVisibility(View.GONE);
                // Api
                String modeOffline = "0";
                // Always sent with mode "0".
                inquiryDetailPresenter.processWorkApi(inquiryType, inquiryId, modeOffline);
            });
        }
    }

    /**
     * Function for `Click Cancel Button`
     */
    @OnClick(R.id.btn_cancel)
    void btnCancelClick() {
        if(ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_cancel, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            Button btnCancelWork  = dialogView.findViewById(R.id.btn_cancel_work);
            EditText etNotes = dialogView.findViewById(R.id.et_notes);
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnCancelWork.setOnClickListener(v -> {
                // An empty reason only shows a toast and leaves the dialog open, because dismiss
                // is reached only in the else branch. Whitespace-only text counts as filled, since
                // only equality with "" is checked.
                if(etNotes.getText().toString().equals("")) {
                    Toast.makeText(this, getString(R.string.toast_fill_note_reason_for_cancel), Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    //Api
                    inquiryDetailPresenter.cancelWorkApi(
                            inquiryType, inquiryId, etNotes.getText().toString()
                    );
                }
            });
        }
    }

    /**
     * Function for `Click Start Button`
     */
    @OnClick(R.id.btn_start_work)
    void btnStartWorkClick() {
        // Unlike process and cancel, start work opens its dialog without a connection check. The
        // connection decides only what happens on confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_start_work, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        // Inside this method the name btnStartWork means this dialog's confirm button and hides
        // the screen field of the same name.
        Button btnStartWork  = dialogView.findViewById(R.id.btn_start_work);
        alertDialog.show();
        ivClose.setOnClickListener(v -> alertDialog.dismiss());

        btnStartWork.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The time is taken at the confirm tap, in the device's local time, as year-month-day
            // with a 24-hour clock. A start queued offline therefore keeps this moment when
            // showSnackBarConnection resends it later.
            String startDateTime = simpleDateFormat.format(calendar.getTime());
            alertDialog.dismiss();

            // Connectivity is checked at confirm time, after the dialog has closed.
            if(ixnotorFunction.checkInternet()) {
                //Api
                inquiryDetailPresenter.startWorkApi(inquiryType, inquiryId, startDateTime);
            } else {
                //Realm
                StartInquiryRealm startInquiryRealm = new StartInquiryRealm();
                startInquiryRealm.setInquiryId(inquiryId);
                startInquiryRealm.setInquiryType(inquiryType);
                startInquiryRealm.setStartDateTime(startDateTime);
                // Mode "0" marks the row as not yet sent. showSnackBarConnection resends the first
                // start row of the inquiry while its mode is "0".
                startInquiryRealm.setModeOffline("0");

                startHelperRealm.saveStartInquiry(startInquiryRealm);
                // The screen is rebuilt from the cached detail, which also reruns the note and
                // attachment seeding and the PIC lookup. This step expects a detail for inquiryId
                // to be cached in IxnotorPreference.
                loadInquiryDetailSuccess(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());
            }
        });
    }

    /**
     * Function for `Click Finish Button`
     */
    @OnClick(R.id.btn_finish_work)
    void btnFinishWorkClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_finish_work, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        // Within this method btnFinishWork means this dialog's confirm button, not the screen
        // field, including in the setVisibility calls further down.
        Button btnFinishWork  = dialogView.findViewById(R.id.btn_finish_work);
        alertDialog.show();
        ivClose.setOnClickListener(v -> alertDialog.dismiss());

        btnFinishWork.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Taken when the first dialog is confirmed, so the time spent typing a summary in the
            // second dialog does not move the finish time.
            String finishDateTime = simpleDateFormat.format(calendar.getTime());
            alertDialog.dismiss();
            // Check PIC
            System.out.println("PIC : " + pic);
            // A PIC ("1") must enter a work summary before finishing. Everyone else finishes
            // immediately with an empty summary. An empty summary entry only shows a toast, and
            // the summary dialog stays open for it.
            if(pic.equals("1")) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                View dialogView1 = getLayoutInflater().inflate(R.layout.dialog_inquiry_work_summary, null);
                builder1.setView(dialogView1);
                AlertDialog alertDialog1 = builder1.create();
                alertDialog1.setCancelable(false);

                ImageView ivClose1 = dialogView1.findViewById(R.id.iv_close);
                Button btnWorkSummary  = dialogView1.findViewById(R.id.btn_work_summary);
                EditText etWorkSummary = dialogView1.findViewById(R.id.et_work_summary);
                alertDialog1.show();
                ivClose1.setOnClickListener(view -> alertDialog1.dismiss());

                btnWorkSummary.setOnClickListener(view -> {
                    if (etWorkSummary.getText().toString().equals("")) {
                        Toast.makeText(this, getString(R.string.tv_error_please_input_work_summary), Toast.LENGTH_SHORT).show();
                    } else {
                        alertDialog1.dismiss();
                        // Connectivity is checked only after a non-empty summary has been entered
                        // and the summary dialog has closed.
                        if(ixnotorFunction.checkInternet()) {
                            //Api
                            inquiryDetailPresenter.finishWorkAndWorkSummaryApi(inquiryType, inquiryId,
                                    etWorkSummary.getText().toString(), finishDateTime);
                        } else {
                            //Realm
                            FinishInquiryRealm finishInquiryRealm = new FinishInquiryRealm();
                            finishInquiryRealm.setInquiryId(inquiryId);
                            finishInquiryRealm.setInquiryType(inquiryType);
                            finishInquiryRealm.setFinishDateTime(finishDateTime);
                            finishInquiryRealm.setWorkSummary(etWorkSummary.getText().toString());
                            // The queued row keeps both the summary and the finish time, and
                            // showSnackBarConnection sends both when it resends the first finish
                            // row.
                            finishInquiryRealm.setModeOffline("0");

                            finishHelperRealm.saveFinishInquiry(finishInquiryRealm);
                            loadInquiryDetailSuccess(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());
                            btnFinishWork.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Non-PIC users and users with no matching staff entry take this branch. They
                // finish with an empty summary string, online or queued.
                if(ixnotorFunction.checkInternet()) {
                    //Api
                    inquiryDetailPresenter.finishWorkAndWorkSummaryApi(inquiryType, inquiryId, "", finishDateTime);
                } else {
                    //Realm
                    FinishInquiryRealm finishInquiryRealm = new FinishInquiryRealm();
                    finishInquiryRealm.setInquiryId(inquiryId);
                    finishInquiryRealm.setInquiryType(inquiryType);
                    finishInquiryRealm.setFinishDateTime(finishDateTime);
                    finishInquiryRealm.setWorkSummary("");
                    finishInquiryRealm.setModeOffline("0");

                    finishHelperRealm.saveFinishInquiry(finishInquiryRealm);
                    loadInquiryDetailSuccess(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());
                    btnFinishWork.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Function for `Click Save Work Summary Button`
     */
    @OnClick(R.id.btn_work_summary)
    void btnWorkSummaryClick() {
        // Uses the same summary layout as the PIC finish flow. On confirm, the text is passed as
        // typed, with a timestamp taken at that tap. This method checks neither for an empty text
        // nor for a connection.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_work_summary, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        Button btnWorkSummary  = dialogView.findViewById(R.id.btn_work_summary);
        EditText etWorkSummary = dialogView.findViewById(R.id.et_work_summary);
        alertDialog.show();
        ivClose.setOnClickListener(v -> alertDialog.dismiss());

        btnWorkSummary.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createdAt = simpleDateFormat.format(calendar.getTime());
            alertDialog.dismiss();

            //Api
            inquiryDetailPresenter.workSummaryApi(inquiryType, inquiryId, etWorkSummary.getText().toString(), createdAt);
        });
    }

    /**
     * Function for `Click Approve Work Button`
     */
    @OnClick(R.id.btn_approve_work)
    void btnApproveWorkClick() {
        if(ixnotorFunction.checkInternet()) {
            // Approval needs a remark type saved on the server. The remark is read from the cached
            // detail, not from the panel's local remark field, so a selection tapped but not saved
            // does not count. A null, empty or "none" remark shows a toast and no dialog.
            if(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRemark() == null || ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRemark().equals("none") || ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRemark().equals("")) {
                Toast.makeText(this, getString(R.string.toast_warning_remark_must_be_selected), Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_approve_work, null);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);

                ImageView ivClose = dialogView.findViewById(R.id.iv_close);
                Button btnApproveWork  = dialogView.findViewById(R.id.btn_approve_work);
                alertDialog.show();
                ivClose.setOnClickListener(v -> alertDialog.dismiss());

                // The approve call carries only the type and id; no note or time is sent.
                btnApproveWork.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    //Api
                    inquiryDetailPresenter.approveWorkApi(inquiryType, inquiryId);
                });
            }
        }
    }

    /**
     * Function for `Click Tenant Approve Button`
     */
    @OnClick(R.id.btn_tenant_approve)
    void btnTenantApproveClick() {
        // Like cancel, tenant approval needs a connection before the dialog opens and a non-empty
        // note before the dialog closes.
        if(ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_tenant_approve, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            Button btnTenantApprove  = dialogView.findViewById(R.id.btn_tenant_approve);
            EditText etTenantApprove = dialogView.findViewById(R.id.et_tenant_approve);
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnTenantApprove.setOnClickListener(v -> {
                if(etTenantApprove.getText().toString().equals("")) {
                    Toast.makeText(this, getString(R.string.toast_fill_note_reason_for_tenant_approve), Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    //Api
                    inquiryDetailPresenter.tenantApproveApi(inquiryType, inquiryId,
                            etTenantApprove.getText().toString());
                }
            });
        }
    }

    /**
     * Function for `Click Tenant Reject Button`
     */
    @OnClick(R.id.btn_tenant_reject)
    void btnTenantRejectClick() {
        // Tenant rejection mirrors tenant approval, with its own dialog layout and toast text.
        if(ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_inquiry_tenant_reject, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            Button btnTenantReject = dialogView.findViewById(R.id.btn_tenant_reject);
            EditText etTenantReject = dialogView.findViewById(R.id.et_tenant_reject);
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnTenantReject.setOnClickListener(v -> {
                if(etTenantReject.getText().toString().equals("")) {
                    Toast.makeText(this, getString(R.string.toast_fill_note_reason_for_tenant_reject), Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    //Api
                    inquiryDetailPresenter.tenantRejectApi(inquiryType, inquiryId,
                            etTenantReject.getText().toString());
                }
            });
        }
    }

    /**
     * Function for `Click Image Add Button`
     */
    @OnClick(R.id.iv_add_image)
    void ivAddImageClick() {
        // Attachments added on that screen show up here after return, since onResume reloads the
        // detail and loadInquiryDetailSuccess builds the photo strip from the Realm table.
        Intent intent = new Intent(InquiryDetailActivity.this, EditAttachmentActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        startActivity(intent);
    }

    /**
     * Function for `Click Linear Schedule & Spv Button`
     */
    @OnClick(R.id.linear_see_detail)
    void linearSeeDetailClick() {
        Intent intent = new Intent(InquiryDetailActivity.this, SeeDetailScheduleSpvAndStaffActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        // The schedule and staff details screen gets both id and type.
        startActivity(intent);
    }

    /**
     * Function for `Click Linear Access Card See Detail Button`
     */
    @OnClick(R.id.linear_access_card_see_detail)
    void linearAccessCardSeeDetailClick() {
        Intent intent = new Intent(InquiryDetailActivity.this, SeeDetailAccessCardActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        // The access card details screen gets both id and type.
        startActivity(intent);
    }

    /**
     * Function for `Click Progress Inquiry Button`
     */
    @OnClick(R.id.linear_progress)
    void linearProgressClick() {
        Intent intent = new Intent(InquiryDetailActivity.this, ProgressInquiryActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        // The progress screen gets only the inquiry id.
        startActivity(intent);
    }

    /**
     * Function for `Click Note Inquiry Button`
     */
    @OnClick(R.id.linear_note)
    void linearNoteClick() {
        Intent intent = new Intent(InquiryDetailActivity.this, NoteInquiryActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        // Set before startActivity, so the flag is already true if connectivity changes while the
        // notes screen opens. onResume clears it when this screen is back in front.
        notesScreenOpen = true;
        startActivity(intent);
    }

    /**
     * Function for `Click Billing Inquiry Button`
     */
    @OnClick(R.id.linear_billing)
    void linearBillingClick() {
        // Taps for type "19" are ignored, matching the billing row hidden in onCreate.
        if(!inquiryType.equals("19")) {
            Intent intent = new Intent(InquiryDetailActivity.this, BillingInquiryActivity.class);
            intent.putExtra("inquiryId", inquiryId);
            intent.putExtra("inquiryType", inquiryType);
            startActivity(intent);
        }
    }

    /**
     * Function for `get data from API` or `offline realm`
     **/
    @Override
    public void loadInquiryDetailSuccess(DataInquiryDetailResponse dataInquiryDetailResponse) {
        // An empty staff list hides the five work buttons and deletes this request's queued start
        // and finish rows, keyed by the response's request id. The presenter's loadInquiryDetail
        // call below receives the same buttons.
        if(dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
            btnStartWork.setVisibility(View.GONE);
            btnFinishWork.setVisibility(View.GONE);
            btnApproveWork.setVisibility(View.GONE);
            btnTenantApprove.setVisibility(View.GONE);
            btnTenantReject.setVisibility(View.GONE);

            System.out.println("TEST STAFF : " + dataInquiryDetailResponse.getAssignStaffPicList().size());
            startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
            finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
        }

        // Data Note
        if(notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).isEmpty()) {
            System.out.println("NOTE SERVER : " + dataInquiryDetailResponse.getProgressNoteList().size());
            for (int i = 0; i < dataInquiryDetailResponse.getProgressNoteList().size(); i++) {
                System.out.println("NOTE SERVER ID          : " + dataInquiryDetailResponse.getProgressNoteList().get(i).getId());
                System.out.println("NOTE SERVER BY          : " + dataInquiryDetailResponse.getProgressNoteList().get(i).getBy());
                System.out.println("NOTE SERVER DATE TIME   : " + dataInquiryDetailResponse.getProgressNoteList().get(i).getDateTime());
                System.out.println("NOTE SERVER DESCRIPTION : " + dataInquiryDetailResponse.getProgressNoteList().get(i).getDescription());
                System.out.println("NOTE SERVER STATUS      : " + dataInquiryDetailResponse.getProgressNoteList().get(i).getStatus());

                // Realm
                NotesInquiryRealm notesInquiryRealm = new NotesInquiryRealm();
                notesInquiryRealm.setIdNotes(dataInquiryDetailResponse.getProgressNoteList().get(i).getId());
                notesInquiryRealm.setInquiryId(inquiryId);
                notesInquiryRealm.setInquiryType(inquiryType);
                notesInquiryRealm.setMessage(dataInquiryDetailResponse.getProgressNoteList().get(i).getDescription());
                notesInquiryRealm.setStatus(dataInquiryDetailResponse.getProgressNoteList().get(i).getStatus());
                notesInquiryRealm.setBy(dataInquiryDetailResponse.getProgressNoteList().get(i).getBy());
                notesInquiryRealm.setSubmitDateTime(dataInquiryDetailResponse.getProgressNoteList().get(i).getDateTime());
                notesInquiryRealm.setModeOffline("1");
                notesHelperRealm.saveNotesInquiry(notesInquiryRealm);
            }
        }

        // Data Attachment
        if (ixnotorFunction.checkInternet()) {
            // Attachments are seeded the same way. The server list is copied only while the
            // inquiry has no local rows, and each copy is marked "1". The strip then shows every
            // Realm row of the inquiry, including pending ones with mode "0".
            if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).isEmpty()) {
                for (int i = 0; i < dataInquiryDetailResponse.getAttachmentList().size(); i++) {
                    AttachmentRealm attachmentRealm = new AttachmentRealm();
                    attachmentRealm.setIdAttachment(dataInquiryDetailResponse.getAttachmentList().get(i).getId());
                    attachmentRealm.setMediaId(dataInquiryDetailResponse.getAttachmentList().get(i).getMediaId());
                    attachmentRealm.setMediaRelationId(dataInquiryDetailResponse.getAttachmentList().get(i).getMediaRelationId());
                    attachmentRealm.setName(dataInquiryDetailResponse.getAttachmentList().get(i).getName());
                    attachmentRealm.setFilename(dataInquiryDetailResponse.getAttachmentList().get(i).getFilename());
                    attachmentRealm.setNote(dataInquiryDetailResponse.getAttachmentList().get(i).getNote());
                    attachmentRealm.setCreatedAt(dataInquiryDetailResponse.getAttachmentList().get(i).getCreatedAt());
                    attachmentRealm.setAttachmentLink(dataInquiryDetailResponse.getAttachmentList().get(i).getAttachmentLink());
                    attachmentRealm.setInquiryId(inquiryId);
                    attachmentRealm.setInquiryType(inquiryType);
                    attachmentRealm.setModeOffline("1");
                    attachmentHelperRealm.saveAttachmentInquiry(attachmentRealm);
                }
            }

            // An empty table hides the strip. Otherwise each call builds a new horizontal layout
            // manager and adapter from the Realm rows, together with the response's request id and
            // request type id.
            if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).isEmpty()) {
                rvPhoto.setVisibility(View.GONE);
            } else {
                rvPhoto.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                rvPhoto.setLayoutManager(layoutManager);
                InquiryImageAdapter imageAdapter = new InquiryImageAdapter(
                        this,
                        dataInquiryDetailResponse.getRequestId(),
                        dataInquiryDetailResponse.getRequestTypeId(),
                        attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId));
                rvPhoto.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            // Calls made while offline run the same seeding and strip building on the data they
            // were given.
            if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).isEmpty()) {
                for (int i = 0; i < dataInquiryDetailResponse.getAttachmentList().size(); i++) {
                    AttachmentRealm attachmentRealm = new AttachmentRealm();
                    attachmentRealm.setIdAttachment(dataInquiryDetailResponse.getAttachmentList().get(i).getId());
                    attachmentRealm.setMediaId(dataInquiryDetailResponse.getAttachmentList().get(i).getMediaId());
                    attachmentRealm.setMediaRelationId(dataInquiryDetailResponse.getAttachmentList().get(i).getMediaRelationId());
                    attachmentRealm.setName(dataInquiryDetailResponse.getAttachmentList().get(i).getName());
                    attachmentRealm.setFilename(dataInquiryDetailResponse.getAttachmentList().get(i).getFilename());
                    attachmentRealm.setNote(dataInquiryDetailResponse.getAttachmentList().get(i).getNote());
                    attachmentRealm.setCreatedAt(dataInquiryDetailResponse.getAttachmentList().get(i).getCreatedAt());
                    attachmentRealm.setAttachmentLink(dataInquiryDetailResponse.getAttachmentList().get(i).getAttachmentLink());
                    attachmentRealm.setInquiryId(inquiryId);
                    attachmentRealm.setInquiryType(inquiryType);
                    attachmentRealm.setModeOffline("1");
                    attachmentHelperRealm.saveAttachmentInquiry(attachmentRealm);
                }
            }

            if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).isEmpty()) {
                rvPhoto.setVisibility(View.GONE);
            } else {
                rvPhoto.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                rvPhoto.setLayoutManager(layoutManager);
                InquiryImageAdapter imageAdapter = new InquiryImageAdapter(
                        this,
                        dataInquiryDetailResponse.getRequestId(),
                        dataInquiryDetailResponse.getRequestTypeId(),
                        attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId));
                rvPhoto.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        }

        // The PIC flag comes from the cached detail, not from the argument. The loop sets pic to
        // "0" for each entry that is not the current user and stops at the user's entry, taking
        // its value. For example, entries for users 5 (pic "0") and 7 (pic "1") with current user
        // 7 give "0" and then "1". No match ends at "0", and an empty list leaves pic as it was,
        // "" at first.
        for (int i = 0; i < ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().size(); i++) {
            System.out.println("PIC RESPONSE : " + ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(i).getPic());
            if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(i).getUserId().equals(ixnotorPreference.getDataProfile().getUserResponse().getUserId())) {
                pic = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(i).getPic();
                break;
            } else {
                pic = "0";
            }
        }

        // Load
        inquiryDetailPresenter.loadInquiryDetail(dataInquiryDetailResponse, ivChat, tvWoNumber, tvStatus,
                tvInquiryName, tvTower, tvUnit, tvCreateAt, tvPrefTime, tvTenant, linearArea, tvArea,
                linearDescription, tvDescription, linearEditRemark, btnEditRemark, tvPriority, tvRemark,
                tvPaymentMethod, linearPhoto, linearAccessCard, tvAccessCardValue,
                tvAccessCardNumber, tvAccessCardNumberEmpty, rvPhoto, ivAddImage,
                linearAccessCardSeeDetail, tvSchedule, tvSpvAndStaff, linearSeeDetail,
                linearAction, btnProcess, btnCancel, btnStartWork, btnFinishWork,
                btnApproveWork, btnTenantReject, btnTenantApprove, btnWorkSummary);

        // An inquiry-is-bill value of "0" shows the billing update icon and hides start, finish
        // and approve, whatever was set above. Any other value hides only the icon.
        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
            ivUpdateBilling.setVisibility(View.VISIBLE);
            btnStartWork.setVisibility(View.GONE);
            btnFinishWork.setVisibility(View.GONE);
            btnApproveWork.setVisibility(View.GONE);
        } else {
            ivUpdateBilling.setVisibility(View.GONE);
        }

        // The priority highlight follows the server value. Null, empty or "none" leaves both
        // labels dashed and stores "none", and "urgent" fills the urgent label. Any other value
        // changes neither the labels nor the field, which keep their last state.
        if(dataInquiryDetailResponse.getUrgent() == null || dataInquiryDetailResponse.getUrgent().equals("") || dataInquiryDetailResponse.getUrgent().equals("none")) {
            tvNonePriority.setBackgroundResource(R.drawable.design_dash_border_round);
            tvNonePriority.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            tvUrgentPriority.setBackgroundResource(R.drawable.design_dash_border_round);
            tvUrgentPriority.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            priority = "none";
        } else {
            if(dataInquiryDetailResponse.getUrgent().equals("urgent")) {
                tvNonePriority.setBackgroundResource(R.drawable.design_dash_border_round);
                tvNonePriority.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                tvUrgentPriority.setBackgroundResource(R.drawable.design_priority_remark);
                tvUrgentPriority.setTextColor(getResources().getColor(R.color.colorFont));
                priority = "urgent";
            }
        }

        // The remark group works the same way. Null, empty or "none" dashes all three labels and
        // stores "none", and "request" or "complaint" fills that label. An unknown value leaves
        // the labels and the field as they were.
        if(dataInquiryDetailResponse.getRemark() == null || dataInquiryDetailResponse.getRemark().equals("") || dataInquiryDetailResponse.getRemark().equals("none")) {
            tvNoneRemark.setBackgroundResource(R.drawable.design_dash_border_round);
            tvNoneRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            tvRequestRemark.setBackgroundResource(R.drawable.design_dash_border_round);
            tvRequestRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            tvComplaintRemark.setBackgroundResource(R.drawable.design_dash_border_round);
            tvComplaintRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            remark = "none";
        } else {
            if(dataInquiryDetailResponse.getRemark().equals("request")) {
                tvNoneRemark.setBackgroundResource(R.drawable.design_dash_border_round);
                tvNoneRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                tvRequestRemark.setBackgroundResource(R.drawable.design_remark);
                tvRequestRemark.setTextColor(getResources().getColor(R.color.colorFont));
                tvComplaintRemark.setBackgroundResource(R.drawable.design_dash_border_round);
                tvComplaintRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                remark = "request";
            } else {
                if(dataInquiryDetailResponse.getRemark().equals("complaint")) {
                    tvNoneRemark.setBackgroundResource(R.drawable.design_dash_border_round);
                    tvNoneRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                    tvRequestRemark.setBackgroundResource(R.drawable.design_dash_border_round);
                    tvRequestRemark.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                    tvComplaintRemark.setBackgroundResource(R.drawable.design_remark);
                    tvComplaintRemark.setTextColor(getResources().getColor(R.color.colorFont));
                    remark = "complaint";
                }
            }
        }

        // Payment works the same way, with one difference: any value other than null, empty or
        // "none" first makes tvPaymentMethod visible. Then "cash" or "invoice" is highlighted, and
        // an unknown value shows the text but leaves the selector and field unchanged.
        if(dataInquiryDetailResponse.getPayment() == null || dataInquiryDetailResponse.getPayment().equals("") || dataInquiryDetailResponse.getPayment().equals("none")) {
            tvNonePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
            tvNonePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            tvInvoicePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
            tvInvoicePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            tvCashPaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
            tvCashPaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
            paymentMethod = "none";
        } else {
            tvPaymentMethod.setVisibility(View.VISIBLE);
            if(dataInquiryDetailResponse.getPayment().equals("cash")) {
                tvNonePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
                tvNonePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                tvInvoicePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
                tvInvoicePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                tvCashPaymentMethod.setBackgroundResource(R.drawable.design_payment_method_remark);
                tvCashPaymentMethod.setTextColor(getResources().getColor(R.color.colorFont));
                paymentMethod = "cash";
            } else {
                if(dataInquiryDetailResponse.getPayment().equals("invoice")) {
                    tvNonePaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
                    tvNonePaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                    tvInvoicePaymentMethod.setBackgroundResource(R.drawable.design_payment_method_remark);
                    tvInvoicePaymentMethod.setTextColor(getResources().getColor(R.color.colorFont));
                    tvCashPaymentMethod.setBackgroundResource(R.drawable.design_dash_border_round);
                    tvCashPaymentMethod.setTextColor(getResources().getColor(R.color.colorTitleInquiry));
                    paymentMethod = "invoice";
                }
            }
        }
    }

    /**
     * Function for `Update Data Offline`, called when success response
     **/
    @Override
    public void addAttachmentSuccess(String document) {
        // Only the attachment that was sent is marked "1", followed by a detail reload; the
        // others of the inquiry wait for their own answer. Once none waits, the inquiry's rows are
        // cleared, so the reload seeds them again from the server, with the uploaded files' links
        // instead of their local paths.
        for (int i = 0; i < attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).size(); i++) {
            // A row matches when it is pending and its attachment link equals the document
            // reported back, and the break limits each answer to the first match. With three rows
            // of which two are pending, the first answer marks one row and finds the other still
            // waiting, so nothing is deleted. The second answer finds none waiting and deletes all
            // three rows. The reload then re-seeds them, because seeding runs only on an empty
            // table.
            if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")
                    && attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i).getAttachmentLink().equals(document)) {
                attachmentHelperRealm.updateAttachmentInquiry(attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i), "1");
                boolean waiting = false;
                for (AttachmentRealm attachment : attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId)) {
                    // waiting becomes true as soon as any row of the inquiry still has mode "0";
                    // an empty list leaves it false.
                    waiting |= attachment.getModeOffline().equals("0");
                }
                if (!waiting) {
                    attachmentHelperRealm.deleteAttachmentInquiryByIdAndInquiryId(inquiryId);
                }
                // The reload with "1" follows every matched answer, whether or not the rows were
                // deleted. An answer that matches no pending row changes nothing and triggers no
                // reload.
                inquiryDetailPresenter.inquiryDetailApi("1", inquiryType, inquiryId);
                break;
            }
        }
    }

    @Override
    public void addNotesSuccess(String note) {
        // Like the attachment case, but without the reload: the note that was sent is marked as
        // synced.
        for (int i = 0; i < notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).size(); i++) {
            // Matching is by message text. If two pending notes share the same text, one answer
            // marks only the first of them, and a reply whose text matches no pending row changes
            // nothing.
            if (notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")
                    && notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getMessage().equals(note)) {
                notesHelperRealm.updateNotesInquiry(notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i), "1");
                break;
            }
        }
    }

    /**
     * Function for `Show Snack Bar`, called when detected network is online or offline
     **/
    private void showSnackBarConnection(boolean isConnected) {
        if (isConnected) {
            // Start Work
            if (startHelperRealm.getAllStartInquiryByInquiry(inquiryId) != null && !startHelperRealm.getAllStartInquiryByInquiry(inquiryId).isEmpty()) {
                if (startHelperRealm.getAllStartInquiryByInquiry(inquiryId).get(0).getModeOffline().equals("0")) {
                    inquiryDetailPresenter.startWorkApi(startHelperRealm.getAllStartInquiryByInquiry(inquiryId).get(0).getInquiryType(),
                            startHelperRealm.getAllStartInquiryByInquiry(inquiryId).get(0).getInquiryId(),
                            startHelperRealm.getAllStartInquiryByInquiry(inquiryId).get(0).getStartDateTime());
                }
            }

            // Finish Work
            if (finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId) != null && !finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId).isEmpty()) {
                // The finish row is handled the same way, sending its stored type, id, work
                // summary and finish time.
                if (finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId).get(0).getModeOffline().equals("0")) {
                    inquiryDetailPresenter.finishWorkAndWorkSummaryApi(finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId).get(0).getInquiryType(),
                            finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId).get(0).getInquiryId(),
                            finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId).get(0).getWorkSummary(),
                            finishHelperRealm.getAllFinishInquiryByInquiry(inquiryId).get(0).getFinishDateTime());
                }
            }

            // Attachment
            if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId) != null && !attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).isEmpty()) {
                // Every pending attachment is sent with its creation time, link and note. Answers
                // come back through addAttachmentSuccess, which matches them by link.
                for (int i = 0; i < attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).size(); i++) {
                    if (attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")) {
                        inquiryDetailPresenter.addAttachmentApi(
                                inquiryId,
                                attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i).getCreatedAt(),
                                attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i).getAttachmentLink(),
                                attachmentHelperRealm.getAllAttachmentInquiryByInquiry(inquiryId).get(i).getNote()
                        );
                    }
                }
            }

            // Note
            if (!notesScreenOpen && notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId) != null && !notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).isEmpty()) {
                // Pending notes are resent only while the notes screen is not in front, and each
                // stored submit time is converted by changeFormatDateToHitNote before sending.
                // Answers come back through addNotesSuccess, which matches them by text.
                for (int i = 0; i < notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).size(); i++) {
                    if (notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getModeOffline().equals("0")) {
                        inquiryDetailPresenter.addNotesApi(
                                inquiryType,
                                inquiryId,
                                notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getMessage(),
                                notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getStatus(),
                                IxnotorFunction.changeFormatDateToHitNote(notesHelperRealm.getAllNotesInquiryByInquiry(inquiryId).get(i).getSubmitDateTime())
                        );
                    }
                }
            }

            // Back online, pull-to-refresh is turned on again and the offline bar, if one was
            // shown, is dismissed.
            swipeLayoutInquiryDetail.setEnabled(true);
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            // Offline, pull-to-refresh is turned off, the cached detail is re-rendered when one
            // exists, and then the offline bar is shown.
            swipeLayoutInquiryDetail.setEnabled(false);
            if(ixnotorPreference.getInquiryDetail(inquiryId) != null) {
                loadInquiryDetailSuccess(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());
            }

            String message = this.getString(R.string.snack_bar_error_network_offline);
            // LENGTH_INDEFINITE keeps the bar up until the network returns or the action is
            // tapped. The empty action handler is enough, because a Material Snackbar closes
            // itself when its action is tapped.
            snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(this.getString(R.string.snack_bar_dismiss), view -> { });

            // Changing message text color
            View snackBarView = snackbar.getView();
            // The message view is found through the Material library's snackbar_text id so its
            // text can be made white.
            TextView snackTextView = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
            snackTextView.setTextColor(Color.WHITE);

            // Each offline report builds a new snackbar, and only the most recent one is held in
            // the field for dismissal.
            snackbar.show();
        }
    }

    /**
     * Function for `On Destroy`, called when activity is on Destroy
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The three teardown steps share one try block, so an exception in one of them is
            // logged and the steps after it are skipped.
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
            mSocket.disconnect();
            mSocket.off("refresh_top_panel", onNewMessage);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    // Connection Detector
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Reports in both directions go to showSnackBarConnection, which resends queued work when
        // the network returns and falls back to the cached detail when it goes away.
        showSnackBarConnection(isConnected);
    }

    /**
     * Function for `Socket Io Event`, called when detect ongoing socket io
     **/
    private final Emitter.Listener onNewMessage = args -> runOnUiThread(() -> {
        // The handler runs inside runOnUiThread, so the parsing and the reload request run on the
        // main thread. The payload is read from the first argument as a JSON string.
        String resp = (String) args[0];
        Log.v("refresh_top_panel", "" + resp);

        try {
            JSONObject data = new JSONObject(resp);
            // Events for other requests are ignored, and so are payloads that are not valid JSON
            // or lack "request_id", since getString then throws JSONException.
            if (!data.getString("request_id").equals(inquiryId)) {
                return;
            }
        } catch (JSONException e) {
            return;
        }

        // A matching event reloads the detail with the "0" argument, the same call onResume makes.
        inquiryDetailPresenter.inquiryDetailApi("0", inquiryType, inquiryId);
    });

    /**
     * Function for `Auto Hide Keyboard`, called when detect user touch anywhere in the screen (outside from EditText)
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();

        // Only release and move events are checked, and only when the focused view is an EditText.
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Inputs whose class name starts with "android.webkit." are excluded.
            if(view instanceof EditText && !view.getClass().getName().startsWith("android.webkit."))
            {
                int scrX[] = new int[2];
                view.getLocationOnScreen(scrX);

                // Touch position translated into the focused view's parent coordinates
                float mViewX = ev.getRawX() + view.getLeft() - scrX[0];
                // The touch is translated into the focused view's parent coordinates. For example,
                // a view at screen x 100 with left 20 in its parent and a touch at raw x 50 gives
                // 50 + 20 - 100 = -30, which is left of 20 and so outside.
                float mViewY = ev.getRawY() + view.getTop() - scrX[1];

                // Touches inside the view's bounds keep the keyboard open; any touch outside them
                // on either axis hides it.
                if((mViewX < view.getLeft() || mViewX > view.getRight()) || (mViewY < view.getTop() || mViewY > view.getBottom()))
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from the decor view. requireNonNull throws if the
                    // input method service is absent.
                    Objects.requireNonNull(imm).hideSoftInputFromWindow(
                            getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch, and the
        // tapped view still receives it.
        return super.dispatchTouchEvent( ev );
    }
}

/*
 * Shows the billing of one inquiry and lets the user approve or reject it. The cached detail is
 * drawn at once in onCreate, then the presenter fetches the detail on resume, on swipe and after
 * an approval. Each reply arrives in loadInquiryDetailSuccess, which saves it to the cache and
 * redraws through loadDataBilling. loadDataBilling replaces billingDetailList, and the approve and
 * reject dialogs turn that same list into billingItem with buildBillingItem before calling
 * approveBilling, so a decision covers the lines last drawn.
 */
package co.ixnotor.ixnotor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import co.ixnotor.ixnotor.adapter.InquiryBillingAdapter;
import co.ixnotor.ixnotor.implement.InquiryBillingPresenterImp;
import co.ixnotor.ixnotor.presenter.InquiryBillingPresenter;
import co.ixnotor.ixnotor.view.InquiryBillingView;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.billings.BillingDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Billing of one inquiry: the billing lines from the cached detail, their total, and the actions
 * to edit the lines (EditBillingActivity) and to approve or reject the billing. Extras: inquiryId
 * and inquiryType. The detail is reloaded on every resume, so changes made in EditBillingActivity
 * show when it finishes.
 */
public class BillingInquiryActivity extends IxnotorActivity implements InquiryBillingView {

    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.tv_billing_status)
    TextView tvBillingStatus;
    @BindView(R.id.swipe_layout_inquiry_billing)
    SwipeRefreshLayout swipeLayoutInquiryBilling;
    @BindView(R.id.rv_billing)
    RecyclerView rvBilling;
    @BindView(R.id.tv_empty_billing)
    TextView tvEmptyBilling;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_edit_billing)
    TextView tvEditBilling;
    @BindView(R.id.linear_approval_billing)
    LinearLayout linearApprovalBilling;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private InquiryBillingPresenter inquiryBillingPresenter;
    private String inquiryId = "", inquiryType = "";
    /**
     * The billing lines on screen; approval and rejection send them back as the request items.
     */
    private List<BillingDetail> billingDetailList = new ArrayList<>();
    /**
     * Request rows for the approval call, rebuilt on each approve or reject. The presenter
     * clears it after a successful call.
     */
    private ArrayList<HashMap<String, String>> billingItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_inquiry);
        ButterKnife.bind(this);

        // getStringExtra returns null when an extra is missing, replacing the empty defaults. Both
        // values key the cache and every presenter call.
        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);
        // The activity is passed both as context and as the InquiryBillingView, so the presenter's
        // replies come back through the overrides at the end of this class.
        inquiryBillingPresenter = new InquiryBillingPresenterImp(this, this);

        // Set once; loadDataBilling attaches a new adapter on every draw.
        rvBilling.setLayoutManager(new LinearLayoutManager(this));

        // The cached copy is drawn first; onResume then fetches the current one.
        loadDataBilling(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());

        swipeLayoutInquiryBilling.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once rather than held until the reply; the presenter
            // is handed progressBar along with the request.
            swipeLayoutInquiryBilling.setRefreshing(false);
            inquiryBillingPresenter.inquiryDetailApi("1", inquiryType, inquiryId, progressBar);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, no request is made and the cached drawing from onCreate stays on screen.
        if (ixnotorFunction.checkInternet()) {
            // Runs on every resume, including the first one right after onCreate.
            inquiryBillingPresenter.inquiryDetailApi("0", inquiryType, inquiryId, progressBar);
        }
    }

    /**
     * Draws header, lines, total and the actions the permissions and the billing state allow.
     * inquiry_is_bill "0" means a billing is waiting for approval, which is when approve and
     * reject are offered.
     */
    private void loadDataBilling(DataInquiryDetailResponse dataInquiryDetailResponse) {
        tvInquiryId.setText(dataInquiryDetailResponse.getWoNumber());
        // Request type "9" takes its title from the first facility booking; every other type uses
        // the parent of its detail type.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("9")) {
            tvInquiryName.setText(dataInquiryDetailResponse.getFacilityBookingList().get(0).getFacilityName());
        } else {
            tvInquiryName.setText(dataInquiryDetailResponse.getRequestDetailType().getParent());
        }

        // A fresh list on every draw. When billings or its line list is null the list stays empty,
        // which shows the empty label and keeps approval hidden.
        billingDetailList = new ArrayList<>();
        if (dataInquiryDetailResponse.getBillings() != null && dataInquiryDetailResponse.getBillings().getBillingDetailList() != null) {
            billingDetailList.addAll(dataInquiryDetailResponse.getBillings().getBillingDetailList());
        }

        // The status label is hidden, not blanked, when billings or its status is null.
        if (dataInquiryDetailResponse.getBillings() != null && dataInquiryDetailResponse.getBillings().getStatus() != null) {
            tvBillingStatus.setText(dataInquiryDetailResponse.getBillings().getStatus());
            tvBillingStatus.setVisibility(View.VISIBLE);
        } else {
            tvBillingStatus.setVisibility(View.GONE);
        }

        if (billingDetailList.isEmpty()) {
            tvEmptyBilling.setVisibility(View.VISIBLE);
            rvBilling.setVisibility(View.GONE);
        } else {
            tvEmptyBilling.setVisibility(View.GONE);
            rvBilling.setVisibility(View.VISIBLE);
        }
        InquiryBillingAdapter inquiryBillingAdapter = new InquiryBillingAdapter(billingDetailList);
        rvBilling.setAdapter(inquiryBillingAdapter);
        inquiryBillingAdapter.notifyDataSetChanged();

        // Example: lines of "Rp 150.000" and "Rp 50.000" with flag 1, plus one of "Rp 20.000" with
        // flag 0, give 200000, which is formatted and prefixed with "Rp ".
        tvTotalPrice.setText("Rp " + IxnotorFunction.setCurrencyFormat(String.valueOf(getTotalBilling(billingDetailList))));

        // Closed inquiries keep their billing as it is.
        boolean isClosed = dataInquiryDetailResponse.getStatus().equals("completed") || dataInquiryDetailResponse.getStatus().equals("cancelled");

        // Editing needs the add-and-edit permission and an inquiry that is neither completed nor
        // cancelled.
        if (dataInquiryDetailResponse.getPermissions().isAddAndEditBillingItem() && !isClosed) {
            tvEditBilling.setVisibility(View.VISIBLE);
        } else {
            tvEditBilling.setVisibility(View.GONE);
        }

        // Approve and reject need all four: the approval permission, an open inquiry, at least one
        // line, and inquiry_is_bill "0". The constant comes first, so a null flag just hides the
        // buttons.
        if (dataInquiryDetailResponse.getPermissions().isBillingItemApproval() && !isClosed
                && !billingDetailList.isEmpty()
                && "0".equals(dataInquiryDetailResponse.getInquiryIsBill())) {
            linearApprovalBilling.setVisibility(View.VISIBLE);
        } else {
            linearApprovalBilling.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the totals of the lines that count (flag 1); struck-out lines are left out. Totals come
     * formatted like "Rp 150.000", so the prefix and the thousands dots are removed first.
     */
    private long getTotalBilling(List<BillingDetail> billingDetails) {
        long total = 0;
        for (BillingDetail billingDetail : billingDetails) {
            // Lines with any other flag, or with a null total, add nothing.
            if (billingDetail.getFlag() == 1 && billingDetail.getTotal() != null) {
                try {
                    // Example: "Rp 150.000" becomes "150.000", then "150000", and adds 150000.
                    total += Long.parseLong(billingDetail.getTotal().replace("Rp ", "").replace(".", ""));
                } catch (NumberFormatException e) {
                    // An unparseable total is logged and skipped, so the sum covers the remaining
                    // lines instead of failing.
                    IxnotorLog.printStackTrace(e);
                }
            }
        }
        return total;
    }

    /**
     * Turns the lines on screen into request rows, with the same keys EditBillingActivity sends.
     */
    private void buildBillingItem() {
        // Cleared first, so a second approve or reject after a failed call does not send each line
        // twice.
        billingItem.clear();
        for (BillingDetail billingDetail : billingDetailList) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("billing_detail_id", billingDetail.getBillingDetailId());
            hashMap.put("name", billingDetail.getName());
            hashMap.put("type", billingDetail.getType());
            hashMap.put("price", billingDetail.getPrice());
            hashMap.put("unit", billingDetail.getUnit());
            hashMap.put("qty", billingDetail.getQty());
            hashMap.put("request_price_id", billingDetail.getRequestPriceId());
            // Every line on screen is sent, struck-out ones included, each with its flag as a
            // string.
            hashMap.put("flag", String.valueOf(billingDetail.getFlag()));
            billingItem.add(hashMap);
        }
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    @OnClick(R.id.tv_edit_billing)
    void tvEditBillingClick() {
        Intent intent = new Intent(BillingInquiryActivity.this, EditBillingActivity.class);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("inquiryType", inquiryType);
        // Not started for result; the reload in onResume picks up the edits when this screen comes
        // back.
        startActivity(intent);
    }

    @OnClick(R.id.btn_approve_billing)
    void btnApproveBillingClick() {
        // The dialog opens only when checkInternet reports a connection.
        if (ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_billing_approve, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            // Not cancelable, so back presses and outside touches leave it open; only the close
            // icon or the approve button dismisses it.
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            Button btnApprove = dialogView.findViewById(R.id.btn_approve);
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnApprove.setOnClickListener(v -> {
                alertDialog.dismiss();
                buildBillingItem();
                // Approval sends an empty note with the action "approve" and the status
                // "billing-approved".
                inquiryBillingPresenter.approveBilling(inquiryType, inquiryId, "", "approve", "billing-approved", billingItem);
            });
        }
    }

    @OnClick(R.id.btn_reject_billing)
    void btnRejectBillingClick() {
        if (ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_billing_reject, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            Button btnReject = dialogView.findViewById(R.id.btn_reject);
            EditText etRejectReason = dialogView.findViewById(R.id.et_reject_reason);
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnReject.setOnClickListener(v -> {
                // A rejection needs a reason; the dialog stays open until one is typed.
                if (etRejectReason.getText().toString().equals("")) {
                    // Only an empty field is refused; a reason made only of spaces is accepted.
                    Toast.makeText(this, getString(R.string.toast_fill_note_reason_for_reject_billing), Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    buildBillingItem();
                    // The typed reason goes as the note, with the action "reject" and the status
                    // "billing-rejected".
                    inquiryBillingPresenter.approveBilling(inquiryType, inquiryId, etRejectReason.getText().toString(), "reject", "billing-rejected", billingItem);
                }
            });
        }
    }

    /**
     * Every detail reply lands here, whether it came from resume, swipe or approval.
     */
    @Override
    public void loadInquiryDetailSuccess(InquiryDetailResponse inquiryDetailResponse) {
        // Saved first, so the detail screen and EditBillingActivity read the same lines.
        ixnotorPreference.saveInquiryDetail(inquiryId, inquiryDetailResponse);
        loadDataBilling(inquiryDetailResponse.getDataInquiryDetailResponse());
    }

    @Override
    public void hideDialogLoading(ProgressDialog progressDialog) {
        // Exceptions from dismissing or showing the presenter's dialog are logged and swallowed,
        // so a late call after the screen has gone does not crash it.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void showDialogLoading(ProgressDialog progressDialog) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void approveBillingSuccess() {
        // Reloads so the new billing state and the detail cache follow the server.
        inquiryBillingPresenter.inquiryDetailApi("1", inquiryType, inquiryId, progressBar);
    }
}

/*
 * Lists the access cards recorded on an inquiry, and lets the user add, renumber or remove them
 * while the inquiry is open. The cards are read from the cached detail into securityAccessList.
 * Each edit builds request rows from that list with buildAccessCardItem, changes one row, and
 * posts the whole set with accessCardApi. A successful post triggers inquiryDetailApi, which
 * caches the new detail and runs loadDataAccessCard again, so the screen changes only after the
 * server confirms. isClosed is set on each load and controls both the add button and the icons on
 * each row.
 */
package co.ixnotor.ixnotor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.viewholder.ItemAccessCardViewHolder;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.request.accesscard.AccessCardRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.SecurityAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Access cards of an access card inquiry (type "5"), from the cached detail's security_access
 * list. Cards can be added, renumbered and removed; every change posts the whole resulting list to
 * the access card endpoint and then reloads the detail. Extras: inquiryId and inquiryType.
 */
public class SeeDetailAccessCardActivity extends IxnotorActivity {

    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.tv_access_card_count)
    TextView tvAccessCardCount;
    @BindView(R.id.rv_access_card)
    RecyclerView rvAccessCard;
    @BindView(R.id.tv_empty_access_card)
    TextView tvEmptyAccessCard;
    @BindView(R.id.tv_add_access_card)
    TextView tvAddAccessCard;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * inquiryId keys the cache and both endpoints; inquiryType is only passed on to the detail
     * reload.
     */
    private String inquiryId = "", inquiryType = "";
    /**
     * The cards on screen. A list whose first entry has version "0" holds no card, the same rule
     * the detail screen uses.
     */
    private List<SecurityAccess> securityAccessList = new ArrayList<>();
    /**
     * True when the status is completed or cancelled. The adapter reads it on every bind, so it is
     * set before the adapter is attached.
     */
    private boolean isClosed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_detail_access_card);
        ButterKnife.bind(this);

        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);

        rvAccessCard.setLayoutManager(new LinearLayoutManager(this));

        // Drawn from the cache only; nothing is requested at start, and there is no
        // pull-to-refresh.
        loadDataAccessCard(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse());
    }

    /**
     * Draws the header and the card list. Editing is offered only while the inquiry is open.
     */
    private void loadDataAccessCard(DataInquiryDetailResponse dataInquiryDetailResponse) {
        tvInquiryId.setText(dataInquiryDetailResponse.getWoNumber());
        // The name always comes from the parent of the request detail type; there is no branch for
        // request type "9" here.
        tvInquiryName.setText(dataInquiryDetailResponse.getRequestDetailType().getParent());

        // An exact, case-sensitive match on the two status strings; any other status counts as
        // open.
        isClosed = dataInquiryDetailResponse.getStatus().equals("completed") || dataInquiryDetailResponse.getStatus().equals("cancelled");
        tvAddAccessCard.setVisibility(isClosed ? View.GONE : View.VISIBLE);

        // A new list replaces the old one, so no card from an earlier load remains.
        securityAccessList = new ArrayList<>();
        // Example: a list holding one entry with version "0" yields zero cards, so the count reads
        // 0 and the empty text shows.
        if (dataInquiryDetailResponse.getSecurityAccessList() != null
                && !dataInquiryDetailResponse.getSecurityAccessList().isEmpty()
                && !"0".equals(dataInquiryDetailResponse.getSecurityAccessList().get(0).getVersion())) {
            securityAccessList.addAll(dataInquiryDetailResponse.getSecurityAccessList());
        }

        // The label, a space, then the number of cards, for example the label followed by " 2" for
        // two cards.
        tvAccessCardCount.setText(getString(R.string.tv_access_card_value) + " " + securityAccessList.size());
        if (securityAccessList.isEmpty()) {
            tvEmptyAccessCard.setVisibility(View.VISIBLE);
            rvAccessCard.setVisibility(View.GONE);
        } else {
            tvEmptyAccessCard.setVisibility(View.GONE);
            rvAccessCard.setVisibility(View.VISIBLE);
        }
        // The inner adapter reads securityAccessList and isClosed directly, so it is built after
        // both are set.
        AccessCardAdapter accessCardAdapter = new AccessCardAdapter();
        rvAccessCard.setAdapter(accessCardAdapter);
        accessCardAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    @OnClick(R.id.tv_add_access_card)
    void tvAddAccessCardClick() {
        // -1 puts showAccessCardDialog in add mode.
        showAccessCardDialog(-1);
    }

    /**
     * Asks for a card number. position -1 adds a card, any other value renumbers that card.
     */
    private void showAccessCardDialog(int position) {
        // Offline, the tap is ignored with no message, since every change needs the server.
        if (ixnotorFunction.checkInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Inflated without a parent, because the dialog supplies the container.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_access_card, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            // Not cancelable, so only the close icon or a valid save dismisses it.
            alertDialog.setCancelable(false);

            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            EditText etCardNumber = dialogView.findViewById(R.id.et_card_number);
            Button btnSaveCard = dialogView.findViewById(R.id.btn_save_card);
            // In edit mode, the field starts with the current number.
            if (position != -1) {
                etCardNumber.setText(securityAccessList.get(position).getCardNumber());
            }
            alertDialog.show();
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            btnSaveCard.setOnClickListener(v -> {
                // Trimmed, so a number made only of spaces counts as empty and the dialog stays
                // open.
                String cardNumber = etCardNumber.getText().toString().trim();
                if (cardNumber.equals("")) {
                    Toast.makeText(this, getString(R.string.toast_fill_access_card_number), Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    // Every current card is copied with its id, so the post keeps the cards that
                    // are not being changed.
                    ArrayList<HashMap<String, String>> accessCardItem = buildAccessCardItem(-1);
                    if (position == -1) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // A new card has no id yet.
                        hashMap.put("security_access_request_id", "");
                        hashMap.put("card_number", cardNumber);
                        accessCardItem.add(hashMap);
                    } else {
                        // Nothing was skipped, so positions here match securityAccessList; only
                        // the number changes and the id is kept. Example: editing position 1 of
                        // cards A, B, C posts A, B with its new number, C.
                        accessCardItem.get(position).put("card_number", cardNumber);
                    }
                    accessCardApi(accessCardItem);
                }
            });
        }
    }

    /**
     * Confirms and removes one card by posting the list without it.
     */
    private void deleteAccessCard(int position) {
        if (ixnotorFunction.checkInternet()) {
            // The same position is used for the message and for the skip. Example: confirming
            // position 1 of cards A, B, C posts only A and C.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.message_dialog_delete_access_card) + " " + securityAccessList.get(position).getCardNumber())
                    .setPositiveButton(getString(R.string.tv_yes), (dialog, which) -> accessCardApi(buildAccessCardItem(position)))
                    .setNegativeButton(getString(R.string.tv_no), (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * The current cards as request rows, leaving out the one at skipPosition (-1 keeps all).
     */
    private ArrayList<HashMap<String, String>> buildAccessCardItem(int skipPosition) {
        // Rows keep the order of securityAccessList. Example: size 3 with skipPosition 0 gives the
        // rows for cards 1 and 2.
        ArrayList<HashMap<String, String>> accessCardItem = new ArrayList<>();
        for (int i = 0; i < securityAccessList.size(); i++) {
            if (i != skipPosition) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("security_access_request_id", securityAccessList.get(i).getSecurityAccessRequestId());
                hashMap.put("card_number", securityAccessList.get(i).getCardNumber());
                accessCardItem.add(hashMap);
            }
        }
        return accessCardItem;
    }

    /**
     * Posts the full card list for this inquiry; the endpoint replaces the inquiry's cards with
     * it. On success the detail is reloaded.
     */
    private void accessCardApi(ArrayList<HashMap<String, String>> accessCardItem) {
        // A non-cancelable dialog blocks further edits until the response arrives.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();
        // The inquiry id goes in the call and the card rows in the request body.
        Call<GeneralResponse> call = IxnotorApp.getApiIxnotor().addEditDeleteAccessCard("Bearer " + ixnotorPreference.getToken(),
                "application/json", inquiryId, new AccessCardRequest(accessCardItem));
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                // Dismissed first, on every outcome.
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // On a server-side failure the screen stays as it was; the local list only
                        // changes through the reload.
                        if (response.body().isSuccess()) {
                            // The cards are redrawn from the server's detail, not from the rows
                            // just posted.
                            inquiryDetailApi();
                        } else {
                            ixnotorFunction.showMessage(SeeDetailAccessCardActivity.this, getString(R.string.title_error_access_card), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_access_card), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(SeeDetailAccessCardActivity.this, getString(R.string.title_error_access_card), getString(R.string.null_server));
            }
        });
    }

    /**
     * Reloads the detail, saves it in the cache and redraws the cards from it.
     */
    private void inquiryDetailApi() {
        // Here inquiryType comes from the intent extra, not from the cache.
        progressBar.setVisibility(View.VISIBLE);
        Call<InquiryDetailResponse> call = IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json",
                inquiryType, inquiryId);
        call.enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<InquiryDetailResponse> call, @NonNull Response<InquiryDetailResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // Saved before redrawing, so the cached detail and the screen agree.
                            ixnotorPreference.saveInquiryDetail(inquiryId, response.body());
                            loadDataAccessCard(response.body().getDataInquiryDetailResponse());
                        } else {
                            ixnotorFunction.showMessage(SeeDetailAccessCardActivity.this, getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<InquiryDetailResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(SeeDetailAccessCardActivity.this, getString(R.string.title_error_inquiry_detail), getString(R.string.null_server));
            }
        });
    }

    /**
     * One row per card: the number, with edit and delete icons while the inquiry is open.
     */
    private class AccessCardAdapter extends RecyclerView.Adapter<ItemAccessCardViewHolder> {

        @NonNull
        @Override
        public ItemAccessCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_card, parent, false);
            return new ItemAccessCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemAccessCardViewHolder holder, int position) {
            // If binding one row fails, the error is logged and that row may be only partly
            // filled; the rest of the list still binds.
            try {
                holder.tvCardNumber.setText(securityAccessList.get(position).getCardNumber());
                holder.ivEdit.setVisibility(isClosed ? View.GONE : View.VISIBLE);
                holder.ivDelete.setVisibility(isClosed ? View.GONE : View.VISIBLE);
                // The position is read when the icon is clicked, not when the row was bound.
                holder.ivEdit.setOnClickListener(v -> showAccessCardDialog(holder.getAdapterPosition()));
                holder.ivDelete.setOnClickListener(v -> deleteAccessCard(holder.getAdapterPosition()));
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the same list the rows read from, which loadDataAccessCard replaces on every
            // load.
            return securityAccessList.size();
        }
    }
}

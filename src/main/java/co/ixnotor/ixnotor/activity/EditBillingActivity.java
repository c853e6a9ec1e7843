/*
 * Lets the user adjust the billing line items of one inquiry, add extra items by hand and send the
 * result to the server. onCreate reads the inquiry id and type from the Intent, fills the header
 * from the inquiry detail cached in IxnotorPreference, then calls loadInquiryDetailSuccess. That
 * method merges the inquiry's price list with its existing billing details into allPricesListTemp,
 * which the adapter displays. Every quantity change and every added item goes through editBilling,
 * which rebuilds pricesListSelected and the total label. Save turns pricesListSelected into
 * request maps and posts them through addBilling; on success getInquiryDetail refreshes the cache
 * and closes the screen.
 */
package co.ixnotor.ixnotor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ChooseEditBillingAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.request.addbilling.AddBillingRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.Prices;
import co.ixnotor.cloud.response.inquirydetail.billings.BillingDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditBillingActivity extends IxnotorActivity {
    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.rv_billing)
    RecyclerView rvBilling;
    @BindView(R.id.linear_action_billing)
    LinearLayout linearActionBilling;
    @BindView(R.id.tv_add_billing)
    TextView tvAddBilling;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.relative_add_other_item)
    RelativeLayout relativeAddOtherItem;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_item_name)
    EditText etItemName;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private String inquiryId = "";
    private String inquiryType = "";
    private ChooseEditBillingAdapter chooseEditBillingAdapter;
    /**
     * Collects every Prices passed to editBilling, including repeats of the same object;
     * pricesListSelected is rebuilt from it on each call as its de-duplicated, non-zero view.
     */
    private List<Prices> pricesListTempSelected = new ArrayList<>();
    private List<Prices> pricesListSelected = new ArrayList<>();
    /**
     * Backing list handed to the adapter; btnSubmitClick appends to it and then notifies the
     * adapter, so both must keep sharing this same list instance.
     */
    private List<Prices> allPricesListTemp = new ArrayList<>();
    /**
     * Billing details that already existed when the screen loaded; btnSaveClick checks whether
     * this is empty to choose "new" or "edit" mode.
     */
    private List<BillingDetail> allBillingDetailAdd = new ArrayList<>();
    /**
     * Request payload, cleared and rebuilt on every save.
     */
    private ArrayList<HashMap<String, String>> priceItemSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_billing);
        ButterKnife.bind(this);
        //Get Intent
        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        //Initialize
        ixnotorPreference = new IxnotorPreference(EditBillingActivity.this);
        ixnotorFunction = new IxnotorFunction(EditBillingActivity.this);
        //Show Inquiry ID
        tvInquiryId.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getWoNumber());
        //Show Inquiry Name
        if (ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRequestTypeId().equals("9")) {
            tvInquiryName.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getFacilityBookingList().get(0).getFacilityName());
        } else {
            tvInquiryName.setText(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getRequestDetailType().getParent());
        }
        //Spinner Type
        List<String> typeList = new ArrayList<>();
        // The chosen string becomes the price type of items added through the submit form.
        typeList.add("Service");
        typeList.add("Item");

        ArrayAdapter<String> dataAdapterType = new ArrayAdapter<>(this, R.layout.item_spinner, typeList);
        dataAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(dataAdapterType);

        //RecyclerView Billing
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditBillingActivity.this);
        rvBilling.setLayoutManager(linearLayoutManager);
        rvBilling.setHasFixedSize(true);

        // The list is filled from the cached detail, not from a fresh network call.
        loadInquiryDetailSuccess(ixnotorPreference.getInquiryDetail(inquiryId));
    }

    /**
     * With no existing billing details the list is just the inquiry's price list and nothing is
     * preselected. Otherwise each billing detail is converted to a Prices entry and appended,
     * duplicates are pruned, and every remaining entry is run through editBilling to seed the
     * selection and the total. Any exception raised while building the list is logged and the
     * action bar is hidden.
     */
    public void loadInquiryDetailSuccess(InquiryDetailResponse inquiryDetailResponse) {
        try {
            if (inquiryDetailResponse.getDataInquiryDetailResponse().getBillings().getBillingDetailList().isEmpty()) {
                allPricesListTemp.addAll(inquiryDetailResponse.getDataInquiryDetailResponse().getPricesList());
            } else {
                allPricesListTemp.addAll(inquiryDetailResponse.getDataInquiryDetailResponse().getPricesList());
                allBillingDetailAdd.addAll(inquiryDetailResponse.getDataInquiryDetailResponse().getBillings().getBillingDetailList());

                for (BillingDetail billingDetail : allBillingDetailAdd) {
                    //Add New Billing Ordered
                    Prices prices;
                    // The billing detail id, flag, request price id, type, name, price, unit,
                    // total and quantity are carried over; the empty strings fill fields a billing
                    // detail does not supply.
                    prices = new Prices(billingDetail.getBillingDetailId(),
                            String.valueOf(billingDetail.getFlag()),
                            billingDetail.getRequestPriceId(),
                            "",
                            "",
                            billingDetail.getType(),
                            billingDetail.getName(),
                            billingDetail.getPrice(),
                            billingDetail.getUnit(),
                            "",
                            billingDetail.getTotal().replace("Rp ", "").replace(".", ""),
                            billingDetail.getQty());
                    allPricesListTemp.add(prices);
                }

                //Remove Duplicate List Billing
                for (int y = allPricesListTemp.size() - 1; y >= 0; y--) {
                    for (int p = 0; p < allBillingDetailAdd.size(); p++) {
                        if (allPricesListTemp.get(y).getRequestPriceId().equals(allBillingDetailAdd.get(p).getRequestPriceId())) {
                            if (allPricesListTemp.get(y).getQty() == null || allPricesListTemp.get(y).getQty().equals("0")) {
                                allPricesListTemp.remove(y);
                                break;
                            }
                        }
                    }
                }

                //Get Billing Order
                for (Prices prices : allPricesListTemp) {
                    editBilling(prices);
                }
            }

            //Final List Billing
            chooseEditBillingAdapter = new ChooseEditBillingAdapter(allPricesListTemp, (prices, fieldQty, totalPriceItem) -> {
                // Example: price "25000" with the field showing "2" gives quantity 3 and a total
                // of 75000, displayed as "Rp " plus the formatted amount. The price must parse as
                // a long and the field as an int.
                int qtyPricesCount = Integer.valueOf(fieldQty.getText().toString()) + 1;
                long totalPrices = Long.parseLong(prices.getPrice()) * qtyPricesCount;
                totalPriceItem.setText("Rp " + IxnotorFunction.setCurrencyFormat(String.valueOf(totalPrices)));
                fieldQty.setText(String.valueOf(qtyPricesCount));
                prices.setQty(String.valueOf(qtyPricesCount));
                prices.setTotalPriceItem(String.valueOf(totalPrices));
                editBilling(prices);
            }, (prices, fieldQty, totalPriceItem) -> {
                int qtyPricesCount = Integer.valueOf(fieldQty.getText().toString());
                // Decrementing stops at zero; at 0 nothing changes and editBilling is not called.
                // An item that reaches 0 stays in pricesListTempSelected, but editBilling leaves
                // it out of pricesListSelected.
                if (qtyPricesCount != 0) {
                    qtyPricesCount = qtyPricesCount - 1;

                    long totalPrices = Long.parseLong(prices.getPrice()) * qtyPricesCount;
                    totalPriceItem.setText("Rp " + IxnotorFunction.setCurrencyFormat(String.valueOf(totalPrices)));
                    fieldQty.setText(String.valueOf(qtyPricesCount));
                    prices.setQty(String.valueOf(qtyPricesCount));
                    prices.setTotalPriceItem(String.valueOf(totalPrices));
                    editBilling(prices);
                }
            });
            rvBilling.setAdapter(chooseEditBillingAdapter);
            chooseEditBillingAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
            linearActionBilling.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the entry, then copies through a LinkedHashSet to drop repeats while keeping
     * first-insertion order. Because the callbacks mutate the same Prices object, re-adding it
     * after a quantity change leaves one entry holding the new quantity. Entries with a null or
     * "0" quantity are then removed backwards, and the total label is recomputed from what
     * remains.
     */
    private void editBilling(Prices prices) {
        //Adding Selected Billing
        pricesListTempSelected.add(prices);
        LinkedHashSet<Prices> hashSet = new LinkedHashSet<>(pricesListTempSelected);
        pricesListSelected = new ArrayList<>(hashSet);

        //Remove blank selected prices list
        for (int y = pricesListSelected.size() - 1; y >= 0; y--) {
            if (pricesListSelected.get(y).getQty() == null || pricesListSelected.get(y).getQty().equals("0")) {
                pricesListSelected.remove(y);
            }
        }

        tvTotalPrice.setText("Rp " + IxnotorFunction.setCurrencyFormat(String.valueOf(getTotalBilling(pricesListSelected))));
    }

    /**
     * Skips null totals; every other total must be plain digits, e.g. "75000" and "150000" sum to
     * 225000. A value containing separators would throw NumberFormatException.
     */
    public long getTotalBilling(List<Prices> prices) {
        long total = 0;
        for (Prices price : prices) {
            if (price.getTotalPriceItem() != null)
                total += Long.valueOf(price.getTotalPriceItem());
        }
        return total;
    }


    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    @OnClick(R.id.iv_close)
    void ivCloseClick() {
        // Hides the add form and re-enables the add link and the list, which tvAddBillingClick
        // disabled.
        relativeAddOtherItem.setVisibility(View.GONE);
        tvAddBilling.setEnabled(true);
        rvBilling.setEnabled(true);
    }

    @OnClick(R.id.btn_submit)
    void btnSubmitClick() {
        // Only the first missing field, name before price, gets an error; the unit may stay empty.
        if (etItemName.getText().toString().equals("")) {
            etItemName.setError(getString(R.string.tv_error_please_input_item_name));
        } else if (etPrice.getText().toString().equals("")) {
            etPrice.setError(getString(R.string.tv_error_please_input_price));
        } else {
            relativeAddOtherItem.setVisibility(View.GONE);
            tvAddBilling.setEnabled(true);
            rvBilling.setEnabled(true);
            //Add New Billing Ordered
            Prices prices;
            // A hand-added item has empty ids and flag "0", and its type comes from the spinner.
            // Its total equals its price because the quantity starts at "1", so the price text
            // must be numeric for later totals and increments.
            prices = new Prices("",
                    "0",
                    "",
                    "",
                    "",
                    String.valueOf(spinnerType.getSelectedItem()),
                    etItemName.getText().toString(),
                    etPrice.getText().toString(),
                    etUnit.getText().toString(),
                    "",
                    etPrice.getText().toString(),
                    "1");
            // Added to the adapter's list so it shows as a new row, and to the selection through
            // editBilling.
            allPricesListTemp.add(prices);
            editBilling(prices);

            chooseEditBillingAdapter.notifyDataSetChanged();

            // Clears the form for the next entry.
            etItemName.setText("");
            etPrice.setText("");
            etUnit.setText("");
        }
    }

    @OnClick(R.id.tv_add_billing)
    void tvAddBillingClick() {
        // The add link and the list stay disabled while the form is shown.
        relativeAddOtherItem.setVisibility(View.VISIBLE);
        tvAddBilling.setEnabled(false);
        rvBilling.setEnabled(false);
    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        // When checkInternet returns false, nothing further happens here.
        if (ixnotorFunction.checkInternet()) {
            // Cleared first so repeated saves do not accumulate maps from earlier attempts.
            priceItemSelected.clear();

            // A single remaining entry with quantity "0" empties the list, so the payload is sent
            // empty.
            if (pricesListSelected.size() == 1 && pricesListSelected.get(0).getQty().equals("0")) {
                pricesListSelected.clear();
            }

            for (Prices prices : pricesListSelected) {
                // String.valueOf turns null fields into the text "null". The flag is always sent
                // as "1", whatever the item's own flag holds.
                HashMap<String, String> mapQuantityItem = new HashMap<>();
                mapQuantityItem.put("billing_detail_id", String.valueOf(prices.getBillingDetailId()));
                mapQuantityItem.put("name", String.valueOf(prices.getName()));
                mapQuantityItem.put("type", String.valueOf(prices.getPriceType()));
                mapQuantityItem.put("price", String.valueOf(prices.getPrice()));
                mapQuantityItem.put("unit", String.valueOf(prices.getPriceUnit()));
                mapQuantityItem.put("qty", String.valueOf(prices.getQty()));
                mapQuantityItem.put("request_price_id", String.valueOf(prices.getRequestPriceId()));
                mapQuantityItem.put("flag", "1");
                // Only entries with a non-null quantity other than "0" reach the payload.
                if (prices.getQty() != null)
                    if (!prices.getQty().equals("0")) priceItemSelected.add(mapQuantityItem);
            }

            for (int z = 0; z < priceItemSelected.size(); z++) {
                System.out.println("NAME : " + priceItemSelected.get(z).get("name"));
                System.out.println("QTY : " + priceItemSelected.get(z).get("qty"));
            }

            System.out.println("SIZE : " + priceItemSelected.size());

            //New billing when none exists yet, otherwise edit the pending one
            if (allBillingDetailAdd.isEmpty()) {
                addBilling(inquiryType, inquiryId, "new", "");
            } else {
                addBilling(inquiryType, inquiryId, "edit", "billing-pending");
            }
        }
    }

    /**
     * Shows a dialog the user cannot cancel, builds the request from the work order id, an empty
     * second field, mode, status and the priceItemSelected payload, and posts it with the stored
     * bearer token. Both callbacks dismiss the dialog before doing anything else.
     */
    private void addBilling(String workOrderType, String workOrderId, String billingMode, String billingStatus) {
        Call<GeneralResponse> call;

        //ProgressDialog
        final ProgressDialog progressDialog = new ProgressDialog(EditBillingActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();

        AddBillingRequest addBillingRequest = new AddBillingRequest(workOrderId,
                "",
                billingMode,
                billingStatus,
                priceItemSelected);

        call = getApiIxnotor().addBillingApi("Bearer " + ixnotorPreference.getToken(),
                "application/json",
                workOrderType,
                addBillingRequest);

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // A successful body triggers a refresh of the inquiry detail. An exception
                        // raised while reading the body is caught below and only logged.
                        if (response.body().isSuccess()) {
                            getInquiryDetail();
                        } else {
                            ixnotorFunction.showMessage(EditBillingActivity.this,
                                    getString(R.string.title_error_add_billing),
                                    response.body().getMessage());
                        }
                    } else {
                        // The HTTP status code is passed to errorFailed.
                        ixnotorFunction.errorFailed(getString(R.string.title_error_add_billing),
                                response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(EditBillingActivity.this,
                        getString(R.string.title_error_add_billing),
                        getString(R.string.null_server));
            }
        });
    }

    /**
     * Refetches the detail for the same type and id and stores it with saveInquiryDetail, so
     * anything reading the cache sees the updated billing. The activity closes only on this
     * success path; failures leave it open with a message.
     */
    private void getInquiryDetail() {
        Call<InquiryDetailResponse> call;

        //ProgressDialog
        final ProgressDialog progressDialog = new ProgressDialog(EditBillingActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait) + "\n" + getString(R.string.tv_get_data_inquiry_detail));
        progressDialog.show();

        call = IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer " + ixnotorPreference.getToken(),
                "application/json",
                inquiryType,
                inquiryId);

        call.enqueue(new Callback<InquiryDetailResponse>() {
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            //Data Inquiry Detail Response
                            ixnotorPreference.saveInquiryDetail(inquiryId, response.body());
                            finish();
                        } else {
                            ixnotorFunction.showMessage(EditBillingActivity.this,
                                    getString(R.string.title_error_inquiry_detail),
                                    response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_inquiry_detail),
                                response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(EditBillingActivity.this,
                        getString(R.string.title_error_inquiry_detail),
                        getString(R.string.null_server));
            }
        });
    }

    //Hide keyboard when touching outside the focused editText
    @Override
    public boolean dispatchTouchEvent( MotionEvent event ) {
        View v = getCurrentFocus();

        // Only reacts to up and move events while an EditText outside android.webkit has focus.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates. Example:
            // rawX 300, view left 20 and screen x 50 give x = 270, which is then tested against
            // left and right.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                Object systemService = getSystemService(INPUT_METHOD_SERVICE);
                // Throws NullPointerException straight away if the input method service is
                // unavailable.
                Objects.requireNonNull(systemService);
                ((InputMethodManager) systemService).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }
}

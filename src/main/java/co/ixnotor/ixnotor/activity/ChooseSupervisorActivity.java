package co.ixnotor.ixnotor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ChooseSupervisorAdapter;
import co.ixnotor.ixnotor.adapter.ChooseSupervisorSelectedAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.request.assignsupervisior.AssignSupervisiorRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.assignspv.AssignSpvPic;
import co.ixnotor.cloud.response.inquirydetail.spvlist.SpvList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the supervisors of an inquiry from the cached detail's spv_list and saves them. Started
 * for result (code 16) by SeeDetailScheduleSpvAndStaffActivity with the extras inquiryId,
 * inquiryType and formPage ("add" or "edit"); a successful save returns RESULT_OK.
 */
public class ChooseSupervisorActivity extends IxnotorActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_supervisor_selected)
    RecyclerView rvSupervisorSelected;
    @BindView(R.id.tv_supervisor_selected_count)
    TextView tvSupervisorSelectedCount;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_supervisor_list)
    RecyclerView rvSupervisorList;

    private IxnotorFunction ixnotorFunction;
    private IxnotorPreference ixnotorPreference;

    /**
     * fromPage must be set. It is compared with equals below, and a missing extra would make that
     * throw.
     */
    private String inquiryId = "", inquiryType = "", fromPage = "";
    /**
     * Every supervisor of the inquiry with its selected flag; the list and the search filter it.
     */
    private List<SpvList> dataSpvList = new ArrayList<>();
    /**
     * The chosen supervisors, in the order they were ticked; shown in the strip and sent on save.
     */
    private List<SpvList> dataSpvSelected = new ArrayList<>();
    private ChooseSupervisorAdapter chooseSupervisorAdapter;
    /**
     * Request rows for the assign call, rebuilt on each save.
     */
    private ArrayList<HashMap<String, String>> supervisorSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_supervisor);
        ButterKnife.bind(this);

        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        // Same key spelling as ChooseScheduleAndStaffActivity: "formPage".
        fromPage = getIntent().getStringExtra("formPage");

        ixnotorFunction = new IxnotorFunction(this);
        ixnotorPreference = new IxnotorPreference(this);

        tvTitle.setText(getString(R.string.title_choose_supervisor));

        // In "edit" mode the supervisors already assigned are pre-marked, matched by staff id.
        // In "add" mode nothing starts out selected.
        for (SpvList spvList : ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getSpvList()) {
            // Every item starts unselected, so only the matching below can mark it.
            spvList.setSelected("0");
            if (!fromPage.equals("add") && ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList() != null) {
                for (AssignSpvPic assignSpvPic : ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList()) {
                    // Each getStaffId() of spv_list is dereferenced, so it must be non-null. A
                    // supervisor listed twice in assign_spv_pic is added twice to dataSpvSelected.
                    if (spvList.getStaffId().equals(assignSpvPic.getStaffId())) {
                        spvList.setSelected("1");
                        dataSpvSelected.add(spvList);
                    }
                }
            }
            // The full list keeps the order of spv_list.
            dataSpvList.add(spvList);
        }

        // The chosen supervisors show as a horizontal strip above the full list.
        rvSupervisorSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSupervisorList.setLayoutManager(new LinearLayoutManager(this));
        loadSupervisorSelected();

        chooseSupervisorAdapter = new ChooseSupervisorAdapter(dataSpvList, (isSelected, spvList, index) -> {
            // The item itself is updated, so its flag also holds in the full list when a search
            // filter is showing only part of it.
            if (isSelected) {
                spvList.setSelected("1");
                // The tapped item is the same object held in dataSpvList, so contains and remove
                // find it. Removing an item that was not chosen changes nothing.
                if (!dataSpvSelected.contains(spvList)) {
                    dataSpvSelected.add(spvList);
                }
            } else {
                spvList.setSelected("0");
                dataSpvSelected.remove(spvList);
            }
            loadSupervisorSelected();
        });
        rvSupervisorList.setAdapter(chooseSupervisorAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the full name; an empty query shows all.
                String text = s.toString().toLowerCase();
                // A new list is built on each keystroke and dataSpvList is never changed, so
                // clearing the query brings every entry back.
                List<SpvList> dataSpvTemp = new ArrayList<>();
                for (SpvList spvList : dataSpvList) {
                    // Entries without a full name are left out of every result, the empty query
                    // included.
                    if (spvList.getFullName() != null && spvList.getFullName().toLowerCase().contains(text)) {
                        dataSpvTemp.add(spvList);
                    }
                }
                chooseSupervisorAdapter.setFilter(dataSpvTemp);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Redraws the count label and the strip of chosen supervisors.
     */
    private void loadSupervisorSelected() {
        // For example, three chosen supervisors give the label text followed by " (3)".
        tvSupervisorSelectedCount.setText(getString(R.string.tv_supervisor_selected) + " (" + dataSpvSelected.size() + ")");
        // The strip adapter also receives fromPage, so it knows whether this is an add or an edit.
        ChooseSupervisorSelectedAdapter chooseSupervisorSelectedAdapter = new ChooseSupervisorSelectedAdapter(fromPage, dataSpvSelected);
        rvSupervisorSelected.setAdapter(chooseSupervisorSelectedAdapter);
        chooseSupervisorSelectedAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        if (ixnotorFunction.checkInternet()) {
            // An empty choice is refused before any request is made.
            if (dataSpvSelected.isEmpty()) {
                ixnotorFunction.showMessage(this, getString(R.string.title_error_assign_supervisor), getString(R.string.toast_please_choose_supervisor));
                return;
            }

            // Cleared first, so a repeated save does not send the rows twice.
            supervisorSelected.clear();
            for (SpvList spvList : dataSpvSelected) {
                // Sent under the same "staff" key the staff assignment uses.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("staff", String.valueOf(spvList.getStaffId()));
                supervisorSelected.add(hashMap);
            }

            // A new assignment has no schedule yet. An edit sends back the schedule and estimate
            // stored with the current supervisors, so changing supervisors keeps them.
            String scheduleDate = "", estimatedDay = "0", estimatedHour = "0", estimatedMinute = "0";
            List<AssignSpvPic> assignSpvPicList = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignSpvPicList();
            // Only the first assigned entry's schedule and estimate are read.
            if (!fromPage.equals("add") && assignSpvPicList != null && !assignSpvPicList.isEmpty()) {
                scheduleDate = assignSpvPicList.get(0).getScheduleDate();
                estimatedDay = assignSpvPicList.get(0).getEstimatedTimeDay();
                estimatedHour = assignSpvPicList.get(0).getEstimatedTimeHour();
                estimatedMinute = assignSpvPicList.get(0).getEstimatedTimeMinute();
            }

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.tv_please_wait));
            progressDialog.show();

            // Both add and edit are sent with the "update" action.
            AssignSupervisiorRequest request = new AssignSupervisiorRequest(inquiryId, "update", scheduleDate,
                    estimatedDay, estimatedHour, estimatedMinute, supervisorSelected);
            Call<GeneralResponse> call = IxnotorApp.getApiIxnotor().assignSupervisiorApi("Bearer " + ixnotorPreference.getToken(),
                    "application/json", inquiryType, request);
            call.enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.isSuccessful()) {
                            // A null body throws here and is only logged by the catch below,
                            // leaving the screen open.
                            if (response.body().isSuccess()) {
                                // SeeDetailScheduleSpvAndStaffActivity reloads the detail on
                                // RESULT_OK for REQUEST_SELECT_SUPERVISOR.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // The server's message is shown, and the choice stays on screen so
                                // it can be changed and saved again.
                                ixnotorFunction.showMessage(ChooseSupervisorActivity.this, getString(R.string.title_error_assign_supervisor), response.body().getMessage());
                            }
                        } else {
                            ixnotorFunction.errorFailed(getString(R.string.title_error_assign_supervisor), response.code());
                        }
                    } catch (Exception e) {
                        IxnotorLog.printStackTrace(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    IxnotorLog.printStackTrace(t);
                    ixnotorFunction.showMessage(ChooseSupervisorActivity.this, getString(R.string.title_error_assign_supervisor), getString(R.string.null_server));
                }
            });
        }
    }
}

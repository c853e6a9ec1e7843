/*
 * Lets the user pick staff for an inquiry, mark one of them as leader, and send that assignment to
 * the server. onCreateView reads the inquiry id, type and source page from the host activity. It
 * takes the schedule from the fragment arguments or from the stored inquiry detail, and builds a
 * horizontal strip of chosen staff above a vertical, searchable list of all staff. In "add" mode
 * the list starts from the stored staff list; in any other mode each staff is first flagged
 * selected and leader from the stored assignment list. The item and leader callbacks keep the
 * static dataStaffSelected list and the flags on the StaffList objects in step, and btnSaveClick
 * turns dataStaffSelected into the request body, refusing to send unless one entry is flagged as
 * leader.
 */
package co.ixnotor.ixnotor.fragment.choosescheduleandstaff;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.ChooseScheduleAndStaffActivity;
import co.ixnotor.ixnotor.adapter.ChooseStaffAdapter;
import co.ixnotor.ixnotor.adapter.ChooseStaffSelectedAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.StartSnapHelper;
import co.ixnotor.cloud.request.assignstaff.AssignStaffRequest;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.assignstaff.AssignStaffPic;
import co.ixnotor.cloud.response.inquirydetail.stafflist.StaffList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by ChooseScheduleAndStaffActivity, because onCreateView casts getActivity() to it
 * to read its public fields and title view; any other host throws ClassCastException.
 */
public class ChooseStaffFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.rv_staff_selected)
    RecyclerView rvStaffSelected;
    @BindView(R.id.tv_staff_selected_count)
    TextView tvStaffSelectedCount;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_staff_list)
    RecyclerView rvStaffList;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Not updated in place: every toggle builds a new instance over the current list and sets it
     * on the strip again.
     */
    private ChooseStaffSelectedAdapter chooseStaffSelectedAdapter;
    /**
     * Replaced on every search keystroke so that the list shows only the filtered entries.
     */
    private ChooseStaffAdapter chooseStaffAdapter;
    /**
     * This list is static and public, so it lives as long as the class and is visible to other
     * classes. onCreateView clears it and the toggle handlers update it. btnSaveClick builds the
     * request from it.
     */
    public static List<StaffList> dataStaffSelected = new ArrayList<>();

    /**
     * Both helpers are built from the activity in onCreateView; btnSaveClick relies on them for
     * the connectivity check, the auth token and the error dialogs.
     */
    private IxnotorFunction ixnotorFunction;
    private IxnotorPreference ixnotorPreference;

    /**
     * Copied from the host activity. fromPage "add" picks the add flow, any other value loads the
     * existing assignment, and inquiryType is passed to the assign call.
     */
    private String inquiryId = "", inquiryType = "", fromPage = "";
    /**
     * date and time are joined with one space for the request, and hour and minute are sent
     * unchanged as the estimated duration.
     */
    private String date = "", time = "", hour = "", minute = "";
    /**
     * Used only when fromPage is not "add": it holds every stored staff entry with its flags
     * merged from the assignment list, and it feeds the full list, the strip and the search filter
     * in that mode.
     */
    private List<StaffList> dataStaffSelectedTemp = new ArrayList<>();
    /**
     * Request rows, rebuilt on each save: one map per chosen staff with the keys "staff", "leader"
     * and "pic".
     */
    private ArrayList<HashMap<String, String>> staffSelected = new ArrayList<>();
    /**
     * Used only in "add" mode: it holds the stored staff list, acts as the base for the search
     * filter, and is the list the leader check scans.
     */
    private List<StaffList> dataStaffSelectedAdd = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_staff, container, false);
        // Binding has to happen before any bound view is touched below; otherwise those fields are
        // still null.
        ButterKnife.bind(this, v);

        ixnotorFunction = new IxnotorFunction(getActivity());
        ixnotorPreference = new IxnotorPreference(getActivity());

        ((ChooseScheduleAndStaffActivity) getActivity()).tvTitle.setText(getString(R.string.title_choose_staff));

        // inquiryId must be set here, before the try block, because the fallback schedule is
        // looked up by this id.
        inquiryId = ((ChooseScheduleAndStaffActivity) getActivity()).inquiryId;
        inquiryType = ((ChooseScheduleAndStaffActivity) getActivity()).inquiryType;
        fromPage = ((ChooseScheduleAndStaffActivity) getActivity()).fromPage;

        // When the fragment has no argument Bundle, getArguments() returns null and the first
        // getString throws, which sends control to the catch block. If a Bundle exists but a key
        // is missing, getString returns null without throwing, and that field stays null.
        try {
            date = getArguments().getString("date");
            time = getArguments().getString("time");
            minute = getArguments().getString("minute");
            hour = getArguments().getString("hour");
        } catch (Exception e) {
            // No arguments given: fall back to the schedule stored with the inquiry
            date = IxnotorFunction.changeFormatDateSchedule(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getScheduleDate());
            time = IxnotorFunction.changeFormatTimeSchedule(ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getScheduleDate());
            minute = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeMinute();
            hour = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList().get(0).getEstimatedTimeHour();
        }

        // The list is static, so it outlives any single fragment; clearing it here keeps picks
        // made on an earlier screen out of this one.
        dataStaffSelected.clear();

        // The chosen-staff strip scrolls horizontally, and StartSnapHelper snaps its items as it
        // scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        SnapHelper snapHelper = new StartSnapHelper();
        rvStaffSelected.setLayoutManager(layoutManager);
        rvStaffSelected.setHasFixedSize(true);
        snapHelper.findSnapView(layoutManager);
        // attachToRecyclerView throws IllegalStateException if an OnFlingListener is already set
        // on the view, so any earlier listener is removed first.
        rvStaffSelected.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvStaffSelected);

        // The full staff list uses the default vertical layout.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        rvStaffList.setLayoutManager(layoutManager2);

        if (fromPage.equals("add")) {
            btnPrevious.setVisibility(View.VISIBLE);

            // The adapter, the search filter and the leader check all read this one list
            // reference.
            dataStaffSelectedAdd = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getStaffList();

            // In these callbacks, position indexes dataStaffSelectedAdd, because the adapter was
            // built on that list; isSelected is the new state the adapter reports.
            chooseStaffAdapter = new ChooseStaffAdapter(getActivity(), dataStaffSelectedAdd, new ChooseStaffAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(boolean isSelected, StaffList staffList, int position) {
                    // On select, the entry is appended to the shared list, the count label becomes
                    // the label followed by the size, e.g. "(3)", and the strip is rebuilt. Then
                    // the flag is set to "1" and the entry is written back at its position.
                    // List.add keeps duplicates, so each staff appears once only if the adapter
                    // reports each selection once.
                    if (isSelected) {
                        dataStaffSelected.add(staffList);

                        tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                        chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                        rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                        chooseStaffSelectedAdapter.notifyDataSetChanged();
                        staffList.setSelected("1");
                        dataStaffSelectedAdd.set(position, staffList);
                    } else {
                        // remove(Object) drops only the first element equal to this entry; if none
                        // is equal, the list is left unchanged.
                        dataStaffSelected.remove(staffList);

                        tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                        chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                        rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                        chooseStaffSelectedAdapter.notifyDataSetChanged();
                        staffList.setSelected("0");
                        dataStaffSelectedAdd.set(position, staffList);
                    }
                }

                // Leader toggle. It changes only flags and views; membership in dataStaffSelected
                // comes only from onItemClick, so the count label stays the same here.
                @Override
                public void onItemLeaderClick(StaffList staffList, CheckBox checkBox, ImageView ivLeader, TextView tvLeader, int position) {
                    // Prints the leader-check result to standard output.
                    System.out.println("CHECK LEADER : " + isAvailableLeader(dataStaffSelectedAdd));
                    // A flag of "0" means the tap asks to make this staff the leader. Any other
                    // value falls through to the else branch and clears the leader.
                    if (staffList.getSelectedLeader().equals("0")) {
                        // At most one leader at a time: if any entry in the add list already has
                        // leader "1", the tap is refused with a toast and nothing changes.
                        if (isAvailableLeader(dataStaffSelectedAdd)) {
                            Toast.makeText(getActivity(), getString(R.string.toast_leader_already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            checkBox.setChecked(true);
                            ivLeader.setImageResource(R.drawable.ic_staff_selected);

                            tvLeader.setTextColor(getResources().getColor(R.color.colorButton));

                            tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                            chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                            rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                            chooseStaffSelectedAdapter.notifyDataSetChanged();

                            // Becoming the leader also marks the entry as selected.
                            staffList.setSelectedLeader("1");
                            staffList.setSelected("1");
                            dataStaffSelectedAdd.set(position, staffList);
                        }
                    } else {
                        // Removing the leader also clears the selected flag on this entry.
                        checkBox.setChecked(false);
                        ivLeader.setImageResource(R.drawable.ic_staff_unselected);
                        tvLeader.setTextColor(getResources().getColor(R.color.colorFont));

                        tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                        chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                        rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                        chooseStaffSelectedAdapter.notifyDataSetChanged();

                        staffList.setSelectedLeader("0");
                        staffList.setSelected("0");
                        dataStaffSelectedAdd.set(position, staffList);
                    }
                }
            });
            rvStaffList.setAdapter(chooseStaffAdapter);
            chooseStaffAdapter.notifyDataSetChanged();

            // Search for add mode. Each text change rebuilds a filtered list and a new adapter
            // from dataStaffSelectedAdd.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Matching is a case-insensitive substring test on the full name. For example,
                    // "an" keeps any name containing "an" or "AN", and empty text keeps every
                    // entry because contains("") is true.
                    String text = s.toString().toLowerCase();
                    // A new list is built on each keystroke, but it holds the same StaffList
                    // objects, so flags set through the filtered adapter also show in
                    // dataStaffSelectedAdd.
                    List<StaffList> dataStaffTemp = new ArrayList<>();
                    for (StaffList staffList : dataStaffSelectedAdd) {
                        if (staffList.getUser().getFullName().toLowerCase().contains(text)) {
                            dataStaffTemp.add(staffList);
                        }
                    }
                    // Here position indexes dataStaffTemp, so flags are written through
                    // get(position) on the filtered list rather than by set on the base list.
                    chooseStaffAdapter = new ChooseStaffAdapter(getActivity(), dataStaffTemp, new ChooseStaffAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(boolean isSelected, StaffList staffList, int position) {
                            if (isSelected) {
                                dataStaffSelected.add(staffList);
                                tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                chooseStaffSelectedAdapter.notifyDataSetChanged();
                                staffList.setSelected("1");
                                dataStaffTemp.get(position).setSelected("1");
                            } else {
                                dataStaffSelected.remove(staffList);
                                tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                chooseStaffSelectedAdapter.notifyDataSetChanged();
                                staffList.setSelected("0");
                                dataStaffTemp.get(position).setSelected("0");
                            }
                        }

                        @Override
                        public void onItemLeaderClick(StaffList staffList, CheckBox checkBox, ImageView ivLeader, TextView tvLeader, int position) {
                            if (staffList.getSelectedLeader().equals("0")) {
                                // The leader check still scans the whole add list, not just the
                                // filtered entries, so a leader hidden by the filter blocks a new
                                // one.
                                if (isAvailableLeader(dataStaffSelectedAdd)) {
                                    Toast.makeText(getActivity(), getString(R.string.toast_leader_already_exists), Toast.LENGTH_SHORT).show();
                                } else {
                                    checkBox.setChecked(true);
                                    ivLeader.setImageResource(R.drawable.ic_staff_selected);

                                    tvLeader.setTextColor(getResources().getColor(R.color.colorButton));

                                    tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                    chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                    rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                    chooseStaffSelectedAdapter.notifyDataSetChanged();

                                    staffList.setSelectedLeader("1");
                                    staffList.setSelected("1");
                                    dataStaffTemp.get(position).setSelected("1");
                                    dataStaffTemp.get(position).setSelectedLeader("1");
                                }
                            } else {
                                checkBox.setChecked(false);
                                ivLeader.setImageResource(R.drawable.ic_staff_unselected);
                                tvLeader.setTextColor(getResources().getColor(R.color.colorFont));

                                tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                chooseStaffSelectedAdapter.notifyDataSetChanged();

                                staffList.setSelectedLeader("0");
                                staffList.setSelected("0");
                                dataStaffTemp.get(position).setSelected("0");
                                dataStaffTemp.get(position).setSelectedLeader("0");
                            }
                        }
                    });
                    rvStaffList.setAdapter(chooseStaffAdapter);
                    chooseStaffAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // In this mode the previous button is hidden with INVISIBLE, which keeps its space in
            // the layout.
            btnPrevious.setVisibility(View.INVISIBLE);
            // For each staff entry, every assignment is scanned. A matching staffId marks the
            // entry selected, and its leader flag follows the assignment's pic value. For example,
            // an assignment with pic "1" for a staff gives that entry leader "1" and selected "1".
            // Staff with no match keep whatever flags they were stored with.
            for (StaffList staffListTemp : ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getStaffList()) {
                for (AssignStaffPic assignStaffPicTemp : ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse().getAssignStaffPicList()) {
                    if (staffListTemp.getStaffId().equals(assignStaffPicTemp.getStaffId())) {
                        if (assignStaffPicTemp.getPic().equals("1")) {
                            staffListTemp.setSelectedLeader("1");
                        } else {
                            staffListTemp.setSelectedLeader("0");
                        }

                        staffListTemp.setSelected("1");
                    }
                }

                // Every staff entry is appended whether it matched or not, so this list has the
                // same length and order as the stored staff list.
                dataStaffSelectedTemp.add(staffListTemp);
            }

            // Seeds the shared selection with the entries flagged "1", so saving without any
            // change sends the existing assignment back.
            for (int i = 0; i < dataStaffSelectedTemp.size(); i++) {
                if (dataStaffSelectedTemp.get(i).getSelected().equals("1")) {
                    dataStaffSelected.add(dataStaffSelectedTemp.get(i));
                }
            }

            tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
            // In this mode the strip adapter gets the whole merged list plus fromPage, and
            // ChooseStaffSelectedAdapter decides what to show from them.
            chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelectedTemp);
            rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);

            // Same callbacks as in add mode, but position indexes dataStaffSelectedTemp and
            // changes are written back into it.
            chooseStaffAdapter = new ChooseStaffAdapter(getActivity(), dataStaffSelectedTemp, new ChooseStaffAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(boolean isSelected, StaffList staffList, int position) {
                    if (isSelected) {
                        dataStaffSelected.add(staffList);
                        tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                        chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelectedTemp);
                        rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                        chooseStaffSelectedAdapter.notifyDataSetChanged();
                        staffList.setSelected("1");
                        dataStaffSelectedTemp.set(position, staffList);
                    } else {
                        dataStaffSelected.remove(staffList);
                        tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                        chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelectedTemp);
                        rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                        chooseStaffSelectedAdapter.notifyDataSetChanged();
                        staffList.setSelected("0");
                        dataStaffSelectedTemp.set(position, staffList);
                    }
                }

                @Override
                public void onItemLeaderClick(StaffList staffList, CheckBox checkBox, ImageView ivLeader, TextView tvLeader, int position) {
                    if (staffList.getSelectedLeader().equals("0")) {
                        // The merged list already holds the leader loaded from the assignment
                        // list, so that leader must be unset before another staff can be made
                        // leader.
                        if (isAvailableLeader(dataStaffSelectedTemp)) {
                            Toast.makeText(getActivity(), getString(R.string.toast_leader_already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            checkBox.setChecked(true);
                            ivLeader.setImageResource(R.drawable.ic_staff_selected);

                            tvLeader.setTextColor(getResources().getColor(R.color.colorButton));

                            tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                            chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelectedTemp);
                            rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                            chooseStaffSelectedAdapter.notifyDataSetChanged();

                            staffList.setSelectedLeader("1");
                            staffList.setSelected("1");
                            dataStaffSelectedTemp.set(position, staffList);
                        }
                    } else {
                        checkBox.setChecked(false);
                        ivLeader.setImageResource(R.drawable.ic_staff_unselected);
                        tvLeader.setTextColor(getResources().getColor(R.color.colorFont));

                        tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                        chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelectedTemp);
                        rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                        chooseStaffSelectedAdapter.notifyDataSetChanged();

                        staffList.setSelectedLeader("0");
                        staffList.setSelected("0");
                        dataStaffSelectedTemp.set(position, staffList);
                    }
                }
            });
            rvStaffList.setAdapter(chooseStaffAdapter);
            chooseStaffAdapter.notifyDataSetChanged();

            // Search for edit mode: the same case-insensitive name filter, here run over
            // dataStaffSelectedTemp.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString().toLowerCase();
                    List<StaffList> dataStaffTemp = new ArrayList<>();
                    for (StaffList staffList : dataStaffSelectedTemp) {
                        if (staffList.getUser().getFullName().toLowerCase().contains(text)) {
                            dataStaffTemp.add(staffList);
                        }
                    }
                    chooseStaffAdapter = new ChooseStaffAdapter(getActivity(), dataStaffTemp, new ChooseStaffAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(boolean isSelected, StaffList staffList, int position) {
                            if (isSelected) {
                                dataStaffSelected.add(staffList);
                                tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                chooseStaffSelectedAdapter.notifyDataSetChanged();
                                staffList.setSelected("1");
                                dataStaffTemp.get(position).setSelected("1");
                            } else {
                                dataStaffSelected.remove(staffList);
                                tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                chooseStaffSelectedAdapter.notifyDataSetChanged();
                                staffList.setSelected("0");
                                dataStaffTemp.get(position).setSelected("0");
                            }
                        }

                        @Override
                        public void onItemLeaderClick(StaffList staffList, CheckBox checkBox, ImageView ivLeader, TextView tvLeader, int position) {
                            if (staffList.getSelectedLeader().equals("0")) {
                                // As in add mode, the check scans the full merged list rather than
                                // the filtered one.
                                if (isAvailableLeader(dataStaffSelectedTemp)) {
                                    Toast.makeText(getActivity(), getString(R.string.toast_leader_already_exists), Toast.LENGTH_SHORT).show();
                                } else {
                                    checkBox.setChecked(true);
                                    ivLeader.setImageResource(R.drawable.ic_staff_selected);

                                    tvLeader.setTextColor(getResources().getColor(R.color.colorButton));

                                    tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                    chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                    rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                    chooseStaffSelectedAdapter.notifyDataSetChanged();

                                    staffList.setSelectedLeader("1");
                                    staffList.setSelected("1");
                                    dataStaffTemp.get(position).setSelected("1");
                                    dataStaffTemp.get(position).setSelectedLeader("1");
                                }
                            } else {
                                checkBox.setChecked(false);
                                ivLeader.setImageResource(R.drawable.ic_staff_unselected);
                                tvLeader.setTextColor(getResources().getColor(R.color.colorFont));

                                tvStaffSelectedCount.setText(getString(R.string.tv_staff_selected) + " (" + dataStaffSelected.size() + ")");
                                chooseStaffSelectedAdapter = new ChooseStaffSelectedAdapter(fromPage, dataStaffSelected);
                                rvStaffSelected.setAdapter(chooseStaffSelectedAdapter);
                                chooseStaffSelectedAdapter.notifyDataSetChanged();

                                staffList.setSelectedLeader("0");
                                staffList.setSelected("0");
                                dataStaffTemp.get(position).setSelected("0");
                                dataStaffTemp.get(position).setSelectedLeader("0");
                            }
                        }
                    });
                    rvStaffList.setAdapter(chooseStaffAdapter);
                    chooseStaffAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        return v;
    }

    /**
     * Delegates to the activity's back handling and does nothing else.
     */
    @OnClick(R.id.btn_previous)
    void btnPreviousClick() {
        getActivity().onBackPressed();
    }

    /**
     * Does nothing when checkInternet returns false. Otherwise the shared selection must contain
     * an entry with leader "1", or an error dialog asks the user to choose a leader.
     */
    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        if (ixnotorFunction.checkInternet()) {
            if (isAvailableLeader(dataStaffSelected)) {
                // The dialog cannot be cancelled, which blocks input until a callback dismisses
                // it.
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.tv_please_wait));
                progressDialog.show();

                // The rows are cleared first, so pressing save again after an error does not send
                // the earlier rows a second time.
                staffSelected.clear();

                for (StaffList staffListSelected : dataStaffSelected) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The staff id is sent as a string and the leader flag as "1" or "0"; pic is
                    // always an empty string.
                    hashMap.put("staff", String.valueOf(staffListSelected.getStaffId()));
                    hashMap.put("leader", staffListSelected.getSelectedLeader());
                    hashMap.put("pic", "");
                    staffSelected.add(hashMap);
                }

                // Prints the request rows to standard output.
                System.out.println("TOTAL STAFF ASSIGN : " + staffSelected.size());
                for (int i = 0; i < staffSelected.size(); i++) {
                    System.out.println("Staff ID : " + staffSelected.get(i).get("staff"));
                    System.out.println("LEADER   : " + staffSelected.get(i).get("leader"));
                }

                // The schedule is sent as date and time joined with one space, together with the
                // fixed arguments "update" and "0" and the estimated hour and minute.
                AssignStaffRequest request = new AssignStaffRequest(inquiryId, "update", date + " " + time, "0", hour, minute, staffSelected);
                // Sends the token as a Bearer Authorization value and the content type as JSON;
                // inquiryType goes along as a separate argument.
                Call<GeneralResponse> call = IxnotorApp.getApiIxnotor().assignStaffApi("Bearer " + ixnotorPreference.getToken(), "application/json", inquiryType, request);
                // enqueue runs the call in the background; on Android, Retrofit delivers the
                // callbacks on the main thread, so they can touch views.
                call.enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // The dialog is dismissed before the result is checked, so every outcome
                        // clears it.
                        progressDialog.dismiss();
                        // Any exception while handling the response, for example a null body or
                        // calling getString after the fragment is detached, is only logged.
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    // On success the whole host activity closes with RESULT_OK, so
                                    // the caller of the activity receives the result.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                } else {
                                    ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_assign_staff), response.body().getMessage());
                                }
                            } else {
                                // For a non-2xx status, the status code is passed to errorFailed.
                                ixnotorFunction.errorFailed(getString(R.string.title_error_assign_staff), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_assign_staff), getString(R.string.null_server));
                    }
                });
            } else {
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_assign_staff), getString(R.string.toast_please_choose_leader));
            }
        }
    }

    /**
     * Linear scan that stops at the first entry whose leader flag is "1" and returns true. An
     * empty list returns false. Every entry must have a non-null leader flag, because equals is
     * called on it.
     */
    private boolean isAvailableLeader(List<StaffList> dataStaffList) {
        boolean check = false;
        for (int i = 0; i < dataStaffList.size(); i++) {
            if (dataStaffList.get(i).getSelectedLeader().equals("1")) {
                check = true;
                break;
            }
        }
        return check;
    }
}

package co.ixnotor.ixnotor.fragment.choosescheduleandstaff;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.ChooseScheduleAndStaffActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * First step of assigning staff ("add" mode): picks the schedule date and time and the estimated
 * duration, then hands them to ChooseStaffFragment as the arguments "date", "time", "hour" and
 * "minute". ChooseStaffFragment sends them as schedule_date = date + " " + time.
 */
public class ChooseScheduleFragment extends Fragment {

    @BindView(R.id.tv_schedule_date)
    TextView tvScheduleDate;
    @BindView(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    @BindView(R.id.et_estimated_hour)
    EditText etEstimatedHour;
    @BindView(R.id.et_estimated_minute)
    EditText etEstimatedMinute;

    /**
     * Kept in fields so the picked values are shown again when the user comes back from the staff
     * step: the fragment instance stays on the back stack, but its views are made anew.
     */
    private String date = "", time = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_schedule, container, false);
        ButterKnife.bind(this, v);

        ((ChooseScheduleAndStaffActivity) getActivity()).tvTitle.setText(getString(R.string.title_choose_schedule));

        // Fills the new views with the values picked before this view was made; both are "" the
        // first time.
        tvScheduleDate.setText(date);
        tvScheduleTime.setText(time);

        return v;
    }

    @OnClick(R.id.tv_schedule_date)
    void tvScheduleDateClick() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // Only the date part of picked is formatted, so the time of day it carries from now
            // has no effect.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            // Sent to the server as the date part of schedule_date, for example "2020-03-05".
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.getTime());
            tvScheduleDate.setText(date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Work cannot be scheduled in the past; today is still allowed.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        datePickerDialog.show();
    }

    @OnClick(R.id.tv_schedule_time)
    void tvScheduleTimeClick() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            // 24-hour time part of schedule_date, for example "14:05".
            time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
            tvScheduleTime.setText(time);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    @OnClick(R.id.btn_next)
    void btnNextClick() {
        // The date is checked before the time, so only one toast shows at a time.
        if (date.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.toast_please_choose_schedule_date), Toast.LENGTH_SHORT).show();
        } else if (time.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.toast_please_choose_schedule_time), Toast.LENGTH_SHORT).show();
        } else {
            // An empty estimate counts as zero hours or zero minutes.
            String hour = etEstimatedHour.getText().toString().equals("") ? "0" : etEstimatedHour.getText().toString();
            String minute = etEstimatedMinute.getText().toString().equals("") ? "0" : etEstimatedMinute.getText().toString();

            Bundle bundle = new Bundle();
            bundle.putString("date", date);
            bundle.putString("time", time);
            bundle.putString("hour", hour);
            bundle.putString("minute", minute);
            // A new staff fragment is made on every press, so it always gets the current values.
            ChooseStaffFragment chooseStaffFragment = new ChooseStaffFragment();
            chooseStaffFragment.setArguments(bundle);
            // Pushed on the back stack, so the staff step's previous button comes back here.
            ((ChooseScheduleAndStaffActivity) getActivity()).replaceFragment(chooseStaffFragment);
        }
    }
}

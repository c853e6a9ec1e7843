/*
 * Shows either the schedule-choosing fragment or the staff-choosing fragment in one frame, chosen
 * from an intent extra. Each fragment swap is pushed onto the back stack. The system back key pops
 * back to the previous fragment or closes the screen, and the back icon always closes it.
 */
package co.ixnotor.ixnotor.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.fragment.choosescheduleandstaff.ChooseScheduleFragment;
import co.ixnotor.ixnotor.fragment.choosescheduleandstaff.ChooseStaffFragment;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.base.util.IxnotorFragment;

public class ChooseScheduleAndStaffActivity extends IxnotorActivity implements IxnotorFragment.FragmentInteractionListener {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.frame_layout_schedule_and_staff)
    FrameLayout frameLayoutScheduleAndStaff;

    public String inquiryId = "", inquiryType = "", fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_schedule_and_staff);
        ButterKnife.bind(this);
        // getStringExtra returns null for an absent key, so these fields then hold null rather
        // than their empty-string defaults.
        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        fromPage = getIntent().getStringExtra("formPage");
        // Only the exact value "add" opens the schedule fragment first; any other value opens the
        // staff fragment.
        if (fromPage.equals("add")) {
            replaceFragment(new ChooseScheduleFragment());
        } else {
            replaceFragment(new ChooseStaffFragment());
        }
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    /**
     * Every swap, the first one included, adds a back stack entry, so the starting fragment
     * already counts as one entry.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_schedule_and_staff, fragment)
                .addToBackStack(ChooseScheduleAndStaffActivity.class.getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // With a single entry, popping would leave the frame empty, so the screen closes instead.
        // For example, a first fragment plus one swap gives a count of 2, and back then returns to
        // the first fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onFragmentInteraction(boolean isFrom, boolean isTo) {

    }
}

package co.ixnotor.ixnotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.fragment.addvisitor.AddVisitorStepOneFragment;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.util.IxnotorActivity;

/**
 * Hosts the two add-visitor steps. The choices of step one are kept in the public fields below, so
 * they survive a step's view being rebuilt; the toolbar back icon and the bottom Next button are
 * wired by whichever step is showing. The result of the confirm screen ("data" = "Create" or
 * "CheckIn") is handed on to the caller by step two.
 */
public class AddVisitorActivity extends IxnotorActivity {

    /**
     * These are public so the step on screen can set their listeners and visibility.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.card_view_next)
    public CardView cardViewNext;

    /**
     * Visitor type "guest", "vendor" or "blacklist"; "" until one is picked.
     */
    public String register = "";
    /**
     * Destination "unit" or "building_management"; "" until one is picked.
     */
    public String visitorDestination = "";

    /**
     * Each name travels with its id, and both start as "". A step can then test for a missing pick
     * with equals("") without a null check.
     */
    public String towerName = "";
    public String towerId = "";
    public String floorName = "";
    public String floorId = "";
    public String unitName = "";
    public String unitId = "";
    public String hostUnit = "";
    public String tenantId = "";
    public String hostBuildingManagement = "";
    public String hostBuildingManagementId = "";
    public String hostPhoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor);
        ButterKnife.bind(this);

        // On a restore the fragment manager brings the shown step back by itself.
        if (savedInstanceState == null) {
            // No back stack entry is added here, so step one is the root and system back from it
            // finishes the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_add_visitor, new AddVisitorStepOneFragment())
                    .commit();
        }
    }

    /**
     * Shows the given step on top of the current one; system back returns to the previous step.
     */
    public void setFragmentBack(Fragment fragment) {
        // replace destroys the view of the step it covers, which is why the choices live in the
        // activity fields.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_add_visitor, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pix can only return to an activity, so its result (code 12) is passed on to the step that
     * asked for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go only to super.
        if (requestCode == IxnotorContract.CAMERA_REQUEST) {
            // This is the step currently shown in the frame.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_add_visitor);
            if (fragment != null) {
                // Only the step on screen gets the result. A step further down the back stack
                // never sees it.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}

/*
 * Collects a new visitor's details for the visitor type chosen in step one, as read from
 * AddVisitorActivity's register field. The form's sections are shown or hidden by that type. The
 * date and time pickers and the photo flow store their results in etaDate, etaTime and
 * imageFilePath, which btnNextClick later reads. onCreateView must run before the host's Next
 * button does anything here, because that is where the button's listener is pointed at
 * btnNextClick. onActivityResult routes three results: the Pix photo goes to
 * DisplaySingleImageActivity, the confirmed photo path is kept, and a successful confirm screen
 * closes the host.
 */
package co.ixnotor.ixnotor.fragment.addvisitor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.DisplaySingleImageActivity;
import co.ixnotor.ixnotor.activity.VisitorDetailActivity;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.profile.DataProfileResponse;

import com.bumptech.glide.Glide;
import com.fxn.pix.Pix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Second step of adding a visitor: the visitor's own details. Next opens VisitorDetailActivity in
 * "NEW" mode with these details and the step-one choices kept on AddVisitorActivity; that screen
 * creates the visitor, and its result is passed on as AddVisitorActivity's result.
 */
public class AddVisitorStepTwoFragment extends Fragment {
    /**
     * Used to show the validation error dialogs; it is created in onCreateView, so it is null
     * until the view exists.
     */
    private IxnotorFunction ixnotorFunction;
    /**
     * Read only in btnNextClick, to fill addBy with the signed-in user's full name.
     */
    private IxnotorPreference ixnotorPreference;

    /**
     * Every view field is filled by ButterKnife.bind in onCreateView and stays null before that
     * call.
     */
    @BindView(R.id.et_name_visitor)
    EditText etNameVisitor;
    @BindView(R.id.linear_black_list)
    LinearLayout linearBlackList;
    @BindView(R.id.et_black_list_reason)
    EditText etBlackListReason;
    @BindView(R.id.linear_visitor_detail)
    LinearLayout linearVisitorDetail;
    @BindView(R.id.linear_company)
    LinearLayout linearCompany;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_id_card_number)
    EditText etIdCardNumber;
    @BindView(R.id.et_visitor_number)
    EditText etVisitorNumber;
    @BindView(R.id.et_plat_number)
    EditText etPlatNumber;
    @BindView(R.id.et_people_of_number)
    EditText etPeopleOfNumber;
    @BindView(R.id.et_visit_reason)
    EditText etVisitReason;
    @BindView(R.id.linear_visit_estimation)
    LinearLayout linearVisitEstimation;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.linear_photo_id_card)
    LinearLayout linearPhotoIdCard;
    @BindView(R.id.iv_id_card_image)
    ImageView ivIdCardImage;

    /**
     * Estimated visit as yyyy-MM-dd and HH:mm; left "" when not picked, which the create request
     * turns into today and now.
     */
    private String etaDate = "";
    private String etaTime = "";
    /**
     * Local path of the ID card photo confirmed in DisplaySingleImageActivity, or "".
     */
    private String imageFilePath = "";

    /**
     * Fragments are re-created through a public no-argument constructor, so any state needed here
     * is read from the host activity rather than passed in.
     */
    public AddVisitorStepTwoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_visitor_step_two, container, false);
        ButterKnife.bind(this, view);

        ixnotorFunction = new IxnotorFunction(getActivity());
        ixnotorPreference = new IxnotorPreference(getActivity());

        // The cast requires the host to be AddVisitorActivity, and every later step reads the
        // step-one choices from its fields.
        AddVisitorActivity addVisitorActivity = (AddVisitorActivity) getActivity();

        // A blacklist entry needs only the name and the reason; the visit details belong to guests
        // and vendors, and the company to vendors alone.
        if (addVisitorActivity.register.equals("blacklist")) {
            linearBlackList.setVisibility(View.VISIBLE);
            linearVisitorDetail.setVisibility(View.GONE);
            linearVisitEstimation.setVisibility(View.GONE);
            linearPhotoIdCard.setVisibility(View.GONE);
        } else {
            linearBlackList.setVisibility(View.GONE);
            linearVisitorDetail.setVisibility(View.VISIBLE);
            linearVisitEstimation.setVisibility(View.VISIBLE);
            linearPhotoIdCard.setVisibility(View.VISIBLE);
            // Only "vendor" shows the company row; any other non-blacklist type hides it.
            linearCompany.setVisibility(addVisitorActivity.register.equals("vendor") ? View.VISIBLE : View.GONE);
        }

        // Back returns to step one, which sets its own back and Next handlers again.
        addVisitorActivity.ivBack.setOnClickListener(v -> getActivity().onBackPressed());
        // The Next button belongs to the activity and is shared with step one, so this fragment
        // shows it and replaces its listener on each view creation.
        addVisitorActivity.btnNext.setVisibility(View.VISIBLE);
        addVisitorActivity.cardViewNext.setVisibility(View.VISIBLE);
        addVisitorActivity.btnNext.setOnClickListener(v -> btnNextClick());

        return view;
    }

    @OnClick(R.id.tv_date)
    void tvDateClick() {
        // Both pickers open on the current date or time; nothing is stored until the user
        // confirms.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> {
            // DatePicker months are 0-based, so month 2 and day 5 become "-03-05". Locale.US keeps
            // ASCII digits whatever the device language.
            etaDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            tvDate.setText(etaDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.tv_time)
    void tvTimeClick() {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(getActivity(), (timePicker, hour, minute) -> {
            // The picker runs in 24-hour mode (the true argument), so hour 9 and minute 5 give
            // "09:05".
            etaTime = String.format(Locale.US, "%02d:%02d", hour, minute);
            tvTime.setText(etaTime);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Pix returns to AddVisitorActivity, which hands the result back here under code 12.
     */
    @OnClick(R.id.iv_id_card_image)
    void ivIdCardImageClick() {
        Pix.start(getActivity(), IxnotorContract.CAMERA_REQUEST);
    }

    /**
     * The name is always needed, and a blacklist entry also needs its reason. The visitor goes to
     * the confirm screen under nameBlacklist or nameVisitor according to its type.
     */
    private void btnNextClick() {
        AddVisitorActivity addVisitorActivity = (AddVisitorActivity) getActivity();
        String name = etNameVisitor.getText().toString();
        boolean isBlacklist = addVisitorActivity.register.equals("blacklist");

        // Only an exactly empty string is rejected; after the dialog the form keeps its text for
        // correction.
        if (name.equals("")) {
            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_create_visitor), getString(R.string.tv_error_please_fill_visitor_name));
            return;
        }
        if (isBlacklist && etBlackListReason.getText().toString().equals("")) {
            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_create_visitor), getString(R.string.tv_error_please_fill_black_list_reason));
            return;
        }

        // addBy stays "" if any exception is thrown while reading the profile, including a
        // NullPointerException from a null profile or user. The error is only logged.
        String addBy = "";
        try {
            DataProfileResponse dataProfileResponse = ixnotorPreference.getDataProfile();
            addBy = dataProfileResponse.getUserResponse().getFullName();
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }

        // Every extra is sent for every type. Fields the type does not use carry "" instead of
        // whatever text their hidden inputs hold.
        Intent intent = new Intent(getActivity(), VisitorDetailActivity.class);
        intent.putExtra("visitorType", "NEW");
        intent.putExtra("register", addVisitorActivity.register);
        intent.putExtra("visitorDestination", addVisitorActivity.visitorDestination);
        intent.putExtra("hostBuildingManagement", addVisitorActivity.hostBuildingManagement);
        intent.putExtra("hostPhoneNumber", addVisitorActivity.hostPhoneNumber);
        // The same name goes to exactly one of the two keys, and the other key gets "".
        intent.putExtra("nameVisitor", isBlacklist ? "" : name);
        intent.putExtra("nameBlacklist", isBlacklist ? name : "");
        intent.putExtra("idCardNumber", isBlacklist ? "" : etIdCardNumber.getText().toString());
        intent.putExtra("idVisitorNumber", isBlacklist ? "" : etVisitorNumber.getText().toString());
        intent.putExtra("addBy", addBy);
        intent.putExtra("towerId", addVisitorActivity.towerId);
        intent.putExtra("towerName", addVisitorActivity.towerName);
        intent.putExtra("floorId", addVisitorActivity.floorId);
        intent.putExtra("floorName", addVisitorActivity.floorName);
        intent.putExtra("unitId", addVisitorActivity.unitId);
        intent.putExtra("unitName", addVisitorActivity.unitName);
        intent.putExtra("hostUnit", addVisitorActivity.hostUnit);
        // The company is tested against "vendor" rather than against the blacklist flag, so a
        // guest sends "" even if the field has text.
        intent.putExtra("company", addVisitorActivity.register.equals("vendor") ? etCompany.getText().toString() : "");
        intent.putExtra("phoneNumber", isBlacklist ? "" : etPhoneNumber.getText().toString());
        intent.putExtra("vehicleNumber", isBlacklist ? "" : etPlatNumber.getText().toString());
        intent.putExtra("numberOfPeople", isBlacklist ? "" : etPeopleOfNumber.getText().toString());
        intent.putExtra("visitReason", isBlacklist ? "" : etVisitReason.getText().toString());
        intent.putExtra("blacklistReason", isBlacklist ? etBlackListReason.getText().toString() : "");
        // Unpicked ETA values are still "" here and are passed on as "".
        intent.putExtra("etaDate", isBlacklist ? "" : etaDate);
        intent.putExtra("etaTime", isBlacklist ? "" : etaTime);
        intent.putExtra("imageFilePath", isBlacklist ? "" : imageFilePath);
        // REQUEST_VISITOR_DETAIL: the confirm screen answers RESULT_OK with "data" = "Create" or
        // "CheckIn".
        startActivityForResult(intent, IxnotorContract.REQUEST_VISITOR_DETAIL);
    }

    /**
     * Codes: 12 = photo taken with Pix, 14 = photo confirmed or cancelled in
     * DisplaySingleImageActivity, 18 = visitor created on the confirm screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the user on this step with the form intact.
        if (requestCode == IxnotorContract.REQUEST_VISITOR_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // The confirm screen's data Intent is passed on unchanged, so AddVisitorActivity's
                // caller receives the same extras.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        } else if (requestCode == IxnotorContract.CAMERA_REQUEST) {
            // A cancelled Pix returns null data or an empty list. The resulting
            // NullPointerException or IndexOutOfBoundsException is caught and shown as the cancel
            // toast. Only the first image is used.
            try {
                ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                String imagePath = returnValue.get(0);

                Intent intent = new Intent(getActivity(), DisplaySingleImageActivity.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("newImage", "active");
                // The preview screen answers under ADD_IMAGE_RESULT, which is handled below.
                startActivityForResult(intent, IxnotorContract.ADD_IMAGE_RESULT);
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
                Toast.makeText(getActivity(), getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == IxnotorContract.ADD_IMAGE_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // A new confirmation replaces the previous path. A later cancel keeps the earlier
                // photo and path.
                imageFilePath = data.getStringExtra("pathNewImage");
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(imageFilePath).into(ivIdCardImage);
            } else {
                Toast.makeText(getActivity(), getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

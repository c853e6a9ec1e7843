/*
 * Shows one visitor's details and lets the user check the visitor in or out, delete the record, or
 * open it for editing. The "visitorType" extra read in onCreate picks the mode. For "NEW",
 * showNewConfirm fills the screen straight from intent extras and nothing is fetched. Every other
 * mode asks the presenter for the record; it comes back through loadVisitorDetail, which stores it
 * and hands it, with the views, to the presenter to render. Click handlers pass either the
 * collected form fields or the visitor id to the presenter, along with the buttons and progress
 * bar. The edit action reads the stored record, so it needs loadVisitorDetail to have run first.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.implement.VisitorDetailPresenterImp;
import co.ixnotor.ixnotor.presenter.VisitorDetailPresenter;
import co.ixnotor.ixnotor.view.VisitorDetailView;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.visitordetail.DataVisitorDetailResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements VisitorDetailView, whose loadVisitorDetail callback is how fetched records reach this
 * screen.
 */
public class VisitorDetailActivity extends IxnotorActivity implements
        VisitorDetailView{

    @BindView(R.id.btn_check_in_later)
    Button btnCheckInLater;
    @BindView(R.id.btn_check_in)
    Button btnCheckIn;
    @BindView(R.id.btn_check_out)
    Button btnCheckOut;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.iv_id_card_image)
    ImageView ivIdCardImage;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_layout_visitor)
    SwipeRefreshLayout swipeLayoutVisitor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_visitor)
    TextView tvNameVisitor;
    @BindView(R.id.tv_type_visitor)
    TextView tvTypeVisitor;
    @BindView(R.id.tv_black_list)
    TextView tvBlackList;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_for_visitor)
    TextView tvForVisitor;
    @BindView(R.id.tv_add_by)
    TextView tvAddBy;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_plat_number)
    TextView tvPlatNumber;
    @BindView(R.id.tv_id_card_number)
    TextView tvIdCardNumber;
    @BindView(R.id.tv_visitor_number)
    TextView tvVisitorNumber;
    @BindView(R.id.tv_people_of_number)
    TextView tvPeopleOfNumber;
    @BindView(R.id.tv_visit_reason)
    TextView tvVisitReason;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;
    @BindView(R.id.tv_check_out)
    TextView tvCheckOut;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    @BindView(R.id.linear_black_list)
    LinearLayout linearBlackList;
    @BindView(R.id.linear_visit_estimation)
    LinearLayout linearVisitEstimation;
    @BindView(R.id.linear_visitor_detail)
    LinearLayout linearVisitorDetail;
    @BindView(R.id.linear_company)
    LinearLayout linearCompany;
    @BindView(R.id.linear_photo_id_card)
    LinearLayout linearPhotoIdCard;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * When this holds a non-empty value, both back paths start MainActivity before finishing.
     */
    private String openedByNotif = "";

    /**
     * Null or empty means the visitor does not exist on the server yet; btnCheckInClick uses this
     * to choose between creating and checking in.
     */
    private String idVisitor = "";
    /**
     * Chooses the layout mode in onCreate and which delete request btnDeleteClick sends.
     */
    private String typeVisitor = "";

    /**
     * These form values are read from intent extras only in showNewConfirm. In the other modes
     * they keep their "" defaults and are used only by the create calls.
     */
    private String register = "";
    private String visitorDestination = "";
    private String hostBuildingManagement = "";
    private String hostPhoneNumber = "";

    private String nameVisitor = "";
    private String nameBlacklist = "";
    private String idCardNumber = "";
    private String idVisitorNumber = "";
    private String addBy = "";
    private String towerId = "";
    private String towerName = "";
    private String floorId = "";
    private String floorName = "";
    private String unitId = "";
    private String unitName = "";
    private String hostUnit = "";
    private String company = "";
    private String phoneNumber = "";
    private String vehicleNumber = "";
    private String numberOfPeople = "";
    private String visitReason = "";
    private String blacklistReason = "";
    private String etaDate = "";
    private String etaTime = "";
    private String imageFilePath = "";
    private String checkIn = "";

    private File imageFile;
    private File compressedImageFile;

    private String imageVisitor = "";
    private String cardImageVisitor = "";

    /**
     * Last record passed to loadVisitorDetail. It is null until the first fetch returns, and
     * ivEditClick reads it without a check.
     */
    private DataVisitorDetailResponse dataVisitorDetailResponse;

    private VisitorDetailPresenter visitorDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);

        // Binding must follow setContentView so the annotated views exist; every view field below
        // is null until this runs.
        ButterKnife.bind(this);

        // getStringExtra returns null for a missing extra, which replaces the "" field defaults.
        // That is why later checks on idVisitor and openedByNotif test for null.
        idVisitor = getIntent().getStringExtra("visitorId");
        openedByNotif = getIntent().getStringExtra("openedByNotif");
        typeVisitor = getIntent().getStringExtra("visitorType");

        visitorDetailPresenter = new VisitorDetailPresenterImp(
                VisitorDetailActivity.this,
                this,
                VisitorDetailActivity.this
        );

        // The swipe spinner is cleared at once; the progressBar passed to the presenter shows the
        // refetch instead.
        swipeLayoutVisitor.setOnRefreshListener(() -> {
            swipeLayoutVisitor.setRefreshing(false);
            visitorDetailPresenter.getVisitorDetail(progressBar, idVisitor);
        });

        switch (typeVisitor) {
            // NEW mode: all detail sections and both check-in buttons are shown, delete is hidden,
            // and the check-in button is relabelled for an immediate check-in. The data comes from
            // extras, not the server.
            case "NEW":
                linearPhotoIdCard.setVisibility(View.VISIBLE);
                linearVisitorDetail.setVisibility(View.VISIBLE);
                linearVisitEstimation.setVisibility(View.VISIBLE);

                ivEdit.setVisibility(View.GONE);
                linearAction.setVisibility(View.VISIBLE);
                btnCheckIn.setVisibility(View.VISIBLE);
                btnCheckIn.setText(getString(R.string.btn_check_in_now));
                btnCheckInLater.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                linearBlackList.setVisibility(View.GONE);
                // Nothing to refetch before the visitor is created.
                swipeLayoutVisitor.setEnabled(false);

                showNewConfirm();
                break;
            // BLACKLIST mode: only the action row and the blacklist block are shown. The check-in,
            // check-in-later and check-out buttons are hidden, and the delete button keeps the
            // visibility set in the layout.
            case "BLACKLIST":
                linearAction.setVisibility(View.VISIBLE);
                linearBlackList.setVisibility(View.VISIBLE);

                ivEdit.setVisibility(View.GONE);
                linearPhotoIdCard.setVisibility(View.GONE);
                linearVisitorDetail.setVisibility(View.GONE);
                linearVisitEstimation.setVisibility(View.GONE);
                btnCheckInLater.setVisibility(View.GONE);
                btnCheckIn.setVisibility(View.GONE);
                btnCheckOut.setVisibility(View.GONE);

                visitorDetailPresenter.getVisitorDetail(progressBar, idVisitor);
                break;
            // HISTORY mode is read-only: the whole action row is hidden, so no check-in, check-out
            // or delete is offered.
            case "HISTORY":
                linearPhotoIdCard.setVisibility(View.VISIBLE);
                linearVisitorDetail.setVisibility(View.VISIBLE);
                linearVisitEstimation.setVisibility(View.VISIBLE);

                ivEdit.setVisibility(View.GONE);
                linearAction.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                linearBlackList.setVisibility(View.GONE);
                visitorDetailPresenter.getVisitorDetail(progressBar, idVisitor);
                break;
            // Any other type shows the details with check-in available and check-in-later hidden.
            // Check-out and delete keep the layout's visibility until the presenter renders the
            // record.
            default:
                linearPhotoIdCard.setVisibility(View.VISIBLE);
                linearVisitorDetail.setVisibility(View.VISIBLE);
                linearVisitEstimation.setVisibility(View.VISIBLE);

                ivEdit.setVisibility(View.GONE);
                linearAction.setVisibility(View.VISIBLE);
                btnCheckIn.setVisibility(View.VISIBLE);

                linearBlackList.setVisibility(View.GONE);
                btnCheckInLater.setVisibility(View.GONE);
                visitorDetailPresenter.getVisitorDetail(progressBar, idVisitor);
                break;
        }
    }

    /**
     * Fills every field from the extras sent by the screen that built the new visitor. Most text
     * views show "-" when their value is the empty string.
     */
    private void showNewConfirm() {
        register = getIntent().getStringExtra("register");
        visitorDestination = getIntent().getStringExtra("visitorDestination");
        hostBuildingManagement = getIntent().getStringExtra("hostBuildingManagement");
        hostPhoneNumber = getIntent().getStringExtra("hostPhoneNumber");
        nameVisitor = getIntent().getStringExtra("nameVisitor");
        nameBlacklist = getIntent().getStringExtra("nameBlacklist");
        idCardNumber = getIntent().getStringExtra("idCardNumber");
        idVisitorNumber = getIntent().getStringExtra("idVisitorNumber");
        addBy = getIntent().getStringExtra("addBy");
        towerId = getIntent().getStringExtra("towerId");
        towerName = getIntent().getStringExtra("towerName");
        floorId = getIntent().getStringExtra("floorId");
        floorName = getIntent().getStringExtra("floorName");
        unitId = getIntent().getStringExtra("unitId");
        unitName = getIntent().getStringExtra("unitName");
        hostUnit = getIntent().getStringExtra("hostUnit");
        company = getIntent().getStringExtra("company");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        vehicleNumber = getIntent().getStringExtra("vehicleNumber");
        numberOfPeople = getIntent().getStringExtra("numberOfPeople");
        visitReason = getIntent().getStringExtra("visitReason");
        blacklistReason = getIntent().getStringExtra("blacklistReason");
        etaDate = getIntent().getStringExtra("etaDate");
        etaTime = getIntent().getStringExtra("etaTime");
        imageFilePath = getIntent().getStringExtra("imageFilePath");

        // Only "vendor" registrations show the company row; for any other register value the row
        // is hidden.
        if (register.equals("vendor")) {
            linearCompany.setVisibility(View.VISIBLE);
            if (company.equals("")) {
                tvCompany.setText("-");
            } else {
                tvCompany.setText(company);
            }
        } else {
            linearCompany.setVisibility(View.GONE);
        }

        // A visitor that is not yet created has no check-in or check-out times, so both show "-".
        tvCheckIn.setText("-");
        tvCheckOut.setText("-");

        tvTitle.setText(getString(R.string.title_confirm_visit_detail));

        // Blacklist registrations keep the name in a separate extra, so the shown name depends on
        // register.
        if (register.equals("blacklist")) {
            tvNameVisitor.setText(nameBlacklist);
        } else {
            tvNameVisitor.setText(nameVisitor);
        }

        // The register value is shown in upper case, for example "vendor" becomes "VENDOR".
        tvTypeVisitor.setText(register.toUpperCase());

        if (blacklistReason.equals("")) {
            tvBlackList.setText("-");
        } else {
            tvBlackList.setText(blacklistReason);
        }

        // An empty path hides the ID card photo section entirely instead of showing the error
        // image.
        if (imageFilePath.equals("")) {
            linearPhotoIdCard.setVisibility(View.GONE);
        } else {
            linearPhotoIdCard.setVisibility(View.VISIBLE);

            // The spinner drawable only animates after start() is called. It is shown as Glide's
            // placeholder until the image loads.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(VisitorDetailActivity.this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();

            // DiskCacheStrategy.NONE keeps the local file out of Glide's disk cache, while the
            // memory cache stays allowed. On a failed load, ic_image_empty is shown.
            Glide.with(VisitorDetailActivity.this)
                    .load(imageFilePath)
                    .apply(new RequestOptions()
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_image_empty)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false))
                    .into(ivIdCardImage);
        }

        // Only the value "unit" selects the unit host and label; any other destination is treated
        // as building management.
        if (visitorDestination.equals("unit")) {
            tvForVisitor.setText(hostUnit);
            tvDestination.setText(getString(R.string.tv_unit));
        } else {
            tvForVisitor.setText(hostBuildingManagement);
            tvDestination.setText(getString(R.string.tv_building_management));
        }

        tvAddBy.setText(addBy);

        if (phoneNumber.equals("")) {
            tvPhoneNumber.setText("-");
        } else {
            tvPhoneNumber.setText(phoneNumber);
        }

        if (vehicleNumber.equals("")) {
            tvPlatNumber.setText("-");
        } else {
            tvPlatNumber.setText(vehicleNumber);
        }
        
        if (idCardNumber.equals("")) {
            tvIdCardNumber.setText("-");
        } else {
            tvIdCardNumber.setText(idCardNumber);
        }
        
        if (idVisitorNumber.equals("")) {
            tvVisitorNumber.setText("-");
        } else {
            tvVisitorNumber.setText(idVisitorNumber);
        }
        
        if (numberOfPeople.equals("")) {
            tvPeopleOfNumber.setText("-");
        } else {
            tvPeopleOfNumber.setText(numberOfPeople);
        }

        if (visitReason.equals("")) {
            tvVisitReason.setText("-");
        } else {
            tvVisitReason.setText(visitReason);
        }

        // With no expected date given, today's date is shown in yyyy-MM-dd form using the device's
        // default time zone and locale.
        if (etaDate.equals("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = dateFormat.format(new Date());
            tvDate.setText(date);
        } else {
            tvDate.setText(etaDate);
        }

        // The fallback time uses the 24-hour HH:mm pattern, so half past two in the afternoon
        // shows as "14:30".
        if (etaTime.equals("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            String date = dateFormat.format(new Date());
            tvTime.setText(date);
        } else {
            tvTime.setText(etaTime);
        }
    }

    /**
     * Forwards the loaded record's fields to the edit screen under the extra keys below. ivEdit is
     * hidden in every onCreate branch, so it is only clickable if the presenter shows it after a
     * load.
     */
    @OnClick(R.id.iv_edit)
    void ivEditClick() {
        Intent moveIntent = new Intent(VisitorDetailActivity.this, EditVisitorActivity.class);

        moveIntent.putExtra("visitorId",dataVisitorDetailResponse.getId());
        moveIntent.putExtra("visitorUserImage",dataVisitorDetailResponse.getVisitorImage());
        moveIntent.putExtra("visitorName",dataVisitorDetailResponse.getName());
        moveIntent.putExtra("visitorType",dataVisitorDetailResponse.getType());
        moveIntent.putExtra("visitorIdCardImage",dataVisitorDetailResponse.getIdCardImage());
        moveIntent.putExtra("visitorDestination",dataVisitorDetailResponse.getDestination());
        moveIntent.putExtra("forVisitor",dataVisitorDetailResponse.getHost());
        moveIntent.putExtra("visitorIdCardNumber",dataVisitorDetailResponse.getCardNumber());
        moveIntent.putExtra("visitorNumber",dataVisitorDetailResponse.getIdNumber());
        moveIntent.putExtra("visitorCompany",dataVisitorDetailResponse.getCompany());
        moveIntent.putExtra("visitorContact",dataVisitorDetailResponse.getPhoneNumber());
        moveIntent.putExtra("visitorPlatNumber",dataVisitorDetailResponse.getPlateNumber());
        moveIntent.putExtra("visitorPeopleOfNumber",dataVisitorDetailResponse.getNumberOfCompanion());
        moveIntent.putExtra("visitorReason",dataVisitorDetailResponse.getPurpose());

        // REQUEST_EDIT_VISITOR_DETAIL is matched in onActivityResult, which refetches the visitor after a
        // successful edit.
        startActivityForResult(moveIntent, IxnotorContract.REQUEST_EDIT_VISITOR_DETAIL);
    }

    @OnClick(R.id.btn_check_in)
    void btnCheckInClick() {
        // No visitor id yet: create the visitor and check it in right away
        if (idVisitor == null || idVisitor.equals("")) {
            // The "CheckIn" argument is the only difference from btnCheckInLaterClick, which
            // passes "" so the visitor is created without being checked in.
            visitorDetailPresenter.createVisitor(
                    btnDelete,
                    btnCheckIn,
                    btnCheckOut,
                    progressBar,
                    "CheckIn",
                    imageFilePath,
                    register,
                    nameBlacklist,
                    nameVisitor,
                    etaDate,
                    etaTime,
                    company,
                    phoneNumber,
                    idCardNumber,
                    vehicleNumber,
                    numberOfPeople,
                    visitReason,
                    blacklistReason,
                    visitorDestination,
                    towerId,
                    towerName,
                    floorId,
                    floorName,
                    unitId,
                    unitName,
                    addBy,
                    checkIn,
                    hostUnit,
                    hostBuildingManagement,
                    hostPhoneNumber,
                    idVisitorNumber
            );
        } else {
            // All three action buttons are disabled before the request so the same action cannot
            // be sent twice while it is pending. They are passed to the presenter along with the
            // request.
            btnCheckIn.setEnabled(false);
            btnDelete.setEnabled(false);
            btnCheckOut.setEnabled(false);

            // The timestamp uses the device's local clock in ASCII digits, for example
            // "2024-03-07 14:05:09". The empty last argument marks this call as a check-in, not a
            // check-out.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);
            String timeCheckIn = dateFormat.format(new Date());
            visitorDetailPresenter.checkInAndCheckOutVisitorDetail(
                    btnDelete,
                    btnCheckIn,
                    btnCheckOut,
                    progressBar,
                    idVisitor,
                    timeCheckIn,
                    ""
            );
        }

    }

    /**
     * Creates the visitor from the collected form fields with an empty check-in flag, leaving
     * check-in for later.
     */
    @OnClick(R.id.btn_check_in_later)
    void btnCheckInLaterClick() {
        visitorDetailPresenter.createVisitor(
                btnDelete,
                btnCheckIn,
                btnCheckOut,
                progressBar,
                "",
                imageFilePath,
                register,
                nameBlacklist,
                nameVisitor,
                etaDate,
                etaTime,
                company,
                phoneNumber,
                idCardNumber,
                vehicleNumber,
                numberOfPeople,
                visitReason,
                blacklistReason,
                visitorDestination,
                towerId,
                towerName,
                floorId,
                floorName,
                unitId,
                unitName,
                addBy,
                checkIn,
                hostUnit,
                hostBuildingManagement,
                hostPhoneNumber,
                idVisitorNumber
        );
    }

    /**
     * Mirrors the check-in path, with the timestamp in the last argument: an empty check-in time
     * and a filled check-out time mark this as a check-out.
     */
    @OnClick(R.id.btn_check_out)
    void btnCheckOutClick() {
        btnCheckIn.setEnabled(false);
        btnDelete.setEnabled(false);
        btnCheckOut.setEnabled(false);

        // Locale.US keeps the digits ASCII regardless of device language, matching the check-in
        // timestamp format.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String timeCheckOut = dateFormat.format(new Date());

        visitorDetailPresenter.checkInAndCheckOutVisitorDetail(
                btnDelete,
                btnCheckIn,
                btnCheckOut,
                progressBar,
                idVisitor,
                "",
                timeCheckOut
        );
    }

    /**
     * Disables the actions, then picks the delete request by mode. A BLACKLIST record goes through
     * the blacklist delete; every other type goes through the upcoming-visitor delete.
     */
    @OnClick(R.id.btn_delete)
    void btnDeleteClick() {
        btnCheckIn.setEnabled(false);
        btnDelete.setEnabled(false);
        btnCheckOut.setEnabled(false);

        if (typeVisitor.equals("BLACKLIST")) {
            visitorDetailPresenter.deleteBlackListVisitorDetail(
                    btnDelete,
                    btnCheckIn,
                    btnCheckOut,
                    progressBar,
                    idVisitor
            );
        } else {
            visitorDetailPresenter.deleteUpComingVisitorDetail(
                    btnDelete,
                    btnCheckIn,
                    btnCheckOut,
                    progressBar,
                    idVisitor
            );
        }
    }

    /**
     * When the screen was opened with a non-empty openedByNotif extra, MainActivity is started
     * with a "startMain" extra before finishing. Otherwise the activity just finishes and returns
     * to whatever launched it.
     */
    @OnClick(R.id.iv_back)
    void ivBackClick() {
        if (openedByNotif != null && !openedByNotif.equals("")) {
            Intent moveIntent = new Intent(
                    VisitorDetailActivity.this,
                    MainActivity.class
            );
            moveIntent.putExtra("startMain", "");
            startActivity(moveIntent);
        }
        finish();
    }

    /**
     * The system back button follows the same rule as the toolbar back icon, so both exits behave
     * alike.
     */
    @Override
    public void onBackPressed() {
        if (openedByNotif != null && !openedByNotif.equals("")) {
            Intent moveIntent = new Intent(
                    VisitorDetailActivity.this,
                    MainActivity.class
            );
            moveIntent.putExtra("startMain", "");
            startActivity(moveIntent);
        }
        finish();
    }

    /**
     * Stores the record first so ivEditClick can read it, then passes every relevant view to the
     * presenter to render. Views set up by the onCreate mode switch are included, so the
     * presenter's rendering can change their visibility.
     */
    @Override
    public void loadVisitorDetail(DataVisitorDetailResponse dataVisitorDetailResponse) {
        this.dataVisitorDetailResponse = dataVisitorDetailResponse;

        visitorDetailPresenter.loadVisitorDetail(
                dataVisitorDetailResponse,
                tvNameVisitor,
                tvTypeVisitor,
                tvBlackList,
                ivUser,
                linearPhotoIdCard,
                ivIdCardImage,
                tvDestination,
                tvForVisitor,
                linearCompany,
                tvCompany,
                tvAddBy,
                tvPhoneNumber,
                tvPlatNumber,
                tvIdCardNumber,
                tvVisitorNumber,
                tvPeopleOfNumber,
                tvVisitReason,
                tvDate,
                tvTime,
                ivEdit,
                linearAction,
                linearBlackList,
                linearVisitEstimation,
                linearVisitorDetail,
                btnDelete,
                btnCheckIn,
                btnCheckOut,
                tvCheckIn,
                tvCheckOut
        );
    }

    /**
     * The record is refetched only when the edit screen returns RESULT_OK. A cancelled edit or any
     * other request code leaves the current display unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            if(requestCode == IxnotorContract.REQUEST_EDIT_VISITOR_DETAIL){
                visitorDetailPresenter.getVisitorDetail(progressBar,idVisitor);
            }
        }
    }
}

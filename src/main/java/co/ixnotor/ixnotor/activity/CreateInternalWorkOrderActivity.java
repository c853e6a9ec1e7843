/*
 * Android screen for filing an internal work order. The user picks a tower, a floor, one or more
 * areas, a category, a sub-category and a problem from lists shown one at a time in an overlay
 * panel, writes a description and can attach photos. Each pick writes the item's name into a
 * label's text and its id into the label's tag, clears the labels that depend on it, closes the
 * panel and asks the presenter for the next list. The presenter answers through the load...Success
 * callbacks, whose adapters carry the click handlers that continue the chain. Photos travel
 * through an external picker and a preview screen that share the static photo list, and submit
 * sends the tag ids and joined area ids to the presenter.
 */
package co.ixnotor.ixnotor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.AreaAdapter;
import co.ixnotor.ixnotor.adapter.CategoryAdapter;
import co.ixnotor.ixnotor.adapter.FloorAdapter;
import co.ixnotor.ixnotor.adapter.InternalImageAdapter;
import co.ixnotor.ixnotor.adapter.ProblemAdapter;
import co.ixnotor.ixnotor.adapter.SelectedAreaAdapter;
import co.ixnotor.ixnotor.adapter.SubCategoryAdapter;
import co.ixnotor.ixnotor.adapter.TowerAdapter;
import co.ixnotor.ixnotor.implement.InternalWorkOrderPresenterImp;
import co.ixnotor.ixnotor.presenter.InternalWorkOrderPresenter;
import co.ixnotor.ixnotor.view.InternalWorkOrderView;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.GeneralInternalResponse;
import co.ixnotor.cloud.response.area.AreaResponse;
import co.ixnotor.cloud.response.area.DataAreaResponse;
import co.ixnotor.cloud.response.category.CategoryResponse;
import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.problem.ProblemResponse;
import co.ixnotor.cloud.response.subcategory.SubCategoryResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;
import co.ixnotor.local.AddImageModel;

import com.fxn.pix.Pix;
import com.google.android.material.snackbar.Snackbar;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving the fetched lists and the create result, and as a
 * connectivity listener that warns when the device goes offline.
 */
public class CreateInternalWorkOrderActivity extends IxnotorActivity implements InternalWorkOrderView,
        InternetConnectivityListener {
    @BindView(R.id.card_view_submit)
    CardView cardViewSubmit;
    /**
     * Overlay panel that hosts all six choice lists; the open* click handlers show exactly one
     * list inside it and hide the submit card, and ivCloseClick reverses that.
     */
    @BindView(R.id.relative_dialog)
    RelativeLayout relativeDialog;
    @BindView(R.id.tv_tower)
    TextView tvTower;
    @BindView(R.id.rv_tower)
    RecyclerView rvTower;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.rv_floor)
    RecyclerView rvFloor;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Choice list of areas inside the panel, as opposed to rvArea below, which is the horizontal
     * strip of areas already chosen.
     */
    @BindView(R.id.rv_area_dialog)
    RecyclerView rvAreaDialog;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.tv_sub_category)
    TextView tvSubCategory;
    @BindView(R.id.rv_sub_category)
    RecyclerView rvSubCategory;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.rv_problem)
    RecyclerView rvProblem;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.linear_area)
    LinearLayout linearArea;
    @BindView(R.id.linear_problem)
    LinearLayout linearProblem;
    @BindView(R.id.linear_attachment)
    LinearLayout linearAttachment;
    private InternalWorkOrderPresenter internalWorkOrderPresenter;
    private IxnotorFunction ixnotorFunction;
    /**
     * Areas chosen so far, kept free of repeated names by the area click handler; emptied whenever
     * a new tower or floor is picked, and submit requires it to be non-empty.
     */
    private List<DataAreaResponse> dataAreaResponseList = new ArrayList<>();
    /**
     * Rebuilt from dataAreaResponseList after every change instead of being updated in place.
     */
    private SelectedAreaAdapter selectedAreaAdapter;
    /**
     * Static so DisplayImageInternalActivity and the image adapter can add and remove photos; it
     * outlives this screen, so onCreate empties it for each new order.
     */
    public static List<AddImageModel> addImageModelList = new ArrayList<>();
    /**
     * Shared singleton, so the listener added in onCreate must be removed in onDestroy.
     */
    private InternetAvailabilityChecker internetAvailabilityChecker;
    /**
     * Field reused across submits; btnSubmitClick resets its length before appending, otherwise a
     * second submit would repeat earlier ids.
     */
    StringBuilder areaIdAppend = new StringBuilder();

    /**
     * ButterKnife.bind must run before the presenter can call back, since every callback writes to
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxnotorFunction.setFullScreen(this);
        setContentView(R.layout.activity_create_internal_work_order);

        //binding view
        ButterKnife.bind(this);

        //init objects
        ixnotorFunction = new IxnotorFunction(this);
        internalWorkOrderPresenter = new InternalWorkOrderPresenterImp(this, this);
        addImageModelList.clear();

        //observe internet
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        //check API
        internalWorkOrderPresenter.towerApi(progressBar);
        internalWorkOrderPresenter.categoryApi(progressBar);
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    /**
     * Opens the tower list with no precondition; the title text tells the user which list is
     * shown.
     */
    @OnClick(R.id.tv_tower)
    void tvTowerClick() {
        rvTower.setVisibility(View.VISIBLE);
        rvFloor.setVisibility(View.GONE);
        rvAreaDialog.setVisibility(View.GONE);
        rvCategory.setVisibility(View.GONE);
        rvSubCategory.setVisibility(View.GONE);
        rvProblem.setVisibility(View.GONE);
        relativeDialog.setVisibility(View.VISIBLE);
        cardViewSubmit.setVisibility(View.GONE);
        tvTitleDialog.setText(getString(R.string.tv_tower));
    }

    @OnClick(R.id.tv_floor)
    void tvFloorClick() {
        // The floor panel opens only after a tower label is filled; otherwise the tap does
        // nothing, because the floor list is fetched only by the tower pick.
        if (!tvTower.getText().toString().equals("")) {

            rvTower.setVisibility(View.GONE);
            rvFloor.setVisibility(View.VISIBLE);
            rvAreaDialog.setVisibility(View.GONE);
            rvCategory.setVisibility(View.GONE);
            rvSubCategory.setVisibility(View.GONE);
            rvProblem.setVisibility(View.GONE);
            relativeDialog.setVisibility(View.VISIBLE);
            cardViewSubmit.setVisibility(View.GONE);
            tvTitleDialog.setText(getString(R.string.tv_floor));
        }
    }

    @OnClick(R.id.tv_area)
    void tvAreaClick() {
        // Requires a floor label. Both tower and floor picks clear or refill the floor label, so
        // this also blocks areas right after a tower change until a new floor is chosen.
        if (!tvFloor.getText().toString().equals("")) {
            rvTower.setVisibility(View.GONE);
            rvFloor.setVisibility(View.GONE);
            rvAreaDialog.setVisibility(View.VISIBLE);
            rvCategory.setVisibility(View.GONE);
            rvSubCategory.setVisibility(View.GONE);
            rvProblem.setVisibility(View.GONE);
            relativeDialog.setVisibility(View.VISIBLE);
            cardViewSubmit.setVisibility(View.GONE);
            tvTitleDialog.setText(getString(R.string.tv_area));
        }
    }

    /**
     * Category, like tower, is the root of its chain and opens without a check.
     */
    @OnClick(R.id.tv_category)
    void tvCategoryClick() {
        rvTower.setVisibility(View.GONE);
        rvFloor.setVisibility(View.GONE);
        rvAreaDialog.setVisibility(View.GONE);
        rvCategory.setVisibility(View.VISIBLE);
        rvSubCategory.setVisibility(View.GONE);
        rvProblem.setVisibility(View.GONE);
        relativeDialog.setVisibility(View.VISIBLE);
        cardViewSubmit.setVisibility(View.GONE);
        tvTitleDialog.setText(getString(R.string.tv_category));
    }

    @OnClick(R.id.tv_sub_category)
    void tvSubCategoryClick() {
        // Requires a category label; a new category pick empties the sub-category and problem
        // labels, so those panels relock until re-picked.
        if (!tvCategory.getText().toString().equals("")) {
            rvTower.setVisibility(View.GONE);
            rvFloor.setVisibility(View.GONE);
            rvAreaDialog.setVisibility(View.GONE);
            rvCategory.setVisibility(View.GONE);
            rvSubCategory.setVisibility(View.VISIBLE);
            rvProblem.setVisibility(View.GONE);
            relativeDialog.setVisibility(View.VISIBLE);
            cardViewSubmit.setVisibility(View.GONE);
            tvTitleDialog.setText(getString(R.string.tv_sub_category));
        }
    }

    @OnClick(R.id.tv_problem)
    void tvProblemClick() {
        // Requires a sub-category label, which exists only after the problem list has been
        // requested for it.
        if (!tvSubCategory.getText().toString().equals("")) {
            rvTower.setVisibility(View.GONE);
            rvFloor.setVisibility(View.GONE);
            rvAreaDialog.setVisibility(View.GONE);
            rvCategory.setVisibility(View.GONE);
            rvSubCategory.setVisibility(View.GONE);
            rvProblem.setVisibility(View.VISIBLE);
            relativeDialog.setVisibility(View.VISIBLE);
            cardViewSubmit.setVisibility(View.GONE);
            tvTitleDialog.setText(getString(R.string.tv_problem));
        }
    }

    @OnClick(R.id.iv_close)
    void ivCloseClick() {
        cardViewSubmit.setVisibility(View.VISIBLE);
        relativeDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_add_image)
    void ivAddImageClick() {
        // CAMERA_REQUEST must match the first branch of onActivityResult.
        Pix.start(this, IxnotorContract.CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CAMERA_REQUEST returns from the picker, ADD_IMAGE_RESULT from the preview screen. Back from the picker without a
        // choice leaves data or the result empty; the catch turns that into a cancel toast.
        if (requestCode == IxnotorContract.CAMERA_REQUEST) {
            try {
                // Only the first returned path is used; a null intent or empty list throws here
                // and falls to the catch below.
                ArrayList<String> result = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                System.out.println("Path : " + result.get(0));
                String imagePath = result.get(0);

                //display the picked image
                Intent intent = new Intent(CreateInternalWorkOrderActivity.this, DisplayImageInternalActivity.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("newImage", "active");
                // The preview screen is expected to add the photo to addImageModelList; the
                // ADD_IMAGE_RESULT branch then redraws from that list.
                startActivityForResult(intent, IxnotorContract.ADD_IMAGE_RESULT);
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
                Toast.makeText(CreateInternalWorkOrderActivity.this,
                        getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == IxnotorContract.ADD_IMAGE_RESULT) {
            try {
                // With no photos the strip is hidden; the add button's visibility is left as it
                // was in this branch.
                if (addImageModelList.isEmpty()) {
                    rvPhoto.setVisibility(View.GONE);
                } else {
                    // Exactly three photos hide the add button; any count from one to two shows it
                    // again, for example after a photo is removed in the preview screen.
                    if (addImageModelList.size() == 3) {
                        ivAddImage.setVisibility(View.GONE);
                    } else {
                        ivAddImage.setVisibility(View.VISIBLE);
                    }
                    rvPhoto.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                            LinearLayoutManager.HORIZONTAL, false);
                    rvPhoto.setLayoutManager(linearLayoutManager);
                    // A new adapter is built on each return from the preview, and it is handed the
                    // same add button so it can act on that button too.
                    InternalImageAdapter internalImageAdapter = new InternalImageAdapter(this,
                            ivAddImage, addImageModelList);
                    rvPhoto.setAdapter(internalImageAdapter);
                    internalImageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
            }
        }
    }

    @Override
    public void loadTowerSuccess(TowerResponse towerResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTower.setLayoutManager(linearLayoutManager);
        TowerAdapter towerAdapter = new TowerAdapter(towerResponse.getDataTowerResponseList(),
                item -> {
                    //set name tower
                    tvTower.setText(item.getName());
                    tvTower.setTag(item.getId());

                    //clear floor
                    tvFloor.setText("");
                    tvFloor.setTag("");

                    //clear area
                    dataAreaResponseList.clear();
                    selectedAreaAdapter = new SelectedAreaAdapter(dataAreaResponseList);
                    rvArea.setAdapter(selectedAreaAdapter);
                    selectedAreaAdapter.notifyDataSetChanged();

                    //close dialog
                    ivCloseClick();

                    //execute Floor Api
                    internalWorkOrderPresenter.floorApi(progressBar, item.getId());
                });
        rvTower.setAdapter(towerAdapter);
        towerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFloorSuccess(FloorResponse floorResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFloor.setLayoutManager(linearLayoutManager);
        FloorAdapter floorAdapter = new FloorAdapter(floorResponse.getDataFloorResponseList(),
                item -> {
                    //set name floor
                    tvFloor.setText(item.getName());
                    tvFloor.setTag(item.getId());

                    //clear area
                    dataAreaResponseList.clear();
                    selectedAreaAdapter = new SelectedAreaAdapter(dataAreaResponseList);
                    rvArea.setAdapter(selectedAreaAdapter);
                    selectedAreaAdapter.notifyDataSetChanged();

                    //close dialog
                    ivCloseClick();

                    //execute Area Api
                    internalWorkOrderPresenter.areaApi(progressBar, tvTower.getText().toString(), item.getId());
                });
        rvFloor.setAdapter(floorAdapter);
        floorAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadAreaSuccess(AreaResponse areaResponse) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvAreaDialog.setLayoutManager(linearLayoutManager);
            AreaAdapter areaAdapter = new AreaAdapter(areaResponse.getDataAreaResponseList(), item -> {
                //remove if contain in area setup
                for (int i = 0; i < dataAreaResponseList.size(); i++) {
                    if (dataAreaResponseList.get(i).getName().equals(item.getName())) {
                        dataAreaResponseList.remove(i);
                    }
                }

                //add data new model
                dataAreaResponseList.add(item);

                // The horizontal layout manager for the chosen-area strip is assigned here on each
                // area pick.
                LinearLayoutManager layoutManagerArea = new LinearLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL, false);
                rvArea.setLayoutManager(layoutManagerArea);
                selectedAreaAdapter = new SelectedAreaAdapter(dataAreaResponseList);
                rvArea.setAdapter(selectedAreaAdapter);
                selectedAreaAdapter.notifyDataSetChanged();

                //close dialog
                ivCloseClick();
            });
            rvAreaDialog.setAdapter(areaAdapter);
            areaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @Override
    public void loadCategorySuccess(CategoryResponse categoryResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(linearLayoutManager);
        CategoryAdapter categoryAdapter = new CategoryAdapter(categoryResponse.getDataCategoryResponseList(),
                item -> {
                    //set name category
                    tvCategory.setText(item.getTypeName());
                    tvCategory.setTag(item.getRequestDetailTypeId());

                    //clear sub category and problem
                    tvSubCategory.setText("");
                    tvSubCategory.setTag("");
                    tvProblem.setText("");
                    tvProblem.setTag("");

                    //close dialog
                    ivCloseClick();

                    //execute Sub Category Api
                    internalWorkOrderPresenter.subCategoryApi(progressBar, item.getRequestDetailTypeId());
                });
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadSubCategorySuccess(SubCategoryResponse subCategoryResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSubCategory.setLayoutManager(linearLayoutManager);
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(subCategoryResponse.getDataSubCategoryResponseList(),
                item -> {
                    //set name sub category
                    tvSubCategory.setText(item.getTypeName());
                    tvSubCategory.setTag(item.getRequestDetailTypeId());

                    //clear problem
                    tvProblem.setText("");
                    tvProblem.setTag("");

                    //close dialog
                    ivCloseClick();

                    //execute Problem Api
                    internalWorkOrderPresenter.problemApi(progressBar, item.getRequestDetailTypeId());
                });
        rvSubCategory.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadProblemSuccess(ProblemResponse problemResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProblem.setLayoutManager(linearLayoutManager);
        ProblemAdapter problemAdapter = new ProblemAdapter(problemResponse.getDataProblemResponseList(),
                item -> {
                    //set name problem
                    tvProblem.setText(item.getTypeName());
                    tvProblem.setTag(item.getRequestDetailTypeId());

                    //close dialog
                    ivCloseClick();
                });
        rvProblem.setAdapter(problemAdapter);
        problemAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCreateInternalSuccess(GeneralInternalResponse generalInternalResponse) {
        //show dialog success
        ixnotorFunction.showMessage(this, this,
                getString(R.string.title_create_inquiry_internal), generalInternalResponse.getMessages().get(0));

        //clear Image after create success
        addImageModelList.clear();
    }

    @OnClick(R.id.btn_submit)
    void btnSubmitClick() {
        // Required: at least one area, filled category, sub-category and problem labels, and a
        // non-empty description. Tower and floor are not checked here; areas can only be added
        // after a floor pick, and tower and floor picks empty the area list.
        if (!dataAreaResponseList.isEmpty()
                && !tvCategory.getText().toString().equals("")
                && !tvSubCategory.getText().toString().equals("")
                && !tvProblem.getText().toString().equals("")
                && !etDescription.getText().toString().equals("")) {

            //rebuild the id list from the current selection only
            areaIdAppend.setLength(0);
            // Joins area ids with a trailing comma: ids 5 and 8 give "5,8,", which is sent as is.
            for (int i = 0; i < dataAreaResponseList.size(); i++) {
                areaIdAppend.append(dataAreaResponseList.get(i).getId()).append(",");
                System.out.println("ADSAD : " + dataAreaResponseList.get(i).getId());
            }
            String areaIds = areaIdAppend.toString();

            //execute create internal work order api
            internalWorkOrderPresenter.createInternalWorkOrder("19",
                    tvProblem.getTag().toString(), etDescription.getText().toString(), "mobile",
                    "new", areaIds, "mobile_staff", tvTower.getTag().toString(), tvFloor.getTag().toString());
        } else {
            // Any missing required field gives a single generic error message; nothing tells the
            // user which field is empty.
            ixnotorFunction.showMessage(getString(R.string.title_create_inquiry_internal),
                    getString(R.string.tv_error_please_fill_content));
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        showSnackBarConnection(isConnected);
    }

    /**
     * Offline shows an indefinite snackbar; its dismiss action has an empty handler and relies on
     * Snackbar closing itself when the action is tapped. Coming back online shows nothing and does
     * not close an open bar.
     */
    private void showSnackBarConnection(boolean isConnected) {
        if (!isConnected) {
            String message = getString(R.string.snack_bar_error_network_offline);
            int color = Color.WHITE;
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.snack_bar_dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //do nothing
                        }
                    });
            // The message text view is found by the snackbar_text id and colored white.
            TextView sbTextView = snackbar.getView().findViewById(R.id.snackbar_text);
            sbTextView.setTextColor(color);
            snackbar.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }
}

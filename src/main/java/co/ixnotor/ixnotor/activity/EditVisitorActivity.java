/*
 * Lets a user edit a visitor record passed in through intent extras and send the changes to the
 * server as a multipart request. onCreate binds the views, then loadVisitor fills the form and
 * loads the visitor photo and ID card image. Tapping the ID card image opens a picker and then a
 * confirm screen, and onActivityResult stores the chosen path in visitorIdCardImage.
 * editVisitorDetail reads that field to decide whether to upload a file. The contact icon needs
 * contacts permission and fills the contact field from a picked phone entry.
 */
package co.ixnotor.ixnotor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.GeneralResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fxn.pix.Pix;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditVisitorActivity extends IxnotorActivity {
    /**
     * Supplies the token for the save request's Bearer header; it is created in onCreate, so it is
     * null before that.
     */
    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_name_visitor)
    TextView tvNameVisitor;
    @BindView(R.id.tv_type_visitor)
    TextView tvTypeVisitor;
    @BindView(R.id.linear_photo_id_card)
    LinearLayout linearPhotoIdCard;
    @BindView(R.id.iv_id_card_image)
    ImageView ivIdCardImage;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_for_visitor)
    TextView tvForVisitor;
    @BindView(R.id.et_id_card_number)
    EditText etIdCardNumber;
    @BindView(R.id.et_visitor_number)
    EditText etVisitorNumber;
    @BindView(R.id.linear_visitor_detail)
    LinearLayout linearVisitorDetail;
    @BindView(R.id.linear_company)
    LinearLayout linearCompany;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_plat_number)
    EditText etPlatNumber;
    @BindView(R.id.et_people_of_number)
    EditText etPeopleOfNumber;
    @BindView(R.id.et_visit_reason)
    EditText etVisitReason;

    /**
     * visitorIdCardImage holds either the stored path from the intent or, after a confirmed pick,
     * a local file path; visitorIdCardImageNotChange keeps the intent value so a failed pick can
     * restore it.
     */
    private String visitorId = "", visitorName = "", visitorIdCardImage = "", visitorIdCardImageNotChange = "";
    /**
     * Local path of the last image confirmed on the display screen; it stays empty until then and
     * is compared with visitorIdCardImage on cancel to choose local or remote loading.
     */
    private String imageFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before loadVisitor, which
        // writes to the bound views.
        setContentView(R.layout.activity_edit_visitor);
        ButterKnife.bind(this);

        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);

        loadVisitor();
    }

    private void loadVisitor() {
        try {
            // Every value comes from intent extras, and a missing extra reads as null.
            visitorId = getIntent().getStringExtra("visitorId");
            String visitorUserImage = getIntent().getStringExtra("visitorUserImage");
            visitorName = getIntent().getStringExtra("visitorName");
            // Upper-cased once so the VENDOR check below matches regardless of the caller's case;
            // if this extra is missing the call throws, and the catch leaves the rest of the form
            // unfilled.
            String visitorType = getIntent().getStringExtra("visitorType").toUpperCase();
            visitorIdCardImage = getIntent().getStringExtra("visitorIdCardImage");
            // The same extra is read twice; this copy is never overwritten by picks, so it can
            // restore the original image.
            visitorIdCardImageNotChange = getIntent().getStringExtra("visitorIdCardImage");
            String visitorDestination = getIntent().getStringExtra("visitorDestination");
            String forVisitor = getIntent().getStringExtra("forVisitor");
            String visitorIdCardNumber = getIntent().getStringExtra("visitorIdCardNumber");
            String visitorNumber = getIntent().getStringExtra("visitorNumber");
            String visitorCompany = getIntent().getStringExtra("visitorCompany");
            String visitorContact = getIntent().getStringExtra("visitorContact");
            String visitorPlatNumber = getIntent().getStringExtra("visitorPlatNumber");
            String visitorPeopleOfNumber = getIntent().getStringExtra("visitorPeopleOfNumber");
            String visitorReason = getIntent().getStringExtra("visitorReason");

            // Spinner used as the Glide placeholder while the image loads; stroke width 5 and
            // radius 30 are in pixels.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();

            // The stored relative path is appended to the image host prefix from a system
            // property, with the default used when the property is unset; disk caching is off,
            // while the memory cache stays on.
            Glide.with(this)
                    .load(System.getProperty("ixnotor.images.url", "https://images.example/") + visitorUserImage)
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawable)
                            .error(R.drawable.ic_image_empty)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false))
                    .into(ivUser);

            tvNameVisitor.setText(visitorName);
            tvTypeVisitor.setText(visitorType);

            //load id card visitor image
            CircularProgressDrawable circularProgressDrawable2 = new CircularProgressDrawable(this);
            circularProgressDrawable2.setStrokeWidth(5f);
            circularProgressDrawable2.setCenterRadius(30f);
            circularProgressDrawable2.start();

            Glide.with(this)
                    .load(System.getProperty("ixnotor.images.url", "https://images.example/") + visitorIdCardImage)
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawable2)
                            .error(R.drawable.ic_image_empty)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false))
                    .into(ivIdCardImage);

            // Only the exact value building_management shows the building label; any other value
            // shows the unit label.
            if (visitorDestination.equals("building_management"))
                tvDestination.setText(getString(R.string.tv_building_management));
            else tvDestination.setText(getString(R.string.tv_unit));

            tvForVisitor.setText(forVisitor);
            etIdCardNumber.setText(visitorIdCardNumber);
            etVisitorNumber.setText(visitorNumber);
            // The company row is shown and filled only for vendors; for other types it is hidden,
            // but save still sends whatever etCompany holds.
            if (visitorType.equals("VENDOR")) {
                linearCompany.setVisibility(View.VISIBLE);
                etCompany.setText(visitorCompany);
            } else linearCompany.setVisibility(View.GONE);

            etContact.setText(visitorContact);
            etPlatNumber.setText(visitorPlatNumber);
            etPeopleOfNumber.setText(visitorPeopleOfNumber);
            etVisitReason.setText(visitorReason);
        } catch (Exception e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.iv_id_card_image)
    void ivIdCardImageClick() {
        // CAMERA_REQUEST is matched in onActivityResult to handle the picked image.
        Pix.start(this, IxnotorContract.CAMERA_REQUEST);
    }

    @OnClick(R.id.iv_contact)
    void ivContactClick() {
        // With permission, this opens the phone-number picker directly; without it, only the
        // permission request is shown, and the user must tap again after granting it.
        if (!hasPhoneContactsPermission())
            requestPermission();
        else {
            // REQUEST_CONTACT is matched in onActivityResult to read the picked phone number.
            startActivityForResult(new Intent(Intent.ACTION_PICK, CommonDataKinds.Phone.CONTENT_URI), IxnotorContract.REQUEST_CONTACT);
        }
    }

    private void requestPermission() {
        // Request code 1 is not checked in onRequestPermissionsResult, which treats every
        // permission result the same way.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
    }

    private boolean hasPhoneContactsPermission() {
        // Below Android 6.0 permissions are granted at install time, so the check short-circuits
        // to true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry is read, matching the single permission requested; an empty array,
        // such as from an interrupted request, shows no toast.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "You allowed permission, please click the button again.", Toast.LENGTH_LONG).show();
            else Toast.makeText(this, "You denied permission.", Toast.LENGTH_LONG).show();
        }
    }

    public void showSelectedNumber(String phoneNumber) {
        // Replaces any typed contact with the picked number.
        etContact.setText(phoneNumber);
    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        editVisitorDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // The contact result is used only on RESULT_OK; the picked URI points at one phone row,
        // which holds the number.
        if (requestCode == IxnotorContract.REQUEST_CONTACT && resultCode == RESULT_OK) {
            Uri contactUri = resultData.getData();

            Cursor cursor = getContentResolver()
                    .query(contactUri, null, null, null, null);
            // Moves onto the single returned row; the column index is looked up by name because
            // the query asks for all columns.
            cursor.moveToFirst();

            // Retrieve the phone number from the NUMBER column
            int column = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);
            String number = cursor.getString(column);
            // The cursor is closed before the UI update, since only the number string is needed
            // afterwards.
            cursor.close();

            showSelectedNumber(number);
        } else if (requestCode == IxnotorContract.CAMERA_REQUEST) {
            try {
                ArrayList<String> returnValue = resultData.getStringArrayListExtra(Pix.IMAGE_RESULTS);

                //take image file path
                String imagePath = returnValue.get(0);

                //open display image activity
                Intent intent = new Intent(this, DisplaySingleImageActivity.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("newImage", "active");
                // ADD_IMAGE_RESULT returns here with the confirmed path or a cancel.
                startActivityForResult(intent, IxnotorContract.ADD_IMAGE_RESULT);
            } catch (Exception e) {
                // Resets to the image from the intent, so an image confirmed by an earlier pick is
                // dropped, and saving then treats the image as the untouched original.
                visitorIdCardImage = visitorIdCardImageNotChange;

                //load id card visitor image
                CircularProgressDrawable circularProgressDrawable2 = new CircularProgressDrawable(this);
                circularProgressDrawable2.setStrokeWidth(5f);
                circularProgressDrawable2.setCenterRadius(30f);
                circularProgressDrawable2.start();

                Glide.with(this)
                        .load(System.getProperty("ixnotor.images.url", "https://images.example/") + visitorIdCardImage)
                        .apply(new RequestOptions()
                                .placeholder(circularProgressDrawable2)
                                .error(R.drawable.ic_image_empty)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false))
                        .into(ivIdCardImage);
                IxnotorLog.printStackTrace(e);
                // The user sees the cancel toast for any failure in this branch, not only for a
                // real cancel.
                Toast.makeText(this, getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == IxnotorContract.ADD_IMAGE_RESULT) {
            // On confirm, the local path becomes the current ID card image, so editVisitorDetail
            // compresses and uploads it because it lacks the stored-path marker.
            if (resultCode == RESULT_OK) {
                //take image visitor
                imageFilePath = resultData.getStringExtra("pathNewImage");
                visitorIdCardImage = imageFilePath;

                //load image visitor
                Glide.with(this)
                        .load(imageFilePath)
                        .into(ivIdCardImage);
            } else {
                //load id card visitor image
                CircularProgressDrawable circularProgressDrawable2 = new CircularProgressDrawable(this);
                circularProgressDrawable2.setStrokeWidth(5f);
                circularProgressDrawable2.setCenterRadius(30f);
                circularProgressDrawable2.start();

                // On cancel, an image confirmed by an earlier pick is shown again from its local
                // path; otherwise the stored image is loaded with the image host prefix.
                Glide.with(this)
                        .load(imageFilePath.equals(visitorIdCardImage) ? imageFilePath : System.getProperty("ixnotor.images.url", "https://images.example/") + visitorIdCardImage)
                        .apply(new RequestOptions()
                                .placeholder(circularProgressDrawable2)
                                .error(R.drawable.ic_image_empty)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false))
                        .into(ivIdCardImage);

                // The cancel toast appears whichever image was reloaded.
                Toast.makeText(this, getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends every editable field as a multipart form. The dialog cannot be cancelled and is
     * dismissed in both callbacks, or when the new image cannot be read.
     */
    private void editVisitorDetail() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancellable, so the user cannot leave or tap save again while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();

        // Each text field goes as its own text/plain part; the order of these bodies must match
        // the parameter order of editVisitorApi.
        RequestBody reqVisitorId = RequestBody.create(MediaType.parse("text/plain"), visitorId);
        RequestBody reqCompany = RequestBody.create(MediaType.parse("text/plain"), etCompany.getText().toString());
        RequestBody reqContact = RequestBody.create(MediaType.parse("text/plain"), etContact.getText().toString());
        RequestBody reqPlatNumber = RequestBody.create(MediaType.parse("text/plain"), etPlatNumber.getText().toString());
        RequestBody reqVisitorNumber = RequestBody.create(MediaType.parse("text/plain"), etVisitorNumber.getText().toString());
        RequestBody reqIdCardNumber = RequestBody.create(MediaType.parse("text/plain"), etIdCardNumber.getText().toString());
        RequestBody reqPeopleOfNumber = RequestBody.create(MediaType.parse("text/plain"), etPeopleOfNumber.getText().toString());
        RequestBody reqVisitReason = RequestBody.create(MediaType.parse("text/plain"), etVisitReason.getText().toString());
        MultipartBody.Part multipartImage;

        // For example, an unchanged value like uploads/visitor/a.jpg sends an empty id_card_image
        // part, while a picked local path such as /storage/x/b.jpg is compressed and sent as a
        // file; a null or empty value also sends the empty part.
        if (visitorIdCardImage != null && !visitorIdCardImage.equals("")) {
            // image already stored on the server: send an empty part
            if (visitorIdCardImage.contains("uploads/visitor"))
                multipartImage = MultipartBody.Part.createFormData("id_card_image", "",
                        RequestBody.create(MediaType.parse("image/*"), ""));
            else {
                try {
                    File file = new File(visitorIdCardImage);
                    // The compressed copy, not the picked file, is uploaded, and its name becomes
                    // the part's filename.
                    File filecompressed = new Compressor(this).compressToFile(file);

                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), filecompressed);
                    multipartImage = MultipartBody.Part.createFormData("id_card_image", filecompressed.getName(), requestFile);
                } catch (Exception e) {
                    // If compression or file access fails, nothing is saved and the error is shown.
                    progressDialog.dismiss();
                    ixnotorFunction.showMessage(this, getString(R.string.title_error_edit_visitor), String.valueOf(e.getMessage()));
                    // Returning here skips the request, so no partial edit is sent.
                    return;
                }
            }
        } else {
            multipartImage = MultipartBody.Part.createFormData("id_card_image", "",
                    RequestBody.create(MediaType.parse("image/*"), ""));
        }

        // Retrofit runs the call off the main thread and delivers both callbacks back on it, so
        // the views and the dialog can be touched there.
        getApiIxnotor().editVisitorApi("Bearer " + ixnotorPreference.getToken(), "application/json", reqVisitorId, reqCompany, reqContact, reqPlatNumber,
                reqVisitorNumber, reqIdCardNumber, reqPeopleOfNumber, reqVisitReason, multipartImage)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // The dialog is dismissed first, so every outcome below clears it.
                        progressDialog.dismiss();

                        try {
                            // There are two levels of success: an HTTP 2xx status and the body's
                            // own success flag; only both together close the screen.
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    Intent intent = new Intent();
                                    // RESULT_OK tells the caller the edit was saved; the empty
                                    // intent carries no data.
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else
                                    ixnotorFunction.showMessage(
                                            EditVisitorActivity.this,
                                            getString(R.string.title_error_edit_visitor),
                                            response.body().getMessage()
                                    );
                            } else {
                                // Non-2xx responses are reported by status code alone, for example
                                // 401 or 500.
                                ixnotorFunction.errorFailed(getString(R.string.title_error_edit_visitor), response.code());
                            }
                        } catch (Exception e) {
                            // A null body, or any error while showing the message, is only logged,
                            // and the screen stays open.
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        // Runs when no usable response arrives, such as on a network error; the
                        // null_server string is shown instead of the exception text.
                        progressDialog.dismiss();
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(
                                EditVisitorActivity.this,
                                getString(R.string.title_error_edit_visitor),
                                getString(R.string.null_server)
                        );
                    }
                });
    }
}

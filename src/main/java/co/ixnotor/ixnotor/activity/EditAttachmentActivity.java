/*
 * Shows an inquiry's attachments as a three-column grid read from Realm, and lets the user add
 * photos or delete synced ones. The header comes from the inquiry detail cached in
 * IxnotorPreference, and the tiles come from the Realm rows through loadAttachment. A server
 * reload through the presenter rewrites the synced rows and redraws the grid. An add takes two
 * activity results: the Pix picker returns under CAMERA_REQUEST, and the path goes to
 * DisplayImageInquiryActivity, whose answer under ADD_IMAGE_RESULT is either uploaded or saved
 * locally. The add and delete success callbacks both start a new detail load, so the grid only
 * changes through Realm.
 */
package co.ixnotor.ixnotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.ImageAdapter;
import co.ixnotor.ixnotor.implement.InquiryAttachmentPresenterImp;
import co.ixnotor.ixnotor.presenter.InquiryAttachmentPresenter;
import co.ixnotor.ixnotor.view.InquiryAttachmentView;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.cloud.response.inquirydetail.Attachment;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.realm.attachment.AttachmentHelperRealm;
import co.ixnotor.realm.attachment.AttachmentRealm;

import com.fxn.pix.Pix;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All attachments of one inquiry, from the local Realm store. Online, a picked photo (with caption,
 * via DisplayImageInquiryActivity) is uploaded at once; offline it is stored with modeOffline "0"
 * and InquiryDetailActivity uploads it on reconnect. Synced attachments can be deleted. Extras:
 * inquiryId and inquiryType; nothing is returned, the detail screen reloads on resume.
 */
public class EditAttachmentActivity extends IxnotorActivity implements InquiryAttachmentView {

    @BindView(R.id.tv_inquiry_id)
    TextView tvInquiryId;
    @BindView(R.id.tv_inquiry_name)
    TextView tvInquiryName;
    @BindView(R.id.swipe_layout_attachment)
    SwipeRefreshLayout swipeLayoutAttachment;
    @BindView(R.id.rv_attachment)
    RecyclerView rvAttachment;
    @BindView(R.id.tv_empty_attachment)
    TextView tvEmptyAttachment;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    private InquiryAttachmentPresenter inquiryAttachmentPresenter;
    /**
     * Wraps the Realm instance opened in onCreate; every read and write of attachment rows in this
     * screen goes through it.
     */
    private AttachmentHelperRealm attachmentHelperRealm;
    /**
     * Both are set from the intent extras in onCreate. inquiryId keys the Realm rows and the
     * cached detail; inquiryType is sent with each detail request and stored on each row.
     */
    private String inquiryId = "", inquiryType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_attachment);
        ButterKnife.bind(this);

        // The default Realm configuration, the same store InquiryDetailActivity reads.
        Realm.init(this);
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build());
        attachmentHelperRealm = new AttachmentHelperRealm(realm);

        inquiryId = getIntent().getStringExtra("inquiryId");
        inquiryType = getIntent().getStringExtra("inquiryType");
        ixnotorPreference = new IxnotorPreference(this);
        ixnotorFunction = new IxnotorFunction(this);
        // The presenter reports back through the InquiryAttachmentView callbacks below, so results
        // arrive in loadInquiryDetailSuccess, addAttachmentSuccess and deleteAttachmentSuccess.
        inquiryAttachmentPresenter = new InquiryAttachmentPresenterImp(this, this);

        // The header is drawn from the detail cached under inquiryId, so it appears before any
        // request runs.
        DataInquiryDetailResponse dataInquiryDetailResponse = ixnotorPreference.getInquiryDetail(inquiryId).getDataInquiryDetailResponse();
        tvInquiryId.setText(dataInquiryDetailResponse.getWoNumber());
        // Request type "9" takes its name from the first facility booking; every other type uses
        // the parent of the request detail type.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("9")) {
            tvInquiryName.setText(dataInquiryDetailResponse.getFacilityBookingList().get(0).getFacilityName());
        } else {
            tvInquiryName.setText(dataInquiryDetailResponse.getRequestDetailType().getParent());
        }
        // Adding follows the same permission as the add icon on the detail screen.
        if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
            ivAddImage.setVisibility(View.VISIBLE);
        } else {
            ivAddImage.setVisibility(View.GONE);
        }

        // Three tiles per row.
        rvAttachment.setLayoutManager(new GridLayoutManager(this, 3));
        // Local rows are drawn first, so the grid is filled even offline; the request below may
        // redraw it.
        loadAttachment();

        // The server copy replaces the synced rows; rows still waiting for upload stay.
        if (ixnotorFunction.checkInternet()) {
            inquiryAttachmentPresenter.inquiryDetailApi("1", inquiryType, inquiryId, progressBar);
        }

        swipeLayoutAttachment.setOnRefreshListener(() -> {
            // The spinner is stopped at once. Without a connection, a pull does nothing more.
            swipeLayoutAttachment.setRefreshing(false);
            if (ixnotorFunction.checkInternet()) {
                inquiryAttachmentPresenter.inquiryDetailApi("1", inquiryType, inquiryId, progressBar);
            }
        });
    }

    /**
     * Draws the tiles from Realm, newest first. Unsynced tiles show the sync icon, synced ones the
     * delete icon.
     */
    private void loadAttachment() {
        // Rows of both modes are read, so photos waiting for upload appear beside synced ones.
        List<AttachmentRealm> attachmentRealmList = attachmentHelperRealm.getAllAttachmentInquiryByInquirySort(inquiryId);
        if (attachmentRealmList.isEmpty()) {
            tvEmptyAttachment.setVisibility(View.VISIBLE);
        } else {
            tvEmptyAttachment.setVisibility(View.GONE);
        }
        // A new adapter is built on every call. The callback lets a tile ask for deleteAttachment
        // with its own row.
        ImageAdapter imageAdapter = new ImageAdapter(this, attachmentRealmList, this::deleteAttachment);
        rvAttachment.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Asks before deleting a synced attachment on the server; the list is reloaded on success.
     */
    private void deleteAttachment(AttachmentRealm attachmentRealm) {
        // Offline, the tap is ignored with no message, since deleting needs the server.
        if (ixnotorFunction.checkInternet()) {
            // The server id is read up front, so the confirm lambda captures only this string.
            String attachmentId = attachmentRealm.getIdAttachment();
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.message_dialog_delete_attachment))
                    .setPositiveButton(getString(R.string.tv_yes), (dialog, which) -> inquiryAttachmentPresenter.deleteAttachmentApi(inquiryId, attachmentId))
                    .setNegativeButton(getString(R.string.tv_no), (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    @OnClick(R.id.iv_add_image)
    void ivAddImageClick() {
        // CAMERA_REQUEST returns the picked path; ADD_IMAGE_RESULT returns it edited, with its caption.
        Pix.start(this, IxnotorContract.CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First step of an add: the picker result is handed on to the preview screen for editing
        // and a caption.
        if (requestCode == IxnotorContract.CAMERA_REQUEST) {
            try {
                // Only the first picked path is used. A cancelled pick leaves data null or the
                // list empty, and the exception that follows is caught below and shown as the
                // cancel toast.
                ArrayList<String> result = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                Intent intent = new Intent(EditAttachmentActivity.this, DisplayImageInquiryActivity.class);
                intent.putExtra("imagePath", result.get(0));
                // Flags the image as new for DisplayImageInquiryActivity, which answers with the
                // pathNewImage and note extras read below.
                intent.putExtra("newImage", "active");
                startActivityForResult(intent, IxnotorContract.ADD_IMAGE_RESULT);
            } catch (Exception e) {
                IxnotorLog.printStackTrace(e);
                Toast.makeText(this, getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == IxnotorContract.ADD_IMAGE_RESULT && resultCode == Activity.RESULT_OK && data != null) {
            // The file path as returned by the preview screen, which may differ from the picked
            // one, and the caption typed there.
            String pathImage = data.getStringExtra("pathNewImage");
            String note = data.getStringExtra("note");
            // Sent as the created_at part, for example "2020-03-05 14:07:09".
            String createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            // Connectivity is checked when the result arrives, not when the pick started.
            if (ixnotorFunction.checkInternet()) {
                inquiryAttachmentPresenter.addAttachmentApi(inquiryId, createdAt, pathImage, note);
            } else {
                // Stored for upload: InquiryDetailActivity sends every "0" row of the inquiry
                // when the connection comes back.
                File file = new File(pathImage);
                AttachmentRealm attachmentRealm = new AttachmentRealm();
                // No server id exists until the upload, so the row is stored with an empty id.
                attachmentRealm.setIdAttachment("");
                attachmentRealm.setName(file.getName());
                attachmentRealm.setFilename(file.getName());
                attachmentRealm.setNote(note);
                attachmentRealm.setCreatedAt(createdAt);
                // Here the link holds the local file path, where synced rows hold the server's
                // link.
                attachmentRealm.setAttachmentLink(pathImage);
                attachmentRealm.setInquiryId(inquiryId);
                attachmentRealm.setInquiryType(inquiryType);
                attachmentRealm.setModeOffline("0");
                attachmentHelperRealm.saveAttachmentInquiry(attachmentRealm);
                // Redraws so the new tile appears at once, in its unsynced state.
                loadAttachment();
            }
        }
    }

    @Override
    public void loadInquiryDetailSuccess(InquiryDetailResponse inquiryDetailResponse) {
        // The new detail replaces the cached one, which ProgressInquiryActivity and
        // SeeDetailAccessCardActivity also read.
        ixnotorPreference.saveInquiryDetail(inquiryId, inquiryDetailResponse);

        // Synced rows are replaced by the server's list; unsynced ("0") rows are kept.
        attachmentHelperRealm.deleteAttachmentInquiryByIdAndMode(inquiryId, "1");
        // With a null list, no synced rows are left after the delete above, so the grid shows only
        // pending uploads or the empty text.
        if (inquiryDetailResponse.getDataInquiryDetailResponse().getAttachmentList() != null) {
            for (Attachment attachment : inquiryDetailResponse.getDataInquiryDetailResponse().getAttachmentList()) {
                AttachmentRealm attachmentRealm = new AttachmentRealm();
                attachmentRealm.setIdAttachment(attachment.getId());
                attachmentRealm.setMediaId(attachment.getMediaId());
                attachmentRealm.setMediaRelationId(attachment.getMediaRelationId());
                attachmentRealm.setName(attachment.getName());
                attachmentRealm.setFilename(attachment.getFilename());
                attachmentRealm.setNote(attachment.getNote());
                attachmentRealm.setCreatedAt(attachment.getCreatedAt());
                attachmentRealm.setAttachmentLink(attachment.getAttachmentLink());
                // The id and type come from this screen, not the response, so the rows match the
                // inquiryId lookup in loadAttachment.
                attachmentRealm.setInquiryId(inquiryId);
                attachmentRealm.setInquiryType(inquiryType);
                attachmentRealm.setModeOffline("1");
                attachmentHelperRealm.saveAttachmentInquiry(attachmentRealm);
            }
        }
        loadAttachment();
    }

    @Override
    public void deleteAttachmentSuccess() {
        // The removed attachment disappears on reload, because every mode "1" row is cleared
        // before the server's list is saved.
        inquiryAttachmentPresenter.inquiryDetailApi("1", inquiryType, inquiryId, progressBar);
    }

    /**
     * No local row is written for an online add; the reload saves the photo as a synced row.
     */
    @Override
    public void addAttachmentSuccess() {
        // The uploaded photo comes back in the detail's attachment list.
        inquiryAttachmentPresenter.inquiryDetailApi("1", inquiryType, inquiryId, progressBar);
    }
}

package co.ixnotor.ixnotor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.adapter.InternalImageAdapter;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;
import co.ixnotor.local.AddImageModel;

import com.bumptech.glide.Glide;
import com.fxn.pix.Pix;
import com.github.chrisbanes.photoview.PhotoView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Photo screen of the internal work order form. With "newImage" = "active" (started for result by
 * CreateInternalWorkOrderActivity) the picked image can be drawn on and cropped, gets a caption,
 * and is added to CreateInternalWorkOrderActivity.addImageModelList (at most 3 photos); the form
 * redraws its strip from that list on return. Any other "newImage" only shows the image at
 * "imagePath" with the caption stored for it. The views are bound by the checked-in
 * DisplayImageInternalActivity_ViewBinding.
 */
public class DisplayImageInternalActivity extends IxnotorActivity {

    @BindView(R.id.photo_editor_view)
    PhotoEditorView photoEditorView;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.linear_editor)
    LinearLayout linearEditor;
    @BindView(R.id.linear_add_image)
    LinearLayout linearAddImage;
    @BindView(R.id.rv_add_image)
    RecyclerView rvAddImage;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.relative_save)
    RelativeLayout relativeSave;
    @BindView(R.id.relative_comment)
    RelativeLayout relativeComment;
    @BindView(R.id.relative_draw)
    RelativeLayout relativeDraw;
    @BindView(R.id.relative_redo)
    RelativeLayout relativeRedo;
    @BindView(R.id.relative_undo)
    RelativeLayout relativeUndo;
    @BindView(R.id.relative_crop)
    RelativeLayout relativeCrop;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;
    @BindView(R.id.ic_indicator)
    CircleImageView icIndicator;
    @BindView(R.id.frame_color_layout)
    FrameLayout frameColorLayout;
    @BindView(R.id.color_seek_bar)
    ColorSeekBar colorSeekBar;
    @BindView(R.id.btn_caption)
    ImageButton btnCaption;
    @BindView(R.id.et_caption)
    EditText etCaption;

    private String pathImage;
    private String newImage;
    private PhotoEditor photoEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image_internal);
        ButterKnife.bind(this);

        // Glide loads this string as given, but draw, save and crop open it with File, so those
        // steps need a local file path.
        pathImage = getIntent().getStringExtra("imagePath");
        newImage = getIntent().getStringExtra("newImage");
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();

        tvTitle.setGravity(Gravity.CENTER);
        frameColorLayout.setVisibility(View.GONE);
        icIndicator.setVisibility(View.GONE);
        cropImageView.setVisibility(View.GONE);
        photoEditorView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);

        if ("active".equals(newImage)) {
            // Editor mode starts with draw and crop; undo, redo and save appear while drawing.
            tvTitle.setText(getString(R.string.title_editor_photo));
            linearEditor.setVisibility(View.VISIBLE);
            relativeUndo.setVisibility(View.GONE);
            relativeRedo.setVisibility(View.GONE);
            relativeSave.setVisibility(View.GONE);
            relativeComment.setVisibility(View.VISIBLE);
            linearComment.setVisibility(View.GONE);
            linearAddImage.setVisibility(View.VISIBLE);
            // Fills the strip of attached photos and decides whether another photo can be added.
            loadAddImage();
        } else {
            // View mode: the caller passes only the path, so the caption is looked up in the
            // form's list.
            tvTitle.setText(getString(R.string.title_display_image));
            linearEditor.setVisibility(View.GONE);
            relativeComment.setVisibility(View.GONE);
            linearAddImage.setVisibility(View.GONE);
            String note = "";
            // With no match, note stays empty. If several entries share the path, the last one's
            // note is used.
            for (AddImageModel addImageModel : CreateInternalWorkOrderActivity.addImageModelList) {
                if (addImageModel.getPathImage().equals(pathImage)) {
                    note = addImageModel.getNote();
                }
            }
            // The stored note may be null, so both null and empty hide the comment row.
            if (note == null || note.equals("")) {
                linearComment.setVisibility(View.GONE);
            } else {
                linearComment.setVisibility(View.VISIBLE);
                tvComment.setText(note);
            }
        }
        Glide.with(this).load(pathImage).into(photoView);
    }

    /**
     * Shows the photos already attached to the form. Another photo can be picked only while the
     * attached ones plus the one on screen stay under the cap of 3.
     */
    private void loadAddImage() {
        if (CreateInternalWorkOrderActivity.addImageModelList.isEmpty()) {
            rvAddImage.setVisibility(View.GONE);
        } else {
            rvAddImage.setVisibility(View.VISIBLE);
            rvAddImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InternalImageAdapter internalImageAdapter = new InternalImageAdapter(this, ivAddImage,
                    CreateInternalWorkOrderActivity.addImageModelList);
            rvAddImage.setAdapter(internalImageAdapter);
            internalImageAdapter.notifyDataSetChanged();
        }
        // Counts the image on screen as the next entry. With 0 or 1 attached, the add button
        // shows; with 2 attached, 2 + 1 = 3 reaches the cap and the button hides.
        if (CreateInternalWorkOrderActivity.addImageModelList.size() + 1 < 3) {
            ivAddImage.setVisibility(View.VISIBLE);
        } else {
            ivAddImage.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the image on screen with its caption to the form's list. The caption is never null,
     * because the form sends it as a text part.
     */
    private void addCurrentImage() {
        // With 3 entries already in the list, the call does nothing, so the list never grows past
        // 3.
        if (CreateInternalWorkOrderActivity.addImageModelList.size() < 3) {
            // The list is a static field of the form, so the form sees the new entry without any
            // result extras.
            CreateInternalWorkOrderActivity.addImageModelList.add(new AddImageModel(etCaption.getText().toString(), pathImage));
        }
    }

    /**
     * Adding first keeps the image on screen even if the next pick is cancelled.
     */
    @OnClick(R.id.iv_add_image)
    void ivAddImageClick() {
        // The image on screen is kept, then the next one is picked and shown here.
        addCurrentImage();
        // The pick returns through onActivityResult with CAMERA_REQUEST.
        Pix.start(this, IxnotorContract.CAMERA_REQUEST);
    }

    /**
     * Switches from the viewer to the drawing surface. Each call compresses the file at pathImage
     * again, so after a save the saved drawing becomes the new base.
     */
    @OnClick(R.id.relative_draw)
    void drawImageClick() {
        relativeSave.setVisibility(View.VISIBLE);
        relativeRedo.setVisibility(View.VISIBLE);
        relativeUndo.setVisibility(View.VISIBLE);
        icIndicator.setVisibility(View.VISIBLE);
        photoEditorView.setVisibility(View.VISIBLE);
        frameColorLayout.setVisibility(View.VISIBLE);
        relativeDraw.setVisibility(View.GONE);
        relativeCrop.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        // If compression fails, the drawing views stay shown with no source bitmap, and the error
        // is only logged.
        try {
            // The drawing surface gets a compressed copy; pathImage still names the original.
            File compressedImageFile = new Compressor(this).compressToFile(new File(pathImage));
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.getAbsolutePath(), new BitmapFactory.Options());
            photoEditorView.getSource().setImageBitmap(bitmap);
            photoEditor.setBrushDrawingMode(true);
            photoEditor.setBrushSize(10.0f);
            // Positions run on a scale up to 100, and colour and alpha both start at 10.
            colorSeekBar.setMaxPosition(100);
            colorSeekBar.setColorBarPosition(10);
            colorSeekBar.setAlphaBarPosition(10);
            colorSeekBar.setShowAlphaBar(true);
            colorSeekBar.setBarHeight(5.0f);
            colorSeekBar.setThumbHeight(30.0f);
            colorSeekBar.setBarMargin(10.0f);
            // The third value is the picked colour, used for the brush and the indicator alike.
            colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> {
                photoEditor.setBrushColor(color);
                icIndicator.setCircleBackgroundColor(color);
            });
        } catch (IOException e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @OnClick(R.id.relative_undo)
    void undoImageClick() {
        photoEditor.undo();
    }

    @OnClick(R.id.relative_redo)
    void redoImageClick() {
        photoEditor.redo();
    }

    /**
     * Saves the drawing and returns to the viewer. The dialog cannot be cancelled, and both
     * callbacks dismiss it.
     */
    @OnClick(R.id.relative_save)
    void saveImageClick() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.message_dialog_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The drawing is written over the file at pathImage.
        photoEditor.saveAsFile(pathImage, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                progressDialog.dismiss();
                // Later crop, add and caption steps store this path.
                pathImage = imagePath;
                relativeSave.setVisibility(View.GONE);
                relativeRedo.setVisibility(View.GONE);
                relativeUndo.setVisibility(View.GONE);
                icIndicator.setVisibility(View.GONE);
                frameColorLayout.setVisibility(View.GONE);
                photoEditorView.setVisibility(View.GONE);
                relativeDraw.setVisibility(View.VISIBLE);
                relativeCrop.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.VISIBLE);
                // Decoded again from disk so the viewer shows the drawn result.
                photoView.setImageBitmap(BitmapFactory.decodeFile(new File(pathImage).getAbsolutePath(), new BitmapFactory.Options()));
            }

            @Override
            public void onFailure(Exception exception) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(exception);
            }
        });
    }

    /**
     * Hides the editor row while the cropper runs; onActivityResult shows it again.
     */
    @OnClick(R.id.relative_crop)
    void relativeCropClick() {
        photoEditorView.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        linearEditor.setVisibility(View.GONE);
        cropImageView.setVisibility(View.VISIBLE);
        // The cropper answers through onActivityResult with request code 203.
        CropImage.activity(Uri.fromFile(new File(pathImage))).start(this);
    }

    @OnClick(R.id.btn_caption)
    void btnCaptionClick() {
        // Adds the image on screen with the typed caption before returning; when the list is full,
        // the image is left out.
        addCurrentImage();
        // The form redraws its photo strip from the shared list whatever the result code is.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_back)
    void ivBackClick() {
        // Leaves without adding the image on screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IxnotorContract.CAMERA_REQUEST) {
            try {
                // After a cancelled pick, data or the list can be null or empty; the exception
                // that follows is handled by the catch below.
                ArrayList<String> result = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                // The next picked image replaces the one on screen, with an empty caption.
                pathImage = result.get(0);
                etCaption.setText("");
                photoEditorView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                Glide.with(this).load(pathImage).into(photoView);
                // Refreshes the strip and the add button for the larger list.
                loadAddImage();
            } catch (Exception e) {
                // Nothing picked: the previous image is already in the list, so the screen
                // closes and the form shows the list.
                IxnotorLog.printStackTrace(e);
                Toast.makeText(this, getString(R.string.toast_cancel_add_image), Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 203) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
            // The view state is restored for every result code, so a cancelled crop leaves
            // pathImage and the viewer unchanged.
            photoEditorView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            linearEditor.setVisibility(View.VISIBLE);
            cropImageView.setVisibility(View.GONE);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped file becomes the image on screen.
                pathImage = activityResult.getUri().getPath();
                Glide.with(this).load(pathImage).into(photoView);
            } else if (resultCode == 204) {
                // Result code 204 carries the cropper's error, which is only logged.
                IxnotorLog.printStackTrace(activityResult.getError());
            }
        }
    }

    // Hides the keyboard when a touch lands outside the focused caption field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getCurrentFocus can return null; the instanceof check then skips the block.
        View v = getCurrentFocus();
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] sourceCoordinates = new int[2];
            v.getLocationOnScreen(sourceCoordinates);
            // Converts the raw screen point into the parent's coordinates. For example, a field at
            // screen x 100 with left 20, touched at raw x 50, gives 50 + 20 - 100 = -30, which is
            // below 20 and so outside.
            float x = event.getRawX() + v.getLeft() - sourceCoordinates[0];
            float y = event.getRawY() + v.getTop() - sourceCoordinates[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so the touch still reaches the view under it.
        return super.dispatchTouchEvent(event);
    }
}

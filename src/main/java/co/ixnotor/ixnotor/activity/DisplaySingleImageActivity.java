/*
 * Shows one image, given by the imagePath extra. When the newImage extra equals "active", the
 * screen also offers drawing and cropping before the resulting path is returned. The current path
 * lives in pathImage: drawing, saving, cropping and submitting all read it, and a save or a
 * successful crop replaces it. Drawing compresses the image, puts it on a PhotoEditorView and
 * turns on brush mode with a color bar; saving writes the drawing and switches back to the plain
 * PhotoView. Cropping runs in CropImage's screen, onActivityResult picks up the result, and submit
 * returns pathImage as the pathNewImage extra.
 */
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorActivity;

import com.bumptech.glide.Glide;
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
import java.util.Objects;

public class DisplaySingleImageActivity extends IxnotorActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.color_seek_bar)
    ColorSeekBar colorSeekBar;
    /**
     * Compressed copy made when drawing starts. Only its decoded bitmap is used; the save still
     * targets pathImage.
     */
    File compressedImageFile;

    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;

    @BindView(R.id.frame_color_layout)
    FrameLayout frameColorLayout;

    @BindView(R.id.ic_indicator)
    CircleImageView icIndicator;

    @BindView(R.id.linear_editor)
    LinearLayout linearEditor;
    /**
     * Mode flag read from the newImage extra. Only the value "active" shows the editor bar.
     */
    String newImage;
    /**
     * Path of the image being shown. It is replaced after each successful save or crop, so later
     * draws, crops and the submit result all use the latest file.
     */
    private String pathImage;
    /**
     * Built in onCreate over photoEditorView; brush mode, undo, redo and saving all go through it.
     */
    private PhotoEditor photoEditor;

    @BindView(R.id.photo_editor_view)
    PhotoEditorView photoEditorView;

    @BindView(R.id.photo_view)
    PhotoView photoView;

    @BindView(R.id.relative_crop)
    RelativeLayout relativeCrop;

    @BindView(R.id.relative_draw)
    RelativeLayout relativeDraw;

    @BindView(R.id.relative_redo)
    RelativeLayout relativeRedo;

    @BindView(R.id.relative_save)
    RelativeLayout relativeSave;

    @BindView(R.id.relative_undo)
    RelativeLayout relativeUndo;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_single_image);
        // Binding must follow setContentView so the annotated views exist; every @BindView field
        // is null before this line.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        this.pathImage = intent.getStringExtra("imagePath");
        // The newImage extra is required, since equals is called on it just below.
        this.newImage = intent.getStringExtra("newImage");
        // Created in both modes. Pinch scaling applies to text placed on the editor view.
        this.photoEditor = new PhotoEditor.Builder(this, this.photoEditorView).setPinchTextScalable(true).build();
        // Editor mode: the editor bar is shown with draw and crop available. Undo, redo, save, the
        // color bar and the color indicator stay hidden until drawing starts.
        if (this.newImage.equals("active")) {
            this.frameColorLayout.setVisibility(View.GONE);
            this.tvTitle.setGravity(Gravity.CENTER);
            this.tvTitle.setText(getString(R.string.title_editor_photo));
            this.linearEditor.setVisibility(View.VISIBLE);
            this.photoView.setVisibility(View.VISIBLE);
            this.photoEditorView.setVisibility(View.GONE);
            this.relativeUndo.setVisibility(View.GONE);
            this.relativeRedo.setVisibility(View.GONE);
            this.relativeSave.setVisibility(View.GONE);
            this.icIndicator.setVisibility(View.GONE);
            Glide.with(this).load(this.pathImage).into(this.photoView);
            System.out.println("PATH IMAGE : " + this.pathImage);
            return;
        }
        // View-only mode: the same PhotoView display as editor mode, but with the editor bar
        // hidden and the display title.
        this.frameColorLayout.setVisibility(View.GONE);
        this.tvTitle.setGravity(Gravity.CENTER);
        this.tvTitle.setText(getString(R.string.title_display_image));
        this.icIndicator.setVisibility(View.GONE);
        this.linearEditor.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
        this.photoEditorView.setVisibility(View.GONE);
        Glide.with(this).load(this.pathImage).into(this.photoView);
    }

    @OnClick({R.id.relative_draw})
    void drawImageClick() {
        // Compressor writes a smaller copy of the file, and that copy is what gets decoded into
        // the editor's source image. The original path is kept as the target of the later save.
        File file = new File(this.pathImage);
        try {
            // If compression fails, the exception is only logged and the viewer stays; the
            // controls switch to drawing mode only once the image is on the draw surface.
            this.compressedImageFile = new Compressor(this).compressToFile(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(this.compressedImageFile.getAbsolutePath(), options);
            this.photoEditorView.getSource().setImageBitmap(bitmapDecodeFile);
            this.relativeSave.setVisibility(View.VISIBLE);
            this.relativeRedo.setVisibility(View.VISIBLE);
            this.icIndicator.setVisibility(View.VISIBLE);

            this.relativeUndo.setVisibility(View.VISIBLE);
            this.photoEditorView.setVisibility(View.VISIBLE);

            this.frameColorLayout.setVisibility(View.VISIBLE);
            this.relativeDraw.setVisibility(View.GONE);
            this.photoView.setVisibility(View.GONE);
            this.relativeCrop.setVisibility(View.GONE);
            System.out.println("Path Image : " + this.pathImage);
            // Brush mode with size 10 makes touches on the editor view draw strokes. The brush
            // color changes only when the color bar listener below fires.
            this.photoEditor.setBrushDrawingMode(true);
            this.photoEditor.setBrushSize(10.0f);
            // Bar positions run from 0 to 100 here, and both the color and alpha bars start at
            // position 10.
            this.colorSeekBar.setMaxPosition(100);
            this.colorSeekBar.setColorBarPosition(10);
            this.colorSeekBar.setAlphaBarPosition(10);
            this.colorSeekBar.setShowAlphaBar(true);
            this.colorSeekBar.setBarHeight(5.0f);
            this.colorSeekBar.setThumbHeight(30.0f);
            this.colorSeekBar.setBarMargin(10.0f);
            this.colorSeekBar.setShowAlphaBar(true);
            // Each color change is applied to the brush and mirrored on the round indicator, so
            // the indicator always shows the brush color last picked.
            this.colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> {
                this.photoEditor.setBrushColor(color);
                this.icIndicator.setCircleBackgroundColor(color);
            });
        } catch (IOException e) {
            IxnotorLog.printStackTrace(e);
        }
    }

    @OnClick({R.id.relative_undo})
    void undoImageClick() {
        // Steps back through the PhotoEditor's own edit history. The button is shown only while
        // drawing.
        this.photoEditor.undo();
    }

    @OnClick({R.id.relative_redo})
    void redoImageClick() {
        // Reapplies the last undone edit from the PhotoEditor's history. The button is likewise
        // shown only while drawing.
        this.photoEditor.redo();
    }

    @OnClick({R.id.iv_back})
    void ivBackClick() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no path.
        finish();
    }

    @OnClick({R.id.relative_save})
    void saveImageClick() {
        // The non-cancelable dialog blocks input until the save callback dismisses it, on success
        // or on failure.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.message_dialog_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The drawing is saved onto the file at pathImage itself, overwriting the image that was
        // opened.
        this.photoEditor.saveAsFile(this.pathImage, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                progressDialog.dismiss();
                // The path reported by the save becomes the current image, and the controls return
                // to their state before drawing.
                pathImage = imagePath;
                relativeSave.setVisibility(View.GONE);
                relativeRedo.setVisibility(View.GONE);
                icIndicator.setVisibility(View.GONE);
                relativeUndo.setVisibility(View.GONE);

                frameColorLayout.setVisibility(View.GONE);
                photoEditorView.setVisibility(View.GONE);

                relativeDraw.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.VISIBLE);
                relativeCrop.setVisibility(View.VISIBLE);

                // The saved file is decoded straight into the PhotoView, so the viewer shows the
                // drawing just written.
                File file = new File(pathImage);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                photoView.setImageBitmap(bitmapDecodeFile);
            }

            @Override
            public void onFailure(Exception exc) {
                // On failure only the dialog closes and the error is logged. The editor and its
                // controls stay in drawing mode.
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(exc);
            }
        });
    }

    @OnClick({R.id.relative_crop})
    void relativeCropClick() {
        // Everything except the crop view is hidden while the crop screen runs; onActivityResult
        // restores the layout.
        this.photoEditorView.setVisibility(View.GONE);
        this.photoView.setVisibility(View.GONE);
        this.linearEditor.setVisibility(View.GONE);
        this.cropImageView.setVisibility(View.VISIBLE);
        // CropImage launches its own screen for a result, which comes back through
        // onActivityResult.
        CropImage.activity(Uri.fromFile(new File(this.pathImage))).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled here; any other result gets nothing beyond the super
        // call.
        if (requestCode == 203) {
            // The crop outcome is read from data before resultCode is checked, so both branches
            // below can use it.
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
            // The image and the editor bar come back whatever the result.
            this.photoEditorView.setVisibility(View.GONE);
            this.photoView.setVisibility(View.VISIBLE);
            this.linearEditor.setVisibility(View.VISIBLE);
            this.cropImageView.setVisibility(View.GONE);
            // The cropped file then becomes the current image.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = activityResult.getUri();
                // getPath keeps only the path part of the URI. Later File-based steps, such as
                // drawing and cropping, then use that path.
                this.pathImage = uri.getPath();
                Glide.with(this).load(this.pathImage).into(this.photoView);
                return;
            }
            // 204 is the crop screen's error result code; a cancel leaves the image as it was.
            if (resultCode == 204) {
                IxnotorLog.printStackTrace(activityResult.getError());
            }
        }
    }

    @OnClick({R.id.btn_submit})
    void btnSubmitClick() {
        // Returns the current pathImage, so after a save or a crop the caller receives the edited
        // file's path.
        Intent intent = new Intent();
        intent.putExtra("pathNewImage", this.pathImage);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Hides the soft keyboard when a finger lifts or moves outside the focused text field,
        // then dispatches the event as usual.
        View currentFocus = getCurrentFocus();
        // Only ACTION_UP and ACTION_MOVE on a focused EditText are handled, and views from
        // android.webkit are skipped.
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_MOVE) && (currentFocus instanceof EditText) && !currentFocus.getClass().getName().startsWith("android.webkit.")) {
            int[] sourceCoordinates = new int[2];
            currentFocus.getLocationOnScreen(sourceCoordinates);
            // x and y put the touch into the same parent coordinates as getLeft and getTop. For
            // example, a field at screen x 100 with left 20, touched at raw x 50, gives x = 50 +
            // 20 - 100 = -30. That is below left 20, so the keyboard is hidden.
            float x = (motionEvent.getRawX() + currentFocus.getLeft()) - sourceCoordinates[0];
            float y = (motionEvent.getRawY() + currentFocus.getTop()) - sourceCoordinates[1];
            // Outside the field's bounds the keyboard is hidden through the window token, and
            // focus is not cleared. requireNonNull throws if no input method service is returned.
            if (x < currentFocus.getLeft() || x > currentFocus.getRight() || y < currentFocus.getTop() || y > currentFocus.getBottom()) {
                ((InputMethodManager) Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is forwarded in every case, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(motionEvent);
    }

}

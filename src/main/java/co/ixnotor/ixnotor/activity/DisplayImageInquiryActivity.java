/*
 * Shows one inquiry image and, in editor mode, lets the user draw on it, crop it and caption it
 * before handing it back to the caller. onCreate reads the path and mode from the intent, puts
 * every view into the viewing state and loads the image. The field pathImage is the state shared
 * by all handlers: draw and crop read it, while a successful save or crop replaces it. The caption
 * button therefore returns whichever file the last completed step produced. Cropping runs in the
 * cropper activity and resumes in onActivityResult.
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

/**
 * Image screen for inquiry attachments. "imagePath" is an URL on the files host for synced
 * attachments, or a local file path. With "newImage" = "-" (the attachment tiles) the image is
 * only shown. With "active" (EditAttachmentActivity, for result) a newly picked image can be drawn
 * on and cropped and gets a caption; the caption button returns RESULT_OK with "pathNewImage" and
 * "note".
 */
public class DisplayImageInquiryActivity extends IxnotorActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.photo_editor_view)
    PhotoEditorView photoEditorView;
    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;
    @BindView(R.id.frame_color_layout)
    FrameLayout frameColorLayout;
    @BindView(R.id.color_seek_bar)
    ColorSeekBar colorSeekBar;
    @BindView(R.id.ic_indicator)
    CircleImageView icIndicator;
    @BindView(R.id.linear_editor)
    LinearLayout linearEditor;
    @BindView(R.id.relative_draw)
    RelativeLayout relativeDraw;
    @BindView(R.id.relative_undo)
    RelativeLayout relativeUndo;
    @BindView(R.id.relative_redo)
    RelativeLayout relativeRedo;
    @BindView(R.id.relative_save)
    RelativeLayout relativeSave;
    @BindView(R.id.relative_crop)
    RelativeLayout relativeCrop;
    @BindView(R.id.relative_comment)
    RelativeLayout relativeComment;
    @BindView(R.id.et_caption)
    EditText etCaption;

    /**
     * Path of the image currently shown; it starts as the "imagePath" extra and is what the
     * caption button returns as "pathNewImage".
     */
    private String pathImage;
    /**
     * Built once in onCreate over photoEditorView so that draw, undo, redo and save all work on
     * the same drawing history.
     */
    private PhotoEditor photoEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image_inquiry);
        ButterKnife.bind(this);

        pathImage = getIntent().getStringExtra("imagePath");
        String newImage = getIntent().getStringExtra("newImage");
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();

        // Both modes start from the same state with only the zoomable viewer shown, and the mode
        // branch below then adjusts the toolbar.
        tvTitle.setGravity(Gravity.CENTER);
        frameColorLayout.setVisibility(View.GONE);
        icIndicator.setVisibility(View.GONE);
        cropImageView.setVisibility(View.GONE);
        photoEditorView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);

        // Any value other than "active", including a missing extra (null), selects view mode,
        // because equals is called on the constant.
        if ("active".equals(newImage)) {
            // Editor mode starts with draw and crop; undo, redo and save appear while drawing.
            tvTitle.setText(getString(R.string.title_editor_photo));
            linearEditor.setVisibility(View.VISIBLE);
            relativeUndo.setVisibility(View.GONE);
            relativeRedo.setVisibility(View.GONE);
            relativeSave.setVisibility(View.GONE);
            relativeComment.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(getString(R.string.title_display_image));
            linearEditor.setVisibility(View.GONE);
            relativeComment.setVisibility(View.GONE);
        }
        // Glide accepts both a URL and a local path string, so this one call serves synced and
        // local attachments.
        Glide.with(this).load(pathImage).into(photoView);
    }

    /**
     * Switches to the drawing surface and hides draw and crop, so neither can start again until a
     * successful save restores them.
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
        // If compression throws, the error is only logged and the drawing surface stays shown
        // without a new source bitmap.
        try {
            // The drawing surface gets a compressed copy; pathImage still names the original.
            File compressedImageFile = new Compressor(this).compressToFile(new File(pathImage));
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.getAbsolutePath(), new BitmapFactory.Options());
            photoEditorView.getSource().setImageBitmap(bitmap);
            // Brush mode must be on for touches to draw strokes, and the starting brush size is
            // 10.
            photoEditor.setBrushDrawingMode(true);
            photoEditor.setBrushSize(10.0f);
            // Both bar positions run on a scale of 0 to 100 and start at 10.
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

    /**
     * Undo and redo act on the editor's stroke history and are shown only while drawing.
     */
    @OnClick(R.id.relative_undo)
    void undoImageClick() {
        photoEditor.undo();
    }

    @OnClick(R.id.relative_redo)
    void redoImageClick() {
        photoEditor.redo();
    }

    /**
     * The non-cancelable dialog blocks input until one of the two callbacks below dismisses it.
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
                // Adopts the path reported by the editor, so later crops and the caption result
                // use the drawn file.
                pathImage = imagePath;
                // Restores the toolbar and viewer to the state they had before drawing began.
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
                // The drawing views stay visible on failure, so the user can try saving again.
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(exception);
            }
        });
    }

    /**
     * Hides the editor row while cropping, and onActivityResult shows it again whatever the
     * cropper returns.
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

    /**
     * Drawing that has not been saved is not included, because pathImage changes only on save or
     * crop. An empty caption field gives an empty "note".
     */
    @OnClick(R.id.btn_caption)
    void btnCaptionClick() {
        Intent intent = new Intent();
        intent.putExtra("pathNewImage", pathImage);
        intent.putExtra("note", etCaption.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * No result is set, so a caller that started this screen for a result receives
     * RESULT_CANCELED.
     */
    @OnClick(R.id.iv_back)
    void ivBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cropper's answer is handled here, and any other request code is passed on to
        // the superclass only.
        if (requestCode == 203) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
            // The viewing state is restored for every result code, including a cancelled crop.
            photoEditorView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            linearEditor.setVisibility(View.VISIBLE);
            cropImageView.setVisibility(View.GONE);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped file becomes the image on screen.
                pathImage = activityResult.getUri().getPath();
                Glide.with(this).load(pathImage).into(photoView);
            } else if (resultCode == 204) {
                IxnotorLog.printStackTrace(activityResult.getError());
            }
        }
    }

    // Hides the keyboard when a touch lands outside the focused caption field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only on release and drag events while an EditText has focus, and skips webkit
        // views.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] sourceCoordinates = new int[2];
            v.getLocationOnScreen(sourceCoordinates);
            // Converts the raw screen touch into the view's parent coordinates. With the view at
            // screen x 100 and left 20, a touch at raw x 50 gives 50 + 20 - 100 = -30, which is
            // below 20, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - sourceCoordinates[0];
            float y = event.getRawY() + v.getTop() - sourceCoordinates[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so the touch still reaches the views after the keyboard
        // check.
        return super.dispatchTouchEvent(event);
    }
}

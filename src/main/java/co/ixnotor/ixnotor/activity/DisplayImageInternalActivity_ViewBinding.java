/*
 * Binds the views and click handlers of DisplayImageInternalActivity for ButterKnife. The
 * constructor looks up each id in a source view, casts it and stores it in the activity's matching
 * field. For clickable ids it also attaches a listener that forwards the click to the activity's
 * handler method, and it keeps that view in one of its own fields so unbind can detach it. unbind
 * must run once after binding: it nulls every field it set, removes every listener it added, and
 * refuses a second call.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class DisplayImageInternalActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound, set in the constructor and cleared by unbind. unbind treats null
     * here as the sign of a repeated call.
     */
    private DisplayImageInternalActivity target;

    /**
     * Each ...ClickView field holds a view that was given a click listener and is kept only so
     * unbind can remove that listener. These fields are null until the constructor runs and are
     * nulled again by unbind.
     */
    private View ivAddImageClickView;

    private View relativeSaveClickView;

    private View relativeDrawClickView;

    private View relativeRedoClickView;

    private View relativeUndoClickView;

    private View relativeCropClickView;

    private View btnCaptionClickView;

    private View ivBackClickView;

    /**
     * Binds against the activity's whole window decor view, so every id is searched across the
     * full layout. The activity's content view must already be set, or the required lookups fail.
     */
    public DisplayImageInternalActivity_ViewBinding(DisplayImageInternalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Resolves every id under source in a fixed order. If a view is missing or has the wrong type,
     * an exception stops the binding; its message uses the quoted field and method description,
     * and any fields after that point are left unset.
     */
    public DisplayImageInternalActivity_ViewBinding(final DisplayImageInternalActivity target,
            View source) {
        this.target = target;

        // Reused for each clickable view: it holds the found view while the view is cast into the
        // field, remembered for unbind and given its listener.
        View view;
        target.photoEditorView = Utils.findRequiredViewAsType(source, R.id.photo_editor_view, "field 'photoEditorView'", PhotoEditorView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        target.linearEditor = Utils.findRequiredViewAsType(source, R.id.linear_editor, "field 'linearEditor'", LinearLayout.class);
        target.linearAddImage = Utils.findRequiredViewAsType(source, R.id.linear_add_image, "field 'linearAddImage'", LinearLayout.class);
        target.rvAddImage = Utils.findRequiredViewAsType(source, R.id.rv_add_image, "field 'rvAddImage'", RecyclerView.class);
        // Clickable views are first found untyped, so one lookup serves both the typed field and
        // the listener. castView then checks the view against the field's type.
        view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'ivAddImageClick'");
        target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
        ivAddImageClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick
        // just forwards to the activity's handler, which takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivAddImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_save, "field 'relativeSave' and method 'saveImageClick'");
        target.relativeSave = Utils.castView(view, R.id.relative_save, "field 'relativeSave'", RelativeLayout.class);
        relativeSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveImageClick();
            }
        });
        // relativeComment, like every view bound through findRequiredViewAsType, gets a field but
        // no listener.
        target.relativeComment = Utils.findRequiredViewAsType(source, R.id.relative_comment, "field 'relativeComment'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.relative_draw, "field 'relativeDraw' and method 'drawImageClick'");
        target.relativeDraw = Utils.castView(view, R.id.relative_draw, "field 'relativeDraw'", RelativeLayout.class);
        relativeDrawClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_redo, "field 'relativeRedo' and method 'redoImageClick'");
        target.relativeRedo = Utils.castView(view, R.id.relative_redo, "field 'relativeRedo'", RelativeLayout.class);
        relativeRedoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redoImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_undo, "field 'relativeUndo' and method 'undoImageClick'");
        target.relativeUndo = Utils.castView(view, R.id.relative_undo, "field 'relativeUndo'", RelativeLayout.class);
        relativeUndoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.undoImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_crop, "field 'relativeCrop' and method 'relativeCropClick'");
        target.relativeCrop = Utils.castView(view, R.id.relative_crop, "field 'relativeCrop'", RelativeLayout.class);
        relativeCropClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeCropClick();
            }
        });
        // These remaining views are only stored on the activity; none of them is tracked here,
        // because none gets a listener.
        target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
        target.icIndicator = Utils.findRequiredViewAsType(source, R.id.ic_indicator, "field 'icIndicator'", CircleImageView.class);
        target.frameColorLayout = Utils.findRequiredViewAsType(source, R.id.frame_color_layout, "field 'frameColorLayout'", FrameLayout.class);
        target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.color_seek_bar, "field 'colorSeekBar'", ColorSeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_caption, "field 'btnCaption' and method 'btnCaptionClick'");
        target.btnCaption = Utils.castView(view, R.id.btn_caption, "field 'btnCaption'", ImageButton.class);
        btnCaptionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCaptionClick();
            }
        });
        target.etCaption = Utils.findRequiredViewAsType(source, R.id.et_caption, "field 'etCaption'", EditText.class);
        // The back button is bound only to a method, so no field on the activity is written. Only
        // its listener is tracked for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        DisplayImageInternalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before any other work means a later call fails at the check above, even
        // if this call throws part way through.
        this.target = null;

        // Every field the constructor assigned on the activity is nulled, so the activity stops
        // holding these views after unbind.
        target.photoEditorView = null;
        target.photoView = null;
        target.linearEditor = null;
        target.linearAddImage = null;
        target.rvAddImage = null;
        target.ivAddImage = null;
        target.relativeSave = null;
        target.relativeComment = null;
        target.relativeDraw = null;
        target.relativeRedo = null;
        target.relativeUndo = null;
        target.relativeCrop = null;
        target.linearComment = null;
        target.tvComment = null;
        target.tvTitle = null;
        target.cropImageView = null;
        target.icIndicator = null;
        target.frameColorLayout = null;
        target.colorSeekBar = null;
        target.btnCaption = null;
        target.etCaption = null;

        // Each tracked view loses its listener, which refers to the activity, and is then dropped.
        // The back button is included although it has no activity field.
        ivAddImageClickView.setOnClickListener(null);
        ivAddImageClickView = null;
        relativeSaveClickView.setOnClickListener(null);
        relativeSaveClickView = null;
        relativeDrawClickView.setOnClickListener(null);
        relativeDrawClickView = null;
        relativeRedoClickView.setOnClickListener(null);
        relativeRedoClickView = null;
        relativeUndoClickView.setOnClickListener(null);
        relativeUndoClickView = null;
        relativeCropClickView.setOnClickListener(null);
        relativeCropClickView = null;
        btnCaptionClickView.setOnClickListener(null);
        btnCaptionClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}

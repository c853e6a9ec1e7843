// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor.PhotoEditorView).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editing surface: the source image with a brush layer of the same size on top of it.
 */
public class PhotoEditorView extends RelativeLayout {

    private final ImageView source;
    final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The image view holding the picture being edited.
     */
    public ImageView getSource() {
        return source;
    }
}

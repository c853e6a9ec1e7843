// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor.PhotoEditor).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Brush drawing over a PhotoEditorView's source image, and saving the result to a file.
 */
public class PhotoEditor {

    private final PhotoEditorView photoEditorView;
    private final BrushDrawingView brushDrawingView;

    private PhotoEditor(Builder builder) {
        this.photoEditorView = builder.photoEditorView;
        this.brushDrawingView = builder.photoEditorView.brushDrawingView;
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {

        private final PhotoEditorView photoEditorView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.photoEditorView = photoEditorView;
        }

        /**
         * Accepted for the call form only: this stand-in has no text items to scale.
         */
        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    /**
     * While on, touches on the editor view draw strokes with the current brush.
     */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.drawingEnabled = brushDrawingMode;
    }

    /**
     * Stroke width in view pixels, for strokes drawn from now on.
     */
    public void setBrushSize(float size) {
        brushDrawingView.brushSize = size;
    }

    public void setBrushColor(int color) {
        brushDrawingView.brushColor = color;
    }

    /**
     * Removes the last stroke; false when there is none.
     */
    public boolean undo() {
        return brushDrawingView.undo();
    }

    /**
     * Puts back the last undone stroke; false when there is none.
     */
    public boolean redo() {
        return brushDrawingView.redo();
    }

    /**
     * Draws the strokes onto a copy of the source bitmap at its full size and writes it to
     * imagePath (PNG when the name ends in .png, JPEG otherwise), then calls the listener.
     */
    public void saveAsFile(String imagePath, OnSaveListener onSaveListener) {
        // Unlike the library, which saves on a background task and reports later, this stub draws,
        // writes the file and calls the listener before returning, on the caller's thread.
        ImageView source = photoEditorView.getSource();
        Drawable drawable = source.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            onSaveListener.onFailure(new IllegalStateException("No source image to save"));
            return;
        }
        Bitmap result = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // View coordinates of the strokes map to bitmap pixels through the inverse of the
        // source's image matrix (after its padding).
        Matrix viewToBitmap = new Matrix();
        source.getImageMatrix().invert(viewToBitmap);
        canvas.concat(viewToBitmap);
        canvas.translate(-source.getPaddingLeft(), -source.getPaddingTop());
        brushDrawingView.drawStrokes(canvas);
        boolean png = imagePath.toLowerCase().endsWith(".png");
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            result.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            onSaveListener.onFailure(e);
            return;
        }
        onSaveListener.onSuccess(imagePath);
    }
}

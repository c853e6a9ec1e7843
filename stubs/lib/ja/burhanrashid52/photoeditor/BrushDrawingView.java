// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor): the brush layer of PhotoEditorView.
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Records finger strokes (in view coordinates) while drawing is enabled, with undo and redo.
 */
class BrushDrawingView extends View {

    final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    boolean drawingEnabled;
    float brushSize = 25f;
    int brushColor = Color.BLACK;

    static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(int color, float size) {
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    BrushDrawingView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(brushColor, brushSize);
                current.path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Points are joined by straight segments, whereas the library smooths the path
                    // with quadratic curves and skips moves shorter than a few pixels.
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    strokes.add(current);
                    undone.clear();
                    current = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
    }

    void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
        return true;
    }

    boolean redo() {
        if (undone.isEmpty()) {
            return false;
        }
        strokes.add(undone.remove(undone.size() - 1));
        invalidate();
        return true;
    }
}

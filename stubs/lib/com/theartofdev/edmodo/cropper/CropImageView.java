// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper.CropImageView).
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a crop rectangle over it. Dragging a corner resizes the rectangle, dragging
 * inside it moves it. The rectangle is kept in bitmap pixels.
 */
public class CropImageView extends ImageView {

    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float touchSlop;
    private Bitmap bitmap;
    private final RectF cropRect = new RectF();
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x88000000);
    }

    /**
     * Shows the bitmap with the crop rectangle covering all of it.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        if (bitmap != null) {
            // The crop window starts over the whole bitmap, whereas the library by default insets
            // its first window by a tenth of the image on each side.
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /**
     * The part of the bitmap inside the crop rectangle, or null when no bitmap is shown.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(cropRect.left);
        int top = Math.round(cropRect.top);
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private Matrix bitmapToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF();
        bitmapToView().mapRect(shown, cropRect);
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        // Only the shade and the border are drawn, whereas the library also draws corner handles
        // and, by default while touched, guidelines.
        canvas.drawRect(shown, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix viewToBitmap = new Matrix();
        bitmapToView().invert(viewToBitmap);
        float[] point = {event.getX(), event.getY()};
        viewToBitmap.mapPoints(point);
        float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = viewToBitmap.mapRadius(touchSlop);
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
                // Only the four corners and the inside can be grabbed, whereas the library also
                // lets each edge be dragged on its own.
                dragMode = cropRect.contains(x, y) ? MOVE : NONE;
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(corners[i][0] - x) <= slop && Math.abs(corners[i][1] - y) <= slop) {
                        dragMode = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float min = viewToBitmap.mapRadius(touchSlop * 2);
                if (dragMode == MOVE) {
                    float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, x - lastX));
                    float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode != NONE) {
                    if (dragMode == 0 || dragMode == 3) {
                        cropRect.left = Math.min(x, cropRect.right - min);
                    } else {
                        cropRect.right = Math.max(x, cropRect.left + min);
                    }
                    if (dragMode == 0 || dragMode == 1) {
                        cropRect.top = Math.min(y, cropRect.bottom - min);
                    } else {
                        cropRect.bottom = Math.max(y, cropRect.top + min);
                    }
                    cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                invalidate();
                break;
            default:
                dragMode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}

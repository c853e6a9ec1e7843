// Stand-in for ColorSeekBar 1.x (com.rtugeek.android.colorseekbar.ColorSeekBar).
package com.rtugeek.android.colorseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar, with an optional alpha bar under it, each with a draggable thumb. The
 * picked colour is the bar's colour at the colour thumb, made more transparent as the alpha thumb
 * moves right.
 */
public class ColorSeekBar extends View {

    /**
     * The palette is fixed here; the library lets callers and layout attributes set their own
     * colour seeds.
     */
    private static final int[] COLORS = {Color.BLACK, Color.BLUE, Color.CYAN, Color.GREEN,
            Color.YELLOW, Color.RED, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    private boolean movingAlpha;
    private OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener {
        void onColorChange(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go to View but are otherwise ignored, so bar height, alpha bar or max
     * position set in XML has no effect, unlike the library, which reads them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        thumbHeight = 20 * density;
        barMargin = 5 * density;
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setColor(Color.WHITE);
        thumbBorderPaint.setStrokeWidth(2 * density);
    }

    /**
     * Number of steps on each bar (positions run from 0 to max).
     */
    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        changed();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(maxPosition, position));
        changed();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    /**
     * In dp.
     */
    public void setBarHeight(float dp) {
        barHeight = dp * density;
        requestLayout();
        invalidate();
    }

    /**
     * In dp.
     */
    public void setThumbHeight(float dp) {
        thumbHeight = dp * density;
        requestLayout();
        invalidate();
    }

    /**
     * Gap between the colour bar and the alpha bar, in dp.
     */
    public void setBarMargin(float dp) {
        barMargin = dp * density;
        requestLayout();
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    /**
     * The picked colour, with its alpha.
     */
    private int getColor() {
        // The colour is private here and reaches callers only through the listener; the library
        // exposes getColor publicly.
        int alpha = maxPosition == 0 ? 255 : 255 - alphaBarPosition * 255 / maxPosition;
        int rgb = colorAt(maxPosition == 0 ? 0f : (float) colorBarPosition / maxPosition);
        return Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    private static int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        int i = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - i;
        int a = COLORS[i];
        int b = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    private void changed() {
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(colorBarPosition, alphaBarPosition, getColor());
        }
    }

    private float colorCenterY() {
        return getPaddingTop() + thumbHeight / 2;
    }

    private float alphaCenterY() {
        return colorCenterY() + barHeight + barMargin;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + thumbHeight
                + (showAlphaBar ? barHeight + barMargin : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = barLeft();
        float right = barRight();
        if (right <= left) {
            return;
        }
        float y = colorCenterY();
        barPaint.setShader(new LinearGradient(left, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, y - barHeight / 2, right, y + barHeight / 2, barPaint);
        int color = getColor();
        drawThumb(canvas, left, right, colorBarPosition, y, color | 0xFF000000);
        if (showAlphaBar) {
            float ay = alphaCenterY();
            barPaint.setShader(new LinearGradient(left, 0, right, 0, color | 0xFF000000,
                    color & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(left, ay - barHeight / 2, right, ay + barHeight / 2, barPaint);
            drawThumb(canvas, left, right, alphaBarPosition, ay, color);
        }
    }

    private void drawThumb(Canvas canvas, float left, float right, int position, float y, int color) {
        float x = left + (right - left) * (maxPosition == 0 ? 0f : (float) position / maxPosition);
        thumbPaint.setColor(color);
        canvas.drawCircle(x, y, thumbHeight / 2, thumbPaint);
        canvas.drawCircle(x, y, thumbHeight / 2, thumbBorderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            movingAlpha = showAlphaBar && event.getY() > (colorCenterY() + alphaCenterY()) / 2;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float left = barLeft();
            float width = Math.max(1f, barRight() - left);
            int position = Math.round((event.getX() - left) / width * maxPosition);
            if (movingAlpha) {
                setAlphaBarPosition(position);
            } else {
                setColorBarPosition(position);
            }
        }
        return true;
    }
}

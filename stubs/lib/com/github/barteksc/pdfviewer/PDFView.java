// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView), rendering with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/**
 * Shows every page of a PDF file one under the other, each scaled to the view's width. Swiping
 * scrolls through the pages; a double tap zooms to twice the size and back.
 */
public class PDFView extends ScrollView {

    private static final String TAG = "PDFView";

    private final LinearLayout pages;
    private final GestureDetector gestureDetector;
    private boolean swipeEnabled = true;
    private boolean doubletapEnabled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only a double tap toggling between 1x and 2x is handled; the library also supports pinch
        // zoom.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled) {
                    return false;
                }
                float scale = pages.getScaleX() > 1f ? 1f : 2f;
                pages.setPivotX(e.getX());
                pages.setPivotY(e.getY() + getScrollY());
                pages.setScaleX(scale);
                pages.setScaleY(scale);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        if (swipeEnabled) {
            handled |= super.onTouchEvent(ev);
        }
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void show(File file) {
        pages.removeAllViews();
        pages.setScaleX(1f);
        pages.setScaleY(1f);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Every page is rendered here, synchronously on the calling thread, into a full-width
        // bitmap; the library decodes in the background and renders only the pages coming into
        // view.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    pages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException e) {
            // A file that cannot be opened is only logged and leaves the view empty; the library
            // passes such failures to an onError listener when one is set.
            Log.e(TAG, "Cannot show " + file, e);
        }
        scrollTo(0, 0);
    }

    /**
     * Options for one document; load() shows it.
     */
    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public void load() {
            swipeEnabled = enableSwipe;
            doubletapEnabled = enableDoubletap;
            show(file);
        }
    }
}

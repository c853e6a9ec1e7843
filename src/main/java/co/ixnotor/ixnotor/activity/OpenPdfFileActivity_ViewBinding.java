/*
 * Binds OpenPdfFileActivity's title, PDF viewer and progress bar fields and routes back-icon taps
 * to ivBackClick. unbind clears those fields and the listener, and throws if it is called a second
 * time.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import com.github.barteksc.pdfviewer.PDFView;

public class OpenPdfFileActivity_ViewBinding implements Unbinder {
  private OpenPdfFileActivity target;

  private View viewIvBack;

  /**
   * Looks up views from the window's decor view.
   */
  public OpenPdfFileActivity_ViewBinding(OpenPdfFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenPdfFileActivity_ViewBinding(final OpenPdfFileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The back icon has no field; it is looked up only to attach the debounced click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OpenPdfFileActivity target = this.target;
    // A target already set to null means unbind has run before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pdfView = null;
    target.progressBar = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

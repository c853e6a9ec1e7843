/*
 * Connects the activity's views and click handlers for ButterKnife. The two-argument constructor
 * looks up each required view under source, casts it into the target's field, and attaches
 * debounced click listeners that call the target's handler methods. unbind() reverses this by
 * nulling the fields and listeners, and it can run only once per binding.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class HistoryVisitorActivity_ViewBinding implements Unbinder {
  private HistoryVisitorActivity target;

  private View ivSearchView;
  private View btnAddVisitorView;
  private View ivBackView;

  @UiThread
  public HistoryVisitorActivity_ViewBinding(HistoryVisitorActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryVisitorActivity_ViewBinding(final HistoryVisitorActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is not present under source; the quoted text only
    // names the field or method in that error.
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'ivSearchClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The view is kept so that unbind() can remove its click listener later.
    ivSearchView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // quick double tap runs ivSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearchClick();
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_visitor, "field 'btnAddVisitor' and method 'addVisitorClick'");
    target.btnAddVisitor = Utils.castView(view, R.id.btn_add_visitor, "field 'btnAddVisitor'", Button.class);
    btnAddVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVisitorClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // iv_back backs only a click method and no field, so it is looked up but never cast or stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVisitorActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.rvHistory = null;
    target.linearEmpty = null;
    target.btnAddVisitor = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed from the kept views so they no longer call into the activity after
    // unbinding.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnAddVisitorView.setOnClickListener(null);
    btnAddVisitorView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

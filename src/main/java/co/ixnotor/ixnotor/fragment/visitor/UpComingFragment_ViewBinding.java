/*
 * Connects UpComingFragment's bound fields and click handler to the views in its inflated layout.
 * The constructor looks up each view by id, failing if one is missing or has the wrong type. It
 * sends clicks on the add-visitor button to addVisitorClick through a debouncing listener. unbind
 * undoes this once: it nulls the fragment's view fields, detaches that listener, and throws if
 * called again.
 */
package co.ixnotor.ixnotor.fragment.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class UpComingFragment_ViewBinding implements Unbinder {
  private UpComingFragment target;

  /**
   * The button view is kept here so that unbind can remove its click listener after the fragment's
   * field has been nulled.
   */
  private View btnAddVisitorView;

  public UpComingFragment_ViewBinding(final UpComingFragment target, View source) {
    this.target = target;

    target.rvUpComing = Utils.findRequiredViewAsType(source, R.id.rv_up_coming, "field 'rvUpComing'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    View view;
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
  }

  @Override
  public void unbind() {
    UpComingFragment target = this.target;
    // A null target means unbind has already run, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUpComing = null;
    target.tvNoData = null;
    target.linearEmpty = null;
    target.btnAddVisitor = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    btnAddVisitorView.setOnClickListener(null);
    btnAddVisitorView = null;
  }
}

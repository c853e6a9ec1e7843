/*
 * Binds the visitor screen's widgets from a root view into HomeVisitorFragment's fields and routes
 * taps on the search icon to ivSearchClick through a debouncing listener that ignores rapid repeat
 * taps. unbind clears those fields and detaches the listener. Because the target field is nulled
 * on the first call, a second unbind throws IllegalStateException.
 */
package co.ixnotor.ixnotor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import com.google.android.material.tabs.TabLayout;

public class HomeVisitorFragment_ViewBinding implements Unbinder {
  private HomeVisitorFragment target;

  /**
   * Kept so unbind can still remove the listener after the fragment's ivSearch field has been
   * nulled.
   */
  private View ivSearchClickView;

  public HomeVisitorFragment_ViewBinding(final HomeVisitorFragment target, View source) {
    this.target = target;

    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // Each required lookup throws if the id is absent or the widget has another type. The search
    // icon is fetched once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'ivSearchClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearchClick();
      }
    });
    target.tabLayoutVisitor = Utils.findRequiredViewAsType(source, R.id.tab_layout_visitor, "field 'tabLayoutVisitor'", TabLayout.class);
    target.rlUpComing = Utils.findRequiredViewAsType(source, R.id.rl_up_coming, "field 'rlUpComing'", RelativeLayout.class);
    target.tvCountUpComing = Utils.findRequiredViewAsType(source, R.id.tv_count_up_coming, "field 'tvCountUpComing'", TextView.class);
    target.rlBlacklist = Utils.findRequiredViewAsType(source, R.id.rl_blacklist, "field 'rlBlacklist'", RelativeLayout.class);
    target.tvCountBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_count_blacklist, "field 'tvCountBlacklist'", TextView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.pagerVisitor = Utils.findRequiredViewAsType(source, R.id.pager_visitor, "field 'pagerVisitor'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeVisitorFragment target = this.target;
    // Checking before clearing makes a repeated unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tabLayoutVisitor = null;
    target.rlUpComing = null;
    target.tvCountUpComing = null;
    target.rlBlacklist = null;
    target.tvCountBlacklist = null;
    target.loadingIndicator = null;
    target.pagerVisitor = null;

    // Detaching the listener drops the reference to the fragment that the listener captured.
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
  }
}

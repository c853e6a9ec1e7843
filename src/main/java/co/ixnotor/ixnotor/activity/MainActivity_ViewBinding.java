/*
 * Wires MainActivity's annotated view fields and click handlers to views in its layout, and undoes
 * that wiring in unbind. The constructor finds each view by id under a root view, casts it to the
 * field's type and stores it in the activity; views that carry a handler also get a click listener
 * that calls the matching activity method, and those views are kept here. unbind clears the
 * activity's fields, detaches the six listeners and drops the kept views; a second call throws.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Created with the activity; unbind is the only way to release the references it sets.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MainActivity target;

  /**
   * The six views that got click listeners, kept so unbind can detach them after the activity's
   * fields are cleared.
   */
  private View relativeMenuHomeView;
  private View ivSettingView;
  private View relativeMenuInquiriesView;
  private View relativeMenuVisitorView;
  private View relativeMenuUpdateView;
  private View ivMenuView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // Views with a handler are fetched untyped first so one reference serves both the cast field
    // and the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.relative_menu_home, "field 'relativeMenuHome' and method 'relativeHomeClick'");
    target.relativeMenuHome = Utils.castView(view, R.id.relative_menu_home, "field 'relativeMenuHome'", RelativeLayout.class);
    relativeMenuHomeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on a menu row doesn't
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeHomeClick();
      }
    });
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'ivSettingClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_menu_inquiries, "field 'relativeMenuInquiries' and method 'relativeInquiriesClick'");
    target.relativeMenuInquiries = Utils.castView(view, R.id.relative_menu_inquiries, "field 'relativeMenuInquiries'", RelativeLayout.class);
    relativeMenuInquiriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeInquiriesClick();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_menu_visitor, "field 'relativeMenuVisitor' and method 'relativeVisitorClick'");
    target.relativeMenuVisitor = Utils.castView(view, R.id.relative_menu_visitor, "field 'relativeMenuVisitor'", RelativeLayout.class);
    relativeMenuVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeVisitorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_menu_update, "field 'relativeMenuUpdate' and method 'relativeUpdateClick'");
    target.relativeMenuUpdate = Utils.castView(view, R.id.relative_menu_update, "field 'relativeMenuUpdate'", RelativeLayout.class);
    relativeMenuUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeUpdateClick();
      }
    });
    // Indicator views have no handler, so they are fetched and typed in one step.
    target.ivSelectedHome = Utils.findRequiredViewAsType(source, R.id.iv_selected_home, "field 'ivSelectedHome'", ImageView.class);
    target.ivSelectedInquiries = Utils.findRequiredViewAsType(source, R.id.iv_selected_inquiries, "field 'ivSelectedInquiries'", ImageView.class);
    target.ivSelectedVisitor = Utils.findRequiredViewAsType(source, R.id.iv_selected_visitor, "field 'ivSelectedVisitor'", ImageView.class);
    target.ivSelectedUpdate = Utils.findRequiredViewAsType(source, R.id.iv_selected_update, "field 'ivSelectedUpdate'", ImageView.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'ivMenuClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMenuClick();
      }
    });
    // The remaining views are bound for use elsewhere; none of them gets a listener here.
    target.relativeRightMenu = Utils.findRequiredViewAsType(source, R.id.relative_right_menu, "field 'relativeRightMenu'", RelativeLayout.class);
    target.ivAddInquiry = Utils.findRequiredViewAsType(source, R.id.iv_add_inquiry, "field 'ivAddInquiry'", ImageView.class);
    target.ivAddHelpdesk = Utils.findRequiredViewAsType(source, R.id.iv_add_helpdesk, "field 'ivAddHelpdesk'", ImageView.class);
    target.linearAddVisitor = Utils.findRequiredViewAsType(source, R.id.linear_add_visitor, "field 'linearAddVisitor'", LinearLayout.class);
    target.linearHistoryVisitor = Utils.findRequiredViewAsType(source, R.id.linear_history_visitor, "field 'linearHistoryVisitor'", LinearLayout.class);
    target.relativeVisitor = Utils.findRequiredViewAsType(source, R.id.relative_visitor, "field 'relativeVisitor'", RelativeLayout.class);
    target.relativeInquiry = Utils.findRequiredViewAsType(source, R.id.relative_inquiry, "field 'relativeInquiry'", RelativeLayout.class);
    target.relativeHelpdesk = Utils.findRequiredViewAsType(source, R.id.relative_helpdesk, "field 'relativeHelpdesk'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Fails fast on a second unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding counts as unbound from this point on.
    this.target = null;

    // Nulls every bound field so the activity no longer holds its view tree.
    target.drawerLayout = null;
    target.navigationView = null;
    target.relativeMenuHome = null;
    target.tvFullName = null;
    target.ivSetting = null;
    target.relativeMenuInquiries = null;
    target.tvVersion = null;
    target.relativeMenuVisitor = null;
    target.relativeMenuUpdate = null;
    target.ivSelectedHome = null;
    target.ivSelectedInquiries = null;
    target.ivSelectedVisitor = null;
    target.ivSelectedUpdate = null;
    target.toolbarMain = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.relativeRightMenu = null;
    target.ivAddInquiry = null;
    target.ivAddHelpdesk = null;
    target.linearAddVisitor = null;
    target.linearHistoryVisitor = null;
    target.relativeVisitor = null;
    target.relativeInquiry = null;
    target.relativeHelpdesk = null;

    // Each listener is an anonymous class capturing the activity, so detaching it lets the view
    // drop that reference.
    relativeMenuHomeView.setOnClickListener(null);
    relativeMenuHomeView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    relativeMenuInquiriesView.setOnClickListener(null);
    relativeMenuInquiriesView = null;
    relativeMenuVisitorView.setOnClickListener(null);
    relativeMenuVisitorView = null;
    relativeMenuUpdateView.setOnClickListener(null);
    relativeMenuUpdateView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}

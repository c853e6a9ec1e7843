/*
 * Looks up the home dashboard's widgets in the given root view, stores each one in the matching
 * field of the HomeFragment, and attaches click listeners that forward to the fragment's handler
 * methods. The constructor does all lookups and wiring in one pass, and unbind undoes it by
 * clearing the fragment's fields and detaching each listener. The two methods share the target
 * field: the constructor sets it, and the first unbind nulls it, so unbind may run at most once
 * per binding. Every view that has a listener is also kept in a private field, so unbind can still
 * reach it after the fragment's own field is cleared.
 */
package co.ixnotor.ixnotor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each ...ClickView field holds the view a listener was attached to, so unbind can detach it.
   * These fields are separate from the fragment's fields because unbind nulls those first, and
   * iv_menu has no fragment field at all.
   */
  private View cardInquiryOverdueClickView;

  private View linearNotProcessClickView;

  private View linearAwaitingScheduleClickView;

  private View linearNotStartAndFinishClickView;

  private View linearApproveBillingClickView;

  private View linearAwaitingApproveBillingClickView;

  private View linearInquiryPastItsScheduleClickView;

  private View linearAwaitingApprovalClickView;

  private View linearInquiryOverdueClickView;

  private View btnCreateInternalWorkOrderClickView;

  private View ivMenuClickView;

  /**
   * Every lookup uses the required variant. It throws if the id is missing from source or the
   * widget is not of the requested type, and the description string names the field or method in
   * that error. So the layout must contain all of these ids, and each field type here must match
   * the widget in the layout.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayoutDashboard = Utils.findRequiredViewAsType(source, R.id.swipe_layout_dashboard, "field 'swipeRefreshLayoutDashboard'", SwipeRefreshLayout.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    // view is reused for each widget that needs both a field and a listener. It is looked up once
    // without a type, cast for the field, kept for unbind, and then given the listener.
    View view;
    // Both the overdue card and the linear_inquiry_overdue row call linearInquiryOverdueClick, so
    // a tap on either runs the same action.
    view = Utils.findRequiredView(source, R.id.card_inquiry_overdue, "field 'cardInquiryOverdue' and method 'linearInquiryOverdueClick'");
    target.cardInquiryOverdue = Utils.castView(view, R.id.card_inquiry_overdue, "field 'cardInquiryOverdue'", CardView.class);
    cardInquiryOverdueClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches the handler once. The anonymous listener captures the constructor's target
    // parameter, not the field, which is why unbind has to remove it to release the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearInquiryOverdueClick();
      }
    });
    target.tvCountInquiry = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry, "field 'tvCountInquiry'", TextView.class);
    target.cardInquiryCount = Utils.findRequiredViewAsType(source, R.id.card_inquiry_count, "field 'cardInquiryCount'", CardView.class);
    view = Utils.findRequiredView(source, R.id.linear_not_process, "field 'linearNotProcess' and method 'linearNotProcessClick'");
    target.linearNotProcess = Utils.castView(view, R.id.linear_not_process, "field 'linearNotProcess'", LinearLayout.class);
    linearNotProcessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearNotProcessClick();
      }
    });
    target.tvCountInquiryNotProcess = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_not_process, "field 'tvCountInquiryNotProcess'", TextView.class);
    target.tvInquiryNotProcess = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_not_process, "field 'tvInquiryNotProcess'", TextView.class);
    // viewNotProcess is bound as a plain View with no cast, so any widget type under that id is
    // accepted. The same holds for the other view... fields.
    target.viewNotProcess = Utils.findRequiredView(source, R.id.view_not_process, "field 'viewNotProcess'");
    view = Utils.findRequiredView(source, R.id.linear_awaiting_schedule, "field 'linearAwaitingSchedule' and method 'linearAwaitingScheduleClick'");
    target.linearAwaitingSchedule = Utils.castView(view, R.id.linear_awaiting_schedule, "field 'linearAwaitingSchedule'", LinearLayout.class);
    linearAwaitingScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearAwaitingScheduleClick();
      }
    });
    target.tvCountInquiryAwaitingSchedule = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_awaiting_schedule, "field 'tvCountInquiryAwaitingSchedule'", TextView.class);
    target.viewAwaitingSchedule = Utils.findRequiredView(source, R.id.view_awaiting_schedule, "field 'viewAwaitingSchedule'");
    view = Utils.findRequiredView(source, R.id.linear_not_start_and_finish, "field 'linearNotStartAndFinish' and method 'linearNotStartAndFinishClick'");
    target.linearNotStartAndFinish = Utils.castView(view, R.id.linear_not_start_and_finish, "field 'linearNotStartAndFinish'", LinearLayout.class);
    linearNotStartAndFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearNotStartAndFinishClick();
      }
    });
    target.tvCountInquiryNotStartAndFinish = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_not_start_and_finish, "field 'tvCountInquiryNotStartAndFinish'", TextView.class);
    target.viewNotStartAndFinish = Utils.findRequiredView(source, R.id.view_not_start_and_finish, "field 'viewNotStartAndFinish'");
    view = Utils.findRequiredView(source, R.id.linear_approve_billing, "field 'linearApproveBilling' and method 'linearApproveBillingClick'");
    target.linearApproveBilling = Utils.castView(view, R.id.linear_approve_billing, "field 'linearApproveBilling'", LinearLayout.class);
    linearApproveBillingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearApproveBillingClick();
      }
    });
    target.tvCountInquiryApproveBilling = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_approve_billing, "field 'tvCountInquiryApproveBilling'", TextView.class);
    target.viewApproveBilling = Utils.findRequiredView(source, R.id.view_approve_billing, "field 'viewApproveBilling'");
    view = Utils.findRequiredView(source, R.id.linear_awaiting_approve_billing, "field 'linearAwaitingApproveBilling' and method 'linearAwaitingApproveBillingClick'");
    target.linearAwaitingApproveBilling = Utils.castView(view, R.id.linear_awaiting_approve_billing, "field 'linearAwaitingApproveBilling'", LinearLayout.class);
    linearAwaitingApproveBillingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearAwaitingApproveBillingClick();
      }
    });
    target.tvCountInquiryAwaitingApproveBilling = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_awaiting_approve_billing, "field 'tvCountInquiryAwaitingApproveBilling'", TextView.class);
    target.viewAwaitingApproveBilling = Utils.findRequiredView(source, R.id.view_awaiting_approve_billing, "field 'viewAwaitingApproveBilling'");
    view = Utils.findRequiredView(source, R.id.linear_inquiry_past_its_schedule, "field 'linearInquiryPastItsSchedule' and method 'linearInquiryPastItsScheduleClick'");
    target.linearInquiryPastItsSchedule = Utils.castView(view, R.id.linear_inquiry_past_its_schedule, "field 'linearInquiryPastItsSchedule'", LinearLayout.class);
    linearInquiryPastItsScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearInquiryPastItsScheduleClick();
      }
    });
    target.tvCountInquiryPastItsSchedule = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_past_its_schedule, "field 'tvCountInquiryPastItsSchedule'", TextView.class);
    target.viewInquiryPastItsSchedule = Utils.findRequiredView(source, R.id.view_inquiry_past_its_schedule, "field 'viewInquiryPastItsSchedule'");
    view = Utils.findRequiredView(source, R.id.linear_awaiting_approval, "field 'linearAwaitingApproval' and method 'linearAwaitingApprovalClick'");
    target.linearAwaitingApproval = Utils.castView(view, R.id.linear_awaiting_approval, "field 'linearAwaitingApproval'", LinearLayout.class);
    linearAwaitingApprovalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearAwaitingApprovalClick();
      }
    });
    target.tvCountInquiryAwaitingApproval = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_awaiting_approval, "field 'tvCountInquiryAwaitingApproval'", TextView.class);
    // Second route to linearInquiryOverdueClick, alongside the overdue card bound above.
    view = Utils.findRequiredView(source, R.id.linear_inquiry_overdue, "field 'linearInquiryOverdue' and method 'linearInquiryOverdueClick'");
    target.linearInquiryOverdue = Utils.castView(view, R.id.linear_inquiry_overdue, "field 'linearInquiryOverdue'", LinearLayout.class);
    linearInquiryOverdueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearInquiryOverdueClick();
      }
    });
    target.tvCountInquiryOverdue = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_overdue, "field 'tvCountInquiryOverdue'", TextView.class);
    target.tvAwaitingApprove = Utils.findRequiredViewAsType(source, R.id.tv_awaiting_approve, "field 'tvAwaitingApprove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_internal_work_order, "field 'btnCreateInternalWorkOrder' and method 'btnCreateInternalWorkOrderClick'");
    target.btnCreateInternalWorkOrder = Utils.castView(view, R.id.btn_create_internal_work_order, "field 'btnCreateInternalWorkOrder'", Button.class);
    btnCreateInternalWorkOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateInternalWorkOrderClick();
      }
    });
    target.rvInquiryList = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_list, "field 'rvInquiryList'", RecyclerView.class);
    target.linearNoInquiry = Utils.findRequiredViewAsType(source, R.id.linear_no_inquiry, "field 'linearNoInquiry'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.linearOffline = Utils.findRequiredViewAsType(source, R.id.linear_offline, "field 'linearOffline'", LinearLayout.class);
    target.tvCountInquiryOffline = Utils.findRequiredViewAsType(source, R.id.tv_count_inquiry_offline, "field 'tvCountInquiryOffline'", TextView.class);
    // iv_menu is looked up only to attach a listener. The fragment has no field for it, so
    // ivMenuClickView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'ivMenuClick'");
    ivMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local, and the field is nulled before anything is cleared. A
    // second call therefore fails at once with IllegalStateException instead of clearing again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field that the constructor set, so the fragment stops holding views
    // from a destroyed layout. Any field added to the constructor needs a matching line here.
    target.swipeRefreshLayoutDashboard = null;
    target.tvFullName = null;
    target.cardInquiryOverdue = null;
    target.tvCountInquiry = null;
    target.cardInquiryCount = null;
    target.linearNotProcess = null;
    target.tvCountInquiryNotProcess = null;
    target.tvInquiryNotProcess = null;
    target.viewNotProcess = null;
    target.linearAwaitingSchedule = null;
    target.tvCountInquiryAwaitingSchedule = null;
    target.viewAwaitingSchedule = null;
    target.linearNotStartAndFinish = null;
    target.tvCountInquiryNotStartAndFinish = null;
    target.viewNotStartAndFinish = null;
    target.linearApproveBilling = null;
    target.tvCountInquiryApproveBilling = null;
    target.viewApproveBilling = null;
    target.linearAwaitingApproveBilling = null;
    target.tvCountInquiryAwaitingApproveBilling = null;
    target.viewAwaitingApproveBilling = null;
    target.linearInquiryPastItsSchedule = null;
    target.tvCountInquiryPastItsSchedule = null;
    target.viewInquiryPastItsSchedule = null;
    target.linearAwaitingApproval = null;
    target.tvCountInquiryAwaitingApproval = null;
    target.linearInquiryOverdue = null;
    target.tvCountInquiryOverdue = null;
    target.tvAwaitingApprove = null;
    target.btnCreateInternalWorkOrder = null;
    target.rvInquiryList = null;
    target.linearNoInquiry = null;
    target.progressBar = null;
    target.linearOffline = null;
    target.tvCountInquiryOffline = null;

    // Each listener is detached and its stored view dropped. Without this step, the views would
    // keep the anonymous listeners, and through them the fragment, reachable.
    cardInquiryOverdueClickView.setOnClickListener(null);
    cardInquiryOverdueClickView = null;
    linearNotProcessClickView.setOnClickListener(null);
    linearNotProcessClickView = null;
    linearAwaitingScheduleClickView.setOnClickListener(null);
    linearAwaitingScheduleClickView = null;
    linearNotStartAndFinishClickView.setOnClickListener(null);
    linearNotStartAndFinishClickView = null;
    linearApproveBillingClickView.setOnClickListener(null);
    linearApproveBillingClickView = null;
    linearAwaitingApproveBillingClickView.setOnClickListener(null);
    linearAwaitingApproveBillingClickView = null;
    linearInquiryPastItsScheduleClickView.setOnClickListener(null);
    linearInquiryPastItsScheduleClickView = null;
    linearAwaitingApprovalClickView.setOnClickListener(null);
    linearAwaitingApprovalClickView = null;
    linearInquiryOverdueClickView.setOnClickListener(null);
    linearInquiryOverdueClickView = null;
    btnCreateInternalWorkOrderClickView.setOnClickListener(null);
    btnCreateInternalWorkOrderClickView = null;
    ivMenuClickView.setOnClickListener(null);
    ivMenuClickView = null;
  }
}

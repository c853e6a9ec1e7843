/*
 * Binds the views of SeeDetailScheduleSpvAndStaffActivity into its fields and sends clicks on six
 * views to the activity's handler methods through ButterKnife. The constructor looks up each view
 * by id under a source view, casts it to the field's type and keeps every clickable view in a
 * field of its own. unbind later clears the activity's fields and removes those click listeners,
 * so it must run after construction and only once; a second call throws IllegalStateException.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class SeeDetailScheduleSpvAndStaffActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SeeDetailScheduleSpvAndStaffActivity target;

  /**
   * Kept so unbind can detach this view's listener even after the activity's own field has been
   * nulled.
   */
  private View btnChooseSupervisorClickView;

  private View btnEditSupervisorClickView;

  private View btnChooseScheduleAndStaffClickView;

  private View btnRescheduleClickView;

  private View btnEditStaffClickView;

  /**
   * The back view has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View ivBackClickView;

  public SeeDetailScheduleSpvAndStaffActivity_ViewBinding(
      SeeDetailScheduleSpvAndStaffActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SeeDetailScheduleSpvAndStaffActivity_ViewBinding(
      SeeDetailScheduleSpvAndStaffActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, saved in
    // the matching ClickView field, and then given its listener.
    View view;
    target.tvInquiryId = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_id, "field 'tvInquiryId'", TextView.class);
    target.tvInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_name, "field 'tvInquiryName'", TextView.class);
    target.swipeLayoutInquirSchedule = Utils.findRequiredViewAsType(source, R.id.swipe_layout_inquiry_schedule, "field 'swipeLayoutInquirSchedule'", SwipeRefreshLayout.class);
    target.linearChooseSupervisor = Utils.findRequiredViewAsType(source, R.id.linear_choose_supervisor, "field 'linearChooseSupervisor'", LinearLayout.class);
    // The description names both the field and the method, so the error ButterKnife raises for a
    // missing id or wrong type identifies both bindings.
    view = Utils.findRequiredView(source, R.id.btn_choose_supervisor, "field 'btnChooseSupervisor' and method 'btnChooseSupervisorClick'");
    target.btnChooseSupervisor = Utils.castView(view, R.id.btn_choose_supervisor, "field 'btnChooseSupervisor'", Button.class);
    btnChooseSupervisorClickView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap calls btnChooseSupervisorClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // calling the activity until unbind removes the listener itself.
        target.btnChooseSupervisorClick();
      }
    });
    target.linearContentSupervisor = Utils.findRequiredViewAsType(source, R.id.linear_content_supervisor, "field 'linearContentSupervisor'", LinearLayout.class);
    target.tvSupervisorList = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list, "field 'tvSupervisorList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_supervisor, "field 'btnEditSupervisor' and method 'btnEditSupervisorClick'");
    target.btnEditSupervisor = Utils.castView(view, R.id.btn_edit_supervisor, "field 'btnEditSupervisor'", Button.class);
    btnEditSupervisorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditSupervisorClick();
      }
    });
    target.linearChooseScheduleStaff = Utils.findRequiredViewAsType(source, R.id.linear_choose_schedule_and_staff, "field 'linearChooseScheduleStaff'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_schedule_and_staff, "field 'btnChooseScheduleAndStaff' and method 'btnChooseScheduleAndStaffClick'");
    target.btnChooseScheduleAndStaff = Utils.castView(view, R.id.btn_choose_schedule_and_staff, "field 'btnChooseScheduleAndStaff'", Button.class);
    btnChooseScheduleAndStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChooseScheduleAndStaffClick();
      }
    });
    target.linearContentScheduleAndStaff = Utils.findRequiredViewAsType(source, R.id.linear_content_schedule_and_staff, "field 'linearContentScheduleAndStaff'", LinearLayout.class);
    target.tvTimeSchedule = Utils.findRequiredViewAsType(source, R.id.tv_time_schedule, "field 'tvTimeSchedule'", TextView.class);
    target.tvEstimationDuration = Utils.findRequiredViewAsType(source, R.id.tv_estimation_duration, "field 'tvEstimationDuration'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reschedule, "field 'btnReschedule' and method 'btnRescheduleClick'");
    target.btnReschedule = Utils.castView(view, R.id.btn_reschedule, "field 'btnReschedule'", Button.class);
    btnRescheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRescheduleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_staff, "field 'btnEditStaff' and method 'btnEditStaffClick'");
    target.btnEditStaff = Utils.castView(view, R.id.btn_edit_staff, "field 'btnEditStaff'", Button.class);
    btnEditStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditStaffClick();
      }
    });
    // The back view is bound only to its method and is never cast, so any View type works for this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, because the field is nulled before the activity's fields are
    // cleared.
    SeeDetailScheduleSpvAndStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding its views once the bindings are
    // cleared.
    target.tvInquiryId = null;
    target.tvInquiryName = null;
    target.swipeLayoutInquirSchedule = null;
    target.linearChooseSupervisor = null;
    target.btnChooseSupervisor = null;
    target.linearContentSupervisor = null;
    target.tvSupervisorList = null;
    target.btnEditSupervisor = null;
    target.linearChooseScheduleStaff = null;
    target.btnChooseScheduleAndStaff = null;
    target.linearContentScheduleAndStaff = null;
    target.tvTimeSchedule = null;
    target.tvEstimationDuration = null;
    target.tvStaff = null;
    target.btnReschedule = null;
    target.btnEditStaff = null;

    // Each listener holds the activity, so removing it stops clicks from reaching a torn-down
    // activity; the view fields are then nulled as well.
    btnChooseSupervisorClickView.setOnClickListener(null);
    btnChooseSupervisorClickView = null;
    btnEditSupervisorClickView.setOnClickListener(null);
    btnEditSupervisorClickView = null;
    btnChooseScheduleAndStaffClickView.setOnClickListener(null);
    btnChooseScheduleAndStaffClickView = null;
    btnRescheduleClickView.setOnClickListener(null);
    btnRescheduleClickView = null;
    btnEditStaffClickView.setOnClickListener(null);
    btnEditStaffClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

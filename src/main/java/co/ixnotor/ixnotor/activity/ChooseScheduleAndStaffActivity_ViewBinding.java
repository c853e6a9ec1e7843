/*
 * Assigns the title and frame views to the activity and routes back-icon clicks to its ivBackClick
 * method. unbind reverses this and clears the target, so a second call throws.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class ChooseScheduleAndStaffActivity_ViewBinding implements Unbinder {
  private ChooseScheduleAndStaffActivity target;

  private View ivBackClickView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set when this
   * runs.
   */
  public ChooseScheduleAndStaffActivity_ViewBinding(ChooseScheduleAndStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseScheduleAndStaffActivity_ViewBinding(final ChooseScheduleAndStaffActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.frameLayoutScheduleAndStaff = Utils.findRequiredViewAsType(source, R.id.frame_layout_schedule_and_staff, "field 'frameLayoutScheduleAndStaff'", FrameLayout.class);
    // The back icon gets a listener but no field. Its view is kept only so unbind can remove that
    // listener.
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
    ChooseScheduleAndStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.frameLayoutScheduleAndStaff = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

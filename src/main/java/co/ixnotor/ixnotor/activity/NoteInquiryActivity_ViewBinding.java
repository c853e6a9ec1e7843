/*
 * Binds NoteInquiryActivity's view fields to views found in a layout and routes taps on the send
 * button and back icon to btnSentClick and ivBackClick; unbind reverses all of it. The
 * single-argument constructor uses the window's decor view as the lookup root. A required view
 * missing from the layout makes the lookup throw, with the description string naming the field or
 * method.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class NoteInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NoteInquiryActivity target;

  /**
   * Views with click listeners are kept so unbind can remove those listeners.
   */
  private View viewBtnSent;

  private View viewIvBack;

  public NoteInquiryActivity_ViewBinding(NoteInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteInquiryActivity_ViewBinding(final NoteInquiryActivity target, View source) {
    this.target = target;

    View view;
    target.tvInquiryId = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_id, "field 'tvInquiryId'", TextView.class);
    target.tvInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_name, "field 'tvInquiryName'", TextView.class);
    target.swipeLayoutInquiryNotes = Utils.findRequiredViewAsType(source, R.id.swipe_layout_inquiry_notes, "field 'swipeLayoutInquiryNotes'", SwipeRefreshLayout.class);
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
    target.linearAddNote = Utils.findRequiredViewAsType(source, R.id.linear_add_note, "field 'linearAddNote'", LinearLayout.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    // The send button is both a bound field and a click target, so one lookup serves both and its
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_sent, "field 'btnSent' and method 'btnSentClick'");
    target.btnSent = Utils.castView(view, R.id.btn_sent, "field 'btnSent'", ImageButton.class);
    viewBtnSent = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSentClick();
      }
    });
    // The back icon has no field, only a click handler.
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
    NoteInquiryActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners leaves no reference from the views to the activity or from
    // the activity to its views.
    target.tvInquiryId = null;
    target.tvInquiryName = null;
    target.swipeLayoutInquiryNotes = null;
    target.rvNote = null;
    target.linearAddNote = null;
    target.etChat = null;
    target.btnSent = null;

    viewBtnSent.setOnClickListener(null);
    viewBtnSent = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

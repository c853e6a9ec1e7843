/*
 * Finds the chat screen's views under a root view, stores them in the activity's fields, and wires
 * the send and back buttons to the activity's click methods. Each lookup is required, so the
 * layout must already hold every id. unbind later clears the fields and listeners, and it may run
 * only once.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View btnSentClickView;

  private View ivBackClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.swipeLayoutChat = Utils.findRequiredViewAsType(source, R.id.swipe_layout_chat, "field 'swipeLayoutChat'", SwipeRefreshLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    // A single lookup serves both the btnSent field and its click handler, and the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_sent, "field 'btnSent' and method 'btnSentClick'");
    target.btnSent = Utils.castView(view, R.id.btn_sent, "field 'btnSent'", ImageButton.class);
    btnSentClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so a rapid double tap calls btnSentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSentClick();
      }
    });
    target.linearAddChat = Utils.findRequiredViewAsType(source, R.id.linear_add_chat, "field 'linearAddChat'", LinearLayout.class);
    // The back icon only gets a listener and is not stored on the activity, so unbind has just
    // that listener to remove.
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
    ChatActivity target = this.target;
    // Nulling target first makes any second unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayoutChat = null;
    target.rvChat = null;
    target.etChat = null;
    target.btnSent = null;
    target.linearAddChat = null;

    btnSentClickView.setOnClickListener(null);
    btnSentClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

/*
 * ButterKnife binding for BlackListFragment. The constructor looks up each view by id, assigns it
 * to the matching fragment field, and routes clicks on the add button through a debouncing
 * listener to addVisitorClick. unbind nulls those fields and detaches the click listener, and it
 * may run only once.
 */
package co.ixnotor.ixnotor.fragment.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class BlackListFragment_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind. Null marks the bindings as already cleared.
     */
    private BlackListFragment target;

    /**
     * The button is kept so that unbind can remove its click listener.
     */
    private View btnAddVisitorView;

    @UiThread
    public BlackListFragment_ViewBinding(final BlackListFragment target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes this throw. The quoted text names the
        // field in the error.
        target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rv_blacklist, "field 'rvBlackList'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        // One lookup serves both the button field and its click method.
        View view = Utils.findRequiredView(source, R.id.btn_add_visitor, "field 'btnAddVisitor' and method 'addVisitorClick'");
        target.btnAddVisitor = Utils.castView(view, R.id.btn_add_visitor, "field 'btnAddVisitor'", Button.class);
        btnAddVisitorView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the add
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addVisitorClick();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBlackList = null;
        target.tvNoData = null;
        target.linearEmpty = null;
        target.btnAddVisitor = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;

        btnAddVisitorView.setOnClickListener(null);
        btnAddVisitorView = null;
    }
}

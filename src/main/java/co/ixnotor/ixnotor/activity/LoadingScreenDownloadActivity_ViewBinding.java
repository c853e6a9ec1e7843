/*
 * Connects LoadingScreenDownloadActivity's progress bar, count text and cancel button to the views
 * in its layout, and routes clicks on the cancel button to btnCancelClick. unbind undoes both
 * steps.
 */
package co.ixnotor.ixnotor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ixnotor.ixnotor.R;

public class LoadingScreenDownloadActivity_ViewBinding implements Unbinder {
    private LoadingScreenDownloadActivity target;

    private View btnCancelView;

    /**
     * Uses the window's decor view as the root for finding the views.
     */
    public LoadingScreenDownloadActivity_ViewBinding(LoadingScreenDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public LoadingScreenDownloadActivity_ViewBinding(final LoadingScreenDownloadActivity target, View source) {
        this.target = target;

        View view;
        // Throws if a view with this id is missing or has the wrong type; the description string
        // names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvInquiryCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_count, "field 'tvInquiryCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // The debouncing listener ignores repeat clicks that arrive too close together, so a quick
        // double tap on cancel starts MainActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoadingScreenDownloadActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvInquiryCount = null;
        target.btnCancel = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}

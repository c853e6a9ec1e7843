package co.ixnotor.base.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the paged lists, whose adapters bind every row through onBind(position). A
 * holder is reused for other rows, so onBind first calls clear() to drop what the previous row
 * left behind; subclasses call super.onBind before setting their own views.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Resets the views of the holder; the loading-row holders have nothing to reset.
     */
    protected abstract void clear();

    /**
     * Subclasses that override this must call super first, or a reused holder keeps the previous
     * row's content.
     */
    public void onBind(int position) {
        clear();
    }
}

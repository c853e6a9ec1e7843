package co.ixnotor.base.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the paged lists. When the last row (the loading row the adapters append)
 * comes into view, and no page is loading and the last page has not been reached, it asks the
 * subclass for the next page through loadMoreItems. The subclass must set its loading flag there,
 * or every further scroll event asks again.
 */
public abstract class PaginationLinearScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaginationLinearScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Runs on every scroll event, including the zero-distance calls after a layout.
        if (!isLoading() && !isLastPage()) {
            // E.g. 20 rows with 6 laid out from position 14: 6 + 14 = 20 reaches the end. An empty
            // list gives position -1, which blocks a request.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}

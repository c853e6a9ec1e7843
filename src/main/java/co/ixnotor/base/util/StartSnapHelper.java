package co.ixnotor.base.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearSnapHelper that snaps the first visible item to the start edge of the list instead of
 * its center. Once the last item is fully visible it does not snap, so the end of the list can be
 * reached.
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Distance along each axis the manager scrolls; the other axis stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    /**
     * Null when there is nothing to snap: no item laid out yet, or the last item is already fully
     * visible.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // A manager that scrolls neither way is treated as vertical.
            if (layoutManager.canScrollHorizontally()) {
                return getStartView((LinearLayoutManager) layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView((LinearLayoutManager) layoutManager, getVerticalHelper(layoutManager));
            }
        }
        // Other layout managers keep LinearSnapHelper's center snapping.
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Pixels from the padded start edge to the view's start. For example, a start at 40 with
        // 16 padding gives 24, so the list scrolls forward 24. A negative value scrolls back.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * The first visible item when at least half of it is showing, otherwise the item after it.
     */
    private View getStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstChild = layoutManager.findFirstVisibleItemPosition();
        // On an empty list both sides are -1, so nothing snaps. A list whose items all fit never
        // snaps either.
        boolean isLastItem = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

        if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
            return null;
        }

        View child = layoutManager.findViewByPosition(firstChild);
        if (child == null) {
            return null;
        }
        // For example, a 200 px item ending at 120 is kept; one ending at 80 gives way to the next
        // item. End > 0 requires part of it on screen.
        if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                && helper.getDecoratedEnd(child) > 0) {
            return child;
        }
        // Null when the next item is not laid out or does not exist; then no snap happens.
        return layoutManager.findViewByPosition(firstChild + 1);
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt for a different manager, since a helper measures only the manager it was made
        // for.
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}

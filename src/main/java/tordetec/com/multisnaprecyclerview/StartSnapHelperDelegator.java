/*
 * Snapping rule that lines up each item's start edge with the start of the list's padded area,
 * using the shared logic in SnapHelperDelegator.
 */
package tordetec.com.multisnaprecyclerview;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class StartSnapHelperDelegator extends SnapHelperDelegator {
    StartSnapHelperDelegator(int snapCount) {
        super(snapCount);
    }

    @Override
    int getDistanceToReference(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        return getViewReference(targetView, helper) - getReferenceCoordinate(layoutManager, helper);
    }

    @Override
    int getReferenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // The padded start is used whether or not clipToPadding is set; for example, with 16
        // padding an item at decorated start 16 is exactly aligned.
        return helper.getStartAfterPadding();
    }

    @Override
    int getViewReference(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView);
    }

    @Override
    boolean isSnapCandidate(View candidate, RecyclerView.LayoutManager layoutManager, OrientationHelper helper, boolean rightSide) {
        // For a forward fling a candidate starts before the padded start (partly scrolled past);
        // the first one that does not is where the target is taken from.
        return rightSide
                ? getDistanceToReference(layoutManager, candidate, helper) < 0
                : getDistanceToReference(layoutManager, candidate, helper) > 0;
    }
}

/*
 * Snapping rule that lines up each item's centre with the centre of the list's visible area, using
 * the shared logic in SnapHelperDelegator.
 */
package tordetec.com.multisnaprecyclerview;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CenterSnapHelperDelegator extends SnapHelperDelegator {

    CenterSnapHelperDelegator(int snapCount) {
        super(snapCount);
    }

    @Override
    int getDistanceToReference(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        return getViewReference(targetView, helper) - getReferenceCoordinate(layoutManager, helper);
    }

    @Override
    int getReferenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // With clipToPadding on, the centre of the padded area is used; for example, start padding
        // 20 and total space 400 give 220. Otherwise it is half of getEnd().
        return layoutManager.getClipToPadding() ?
                helper.getStartAfterPadding() + helper.getTotalSpace() / 2 :
                helper.getEnd() / 2;
    }

    @Override
    int getViewReference(View targetView, OrientationHelper helper) {
        // The item centre is the decorated start plus half the decorated size; for example, start
        // 100 and size 80 give 140.
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
    }

    @Override
    boolean isSnapCandidate(View candidate, RecyclerView.LayoutManager layoutManager, OrientationHelper helper, boolean rightSide) {
        // For a forward fling a candidate's centre lies before the list centre (negative
        // distance); the search stops at the first view that is not one.
        return rightSide ? getDistanceToReference(layoutManager, candidate, helper) < 0
                : getDistanceToReference(layoutManager, candidate, helper) > 0;
    }
}

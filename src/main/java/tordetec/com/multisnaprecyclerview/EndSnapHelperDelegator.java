/*
 * Snapping rule that lines up each item's end edge with the end of the list's visible area, using
 * the shared logic in SnapHelperDelegator.
 */
package tordetec.com.multisnaprecyclerview;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class EndSnapHelperDelegator extends SnapHelperDelegator {

    EndSnapHelperDelegator(int snapCount) {
        super(snapCount);
    }

    @Override
    int getDistanceToReference(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        return getViewReference(targetView, helper) - getReferenceCoordinate(layoutManager, helper);
    }

    @Override
    int getReferenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // With clipToPadding on, the padded end is used; for example, start padding 20 and total
        // space 400 give 420. Otherwise it is getEnd() minus the end padding.
        return layoutManager.getClipToPadding() ?
                helper.getStartAfterPadding() + helper.getTotalSpace() :
                helper.getEnd() - helper.getEndPadding();
    }

    @Override
    int getViewReference(View targetView, OrientationHelper helper) {
        // The item end is the decorated start plus the decorated size; for example, 300 and 120
        // give 420, which matches the reference above.
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView);
    }

    @Override
    boolean isSnapCandidate(View candidate, RecyclerView.LayoutManager layoutManager, OrientationHelper helper, boolean rightSide) {
        // For a forward fling a candidate's end lies before the list end; the first view that is
        // not a candidate decides the fling target.
        return rightSide ? getDistanceToReference(layoutManager, candidate, helper) < 0
                : getDistanceToReference(layoutManager, candidate, helper) > 0;
    }
}

/*
 * Shared snapping arithmetic in which subclasses supply only the reference points (start, centre
 * or end of the item and of the list), so the same distance and position code serves each
 * alignment. findSnapView chooses the child to rest on and records its adapter position in
 * previousClosestPosition. findTargetSnapPosition then steps from that recorded position in whole
 * multiples of snapCount, so its answer depends on findSnapView having run for the last resting
 * position.
 */
package tordetec.com.multisnaprecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class SnapHelperDelegator extends BaseSnapHelperDelegator {

    private OnSnapListener listener;

    /**
     * Starts at 0 and changes only in findSnapView when a child is chosen.
     */
    private int previousClosestPosition = 0;
    /**
     * Used as a divisor and a modulus, so it must be positive; 0 makes the % operations throw
     * ArithmeticException.
     */
    private int snapCount;

    SnapHelperDelegator(int snapCount) {
        this.snapCount = snapCount;
    }

    @Override
    void setSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    @Override
    int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The distance is view reference minus list reference, so a positive value scrolls
        // forward; an axis that cannot scroll stays 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = getDistanceToReference(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = getDistanceToReference(layoutManager, targetView, OrientationHelper.createVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Horizontal is preferred when the layout can scroll both ways.
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
        final int childCount = layoutManager.getChildCount();
        // With no children, null is returned and neither the recorded position nor the listener is
        // touched.
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int center = getReferenceCoordinate(layoutManager, helper);
        int absClosest = Integer.MAX_VALUE;
        // -1 marks that no child has been chosen yet.
        int temPreviousClosestPosition = -1;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);

            int childReference = getViewReference(child, helper);
            int absDistance = Math.abs(childReference - center);

            // The first item sitting flush at offset 0 wins even if it is not a multiple of
            // snapCount, so the list can rest at its very start.
            if (helper.getDecoratedStart(child) == 0 && previousClosestPosition != 0 && layoutManager.getPosition(child) == 0) {
                temPreviousClosestPosition = layoutManager.getPosition(child);
                closestChild = child;
                break;
            }

            // The last item flush with the end wins even off the snapCount grid, so the list can
            // rest at its very end.
            if (helper.getDecoratedEnd(child) == helper.getTotalSpace() && previousClosestPosition != layoutManager.getItemCount() - 1 && layoutManager.getPosition(child) == layoutManager.getItemCount() - 1) {
                temPreviousClosestPosition = layoutManager.getPosition(child);
                closestChild = child;
                break;
            }

            // The previously chosen item that is still exactly on the reference is kept, so a
            // resting list does not jump to another item.
            if (previousClosestPosition == layoutManager.getPosition(child) && getDistanceToReference(layoutManager, child, helper) == 0) {
                temPreviousClosestPosition = layoutManager.getPosition(child);
                closestChild = child;
                break;
            }

            // Only positions that are multiples of snapCount can be snapped to
            if (layoutManager.getPosition(child) % snapCount == 0 && absDistance < absClosest) {
                // For example, with snapCount 3, positions 3 and 6 at distances 50 and 10 leave
                // position 6 chosen.
                absClosest = absDistance;
                closestChild = child;
                temPreviousClosestPosition = layoutManager.getPosition(child);
            }
        }

        // If no child was chosen, the last recorded position is kept.
        previousClosestPosition = temPreviousClosestPosition == -1 ? previousClosestPosition : temPreviousClosestPosition;
        // The listener fires on every call that chooses a child, including repeated calls for the
        // same position.
        if (listener != null && temPreviousClosestPosition != -1) {
            listener.snapped(temPreviousClosestPosition);
        }
        return closestChild;
    }

    @Override
    int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        OrientationHelper helper = layoutManager.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(layoutManager) : OrientationHelper.createVerticalHelper(layoutManager);

        // A positive velocity on the scrolling axis means a forward fling.
        boolean rightSide = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;

        // A forward fling scans from position 0 upward and a backward one from the last position
        // downward.
        for (int i = rightSide ? 0 : layoutManager.getItemCount() - 1; rightSide ? i <= layoutManager.getItemCount() - 1 : i >= 0; ) {

            View currentChildView = layoutManager.findViewByPosition(i);
            // Positions with no attached view are skipped.
            if (currentChildView == null) {
                if (rightSide) i++;
                else i--;
                continue;
            }

            // The first attached view not behind the reference decides the target, rounded up to a multiple of snapCount
            if (!isSnapCandidate(currentChildView, layoutManager, helper, rightSide)) {
                if (rightSide) {
                    // For example, with previous 3, snapCount 3 and i = 5: distance 2 rounds up to
                    // 1 step, giving 6.
                    int distance = i - previousClosestPosition;
                    int finalDistance = distance % snapCount == 0 ? distance / snapCount : (distance / snapCount) + 1;
                    return previousClosestPosition + ((finalDistance) * snapCount);
                } else {
                    // For example, with previous 6, snapCount 3 and i = 4: distance 2 rounds up to
                    // 1 step, giving 3.
                    int distance = previousClosestPosition - i;
                    int finalDistance = distance % snapCount == 0 ? distance / snapCount : (distance / snapCount) + 1;
                    // When the previous position is an off-grid last item, the base is first
                    // raised to the next multiple; for example, previous 7, snapCount 3 and i = 5
                    // give 7 - 1 + 3 - 3 = 6.
                    if (previousClosestPosition == layoutManager.getItemCount() - 1 && previousClosestPosition % snapCount != 0)
                        return previousClosestPosition - previousClosestPosition % snapCount + snapCount - ((finalDistance) * snapCount);
                    else
                        return previousClosestPosition - ((finalDistance) * snapCount);
                }
            }

            if (rightSide) i++;
            else i--;
        }

        // If every attached view is a candidate, the fling ends at the last item (forward) or the
        // first item (backward).
        return rightSide ? layoutManager.getItemCount() - 1 : 0;
    }

    /**
     * Signed distance from the view's reference point to the list's reference point; positive
     * means the view lies ahead of it.
     */
    abstract int getDistanceToReference(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper);

    abstract int getReferenceCoordinate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper);

    abstract int getViewReference(View targetView, OrientationHelper helper);

    abstract boolean isSnapCandidate(View candidate, RecyclerView.LayoutManager layoutManager, OrientationHelper helper, boolean rightSide);
}

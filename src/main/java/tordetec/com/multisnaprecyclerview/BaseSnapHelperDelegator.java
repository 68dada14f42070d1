/*
 * Abstract contract for snapping in a RecyclerView: find the view to rest on, its scroll distance,
 * the target position of a fling, and a listener.
 */
package tordetec.com.multisnaprecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class BaseSnapHelperDelegator {

    /**
     * Returns two ints, x then y.
     */
    abstract int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView);

    abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    abstract void setSnapListener(OnSnapListener onSnapListener);
}

package tordetec.com.multisnaprecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that snaps item starts to its start edge, one item per step, through
 * StartSnapHelperDelegator.
 */
public class MultiSnapRecyclerView extends RecyclerView {

    public MultiSnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final BaseSnapHelperDelegator delegator = new StartSnapHelperDelegator(1);
        new SnapHelper() {
            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull LayoutManager layoutManager, @NonNull View targetView) {
                return delegator.calculateDistanceToFinalSnap(layoutManager, targetView);
            }

            @Override
            public View findSnapView(LayoutManager layoutManager) {
                return delegator.findSnapView(layoutManager);
            }

            @Override
            public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
                return delegator.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        }.attachToRecyclerView(this);
    }
}

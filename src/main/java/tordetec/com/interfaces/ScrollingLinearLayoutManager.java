package tordetec.com.interfaces;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smoothScrollToPosition takes about duration ms whatever the distance.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private final int duration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        int first = findFirstVisibleItemPosition();
        int rows = Math.max(1, Math.abs(position - (first == RecyclerView.NO_POSITION ? 0 : first)));
        int rowSize = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getHeight() : 0;
        final float distance = Math.max(1, rows * (rowSize > 0 ? rowSize : recyclerView.getHeight()));
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return duration / distance;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

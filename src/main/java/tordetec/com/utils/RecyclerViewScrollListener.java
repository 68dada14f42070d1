/*
 * Sums vertical scroll in the direction that would toggle the controls. When a fling settles past
 * 20 pixels, it hides or shows MainActivity's views and resets the sum. The floating action button
 * is shown whenever scrolling goes idle.
 */
package tordetec.com.utils;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import tordetec.com.MainActivity;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener
{

    private static final int HIDE_THRESHOLD = 20;
    FloatingActionButton floatingActionButton;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public RecyclerViewScrollListener(FloatingActionButton fab)
    {
        floatingActionButton = fab;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // && binds tighter than ||, so this reads (visible and dy > 0) or (hidden and dy < 0).
        // Movement the other way is ignored rather than subtracted. Example: while visible, dy 15
        // then 10 sums to 25, which is above 20.
        if (controlsVisible && (dy > 0) || (!controlsVisible && (dy < 0)))
        {
            scrolledDistance += dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {

        if (newState == RecyclerView.SCROLL_STATE_IDLE && floatingActionButton != null)
        {
            floatingActionButton.show();
        }
        // Only SETTLING is checked, so a drag released without a fling goes straight to IDLE and
        // never toggles the views.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING)
        {

            try
            {
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible)
                {
                    MainActivity.hideViews();

                    controlsVisible = false;
                    scrolledDistance = 0;
                }
                else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible)
                {
                    MainActivity.showViews();
                    controlsVisible = true;
                    scrolledDistance = 0;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        super.onScrollStateChanged(recyclerView, newState);
    }
}

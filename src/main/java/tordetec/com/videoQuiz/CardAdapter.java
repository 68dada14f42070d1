/*
 * Gives callers each page's CardView, the page count and a base card elevation.
 */
package tordetec.com.videoQuiz;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 3;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}

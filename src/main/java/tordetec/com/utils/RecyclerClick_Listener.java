/*
 * Callbacks for a tap and a long press, each given a view and a position.
 */
package tordetec.com.utils;

import android.view.View;

public interface RecyclerClick_Listener {

    public void onClick(View view, int position);
    public void onLongClick(View view, int position);
}

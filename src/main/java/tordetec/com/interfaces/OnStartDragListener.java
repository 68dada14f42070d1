/*
 * Callback asking the listener to begin dragging the given RecyclerView view holder.
 */
package tordetec.com.interfaces;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

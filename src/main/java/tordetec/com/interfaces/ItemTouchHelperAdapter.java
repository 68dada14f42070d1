/*
 * Contract for a list adapter to dismiss an item at one position or move one between positions.
 */
package tordetec.com.interfaces;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}

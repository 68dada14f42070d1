/*
 * Contract for a view holder told when it becomes selected and when that selection is cleared.
 */
package tordetec.com.interfaces;

public abstract interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}

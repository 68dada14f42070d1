/*
 * Callback that receives the adapter position picked by the snap logic.
 */
package tordetec.com.multisnaprecyclerview;

public interface OnSnapListener {
    void snapped(int position);
}

/*
 * Callback that receives a position and a Serializable container when scrolling reaches its end.
 */
package tordetec.com.interfaces;

import java.io.Serializable;

public interface OnScrollEndListener {
    void onScrollEnd(int position, Serializable container);
}

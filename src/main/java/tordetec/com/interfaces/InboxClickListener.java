/*
 * Callback contract that hands the clicked InboxItem to whoever handles inbox selections.
 */
package tordetec.com.interfaces;

import tordetec.com.model.InboxItem;

public interface InboxClickListener {

    public void onMessageClick(InboxItem item);
}

/*
 * Callback contract through which an implementer is told to refresh its list.
 */
package tordetec.com.interfaces;

public interface FragmentUpdateListener {

    public void updateList();
}

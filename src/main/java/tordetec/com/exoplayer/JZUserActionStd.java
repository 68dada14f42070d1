/*
 * Adds three int action constants, 101 to 103, extending JZUserAction.
 */
package tordetec.com.exoplayer;

public interface JZUserActionStd extends JZUserAction{
    int ON_CLICK_START_THUMB = 101;

    int ON_CLICK_BLANK = 102;

    int ON_CLICK_START_WIFIDIALOG = 103;
}

package tordetec.com.exoplayer;

/**
 * Action codes of the base player; JZUserActionStd adds the standard player's codes from 101.
 */
public interface JZUserAction {

    int ON_CLICK_START_ICON = 0;

    /** The player tells what the user did (type) with the video at url. */
    void onEvent(int type, String url);
}

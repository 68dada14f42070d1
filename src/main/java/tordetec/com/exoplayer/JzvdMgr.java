package tordetec.com.exoplayer;

/**
 * Holds the player that is currently playing (or paused), if any.
 */
public class JzvdMgr {

    private static Jzvd currentJzvd;

    public static Jzvd getCurrentJzvd() {
        return currentJzvd;
    }

    public static void setCurrentJzvd(Jzvd jzvd) {
        currentJzvd = jzvd;
    }
}

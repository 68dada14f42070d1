package tordetec.com.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * In-feed video player: setUp gives it a source, onStartClick plays/pauses it. Only one player
 * plays at a time (JzvdMgr); releaseAllVideos stops it.
 */
public class Jzvd extends FrameLayout {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 1;
    public static final int CURRENT_STATE_PAUSE = 2;

    private static JZExoPlayer mediaInterface;
    private JZExoPlayer player;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public int currentState = CURRENT_STATE_NORMAL;
    public JZDataSource dataSource;
    public JZUserAction jzUserAction;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMediaInterface(JZExoPlayer media) {
        mediaInterface = media;
    }

    public void setUp(JZDataSource source, int screen) {
        if (JzvdMgr.getCurrentJzvd() == this) {
            if (dataSource != null && source != null && String.valueOf(source.url).equals(dataSource.url)) {
                currentScreen = screen;
                return;
            }
            releaseAllVideos();
        }
        dataSource = source;
        currentScreen = screen;
        setState(CURRENT_STATE_NORMAL);
    }

    protected void onStartClick() {
        if (dataSource == null || dataSource.url == null) {
            return;
        }
        if (JzvdMgr.getCurrentJzvd() == this && player != null && !player.isEnded()) {
            if (currentState == CURRENT_STATE_PLAYING) {
                player.pause();
                setState(CURRENT_STATE_PAUSE);
            } else {
                player.start();
                setState(CURRENT_STATE_PLAYING);
            }
            return;
        }
        releaseAllVideos();
        player = mediaInterface != null ? mediaInterface : new JZExoPlayer();
        player.prepare(getContext(), dataSource.url);
        JzvdMgr.setCurrentJzvd(this);
        setState(CURRENT_STATE_PLAYING);
        if (jzUserAction != null) {
            jzUserAction.onEvent(JZUserAction.ON_CLICK_START_ICON, dataSource.url);
        }
    }

    protected void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    protected void onStateChanged() {
    }

    public static void releaseAllVideos() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null) {
            JzvdMgr.setCurrentJzvd(null);
            if (current.player != null) {
                current.player.release();
                current.player = null;
            }
            current.setState(CURRENT_STATE_NORMAL);
        }
    }

    /** This player has no fullscreen mode, so it never consumes the back press. */
    public static boolean backPress() {
        return false;
    }
}

/*
 * Holds one process-wide AudioPlayer that is shared by callers passing the same id. A request with
 * a different id replaces it with a new player, and reset drops it so the next call builds a new
 * one.
 */
package tordetec.com.audioplayer;

public class SingletonAudioPlayer {

    private SingletonAudioPlayer() {
    }

    private static AudioPlayer mAudioPlayer;

    /**
     * For example, calling getInstance(1) twice returns the same player, but a later
     * getInstance(2) creates a new one.
     */
    public static AudioPlayer getInstance(int id) {

        if (mAudioPlayer == null) {
            mAudioPlayer = new AudioPlayer();
            mAudioPlayer.setId(id);
        } else {
            if (mAudioPlayer.getCurrentAudioId() != id) {
                mAudioPlayer = new AudioPlayer();
                mAudioPlayer.setId(id);
            }
        }
        return mAudioPlayer;
    }

    public static void setId(int id) {
        mAudioPlayer.setId(id);
    }

    public static void reset() {
        mAudioPlayer = null;
    }
}

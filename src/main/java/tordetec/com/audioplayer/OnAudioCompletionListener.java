/*
 * Callback the audio player uses to report that a clip has finished playing.
 */
package tordetec.com.audioplayer;

public interface OnAudioCompletionListener {
    void onAudioCompletion(long totalDuration, long currentDuration);
}

/*
 * Extends MediaPlayer with a pause flag, an id, the path given to setDataSource, and a Runnable.
 * The Runnable is posted on a Handler and, while playback runs, refreshes optional duration labels
 * and a seek bar every 100 ms. It reads the player it reports on through
 * SingletonAudioPlayer.getInstance with the stored id, not through this object. start, pause and
 * release keep the pause flag in step with the player, and release also drops pending posts of the
 * Runnable. Dragging the seek bar stops updates, seeks to the chosen point, then reposts the
 * Runnable through updateProgressBar.
 */
package tordetec.com.audioplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import tordetec.com.utils.UIUtils;

public class AudioPlayer extends MediaPlayer implements
        MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "AudioPlayer";
    private TextView mTotalDurationLabel;
    private TextView mCurrentDurationLabel;

    private String mDataSource;

    private Handler mHandler;

    private Runnable mUpdateTimeTask;
    private SeekBar mSeelBar;

    /**
     * Stays -1 until setId is called; the timer Runnable passes this value to
     * SingletonAudioPlayer.getInstance.
     */
    private int mCurrentAudioId = -1;
    private boolean isPaused = false;

    private OnAudioCompletionListener mOnAudioCompletionListener;

    public AudioPlayer() {

        // The Handler is created on the constructing thread's Looper, so every posted update runs
        // on that thread. The Runnable is built here so that release and the seek handlers always
        // have the same non-null task to remove.
        mHandler = new Handler();
        getTimerInstance();
    }


    public void setId(int id){
        mCurrentAudioId = id;
    }

    public AudioPlayer setTotalDurationLabel(TextView totalDurationLabel) {
        mTotalDurationLabel = totalDurationLabel;
        return this;
    }

    public AudioPlayer setCurrentDurationLabel(TextView currentDurationLabel) {
        mCurrentDurationLabel = currentDurationLabel;
        return this;
    }

    public MediaPlayer setSeelBarView(SeekBar seelBar) {
        mSeelBar = seelBar;
        return this;
    }

    public int getCurrentAudioId(){
        return  mCurrentAudioId;
    }

    @Override
    public void release() {
        // Queued updates are removed before the native player is freed, so no update runs
        // afterward.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.release();
        setPaused(false);
    }

    @Override
    public void setDataSource(String path) throws IllegalArgumentException, IllegalStateException, IOException {
        super.setDataSource(path);
        // Stored only after the super call succeeds, so a failing path leaves getDataSource
        // unchanged; AudioPlayerView treats null here as a player that still needs a source and
        // preparation.
        mDataSource = path;
    }


    @Override
    public void start() throws IllegalStateException {
        super.start();
        setPaused(false);

    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        setPaused(true);
    }


    public Runnable getTimerInstance() {
        // Built once and reused, so removeCallbacks with this same object cancels every queued
        // post of it.
        if (mUpdateTimeTask == null) {

            mUpdateTimeTask = new Runnable() {
                @Override
                public void run() {
                    AudioPlayer instance = SingletonAudioPlayer.getInstance(mCurrentAudioId);
                    if(instance!=null && instance.isPlaying()) {
                        long totalDuration = instance.getDuration();
                        long currentDuration = instance.getCurrentPosition();

                        // Displaying Total Duration time
                        if (mTotalDurationLabel != null)
                            mTotalDurationLabel.setText("" + UIUtils.milliSecondsToTimer(totalDuration));
                        // Displaying time completed playing

                        Log.i(TAG,UIUtils.milliSecondsToTimer(totalDuration)+"====================>"+UIUtils.milliSecondsToTimer(currentDuration));

                        if (mCurrentDurationLabel != null)
                            mCurrentDurationLabel.setText("" + UIUtils.milliSecondsToTimer(currentDuration));

                        // Updating progress bar
                        int progress = UIUtils.getProgressPercentage(currentDuration, totalDuration);
                        if (mSeelBar != null)
                            mSeelBar.setProgress(progress);

                        // Running this thread after 100 milliseconds
                        if (totalDuration == currentDuration)
                            mHandler.removeCallbacks(mUpdateTimeTask);
                        // The Runnable reschedules itself only while the instance is playing; once
                        // playback stops, the chain ends after the listener check below.
                        mHandler.postDelayed(this, 100);
                    }


                    // This check runs on every tick, but the listener is called only when the
                    // instance exists and is not playing, for example after a pause. It is passed
                    // the total duration and the current position in milliseconds.
                    if (mOnAudioCompletionListener != null)
                    {
                        if(instance!=null && !instance.isPlaying()) {
                            long totalDuration = instance.getDuration();
                            long currentDuration = instance.getCurrentPosition();
                            mOnAudioCompletionListener.onAudioCompletion(totalDuration, currentDuration);
                        }
                    }


                }
            };


        }
        return mUpdateTimeTask;

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }


    public void setAudioCompletionListener(OnAudioCompletionListener listener) {
        mOnAudioCompletionListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = getDuration();
        // The released bar position is mapped back to a position in milliseconds through
        // UIUtils.progressToTimer, against the current duration.
        int currentPosition = UIUtils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();

    }


    public void updateProgressBar() {
        // The first update runs 100 ms later; each run then reposts itself while playback
        // continues.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    public String getDataSource() {
        return mDataSource;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }
}

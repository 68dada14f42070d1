/*
 * Shows a dialog that streams one audio URL through a plain MediaPlayer, with a loader, two
 * equalizer views, a play/pause icon, a seek bar, and elapsed and total time labels. The player is
 * set up 500 ms after the dialog appears and is prepared asynchronously. onPrepared then starts
 * playback and a CountDownTimer that updates the time label and seek bar every 500 ms. Cancelling
 * the dialog after completion, a load error, a timeout or a user action always goes through one
 * cancel listener, which stops, resets and releases the player and stops the timer. A static map
 * of ShoutoutItem by integer key is kept beside it.
 */
package tordetec.com.audioplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.HashMap;

import tordetec.com.R;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.utils.UIUtils;

public class AudioPlayerDialog {
    /**
     * Upper limit of the countdown in milliseconds: 210000 ms is 3 minutes 30 seconds, after which
     * onFinish cancels the dialog even if audio is still playing.
     */
    private int mMaxTime = 210000;
    /**
     * Tick period in milliseconds for refreshing the elapsed label and the seek bar.
     */
    private int mInterval = 500;

    private Dialog dialog;
    /**
     * Held in a field so that stopTimer can cancel it from the completion and cancel paths. A
     * second showDialog call on the same object replaces both this field and the dialog field.
     */
    private CountDownTimer countDownTimer;

    /**
     * Static, so one map is shared by all instances and outlives any single dialog.
     */
    private static HashMap<Integer, ShoutoutItem> mShoutoutItemMap;


    public static HashMap<Integer, ShoutoutItem> getShoutoutItemMap() {
        // Created lazily; after setShoutoutItemMap(null), the next call builds a new empty map.
        if(mShoutoutItemMap == null){
            mShoutoutItemMap = new HashMap<>();
        }
        return mShoutoutItemMap;
    }

    public static void setShoutoutItemMap(
            HashMap<Integer, ShoutoutItem> shoutoutItemMap) {
        mShoutoutItemMap = shoutoutItemMap;
    }

    public void showDialog(final Context mContext, final String url,
    String userName) {
        dialog = new Dialog(mContext);

        dialog.setTitle(userName);

        dialog.setContentView(R.layout.audio_dialog);

        final TextView totalDurationView = (TextView) dialog.findViewById(R.id.tvTotalDuration);
        final TextView currentDurationView = (TextView) dialog.findViewById(R.id.tvCurrentDuration);
        final SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        final AVLoadingIndicatorView loader = (AVLoadingIndicatorView) dialog.findViewById(R.id.loader);

        final ImageView playIcon = (ImageView) dialog.findViewById(R.id.ivPlayIcon);

        final EqualizerView equalizerView1 = (EqualizerView) dialog.findViewById(R.id.ev1);
        final EqualizerView equalizerView2 = (EqualizerView) dialog.findViewById(R.id.ev2);


        equalizerView1.stopBars();
        equalizerView2.stopBars();

        loader.show();


        dialog.show();

        // With a max of 100, the progress values set by the timer are percentages of the duration.
        seekBar.setMax(100);

        final MediaPlayer mediaPlayer = new MediaPlayer();
        // A one-element array serves as a mutable flag that the anonymous listeners can write and
        // read, since captured locals must be effectively final. It stays false until onPrepared
        // runs, so a tap on the play icon before then does nothing.
        final boolean[] prepared = new boolean[1];

        // Posting on a view of the dialog runs the setup on the UI thread, after the dialog is
        // already on screen.
        totalDurationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing()) return; // dialog already closed, player released
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread

                } catch (IOException e) {
                    // On failure onPrepared never fires, so the dialog is cancelled here, which
                    // releases the player.
                    e.printStackTrace();
                    Toast.makeText(mContext, "Unable to play audio", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    return;
                }
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        System.out.println("onStopTrackingTouch");
                        int totalDuration = mediaPlayer.getDuration();
                        // Maps the released bar position back to milliseconds of the full duration
                        // before seeking.
                        int currentPosition = UIUtils.progressToTimer(seekBar.getProgress(), totalDuration);

                        // forward or backward to certain seconds
                        mediaPlayer.seekTo(currentPosition);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        System.out.println("onStartTrackingTouch");
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        System.out.println("Onprogress Changed");
                    }
                });
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        System.out.println("onBufferingUpdate");
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        System.out.println("onPrepared");
                        prepared[0] = true;

                        loader.hide();


                        // Media prepared: hide the loader and show the total duration
                        long duration = mediaPlayer.getDuration();
                        totalDurationView.setText(UIUtils.milliSecondsToTimer(duration));

                        equalizerView1.animateBars();
                        equalizerView2.animateBars();

                        mediaPlayer.start();

                        // Started only after preparation succeeds, so the getDuration call inside
                        // starTimer reads the real length.
                        starTimer(mContext, mp, currentDurationView, seekBar);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // cancel() invokes the cancel listener, so the reset and release there
                        // run here as well.
                        mediaPlayer.stop();
                        System.out.println("onCompletion");
                        stopTimer();
                        dialog.cancel();
                    }
                });
            }
        }, 500); // set up and prepare the player after 500 ms

        // Registered straight after the delayed setup is posted, so it is in place before any
        // cancel that the setup can trigger.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // stop is called only while playing; reset and release then run on every cancel
                // path, making this listener the single place where the player is freed.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                stopTimer();
            }
        });

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // If audio is playing then pause it and change button to play
                    mediaPlayer.pause();
                    equalizerView1.stopBars();
                    equalizerView2.stopBars();
                    playIcon.setImageResource(R.drawable.ic_audio_play);


                } else if (mediaPlayer != null && prepared[0]) {

                    // Resumes only after preparation, since start on an unprepared MediaPlayer
                    // throws IllegalStateException.
                    mediaPlayer.start();
                    equalizerView1.animateBars();
                    equalizerView2.animateBars();

                    playIcon.setImageResource(R.drawable.ic_pause);
                }
            }
        });
    }

    private void starTimer(final Context mContext, final MediaPlayer mp,
                           final TextView timerView, final SeekBar seekBar) {
        // The duration is read once when the timer starts and reused for each tick's percentage.
        final int duration = mp.getDuration();
        countDownTimer = new CountDownTimer(mMaxTime, mInterval) {
            public void onTick(long millisUntilFinished) {
                // While playback is paused, a tick changes nothing, but the countdown keeps
                // running toward the timeout.
                if (mp!=null && mp.isPlaying()){
                    int currentTime = mp.getCurrentPosition();
                    timerView.setText(UIUtils.milliSecondsToTimer(currentTime));
                    seekBar.setProgress(UIUtils.getProgressPercentage(currentTime, duration));
                }
            }

            public void onFinish() {
                // Cancels the dialog, releasing the player, when the countdown timer ends.
                if(dialog!=null && dialog.isShowing()) {
                    dialog.cancel();
                    Toast.makeText(mContext, "Timeout !", Toast.LENGTH_SHORT).show();
                }
            }
        };

        countDownTimer.start();

    }

    private void stopTimer() {
        if (countDownTimer != null) {
            // Nulled after cancel so that a second call, for example from onCompletion followed by
            // the cancel listener, does nothing.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

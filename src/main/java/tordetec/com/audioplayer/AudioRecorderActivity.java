/*
 * Records a voice clip from the microphone, lets the user play it back and name it, and returns it
 * to the calling activity. Taps on the one record button drive a four-state cycle (idle,
 * recording, stopped, playing) held in mCurrentStatus, and changeStatus updates that field
 * together with the visible controls. Recording runs through startRecording and mediaRecorderReady
 * into a MediaRecorder, with a CountDownTimer that stops it after MAX_DURATION. Playback uses the
 * shared AudioPlayer from SingletonAudioPlayer, which calls onAudioCompletion when a clip ends.
 * The select button finishes with RESULT_OK and puts the file path, the trimmed name and the
 * duration in the result.
 */
package tordetec.com.audioplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.IOException;

import tordetec.com.R;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.UIUtils;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Requires the RECORD_AUDIO and WRITE_EXTERNAL_STORAGE permissions.
 */
public class AudioRecorderActivity extends AppCompatActivity implements OnAudioCompletionListener {


    /**
     * Intent extra keys under which the select button returns the recorded file path, its
     * formatted duration and the name the user entered.
     */
    public static final String MEDIA_URL = "MEDIA_URL";
    public static final String DURATION = "DURATION";
    public static final String FILE_NAME = "FILE_NAME";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;
    private static final String TAG = "AudioRecorderActivity";
    @BindView(R.id.status)
    TextView tvStatus;
    @BindView(R.id.timer)
    TextView tvTimer;
    @BindView(R.id.ivRecording)
    ImageView ivRecording;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.etFileName)
    EditText etFileName;
    @BindView(R.id.tv_filename)
    TextView tvFileName;
    @BindView(R.id.icon)
    LottieAnimationView icon;
    /**
     * States of the record button's cycle. onClickView and changeStatus both switch on these
     * values, so each value must stay distinct.
     */
    private final int STATUS_IDLE = 1;
    private final int STATUS_RECORDING = 2;
    private final int STATUS_STOPPED = 3;
    private final int STATUS_PLAYING = 4;
    private LocalSession mLocalSession;
    private MediaRecorder mediaRecorder;
    private int mCurrentStatus = STATUS_IDLE;
    /**
     * Path of the latest recording, set as a side effect of getAudioFilePath when the recorder is
     * configured; it stays empty until the first recording.
     */
    private String mFilePath = "";
    private CountDownTimer countDownTimer;
    /**
     * Set in changeStatus when the state becomes STATUS_STOPPED and never cleared. onBackPressed
     * treats a non-null value as proof that a recording was made.
     */
    private File file;
    /**
     * Formatted playback length sent back with DURATION; it keeps "00:00" if loading the clip into
     * the player threw an IOException.
     */
    private String mDuration = "00:00";
    private int totalDuration = 0;
    /**
     * Recording limit of 61,000 ms (one minute plus one second). It is both the timer's total span
     * and the value the countdown starts from.
     */
    private final int MAX_DURATION = 1000 * 60 + 1000;
    private final int INTERVAL = 500;
    /**
     * Remaining time shown while recording. Each tick subtracts INTERVAL, so after 4 ticks it
     * holds 61000 − 4 × 500 = 59000 ms.
     */
    private int currentTime = MAX_DURATION;
    private AudioPlayer mAudioPlayer;

    /**
     * Binds the views before anything touches them and asks for permissions if either one is
     * missing. Then it makes this activity the completion listener of shared player id 1 and gives
     * that player tvTimer as its label. The permission request does not block, so startRecording
     * checks the permissions again before it records.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(this);

        if (!checkPermission()) {
            requestPermission();
        }

        mAudioPlayer = SingletonAudioPlayer.getInstance(1);
        mAudioPlayer.setAudioCompletionListener(this);
        mAudioPlayer.setCurrentDurationLabel(tvTimer);

        changeStatus(STATUS_IDLE);
    }

    /**
     * Cancels the countdown first so its onFinish cannot fire a synthetic click after teardown,
     * then frees the recorder.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        releaseRecorder();
        super.onDestroy();
    }

    /**
     * The record button moves the state cycle forward according to mCurrentStatus, select returns
     * the result, and cancel goes back to idle.
     */
    @OnClick({R.id.ivRecording, R.id.ivCancel, R.id.ivSelect})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ivRecording:
                switch (mCurrentStatus) {
                    // startRecording leaves mediaRecorder null after any setup failure or a
                    // missing permission, so the state becomes recording only when a recorder is
                    // live.
                    case STATUS_IDLE:
                        startRecording();
                        if (mediaRecorder != null) {
                            changeStatus(STATUS_RECORDING);
                        }
                        break;

                    // Stops capture, frees the recorder and loads the new file into the player so
                    // its length can be shown. Errors from stop are swallowed so the release and
                    // the status change still happen.
                    case STATUS_RECORDING:
                        try {
                            try {
                                icon.cancelAnimation();
                                icon.loop(false);
                                // MediaRecorder.stop throws a RuntimeException when no valid audio
                                // was captured, for example when it is called right after start.
                                mediaRecorder.stop();
                            } catch (RuntimeException stopException) {
                                stopException.printStackTrace();
                            }
                            releaseRecorder();
                            if (mAudioPlayer.getDataSource() != null
                                    && mFilePath.length() > 0) {
                                mAudioPlayer.reset();
                            }
                            mAudioPlayer.setDataSource(mFilePath);
                            mAudioPlayer.prepare();
                            totalDuration = mAudioPlayer.getDuration();
                            mDuration = UIUtils.milliSecondsToTimer(totalDuration);
                            tvTimer.setText(mDuration);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Runs even when loading the clip failed, so the user still reaches the
                        // stopped screen with the naming controls.
                        changeStatus(STATUS_STOPPED);
                        break;
                    // Starts playback. The duration is read again only on a fresh start; after a
                    // pause the timer label keeps its current text.
                    case STATUS_STOPPED:
                        if (!mAudioPlayer.isPaused()) {
                            totalDuration = mAudioPlayer.getDuration();
                            mDuration = UIUtils.milliSecondsToTimer(totalDuration);
                            tvTimer.setText(mDuration);
                        }
                        mAudioPlayer.start();
                        icon.setAnimation("recording.json");
                        icon.playAnimation();
                        icon.loop(true);

                        mAudioPlayer.updateProgressBar();
                        changeStatus(STATUS_PLAYING);
                        break;
                    // Pauses, but sets mCurrentStatus directly instead of calling changeStatus, so
                    // the pause icon and the "Playing.." text stay on screen. The next tap takes
                    // the STATUS_STOPPED branch and resumes.
                    case STATUS_PLAYING:
                        try {
                            if (mAudioPlayer.isPlaying()) {
                                mAudioPlayer.pause();
                                icon.cancelAnimation();
                                icon.loop(false);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        mCurrentStatus = STATUS_STOPPED;
                        break;
                }
                break;
            // Needs a non-blank name. The name is trimmed at both ends and inner runs of
            // whitespace become one space, so "  my   clip " becomes "my clip".
            case R.id.ivSelect:
                Log.i(TAG, mFilePath);
                if (etFileName.getText().toString().trim() != null && !etFileName.getText().toString().trim().isEmpty()) {
                    String s = etFileName.getText().toString();
                    String trimmed = trimEnd(trimStart(s));
                    String strippedText = trimmed.replaceAll("\\s+", " ");

                    Intent intent = new Intent();
                    intent.putExtra(MEDIA_URL, mFilePath);
                    intent.putExtra(FILE_NAME, strippedText);
                    intent.putExtra(DURATION, mDuration);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "Please enter shoutout name", Toast.LENGTH_SHORT).show();
                }
                break;
            // Returns the screen to idle. The next record tap builds the same profile-based path
            // again and records over it.
            case R.id.ivCancel:
                changeStatus(STATUS_IDLE);
                deleteAudioFile();
                break;
        }
    }

    private void deleteAudioFile() {
        if (mFilePath != null) {
            final File file = new File(mFilePath);
            if (file.exists()) {
            }

        }
    }

    /**
     * Removes trailing whitespace only, because the $ anchor ties the match to the end of the
     * string.
     */
    public static String trimEnd(String s) {
        return s.replaceFirst("\\s+$", "");
    }

    /**
     * Removes leading whitespace only, because the ^ anchor ties the match to the start of the
     * string.
     */
    public static String trimStart(String s) {
        return s.replaceFirst("^\\s+", "");
    }

    /**
     * Stores the new state and rebuilds the controls. Cancel, select and the name views are hidden
     * first, and only STATUS_STOPPED shows them again. That state also sets the file field and
     * fills the name box with the file name, with the cursor at its end.
     */
    private void changeStatus(int status) {
        mCurrentStatus = status;
        ivCancel.setVisibility(View.GONE);
        ivSelect.setVisibility(View.GONE);
        etFileName.setVisibility(View.GONE);
        tvFileName.setVisibility(View.GONE);
        switch (status) {
            case STATUS_IDLE:
                ivRecording.setImageResource(R.drawable.ic_audio_record);
                tvStatus.setText("Start Recording");
                tvTimer.setText("00:00");
                break;
            case STATUS_RECORDING:
                ivRecording.setImageResource(R.drawable.ic_audio_stop_recording);
                tvStatus.setText("Recording..");
                break;
            case STATUS_STOPPED:
                ivCancel.setVisibility(View.VISIBLE);
                ivSelect.setVisibility(View.VISIBLE);
                etFileName.setVisibility(View.VISIBLE);
                ivRecording.setImageResource(R.drawable.ic_audio_play);
                tvStatus.setText("Play Now");
                tvFileName.setVisibility(View.VISIBLE);
                file = new File(mFilePath);
                if (file.exists()) {
                    etFileName.setText(file.getName());
                    etFileName.setSelection(etFileName.getText().toString().length());
                    etFileName.setFocusable(true);
                    etFileName.requestFocusFromTouch();
                }
                break;
            case STATUS_PLAYING:
                ivRecording.setImageResource(R.drawable.ic_pause);
                tvStatus.setText("Playing..");
                break;
        }
    }

    /**
     * Starts the looping animation and cancels any old countdown. If both permissions are held, it
     * configures, prepares and starts the recorder, then starts a new countdown. Any setup failure
     * releases the recorder, and the null check then stops the animation and returns early.
     * Without permissions it asks again and does not record.
     */
    private void startRecording() {
        icon.setAnimation("recording.json");
        icon.playAnimation();
        icon.loop(true);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            // currentTime is restored here only when an old timer existed; onTick also restores it
            // when the timer cancels itself.
            currentTime = MAX_DURATION;
        }
        if (checkPermission()) {
            try {
                mediaRecorderReady();
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseRecorder();
            } catch (IOException e) {
                e.printStackTrace();
                releaseRecorder();
            }
            if (mediaRecorder == null) {
                icon.cancelAnimation();
                icon.loop(false);
                return;
            }

            if (countDownTimer == null) {
                // Ticks every INTERVAL (500 ms) over MAX_DURATION (61,000 ms), which is about 122
                // ticks.
                countDownTimer = new CountDownTimer(MAX_DURATION, INTERVAL) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        currentTime = currentTime - INTERVAL;
                        // Updates the label only while recording. Once the state changes, the next
                        // tick cancels the timer and restores currentTime, so onFinish never runs
                        // for that recording.
                        if (mCurrentStatus <= MAX_DURATION && mCurrentStatus == STATUS_RECORDING) {
                            tvTimer.setText("" + UIUtils.milliSecondsToTimer(currentTime));
                        } else {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                                currentTime = MAX_DURATION;
                            }
                        }
                    }

                    // Reached only if the recording lasted the whole span. The synthetic view
                    // carries the record button's id, so onClickView takes the STATUS_RECORDING
                    // branch.
                    public void onFinish() {
                        // Time limit reached: act as if the stop button was pressed
                        View v = new View(AudioRecorderActivity.this);
                        v.setId(R.id.ivRecording);
                        onClickView(v);
                    }
                };
                countDownTimer.start();
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Both permissions go in one request. onRequestPermissionsResult reads the results in this
     * order: storage at index 0 and audio at index 1.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(AudioRecorderActivity.this, new
                String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    /**
     * Setting the field to null after release is what later null checks use to tell that no
     * recorder is live.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * The setters follow MediaRecorder's required order (source, then output format, then encoder
     * and output file), and prepare comes after. Calling getAudioFilePath here also updates
     * mFilePath.
     */
    public void mediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(getAudioFilePath());
    }

    /**
     * Builds the path from the external storage root plus the session's profile name, so every
     * recording for one profile goes to the same file, for example "<root>/demo.mp3" for the
     * profile "demo".
     */
    public String getAudioFilePath() {
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        mFilePath = filepath + mLocalSession.getProfileName() + ".mp3";
        return mFilePath;
    }

    /**
     * Only shows a toast when either permission is refused; it does not start recording after a
     * grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!StoragePermission || !RecordPermission) {
                        Toast.makeText(AudioRecorderActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * True only when both the storage write permission and the audio record permission are
     * granted.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called by the player when playback ends. It returns to the stopped screen so the next tap
     * goes through the play branch again.
     */
    @Override
    public void onAudioCompletion(long totalDuration, long currentDuration) {
        changeStatus(STATUS_STOPPED);
        icon.cancelAnimation();
        icon.loop(false);
    }

    /**
     * Pauses playback and asks before leaving. Once a recording exists (file is non-null), the
     * dialog offers to discard it and Yes also stops the player; otherwise it only asks to exit.
     * Neither path sets a result, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {

        if (file != null) {
            mAudioPlayer.pause();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to discard?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mAudioPlayer.stop();
                            icon.cancelAnimation();
                            icon.loop(false);
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setTitle("Confirmation");
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            mAudioPlayer.pause();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to Exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setTitle("Confirmation");
            AlertDialog alert = builder.create();
            alert.show();
        }

    }
}

/*
 * Plays the video whose URL arrives in the intent, keeping a progress dialog up until the player
 * is ready, and can offer a button that deletes the file. When a nonzero video id is passed, a
 * view count is posted through NetworkOperationService. Completion, discard and back each set the
 * static mComingFrom to one.
 */
package tordetec.com;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;

import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class VideoPlayerActivity extends AppCompatActivity {
    private static final String TAG = "VideoPlayerActivity";

    public static final String VIDEO_URL = "videoUrl";
    public static final String VIDEO_ID = "videoId";

    @BindView(R.id.vVideoPlayer)
    VideoView vVideoPlayer;
    @BindView(R.id.btndiscard) Button btndiscard;
    /**
     * Static, so it is shared by all instances and keeps its value after this activity finishes.
     */
    public static String mComingFrom = null;
    String cameraScreenSource;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        MediaController mediaController = new MediaController(this);
        // Must run before the bound views are used on the lines below.
        ButterKnife.bind(this);
        vVideoPlayer.setMediaController(mediaController);

        final String videoUrl = getIntent().getStringExtra(VIDEO_URL);
        final int videoId = getIntent().getIntExtra(VIDEO_ID, 0);
        final  String videoType = getIntent().getStringExtra("VIDEOPREVIEW");
         cameraScreenSource = getIntent().getStringExtra("CAMERASCREEN");
        // The discard button shows only when the VIDEOPREVIEW extra equals VIDEOPREVIEW ignoring
        // case; a missing extra hides it.
        if(videoType !=null){
            if(videoType.equalsIgnoreCase("VIDEOPREVIEW")) {
                btndiscard.setVisibility(View.VISIBLE);
            }else{
                btndiscard.setVisibility(View.GONE);
            }
        }else{
            btndiscard.setVisibility(View.GONE);
        }
        DebugLog.d(TAG, "videoUrl : " + videoUrl);
        DebugLog.d(TAG, "videoid: " + videoId);

        // Hidden in onPrepared, so the dialog stays up until the video is ready to play, or in
        // onError if the video cannot be prepared.
        UIUtils.showProgressDialog(this, "Syncing..");

        vVideoPlayer.requestFocus();
        vVideoPlayer.setVideoURI(Uri.parse(videoUrl));
        // The position is in milliseconds and is requested before playback starts.
        vVideoPlayer.seekTo(500);
        // 0 is the default when the extra is absent, so no view is counted then.
        if (videoId != 0) videoViewCount(videoId);

        vVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                UIUtils.hideProgressDialog();
                vVideoPlayer.start();
            }
        });
        vVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                UIUtils.hideProgressDialog();
                // Returning false leaves VideoView to run its own error handling.
                return false;
            }
        });
        vVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mComingFrom="one";
                finish();
            }
        });
        btndiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComingFrom="one";
                // Deletes the file at the URL path; if it survives, retries through the canonical
                // path, then as a file of the same name in the app's private storage. The screen
                // stays open afterwards.
                File fdelete = new File(videoUrl);
                fdelete.delete();
                if (fdelete.exists()) {
                    try {
                        fdelete.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                            if (fdelete.exists()) {
                                    getApplicationContext().deleteFile(fdelete.getName());

                            }
                }
            }
        });
    }

    private void videoViewCount(int videoId){
        Intent intent = new Intent(this, NetworkOperationService.class);
        // Hands the view count to NetworkOperationService as a POST of action VIDEOVIEW, carrying
        // the id and the URL.
        intent.putExtra("OperationType", Operation.POST);
        intent.putExtra("ActionType", Operation.Action.VIDEOVIEW);
        intent.putExtra("videoId", videoId);
        intent.putExtra("video_url", getIntent().getStringExtra(VIDEO_URL));
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "Activity Destroy: ");
        vVideoPlayer.clearFocus();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, which has already begun finishing the activity.
        mComingFrom="one";
    }
}

package tordetec.com.audioplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import tordetec.com.R;

/**
 * Row view whose play button controls the shared player from SingletonAudioPlayer, looked up by
 * mViewId.
 */
public class AudioPlayerView extends RelativeLayout {

    @BindView(R.id.ivAudioPlay)
    ImageView ivAudioPlay;

    @BindView(R.id.tvAudioTitle)
    TextView tvAudioTitle;

    @BindView(R.id.tvDuration)
    TextView tvDuration;

    String audioUrl;

    private AudioPlayer mMediaPlayer;
    private Handler mHandler;

    private Context mContext;

    /**
     * Stays -1 until setId is called; this is the id playAudio passes to getInstance.
     */
    private int mViewId = -1;

    public AudioPlayerView(Context context) {
        super(context);
        init(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mHandler = new Handler();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(R.layout.audio_player, this, true);

        ButterKnife.bind(this, mainView);
    }

    @OnClick(R.id.ivAudioPlay)
    void playAudio() {
        try {


            if (audioUrl == null) {
                audioUrl = "http://audio1.prokerala.com/downloads/ringtones/files/mp3/01bojhenasheybojhenamaleringtone-28798.mp3";
            }

            mMediaPlayer = SingletonAudioPlayer.getInstance(mViewId);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                ivAudioPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_audio));
            } else {

                // A null data source marks a fresh player, which must be given a source and
                // prepared before start; otherwise playback resumes. The stream loads off the UI
                // thread and plays once prepared; the button waits until then.
                if (mMediaPlayer.getDataSource() == null) {
                    mMediaPlayer.setDataSource(audioUrl);

                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mMediaPlayer.start();
                            ivAudioPlay.setEnabled(true);

                            // The duration label and the update loop are set up only on first
                            // start, not on resume.
                            mMediaPlayer.setCurrentDurationLabel(tvDuration);
                            mMediaPlayer.updateProgressBar();
                        }
                    });
                    ivAudioPlay.setEnabled(false);
                    mMediaPlayer.prepareAsync();
                } else {
                    mMediaPlayer.start();
                }


                ivAudioPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause));
            }


        } catch (IOException IOException) {
            IOException.printStackTrace();
        }
    }


    /**
     * Called when the view is bound to a new position. mMediaPlayer is set only after a click in
     * this view; before that both checks fail and the play icon is shown.
     */
    public void setId(int position,String url) {
        mViewId = position;
        audioUrl = url;


        if(mMediaPlayer!=null && mMediaPlayer.getCurrentAudioId()==mViewId){
            mMediaPlayer.setCurrentDurationLabel(tvDuration);
        }

        // Any playing player is paused on rebind, whatever its id.
        if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
            // Pause playback when the view gets a new id
            mMediaPlayer.pause();
            ivAudioPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_audio));

        }else{
            ivAudioPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_audio));

        }



    }
}

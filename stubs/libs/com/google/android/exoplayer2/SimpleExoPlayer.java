// Stand-in for the ExoPlayer 2 library (old API): a player handing the source URI to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private int state = 1;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare(MediaSource source) {
        release();
        mediaPlayer = new MediaPlayer();
        state = 2;
        mediaPlayer.setOnPreparedListener(mp -> {
            state = 3;
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> state = 4);
        try {
            mediaPlayer.setDataSource(context, ((ExtractorMediaSource) source).uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            state = 1;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || state != 3) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        state = 1;
    }
}

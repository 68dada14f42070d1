package tordetec.com.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Media interface of the Jzvd players: plays one URL through an ExoPlayer.
 */
public class JZExoPlayer {

    private SimpleExoPlayer player;

    public void prepare(Context context, String url) {
        release();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
        DataSource.Factory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Jzvd"), bandwidthMeter);
        player.setPlayWhenReady(true);
        player.prepare(new ExtractorMediaSource(Uri.parse(url), factory, new DefaultExtractorsFactory(), null, null));
    }

    public void start() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    /** True when there is nothing to resume: no player, idle (1) or ended (4). */
    public boolean isEnded() {
        return player == null || player.getPlaybackState() == 1 || player.getPlaybackState() == 4;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

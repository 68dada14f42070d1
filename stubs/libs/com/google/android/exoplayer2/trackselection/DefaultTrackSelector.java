// Stand-in for the ExoPlayer 2 library (old API): track selector (MediaPlayer picks the tracks).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}

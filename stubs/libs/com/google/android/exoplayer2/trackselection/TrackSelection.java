// Stand-in for the ExoPlayer 2 library (old API): track selection type.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}

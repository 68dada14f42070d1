// Stand-in for the ExoPlayer 2 library (old API): bandwidth meter type.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}

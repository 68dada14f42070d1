// Stand-in for the ExoPlayer 2 library (old API): bandwidth meter (measures nothing).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}

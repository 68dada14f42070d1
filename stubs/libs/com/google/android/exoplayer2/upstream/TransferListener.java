// Stand-in for the ExoPlayer 2 library (old API): transfer listener type.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}

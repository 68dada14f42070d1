// Stand-in for the ExoPlayer 2 library (old API): media source type.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}

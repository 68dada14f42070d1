// Stand-in for the ExoPlayer 2 library (old API): data source type.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}

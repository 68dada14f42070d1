// Stand-in for the ExoPlayer 2 library (old API): extractor factory type.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}

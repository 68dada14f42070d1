// Stand-in for the ExoPlayer 2 library (old API): default extractor factory (MediaPlayer does the parsing).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}

// Stand-in for ExoPlayer 2.5's DefaultExtractorsFactory (no version with this API is served here): extraction is left to MediaPlayer.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}

// Stand-in for ExoPlayer 2.5's Timeline (no version with this API is served here): a type VideoActivity only passes through.
package com.google.android.exoplayer2;

public class Timeline {
}

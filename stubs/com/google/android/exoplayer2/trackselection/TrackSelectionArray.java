// Stand-in for ExoPlayer 2.5's TrackSelectionArray (no version with this API is served here): a type VideoActivity only passes through.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}

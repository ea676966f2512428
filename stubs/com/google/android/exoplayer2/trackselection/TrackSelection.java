// Stand-in for ExoPlayer 2.5's TrackSelection (no version with this API is served here): MediaPlayer picks the tracks.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}

// Stand-in for ExoPlayer 2.5's DefaultLoadControl (no version with this API is served here): buffering is left to MediaPlayer.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}

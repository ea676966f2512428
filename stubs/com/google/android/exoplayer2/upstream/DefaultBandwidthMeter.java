// Stand-in for ExoPlayer 2.5's DefaultBandwidthMeter (no version with this API is served here): bandwidth is left to MediaPlayer.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}

// Stand-in for ExoPlayer 2.5's BandwidthMeter (no version with this API is served here): a type VideoActivity only passes through.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}

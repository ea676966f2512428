// Stand-in for ExoPlayer 2.5's AdaptiveTrackSelection (no version with this API is served here): MediaPlayer picks the tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        /**
         * The meter is ignored and no track selection is ever made.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}

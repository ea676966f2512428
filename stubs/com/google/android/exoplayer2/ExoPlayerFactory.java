// Stand-in for ExoPlayer 2.5's ExoPlayerFactory (no version with this API is served here): makes the MediaPlayer-backed
// SimpleExoPlayer of this stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    /**
     * The track selector and load control are ignored, unlike ExoPlayer, which uses both.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
                                                    DefaultLoadControl loadControl) {
        return new SimpleExoPlayer(context);
    }
}

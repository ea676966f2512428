// Stand-in for ExoPlayer 2.5's DefaultDataSourceFactory (no version with this API is served here): MediaPlayer reads
// the stream, with this factory's user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    private final String userAgent;

    /**
     * Context and bandwidth meter are ignored; only the user agent is kept.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}

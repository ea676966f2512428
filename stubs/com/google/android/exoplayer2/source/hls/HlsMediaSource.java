// Stand-in for ExoPlayer 2.5's HlsMediaSource (no version with this API is served here): the stream's address, which
// SimpleExoPlayer hands to MediaPlayer (Android's own player reads HLS).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource {
    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;

    /**
     * Retry count, event handler and listener are ignored; ExoPlayer uses them for load retries
     * and events.
     */
    public HlsMediaSource(Uri manifestUri, DefaultDataSourceFactory dataSourceFactory, int minLoadableRetryCount,
                          Handler eventHandler, Object eventListener) {
        this.uri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public Uri getUri() {
        return uri;
    }

    public DefaultDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }
}

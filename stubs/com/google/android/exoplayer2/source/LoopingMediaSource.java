// Stand-in for ExoPlayer 2.5's LoopingMediaSource (no version with this API is served here): SimpleExoPlayer plays it
// with MediaPlayer looping.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public final class LoopingMediaSource {
    private final HlsMediaSource childSource;

    /**
     * HLS children only and endless looping; ExoPlayer's takes any MediaSource and a loop count.
     */
    public LoopingMediaSource(HlsMediaSource childSource) {
        this.childSource = childSource;
    }

    public HlsMediaSource getChildSource() {
        return childSource;
    }
}

// Stand-in for ExoPlayer 2.5's ExoPlaybackException (no version with this API is served here): a playback failure, with
// the MediaPlayer error or exception as its cause.
package com.google.android.exoplayer2;

/**
 * Keeps only a cause; ExoPlayer's exception also records a failure type.
 */
public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}

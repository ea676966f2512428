// Stand-in for ExoPlayer 2.5's SimpleExoPlayer (no version with this API is served here): it hands
// the stream to Android's own android.media.MediaPlayer. A MediaPlayer failure reaches every
// listener as onPlayerError, posted to the main thread as ExoPlayer does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ExoPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private VideoRendererEventListener videoDebugListener;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady, prepared;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /**
     * Accepts only a looping HLS source and always loops it, unlike ExoPlayer's prepare, which
     * takes any MediaSource; it also releases any earlier MediaPlayer first, so prepare works even
     * after release(), which ExoPlayer does not allow.
     */
    public void prepare(LoopingMediaSource mediaSource) {
        release();
        HlsMediaSource source = mediaSource.getChildSource();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        player.setLooping(true);
        player.setDisplay(surfaceHolder);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenReady) mp.start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(new IOException("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Rotation is always 0 and pixel ratio always 1 here, whereas ExoPlayer reports
                // the stream's own values.
                if (videoDebugListener != null) videoDebugListener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        try {
            player.setDataSource(context, source.getUri(),
                    Collections.singletonMap("User-Agent", source.getDataSourceFactory().getUserAgent()));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Reported later, not from inside prepare(): a listener may call prepare() again.
            reportError(e);
        }
    }

    private void reportError(final Exception cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only onPlayerError ever reaches listeners; the other EventListener callbacks are
                // never called, unlike ExoPlayer.
                for (ExoPlayer.EventListener listener : listeners) {
                    listener.onPlayerError(new ExoPlaybackException(cause));
                }
            }
        });
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || !prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else mediaPlayer.pause();
    }

    public void stop() {
        if (mediaPlayer != null) mediaPlayer.reset();
        prepared = false;
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}

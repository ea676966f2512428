/*
 * Plays a looping HLS video stream chosen from one of two link arrays and moves on to the next
 * link whenever playback fails. onCreate picks the array and the starting index from intent
 * extras. It then builds a SimpleExoPlayer with adaptive track selection, attaches it to the
 * layout's player view and prepares a looping HLS source. The player listener only logs, except
 * for onPlayerError, which advances urlno and LINK and prepares the next source. Playback pauses
 * in onStop, resumes in onStart, and the player is released in onDestroy.
 */
package com.solvira.surahyasin;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Also registered as the player's video debug listener to receive renderer events; only size
 * changes are logged.
 */
public class VideoActivity extends AppCompatActivity implements VideoRendererEventListener {

    private static final String TAG = "com.solvira.surahyasin.VideoActivity";
    private SimpleExoPlayer player;
    private SimpleExoPlayerView simpleExoPlayerView;
    /**
     * Index of the current stream; onPlayerError keeps incrementing it and reduces it modulo total
     * when indexing.
     */
    int urlno;
    String LINK;
    Uri mp4VideoUri;
    String LINKARY[];
    DefaultDataSourceFactory dataSourceFactory;
    LoopingMediaSource loopingSource;
    /**
     * 1 selects MyData.MakkahArray and 0 selects MyData.MadinaArray; any other value leaves
     * LINKARY null, so the lookup in onCreate throws.
     */
    int flag;
    /**
     * Number of links to cycle through; it must be greater than zero, because onPlayerError takes
     * urlno modulo total.
     */
    int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // getExtras() returns null when the intent carries no extras, and these calls would then
        // throw.
        flag=getIntent().getExtras().getInt("FLAG");
        urlno=getIntent().getExtras().getInt("URLNO");
        total=getIntent().getExtras().getInt("TOTALNO");

        if(flag==1)
        {
            LINKARY= MyData.MakkahArray;
        }

        else if(flag==0)
        {
            LINKARY=MyData.MadinaArray;
        }

        // urlno must be a valid index into the chosen array.
        LINK=LINKARY[urlno];

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection lets the player switch between the stream's variants as the measured
        // bandwidth changes.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // DefaultLoadControl applies the library's default buffering rules.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());

        simpleExoPlayerView = new SimpleExoPlayerView(this);
        simpleExoPlayerView = findViewById(R.id.player_view);

        simpleExoPlayerView.requestFocus();
        // Attaching the player lets the view render its video and show the playback controls.
        simpleExoPlayerView.setPlayer(player);

        mp4VideoUri =Uri.parse(LINK);

        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();

        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, ""), bandwidthMeterA);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The third argument is the minimum retry count for loading playlists and segments; with a
        // null handler and listener, no load events are reported.
        HlsMediaSource mediaSource = new HlsMediaSource(mp4VideoUri, dataSourceFactory, 1, null, null);
        // Wrapping the source in LoopingMediaSource repeats the stream without end.
        loopingSource = new LoopingMediaSource(mediaSource);

        player.prepare(loopingSource);

        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
                Log.v(TAG,"Listener-onTimelineChanged...");

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.v(TAG,"Listener-onTracksChanged...");

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.v(TAG,"Listener-onLoadingChanged...isLoading:"+isLoading);

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.v(TAG,"Listener-onPlayerStateChanged..."+playbackState);

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.v(TAG,"Listener-onRepeatModeChanged...");

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Fall back to the next stream in the list
                player.stop();
                // Example: with total 3 and urlno 2, ++urlno gives 3 and 3 % 3 = 0, so the first
                // link is tried next; urlno itself keeps growing and only the index wraps around,
                // so each failure keeps cycling through the links.
                LINK=LINKARY[++urlno%total];
                mp4VideoUri =Uri.parse(LINK);
                HlsMediaSource mediaSource = new HlsMediaSource(mp4VideoUri, dataSourceFactory, 1, null, null);
                loopingSource = new LoopingMediaSource(mediaSource);
                // The player was stopped first so it can be prepared again with the new source.
                player.prepare(loopingSource);
                // Set again so the new source starts as soon as it has buffered enough.
                player.setPlayWhenReady(true);


            }

            @Override
            public void onPositionDiscontinuity() {
                Log.v(TAG,"Listener-onPositionDiscontinuity...");

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.v(TAG,"Listener-onPlaybackParametersChanged...");

            }
        });
        // Playback begins once enough of the stream is buffered.
        player.setPlayWhenReady(true);
        player.setVideoDebugListener(this);


    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.v(TAG,"onVideoSizeChanged [ width: "+width+" height: "+height+"]");

    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    /**
     * Pausing in onStop and resuming in onStart keeps the stream silent while the activity is not
     * visible, without dropping the prepared source.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.v(TAG,"onStop()...");
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(TAG,"onStart()...");
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG,"onResume()...");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(TAG,"onPause()...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG,"onDestroy()...");
        // Frees the player's decoders and network resources; the player cannot be used after this
        // call.
        player.release();
    }


}

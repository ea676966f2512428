/*
 * Tests that start the app, switch the pager to the Player tab, click a stream button and check
 * the intent it started. The others open VideoActivity with ShadowMediaPlayer primed so that a
 * chosen stream fails. They collect every player the screen creates, then check the fall-over to
 * the next stream and that playback pauses on stop and resumes on restart.
 */
package com.solvira.surahyasin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The Player tab's live streams and the video screen that plays them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Starts the app, opens the Player tab and clicks the stream's button. */
    private static Intent choose(int button) throws Exception {
        Activity activity = Launch.start().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idles the main looper so the work posted by the page switch runs before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensTheVideoScreenOnItsList() throws Exception {
        Intent makkah = choose(R.id.makkah);
        assertEquals(VideoActivity.class.getName(), makkah.getComponent().getClassName());
        // Makkah carries flag 1 and Madina flag 0, matching the arguments One.play is called with.
        assertEquals(1, makkah.getIntExtra("FLAG", -1));
        assertEquals(0, makkah.getIntExtra("URLNO", -1));
        assertEquals(MyData.MakkahArray.length, makkah.getIntExtra("TOTALNO", -1));

        Intent madina = choose(R.id.madina);
        assertEquals(0, madina.getIntExtra("FLAG", -1));
        assertEquals(MyData.MadinaArray.length, madina.getIntExtra("TOTALNO", -1));
    }

    /**
     * Opens the video screen on the intent with the stream at index failing (-1 for none) down and
     * the others up; the media players it makes are added to players.
     */
    private static ActivityController<VideoActivity> open(Intent intent, String[] streams, int failing,
                                                          final List<ShadowMediaPlayer> players) {
        // Every stream gets a registration, because ShadowMediaPlayer errors on a data source it
        // holds no info or exception for. A working stream is 60000 ms long.
        for (int i = 0; i < streams.length; i++) {
            DataSource stream = DataSource.toDataSource(streams[i]);
            if (i == failing) ShadowMediaPlayer.addException(stream, new IOException("down"));
            else ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The create listener is static in ShadowMediaPlayer, so it collects every player made
        // from here on, including the one the screen makes on fall-over.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // Idling lets the prepare and error callbacks run, which is when a failing stream makes
        // the screen move on.
        shadowOf(Looper.getMainLooper()).idle();
        return video;
    }

    /**
     * Checks that the video screen fell over once, from the stream at index failing to the one at
     * index next, now playing.
     */
    private static void fallOver(Intent intent, String[] streams, int failing, int next) {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        open(intent, streams, failing, players);
        // There must be exactly two players: the failing one and its replacement. A third would
        // mean the screen fell over more than once.
        assertEquals(2, players.size());
        // Checks the second player, since the first is the one that failed.
        assertEquals(DataSource.toDataSource(streams[next]), players.get(1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void videoScreenFallsOverToTheNextStreamAndWrapsRound() throws Exception {
        String[] makkah = MyData.MakkahArray;
        // Starting from index 0, the failure of stream 0 must lead to stream 1.
        fallOver(choose(R.id.makkah), makkah, 0, 1);

        String[] madina = MyData.MadinaArray;
        // Starting on the last Madina stream and failing it checks the wrap: the next index must
        // be 0, not the list's length.
        Intent last = choose(R.id.madina).putExtra("URLNO", madina.length - 1);
        fallOver(last, madina, madina.length - 1, 0);
    }

    @Test
    public void videoPausesWhenTheScreenStopsAndPlaysWhenItStartsAgain() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ActivityController<VideoActivity> video = open(choose(R.id.makkah), MyData.MakkahArray, -1, players);
        // Stop must only pause the single player, not release it, because the same player is
        // expected to start again on restart.
        video.pause().stop();
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        video.restart().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}

/*
 * Tests that seed the language and reciter preferences, start the app and read the Surah tab's
 * RecyclerView rows. The playback tests drive the static BlankFragment.mp through the tab's play
 * and stop buttons and through row taps. They move the main looper's clock forward and find the
 * highlighted row by its background color. The @After step tears down any screen still alive.
 */
package com.solvira.surahyasin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.solvira.surahyasin.Fragment.BlankFragment;
import com.solvira.surahyasin.models.Item;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Surah tab: its rows, the recitation with the verses highlighted in step, and row taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to show every row
public class SurahScreenTest {
    /**
     * The background color a row has while its verse plays; highlighted compares each row against
     * it exactly.
     */
    private static final int HIGHLIGHT = 0xFFD5E7FC;
    private ActivityController<?> controller;

    @After
    public void stopScreen() {
        // The guard is needed because some tests stop their own screen before starting another.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Writes Save/Value and S/V before the start, since the screen reads them while it builds the
     * rows.
     */
    private RecyclerView start(int language, int reciter) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Save", 0).edit().putInt("Value", language).commit();
        app.getSharedPreferences("S", 0).edit().putInt("V", reciter).commit();
        // Kept in the field so that stopScreen can tear this screen down.
        controller = Launch.start();
        return controller.get().findViewById(R.id.rec_view);
    }

    private static View row(RecyclerView rows, int position) {
        // Idles first so pending binds run. The class's tall-screen qualifier keeps every row laid
        // out; otherwise findViewHolderForAdapterPosition could return null here.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int highlighted(RecyclerView rows) {
        // Returns the last matching row, or -1 when none matches; the tests expect at most one
        // match.
        int found = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Assumes every row's background is a ColorDrawable; any other drawable makes this
            // cast throw.
            if (((ColorDrawable) row(rows, i).getBackground()).getColor() == HIGHLIGHT) found = i;
        }
        return found;
    }

    /**
     * The play and stop buttons live in the RecyclerView's parent layout, not in a row.
     */
    private static void click(RecyclerView rows, int id) {
        ((View) rows.getParent()).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the row's first child, the view that carries the row's tap listener.
     */
    private static void tap(RecyclerView rows, int position) {
        ((ViewGroup) row(rows, position)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startListsEveryVerseInTheSavedLanguage() throws Exception {
        // Language 0 is Urdu, as the translation column check below confirms, and reciter 0 is the
        // first reciter.
        RecyclerView rows = start(0, 0);
        // Launching must also configure the crash handler and initialise the Facebook SDK.
        assertEquals(500, CustomActivityOnCrash.getConfig().getMinTimeBetweenCrashesMs());
        assertTrue(FacebookSdk.isInitialized());
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        assertEquals("Surah", tabs.getTabAt(0).getText());
        assertEquals("Player", tabs.getTabAt(1).getText());
        String[] arabic = controller.get().getResources().getStringArray(R.array.arabic);
        String[] urdu = controller.get().getResources().getStringArray(R.array.urdu);
        String[] transliteration = controller.get().getResources().getStringArray(R.array.transliteration);
        assertEquals(arabic.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < arabic.length; i++) {
            View row = row(rows, i);
            assertEquals(arabic[i], text(row, R.id.text_view));
            assertEquals(urdu[i], text(row, R.id.text_view1));
            assertEquals(transliteration[i], text(row, R.id.text_view2));
            assertEquals(View.VISIBLE, row.findViewById(R.id.text_view2).getVisibility());
            // Row 0 hides its counter while every later row shows one; row 1's counter reads "1".
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.counter).getVisibility());
        }
        assertEquals("1", text(row(rows, 1), R.id.counter));
    }

    @Test
    public void eachSavedLanguageHasItsOwnArray() throws Exception {
        int[] arrays = {R.array.urdu, R.array.indonesian, R.array.hindi, R.array.malay, R.array.bangla,
                R.array.italian, R.array.english};
        // Positions 0 to 6 select the arrays in the order listed above. Each language gets a fresh
        // screen, stopped before the next start.
        for (int language = 0; language < arrays.length; language++) {
            start(language, 0);
            String[] expected = controller.get().getResources().getStringArray(arrays[language]);
            // getItemList is static, so it is read right after the start, while it holds the list
            // this screen built.
            List<Item> items = MainActivity.getItemList();
            for (int i = 0; i < expected.length; i++) assertEquals(expected[i], items.get(i).getTitle1());
            stopScreen();
        }
    }

    @Test
    public void playHighlightsInStepPausesResumesAndStops() throws Exception {
        RecyclerView rows = start(0, 0);
        // For the first reciter, the offset in ms at which each row's verse begins; the test moves
        // the clock by these values.
        int[] offsets = ((BlankFragment.Adapter) rows.getAdapter()).firstQariStarts;
        click(rows, R.id.image_play_button);
        assertTrue(BlankFragment.mp.isPlaying());
        assertEquals(0, BlankFragment.mp.getCurrentPosition());
        assertEquals(0, highlighted(rows));

        // Moving the clock by offsets[1] carries playback to the start of verse 1, and the
        // highlight must follow on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(offsets[1]));
        assertEquals(1, highlighted(rows));

        click(rows, R.id.image_play_button);
        assertTrue(!BlankFragment.mp.isPlaying());
        // Ten seconds pass while paused, yet the position must not move: the resume continues from
        // offsets[1].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        click(rows, R.id.image_play_button);
        assertTrue(BlankFragment.mp.isPlaying());
        assertEquals(offsets[1], BlankFragment.mp.getCurrentPosition());
        assertEquals(1, highlighted(rows));

        // Stop releases the player, leaving mp null, and clears every highlight.
        click(rows, R.id.image_stop_button);
        assertNull(BlankFragment.mp);
        assertEquals(-1, highlighted(rows));
    }

    @Test
    public void tappingARowPlaysFromItsOffsetForTheSavedReciter() throws Exception {
        RecyclerView rows = start(0, 0);
        // A tap plays from that row's offset for reciter 0. Tapping the same row again stops
        // playback and nulls mp.
        tap(rows, 3);
        assertEquals(((BlankFragment.Adapter) rows.getAdapter()).firstQariStarts[3], BlankFragment.mp.getCurrentPosition());
        assertEquals(3, highlighted(rows));
        tap(rows, 3);
        assertNull(BlankFragment.mp);
        stopScreen();

        // With reciter 1 saved, a tap takes its offset from secondQariStarts instead.
        rows = start(0, 1);
        tap(rows, 2);
        assertEquals(((BlankFragment.Adapter) rows.getAdapter()).secondQariStarts[2], BlankFragment.mp.getCurrentPosition());
    }

    @Test
    public void leavingTheTabOrTheScreenStopsPlayback() throws Exception {
        RecyclerView rows = start(0, 0);
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        click(rows, R.id.image_play_button);
        // Switching to the Player tab must release the player, not merely pause it.
        pager.setCurrentItem(1);
        assertNull(BlankFragment.mp);

        pager.setCurrentItem(0);
        click(rows, R.id.image_play_button);
        assertTrue(BlankFragment.mp.isPlaying());
        // Pausing and stopping the activity also releases the player.
        controller.pause().stop();
        assertNull(BlankFragment.mp);
    }
}

/*
 * Tests that open the settings dialog from the toolbar's sett view, move every control, then apply
 * or cancel. They read the results straight from the three preference files F, S and Save. They
 * also check that the dialog reopens on the saved values and that Apply rebuilds the Surah rows.
 */
package com.solvira.surahyasin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings dialog that the toolbar's icon opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    private static SharedPreferences prefs(String name) {
        // Robolectric gives each test a fresh application, so these files start empty in every
        // test; the emptiness checks in cancelSavesNothing rely on that.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Dialog open(Activity activity) {
        activity.findViewById(R.id.sett).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest dialog shown, so an earlier dialog in the same test would not be
        // returned.
        return ShadowDialog.getLatestDialog();
    }

    private static void select(Dialog dialog, int id, int position) {
        ((Spinner) dialog.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** English, the second reciter, size 30, the third font and the transliteration off. */
    private static void change(Dialog dialog) {
        // Position 6 is English, the same position english holds in SurahScreenTest's language
        // array list.
        select(dialog, R.id.spinner, 6);
        select(dialog, R.id.spinner_2, 1);
        select(dialog, R.id.spinner_font, 2);
        ((DiscreteSeekBar) dialog.findViewById(R.id.seekbar_size)).setProgress(30);
        // The toggle is clicked, not set, so its effect depends on the state it opened in.
        // Starting from the defaults, this click turns the transliteration off.
        click(dialog, R.id.spinner_translatation);
    }

    @Test
    public void applySavesEverySettingAndRebuildsTheSurahTab() throws Exception {
        Activity activity = Launch.start().get();
        Dialog dialog = open(activity);
        TextView preview = dialog.findViewById(R.id.text_size);
        Typeface before = preview.getTypeface();
        change(dialog);
        // The preview follows the controls live, before Apply: it already shows size 30 and a
        // different typeface object.
        assertEquals(30f, preview.getTextSize(), 0f);
        assertNotSame(before, preview.getTypeface());
        click(dialog, R.id.apply);

        // The size is stored twice in F, as int s and as float f, and both must match the seek
        // bar.
        assertEquals(30, prefs("F").getInt("s", -1));
        assertEquals(30f, prefs("F").getFloat("f", -1), 0f);
        assertEquals(2, prefs("S").getInt("font", -1));
        // tt and tlc move in opposite directions with the toggle: 1 and 0 after turning it off
        // here, and 0 and 1 after turning it on in the last test.
        assertEquals(1, prefs("S").getInt("V", -1));
        assertEquals(1, prefs("S").getInt("tt", -1));
        assertEquals(0, prefs("S").getInt("tlc", -1));
        assertEquals(6, prefs("Save").getInt("Value", -1));
        assertEquals("Setting Saved", ShadowToast.getTextOfLatestToast());

        // After Apply, Surah row 1 shows the English verse and hides its transliteration. So Apply
        // must rebuild the tab's rows, not just save the values.
        View row = ((RecyclerView) activity.findViewById(R.id.rec_view)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getResources().getStringArray(R.array.english)[1],
                ((TextView) row.findViewById(R.id.text_view1)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.text_view2).getVisibility());
    }

    @Test
    public void cancelSavesNothing() throws Exception {
        Dialog dialog = open(Launch.start().get());
        change(dialog);
        click(dialog, R.id.cancel);
        // Cancel must leave all three files empty, without writing even defaults.
        assertTrue(prefs("F").getAll().isEmpty());
        assertTrue(prefs("S").getAll().isEmpty());
        assertTrue(prefs("Save").getAll().isEmpty());
    }

    @Test
    public void dialogOpensOnTheSavedValuesAndTheToggleFlipsOnItsFirstClick() throws Exception {
        // Seeds the files before the start, so the dialog's first selections come from them. tt 1
        // with tlc 0 is the state Apply stored in the first test after turning the transliteration
        // off.
        prefs("Save").edit().putInt("Value", 3).commit();
        prefs("S").edit().putInt("V", 1).putInt("font", 2).putInt("tt", 1).putInt("tlc", 0).commit();
        // Only s is seeded in F, yet the seek bar opens at 25, so the seek bar takes its value
        // from s.
        prefs("F").edit().putInt("s", 25).commit();
        Dialog dialog = open(Launch.start().get());
        assertEquals(3, ((Spinner) dialog.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spinner_2)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner_font)).getSelectedItemPosition());
        assertEquals(25, ((DiscreteSeekBar) dialog.findViewById(R.id.seekbar_size)).getProgress());

        // Opening in the state that stores tt 1, the first click flips it, so after Apply tt is 0
        // and tlc is 1.
        click(dialog, R.id.spinner_translatation);
        click(dialog, R.id.apply);
        assertEquals(0, prefs("S").getInt("tt", -1));
        assertEquals(1, prefs("S").getInt("tlc", -1));
    }
}

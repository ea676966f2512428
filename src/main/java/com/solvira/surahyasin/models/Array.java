/*
 * Reads ten string arrays from resources once, in the constructor. The getters return those same
 * arrays rather than copies, so a caller that writes into one changes it for every later caller of
 * the same Array.
 */
package com.solvira.surahyasin.models;

import android.content.Context;
import android.content.res.Resources;

import com.solvira.surahyasin.R;

/** The text of the Surah, one string array a script, loaded from the app's resources. */
public class Array {
    /**
     * These are parallel arrays: entry i of each belongs to verse row i. SurahScreenTest checks
     * row i against index i of the arabic, urdu and transliteration arrays, and counter supplies
     * the text of a row's counter view.
     */
    private final String[] title, title1, indo, hindi, malasian, bangali, italian, eng, title2, counter;

    /**
     * Uses the Context only for its Resources. A string-array id that the resources lack makes
     * getStringArray throw Resources.NotFoundException here.
     */
    public Array(Context context) {
        Resources res = context.getResources();
        title = res.getStringArray(R.array.arabic);
        title1 = res.getStringArray(R.array.urdu);
        indo = res.getStringArray(R.array.indonesian);
        hindi = res.getStringArray(R.array.hindi);
        malasian = res.getStringArray(R.array.malay);
        bangali = res.getStringArray(R.array.bangla);
        italian = res.getStringArray(R.array.italian);
        eng = res.getStringArray(R.array.english);
        title2 = res.getStringArray(R.array.transliteration);
        counter = res.getStringArray(R.array.counter);
    }

    public String[] getTitle() { return title; }
    public String[] getTitle1() { return title1; }
    public String[] getIndo() { return indo; }
    public String[] getHindi() { return hindi; }
    public String[] getMalasian() { return malasian; }
    public String[] getBangali() { return bangali; }
    public String[] getItalian() { return italian; }
    public String[] getEng() { return eng; }
    public String[] getTitle2() { return title2; }
    public String[] getCounter() { return counter; }
}

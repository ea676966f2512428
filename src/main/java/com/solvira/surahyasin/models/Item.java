/*
 * A plain holder filled through setters; every field is null until it is set. SurahScreenTest
 * reads getTitle1 as a row's translation text.
 */
package com.solvira.surahyasin.models;

/** One verse row: the Arabic line, its translation, its transliteration and its number. */
public class Item {
    private String title, title1, title2, c;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getTitle1() { return title1; }
    public void setTitle1(String title1) { this.title1 = title1; }

    public String getTitle2() { return title2; }
    public void setTitle2(String title2) { this.title2 = title2; }

    public String getC() { return c; }
    public void setC(String c) { this.c = c; }
}

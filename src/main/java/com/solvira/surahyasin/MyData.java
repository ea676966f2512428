/*
 * Holds two static stream lists. One passes each list's length as TOTALNO, so adding an entry
 * needs no change in One.
 */
package com.solvira.surahyasin;

/**
 * The live streams that VideoActivity plays. The real addresses are not known: these are
 * placeholders under the reserved example domain.
 */
public class MyData {
    public static String[] MakkahArray = {
            "https://makkah-live.example/stream1/index.m3u8",
            "https://makkah-live.example/stream2/index.m3u8"
    };

    public static String[] MadinaArray = {
            "https://madina-live.example/stream1/index.m3u8",
            "https://madina-live.example/stream2/index.m3u8"
    };
}

/*
 * Wraps an interstitial so that a screen's teardown can detach its listener. Remove nulls the
 * field after the first call, so repeated calls do nothing.
 */
package com.solvira.surahyasin.models;

import com.google.android.gms.ads.InterstitialAd;

/** Holds the screen's interstitial (null when the product is owned) until the screen is torn down. */
public class InterstitialListner {
    private InterstitialAd interstitialAd;

    public InterstitialListner(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /** Drops the ad's listener, so that the ad no longer holds the activity. */
    public void Remove() {
        // A null ad makes Remove a no-op.
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
    }
}

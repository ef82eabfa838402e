// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: an ad service is
// not rebuilt, so the interstitial never loads, a.a() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** The load state, read as a.a(). */
    public final LoadState a = new LoadState();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }

    public static final class LoadState {
        /** Whether an ad has loaded: never, here. */
        public boolean a() {
            return false;
        }
    }
}

// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: an ad service is
// not rebuilt, so the interstitial never loads, isLoaded() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad has loaded: never, here. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

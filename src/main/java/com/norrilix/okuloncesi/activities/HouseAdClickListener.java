/*
 * Click handler for a house ad: openStore on the given HouseAd runs first, then exitApp on the
 * activity, so the store is launched before exitApp is called.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

import app.cytevio.HouseAd;

final class HouseAdClickListener implements View.OnClickListener {

    final MainActivity activity;
    final HouseAd houseAd;

    HouseAdClickListener(final MainActivity activity, final HouseAd houseAd) {
        this.activity = activity;
        this.houseAd = houseAd;
    }

    @Override
    public final void onClick(View view) {
        this.houseAd.openStore();
        this.activity.exitApp();
    }
}

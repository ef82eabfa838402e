package com.norrilix.okuloncesi.activities;

import android.view.View;

import app.cytevio.HouseAd;

/**
 * On every click, openStore is called on the given HouseAd first, and the app exits after it.
 */
final class MenuClickListener implements View.OnClickListener {

    final MainActivity activity;
    final HouseAd player;

    MenuClickListener(final MainActivity activity, final HouseAd player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        this.player.openStore();
        this.activity.exitApp();
    }
}

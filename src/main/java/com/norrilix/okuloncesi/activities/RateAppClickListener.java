/*
 * Click handler that opens the app's Play Store details page, with the hl=tr language parameter,
 * through ResourceLoader.openUrl in an external viewer.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

import com.norrilix.okuloncesi.shared.ResourceLoader;

final class RateAppClickListener implements View.OnClickListener {

    final MainActivity activity;

    RateAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        ResourceLoader.openUrl(this.activity.context, "https://play.google.com/store/apps/details?id=com.example.preschool&hl=tr");
    }
}

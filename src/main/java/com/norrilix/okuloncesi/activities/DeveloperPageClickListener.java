/*
 * Click handler for the developer page: the store URL goes through HouseAd.getGamePackUrl, and
 * whatever that returns is opened with ResourceLoader.openUrl, which opens nothing for an empty
 * string.
 */
package com.norrilix.okuloncesi.activities;

import android.content.Context;
import android.view.View;

import app.cytevio.HouseAd;
import com.norrilix.okuloncesi.shared.ResourceLoader;

final class DeveloperPageClickListener implements View.OnClickListener {

    final MainActivity activity;

    DeveloperPageClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Context context = this.activity.context;
        String url = HouseAd.getGamePackUrl(context, "https://play.google.com/store/apps/dev?id=1234567890123456789");

        ResourceLoader.openUrl(context, url);
    }
}

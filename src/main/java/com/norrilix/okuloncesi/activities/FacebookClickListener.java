/*
 * Click handler that opens a fixed Facebook page with ResourceLoader.openUrl, using the activity's
 * context field; openUrl swallows any failure to start the viewer.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

import com.norrilix.okuloncesi.shared.ResourceLoader;

final class FacebookClickListener implements View.OnClickListener {

    final MainActivity activity;

    FacebookClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        ResourceLoader.openUrl(this.activity.context, "https://www.facebook.com/example.page");
    }
}

/*
 * Click handler that shares the app's store link: ResourceLoader.share sends it as plain text
 * through the system chooser, with an empty chooser title.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

import com.norrilix.okuloncesi.shared.ResourceLoader;

final class ShareAppClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShareAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        ResourceLoader.share(activity.context, "",
                "https://play.google.com/store/apps/details?id=com.example.preschool&hl=tr");
    }
}

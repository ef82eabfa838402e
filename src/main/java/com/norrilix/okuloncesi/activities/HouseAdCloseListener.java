/*
 * Click handler for closing the house ad; it only calls exitApp on the activity and never opens
 * the store.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

final class HouseAdCloseListener implements View.OnClickListener {

    final MainActivity activity;

    HouseAdCloseListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.exitApp();
    }
}

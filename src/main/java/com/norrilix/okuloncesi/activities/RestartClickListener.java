/*
 * Click handler for restarting: MainActivity.resetGame runs on the activity before showMainMenu,
 * so the menu appears only after the reset.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    final MainActivity activity;

    RestartClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.resetGame(this.activity);
        this.activity.showMainMenu();
    }
}

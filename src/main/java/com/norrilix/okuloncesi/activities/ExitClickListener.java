/*
 * Exit button handler: stops the shared background music, then finishes the main screen.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.stopMusic();
		activity.finish();
	}
}

/*
 * When the intro has not been played, plays the find-it prompt on a background thread and waits
 * for it to finish; then it starts the game on the UI thread.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class LetsFindItTask extends AsyncTask {
	final GameActivity activity;

	LetsFindItTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		if (!activity.introPlayed) {
			activity.playAndWait("turkish/sound/system/lets_find_it.ogg");
			activity.introPlayed = false;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.startGame();
	}
}

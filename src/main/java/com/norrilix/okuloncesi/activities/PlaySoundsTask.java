/*
 * Plays a list of resource sounds on a background thread through GameActivity.playNextSound, then
 * on the UI thread unlocks input and, when startNewGame is set, starts a new round.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class PlaySoundsTask extends AsyncTask {
	final GameActivity activity;
	final String[] resourceNames;
	final boolean startNewGame;

	PlaySoundsTask(GameActivity activity, String[] resourceNames, boolean startNewGame) {
		this.activity = activity;
		this.resourceNames = resourceNames;
		this.startNewGame = startNewGame;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		GameActivity.playNextSound(activity, resourceNames, startNewGame);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.inputLocked = false;
		if (startNewGame) {
			activity.newGame();
		}
	}
}

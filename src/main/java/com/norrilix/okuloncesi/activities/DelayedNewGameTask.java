/*
 * Waits 200 ms off the UI thread, then starts a new round through GameActivity.newGame on the UI
 * thread.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class DelayedNewGameTask extends AsyncTask {

	final GameActivity activity;

	DelayedNewGameTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			Thread.sleep(200L);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.newGame();
	}
}

/*
 * After a 200 ms pause off the UI thread, plays the game's correctResourcePath sound and remembers
 * it, so the sound button can replay it.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class DelayedSelectTask extends AsyncTask {

	final GameActivity activity;

	DelayedSelectTask(GameActivity activity) {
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
		activity.playSoundAndRemember(activity.correctResourcePath);
	}
}

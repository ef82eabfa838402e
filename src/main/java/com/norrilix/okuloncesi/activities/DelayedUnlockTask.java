/*
 * Clears MainActivity's click lock one second after it was set, so menu taps within that second
 * are ignored.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class DelayedUnlockTask extends AsyncTask {

	final MainActivity activity;

	DelayedUnlockTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.clickLocked = false;
	}
}

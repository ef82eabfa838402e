/*
 * Waits four seconds off the UI thread, then starts the category image's slide-out animation; an
 * interrupt only shortens the wait.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class DelayedAnimationTask extends AsyncTask {
	final CategoryActivity activity;

	DelayedAnimationTask(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			Thread.sleep(4000L);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.resourceImage.startAnimation(activity.slideOutAnimation);
	}
}

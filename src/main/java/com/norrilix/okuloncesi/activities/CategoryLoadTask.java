/*
 * Loads a category screen. In the background it plays the category sound only when the screen
 * starts at position 0. Then on the UI thread it shows the buttons and, if there are items, marks
 * the slide ready, turns a position of 0 into the item count and shows the next item.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class CategoryLoadTask extends AsyncTask {
	final CategoryActivity activity;

	CategoryLoadTask(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		if (activity.position == 0) {
			CategoryActivity.playCategorySound(activity);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		CategoryActivity.showButtons(activity);
		if (activity.hasItems()) {
			CategoryActivity.markSlideReady(activity);
			if (activity.position == 0) {
				activity.position = activity.items.size();
			}
			activity.showNext();
		}
	}
}

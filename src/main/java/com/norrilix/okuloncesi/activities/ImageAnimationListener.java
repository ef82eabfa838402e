/*
 * When the category image's animation ends, makes the image visible and plays currentSoundPath if
 * one is set, remembering it for the sound button; start and repeat events do nothing.
 */
package com.norrilix.okuloncesi.activities;

import android.view.View;
import android.view.animation.Animation;

final class ImageAnimationListener implements Animation.AnimationListener {
	final CategoryActivity activity;

	ImageAnimationListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.resourceImage.setVisibility(View.VISIBLE);
		if (activity.currentSoundPath != null) {
			activity.playSoundAndRemember(activity.currentSoundPath);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}

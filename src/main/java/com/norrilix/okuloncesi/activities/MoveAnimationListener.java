/*
 * Tracks whether the category's move animation is running. When an animation ends, it shows the
 * next item unless the session is over or there are no items, so each finished animation leads
 * into the next slide.
 */
package com.norrilix.okuloncesi.activities;

import android.view.animation.Animation;

final class MoveAnimationListener implements Animation.AnimationListener {
	final CategoryActivity activity;

	MoveAnimationListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.isAnimating = false;
		if (!activity.isSessionOver() && activity.hasItems()) {
			activity.showNext();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		activity.isAnimating = true;
	}
}

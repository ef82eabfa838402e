/*
 * Picasso callback for one category image. Once the image has loaded it starts the slide-in
 * animation, cancels any running auto-slide task and starts a new one unless the screen is paused,
 * then records the resource's sound path. Load errors are ignored, so a failed image leaves the
 * slide, the timer and the sound as they were.
 */
package com.norrilix.okuloncesi.activities;

import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;
import com.squareup.picasso.Callback;

final class ImageLoadListener implements Callback {
	final CategoryActivity activity;
	final Resource resource;

	ImageLoadListener(CategoryActivity activity, Resource resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public final void onSuccess() {
		activity.resourceImage.startAnimation(activity.slideInAnimation);
		if (activity.autoSlideTask != null) {
			activity.autoSlideTask.cancel(true);
		}
		if (!activity.paused) {
			activity.startAutoSlide();
		}

		// ImageAnimationListener reads this path when an animation ends and plays it.
		activity.currentSoundPath = ResourceLoader.soundPath(resource.getFullPath());
	}

	@Override
	public final void onError() {
	}
}

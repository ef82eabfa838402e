package com.norrilix.okuloncesi.activities;

import com.imageloader.api.ImageLoadCallback;
import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;

/**
 * Once the image has loaded, it slides in and the auto-slide timer restarts. A new timer starts
 * only while the activity is not paused.
 */
final class ImageLoadListener implements ImageLoadCallback {
	final CategoryActivity activity;
	final Resource resource;

	ImageLoadListener(CategoryActivity activity, Resource resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public final void onImageLoaded() {
		activity.resourceImage.startAnimation(activity.slideInAnimation);
		if (activity.autoSlideTask != null) {
			activity.autoSlideTask.cancel(true);
		}
		if (!activity.paused) {
			activity.startAutoSlide();
		}

		// ImageAnimationListener reads this title when an animation ends and plays it.
		activity.displayTitle = ResourceLoader.load(resource.getFullPath());
	}

	@Override
	public final void onImageError() {
		new StringBuilder("Error loading image").append(resource.getFullPath());
	}
}

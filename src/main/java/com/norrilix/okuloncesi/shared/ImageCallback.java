package com.norrilix.okuloncesi.shared;

import com.squareup.picasso.Callback;

/**
 * Passed to loadImage. onSuccess() sets ResourceLoader.loaded, and onError() does nothing.
 */
final class ImageCallback implements Callback {

    @Override
    public final void onSuccess() {
        ResourceLoader.loaded = true;
    }

    @Override
    public final void onError() {
    }
}

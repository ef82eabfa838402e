package com.norrilix.okuloncesi.shared;

import com.b.a.m;

/**
 * Passed to loadImage. a() sets ResourceLoader.loaded, and b() does nothing.
 */
final class ImageCallback implements m {

    @Override
    public final void a() {
        ResourceLoader.loaded = true;
    }

    @Override
    public final void b() {
    }
}

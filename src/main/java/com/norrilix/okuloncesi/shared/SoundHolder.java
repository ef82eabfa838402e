/*
 * Holds one SoundPlayer, created once when the class loads and returned unchanged to every caller
 * of getPlayer.
 */
package com.norrilix.okuloncesi.shared;

public final class SoundHolder {
    private static final SoundPlayer player;

    static {
        player = new SoundPlayer();
    }

    public static SoundPlayer getPlayer() {
        return player;
    }
}

/*
 * Loops a sound: when playback completes, the finished MediaPlayer is stopped and reset, then the
 * owning SoundPlayer plays the stored path again, which is the path given when playAsset first
 * created that player.
 */
package com.norrilix.okuloncesi.shared;

import android.content.Context;
import android.media.MediaPlayer;

final class CompletionReplay implements MediaPlayer.OnCompletionListener {

    final SoundPlayer soundPlayer;

    final Context context;

    final String path;

    CompletionReplay(final SoundPlayer soundPlayer, final Context context, final String path) {
        this.soundPlayer = soundPlayer;
        this.context = context;
        this.path = path;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();

        this.soundPlayer.playAsset(this.context, path);
    }
}

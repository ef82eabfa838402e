package com.norrilix.okuloncesi.shared;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one looping asset at a time through a single player that is created on first use. It keeps
 * a position for pause and resume.
 */
public final class SoundPlayer {

    private MediaPlayer player;
    private int position;

    // Only SoundHolder creates the shared instance
    SoundPlayer() {
    }

    public final void playAsset(Context context, String assetName) {
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(assetName);
            if (descriptor == null) {
                return;
            }

            // Stops any current sound and clears the saved position, but keeps the player for
            // reuse.
            release(false);

            MediaPlayer player = this.player;
            if (player == null) {
                // The completion listener and stream type are set only when the player is created.
                this.player = player = new MediaPlayer();

                player.setOnCompletionListener(new CompletionReplay(this, context, assetName));
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            try {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                // The descriptor can be closed as soon as setDataSource has returned or thrown.
                descriptor.close();
            }

            player.setVolume(1f, 1f);
            player.prepare();
            player.start();
        } catch (IllegalStateException x) {
        } catch (IllegalArgumentException x) {
        } catch (IOException x) {
        }
    }

    /**
     * With releaseCompletely, the player is released and the reference dropped, so the next
     * playAsset creates a new player.
     */
    public final void release(boolean releaseCompletely) {
        MediaPlayer player = this.player;

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            // A paused or finished player is reset too, so that it takes a new data source.
            player.reset();

            this.position = 0;

            if (releaseCompletely) {
                player.release();
                this.player = null;
            }
        }
    }

    public final boolean resume() {
        MediaPlayer player = this.player;

        if (player == null || player.isPlaying()) {
            return false;
        }

        // Resumes from the position saved by pause. Returns false when there is no player or it is
        // already playing.
        player.seekTo(this.position);
        player.start();

        return true;
    }

    public final void pause() {
        MediaPlayer player = this.player;

        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }

            // The position is saved even when the player was not playing.
            this.position = player.getCurrentPosition();
        }
    }
}

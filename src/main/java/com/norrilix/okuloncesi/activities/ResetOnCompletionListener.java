/*
 * Stops and resets the base activity's player when a sound finishes, returning it to the idle
 * state so playSound can give it a new source.
 */
package com.norrilix.okuloncesi.activities;

import android.media.MediaPlayer;

final class ResetOnCompletionListener implements MediaPlayer.OnCompletionListener {
	final BaseActivity activity;

	ResetOnCompletionListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.stop();
		mediaPlayer.reset();
	}
}

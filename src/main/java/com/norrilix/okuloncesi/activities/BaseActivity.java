/*
 * Shared base for the app's screens. It owns one reusable MediaPlayer for short asset sounds,
 * drives the shared background music through SoundHolder, and places banner and interstitial ads.
 * playSound reuses the player and resets it before each new source, while onPause and finish
 * release it so the next call builds a new one. The musicOn flag decides whether onPause and
 * onResume pause and resume the shared music. The database helper is opened lazily by
 * getDatabaseHelper and closed in onDestroy.
 */
package com.norrilix.okuloncesi.activities;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.database.DatabaseHelper;
import com.norrilix.okuloncesi.shared.SoundHolder;

import java.io.IOException;
import java.util.List;

public abstract class BaseActivity extends Activity {

	/**
	 * When true, onPause pauses the shared background player and onResume resumes it; stopMusic
	 * and finish set it false.
	 */
	protected boolean musicOn = true;
	private MediaPlayer mediaPlayer;
	/**
	 * Raw list of the screen's items, filled by subclasses; hasItems treats null and empty alike.
	 */
	protected List items;
	/**
	 * isStarted and markStarted synchronize on the activity when they read or set this flag.
	 */
	protected boolean started = false;
	protected boolean introPlayed = false;
	/**
	 * Path of the last sound played with remember set; the btnSound click replays it.
	 */
	private String lastSoundPath;
	protected DatabaseHelper databaseHelper = null;
	protected Activity activity = this;
	protected boolean loaded;
	private AdView bannerAd;
	private InterstitialAd interstitialAd;
	String testDeviceId = null;

	/**
	 * Blocks the calling thread for the sound's duration plus 100 ms, so it is meant for a
	 * background thread such as LetsFindItTask. When playSound fails it returns -1, so the sleep
	 * is 99 ms. An interrupt only ends the wait early.
	 */
	protected final void playAndWait(String path) {
		try {
			Thread.sleep(playSound(path, false) + 100);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Only a player that is playing gets stopped, and every player is reset. With clear set, the
	 * player is released and the next playSound builds a new one.
	 */
	private void releasePlayer(boolean clear) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			if (clear) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Plays an asset file and returns its duration in milliseconds, or -1 when the path cannot be
	 * opened or the player throws; each caught exception is swallowed. The player is reset first,
	 * so a sound still playing is cut off. If no player exists, a new one is built with
	 * ResetOnCompletionListener. With remember set, the path is stored even when playback failed;
	 * a null path returns -1 and stores nothing.
	 */
	protected final int playSound(String soundPath, boolean remember) {
		int result = -1;
		if (soundPath != null) {
			try {
				AssetFileDescriptor afd = getAssets().openFd(soundPath);
				if (afd != null) {
					releasePlayer(false);
					if (mediaPlayer == null) {
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setOnCompletionListener(new ResetOnCompletionListener(this));
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					}
					if (mediaPlayer.isPlaying()) {
						result = -1;
					} else {
						try {
							mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						} finally {
							// The descriptor is closed even if setDataSource throws.
							afd.close();
						}
						// prepare is synchronous, so the duration read after start is already
						// known.
						mediaPlayer.prepare();
						mediaPlayer.start();
						result = mediaPlayer.getDuration();
					}
				} else {
					result = -1;
				}
			} catch (IllegalArgumentException iae) {
			} catch (SecurityException se) {
			} catch (IllegalStateException ise) {
			} catch (IOException e) {
			}
			if (remember) {
				lastSoundPath = soundPath;
			}
		}
		return result;
	}

	/**
	 * Builds a new interstitial and starts loading it, replacing any earlier ad object;
	 * showInterstitial can show it only once loading has finished.
	 */
	protected final void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(testDeviceId).build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Applies the ad margin, adds a new AdView to bannerLayout and loads it; the stored bannerAd
	 * is the one the lifecycle methods pause, resume and destroy.
	 */
	protected final void showBanner(LinearLayout bannerLayout, AdSize adSize) {
		AppUtils.applyAdmobMargin(activity);
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		bannerAd.setAdSize(adSize);
		bannerLayout.addView(bannerAd);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(testDeviceId).build();

		bannerAd.loadAd(adRequest);
	}

	protected final int playSoundAndRemember(String soundPath) {
		return playSound(soundPath, true);
	}

	/**
	 * Returns false at once when no ad was requested or loading has not finished yet.
	 */
	public final boolean showInterstitial() {
		boolean adShown = false;
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
			adShown = true;
		}
		return adShown;
	}

	protected final boolean hasItems() {
		return items != null && items.size() > 0;
	}

	/**
	 * Clears musicOn so later pauses and resumes leave the shared player alone, then releases that
	 * player.
	 */
	protected final void stopMusic() {
		musicOn = false;
		SoundHolder.getPlayer().release(true);
	}

	/**
	 * Opens the helper on first use; onDestroy closes it and clears the field, so a later call
	 * opens it again.
	 */
	public final DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = DatabaseHelper.getInstance(this);
		}
		return databaseHelper;
	}

	public final synchronized boolean isStarted() {
		return started;
	}

	public final synchronized void markStarted() {
		started = true;
	}

	/**
	 * The asset player is released here, so a sound that is playing stops and the next playSound
	 * creates a new player.
	 */
	@Override
	protected void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
		if (musicOn) {
			SoundHolder.getPlayer().pause();
		}
		releasePlayer(true);
	}

	@Override
	protected void onResume() {
		if (bannerAd != null) {
			bannerAd.resume();
		}
		if (musicOn) {
			SoundHolder.getPlayer().resume();
		}
		super.onResume();
	}

	/**
	 * The player is released and musicOn cleared, so the onPause that follows finishing leaves the
	 * shared music untouched.
	 */
	@Override
	public void finish() {
		super.finish();
		releasePlayer(true);
		musicOn = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the shared finish and sound buttons, checking both ids independently; btnSound
	 * replays lastSoundPath and keeps it remembered.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.btnFinish == id) {
			finish();
		}
		if (R.id.btnSound == id) {
			playSound(lastSoundPath, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The banner is destroyed before the superclass call and the helper is closed after it.
	 */
	@Override
	protected void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
		// The reference is cleared so that a later getDatabaseHelper opens a fresh helper.
		if (databaseHelper != null) {
			databaseHelper.close();
			databaseHelper = null;
		}
	}
}

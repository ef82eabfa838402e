/*
 * Main menu screen. On a resume before markStarted it shows the intro and starts SplashTask;
 * onIntroFinished starts the background music, shows the menu and marks the screen started, so
 * later resumes go straight to the menu. A menu tap locks clicks for a second and opens a category
 * or game screen for a result. Returned positions and ad counts are kept in two arrays indexed by
 * category number. Back first tries a house ad popup and otherwise shows an info screen.
 */
package com.norrilix.okuloncesi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.config.AdConfig;
import app.cytevio.DelayTask;
import app.cytevio.DismissClickListener;
import app.cytevio.HouseAd;
import app.cytevio.MarketClickListener;
import app.ui.ViewHelper;
import app.util.AppUtils;
import app.util.PrefType;
import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.shared.Label;
import com.norrilix.okuloncesi.shared.ResourceLoader;
import com.norrilix.okuloncesi.shared.ShareCounter;
import com.norrilix.okuloncesi.shared.SoundHolder;

public final class MainActivity extends BaseActivity {
	final Context context = this;
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Static counters zeroed together on create, on exit, by resetGame and when onResume finds the
	 * cache expired.
	 */
	private static int sessionCounterA;
	private static int sessionCounterB;
	private static int sessionCounterC;
	private boolean showingIntro = true;
	protected boolean adShowing;
	/**
	 * Guards onBackPressed: while it is true, a further back press exits the app.
	 */
	boolean transitioning;
	/**
	 * Passed to Label.forLanguage when no translations are loaded yet.
	 */
	int languageCode = 2;
	/**
	 * Indexed by category number; onActivityResult writes only slots 1, 2, 3, 4 and 6, and onClick
	 * sends the slot of the chosen category.
	 */
	private int[] catLastPositions = new int[] { 1000, 0, 0, 0, 0, 0, 0 };
	/**
	 * Only slots 1, 5 and 6 are sent to child screens and read back; other categories are sent
	 * 1000.
	 */
	private int[] admobCounts = new int[] { 1000, 0, 0, 0, 0, 0, 0 };
	AdConfig language = AdConfig.TURKISH;
	/**
	 * When set, a back press returns to the main menu instead of running the exit flow.
	 */
	boolean exitPending = false;
	private final MainActivity self = this;
	private AsyncTask<Void, Integer, Void> introTask;
	/**
	 * Set by onClick and cleared by DelayedUnlockTask after a second, and again on each resume.
	 */
	boolean clickLocked;

	/**
	 * Loads the label table on first use, then returns the translation, or the key's string form
	 * prefixed with ^ when there is no table or no entry.
	 */
	private String translate(Label key) {
		if (Label.translations == null) {
			Label.forLanguage(languageCode);
		}
		String value;
		if (Label.translations != null && Label.translations.containsKey(key)) {
			value = (String) Label.translations.get(key);
		} else {
			value = "^" + key;
		}
		return value;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionCounterA = 0;
		sessionCounterB = 0;
		sessionCounterC = 0;
	}

	/**
	 * On the first run, when no LANGUAGE preference exists, stores 2 and preloads the house ad.
	 * Then it starts the splash task, kept in introTask so onPause can cancel it.
	 */
	private void showIntro() {
		setContentView(R.layout.activity_introduction);
		int i = AppUtils.readPrefInt(context, "LANGUAGE", -1);

		if (i == -1) {
			AppUtils.writePref(context, "LANGUAGE", PrefType.INT, 2);
			HouseAd.preloadHouseAd(self, "com.norrilix.gamepack");
			HouseAd.preloadHouseAd(self, "com.norrilix.gamepack");
		}

		introTask = new SplashTask(this);
		introTask.execute((Void) null);
	}

	/** Called once the intro has finished: starts the background music and shows the menu. */
	final void onIntroFinished() {
		transitioning = false;
		// The background track is started from the asset only when resume reports false.
		if (!SoundHolder.getPlayer().resume()) {
			SoundHolder.getPlayer().playAsset(this, "turkish/sound/system/background_1.ogg");
		}
		showMainMenu();
		// Marking the screen started makes later onResume calls show the menu instead of the
		// intro.
		markStarted();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// An expired cache starts a new session by zeroing the counters.
		if (AppUtils.isCacheExpired(context)) {
			sessionCounterA = 0;
			sessionCounterB = 0;
			sessionCounterC = 0;
		}
		// The lock is cleared so a lock left from before the pause cannot block the menu.
		clickLocked = false;
		if (!isStarted()) {
			showIntro();
		} else {
			showMainMenu();
		}
	}

	/**
	 * When no transition is running, shows the house ad popup if every check allows it, otherwise
	 * the info screen, and with exitPending returns to the menu instead. transitioning stays true
	 * until showMainMenu runs, so the next back press from the popup or the info screen calls
	 * exitApp.
	 */
	@Override
	public final void onBackPressed() {
		// Reference length the close button is scaled against on the long side of the screen.
		int longSide = 960;
		if (!transitioning) {
			transitioning = true;
			if (exitPending) {
				showMainMenu();
				exitPending = false;
				transitioning = false;
			} else {
				boolean showAd;

				// The popup is built only when HouseAd reports shows left for this package key,
				// with a limit of 2.
				if (HouseAd.hasShowsLeft(context, "com.norrilix.gamepack", 2)) {
					HouseAd popup = new HouseAd(self, "com.norrilix.gamepack", language.houseAdType,
							(ViewGroup) self.findViewById(R.id.screenMain));
					// Each check below can veto the popup: the show count reaching maxShows, a
					// missing preference (which is then written with maxShows), or no ad image
					// URL.
					if (popup.shownCount >= popup.maxShows) {
						popup.canShow = false;
					}
					if (AppUtils.isPrefMissing(popup.appContext, popup.adKey)) {
						AppUtils.writePref(popup.appContext, popup.adKey, PrefType.INT, popup.maxShows);
						popup.canShow = false;
					}
					if (HouseAd.getHouseAdUrl(popup.appContext, popup.adType, popup.adKey) == null) {
						popup.canShow = false;
					}
					if (popup.canShow) {
						// Landscape is assumed, which selects the divisors below.
						popup.portrait = false;
						View view = popup.activity.getLayoutInflater().inflate(R.layout.activity_ad_popup, popup.container);
						if (view == null) {
							popup.canShow = false;
						} else {
							popup.adContainer = (ViewGroup) view.findViewById(R.id.AdPopupLayout);
							if (popup.adContainer != null) {
								popup.adContainer.setVisibility(View.GONE);
								ImageView closeButton = popup.getCloseButton();
								if (closeButton != null) {
									// size the close button relative to the screen and pin it to the corner
									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
									int[] screenSize = AppUtils.getScreenSize(popup.activity);
									int screenWidth = screenSize[0];
									int screenHeight = screenSize[1];
									// With portrait false, the width is scaled by 100/960 and the
									// height by 100/600; on a 1920 by 1080 screen the button is
									// 200 by 180 pixels, with a left margin of 1720 and a bottom
									// margin of 900.
									int buttonWidth = screenWidth * 100 / (popup.portrait ? 600 : longSide);
									int buttonHeight = screenHeight * 100 / (!popup.portrait ? 600 : longSide);
									layoutParams.width = buttonWidth;
									layoutParams.height = buttonHeight;
									layoutParams.setMargins(screenWidth - buttonWidth, 0, 0, screenHeight - buttonHeight);
								}
								ImageView adImage = popup.getAdImage();
								if (adImage != null) {
									String imagePath = HouseAd.getHouseAdUrl(popup.appContext, popup.adType, popup.adKey);
									if (imagePath != null) {
										AppUtils.loadImage(popup.appContext, imagePath, adImage);
									} else {
										popup.canShow = false;
									}
								}
							}
						}
						// Click and close handlers bound to this activity are attached before the
						// final canShow check.
						popup.imageClickListener = new HouseAdClickListener(this, popup);
						if (popup.getAdImage() != null) {
							popup.getAdImage().setOnClickListener(popup.imageClickListener);
						}
						popup.closeClickListener = new HouseAdCloseListener(this);
						if (popup.getCloseButton() != null) {
							popup.getCloseButton().setOnClickListener(popup.closeClickListener);
						}
						if (popup.canShow) {
							if (popup.imageClickListener == null) {
								ImageView adImage = popup.getAdImage();
								if (adImage != null) {
									adImage.setOnClickListener(new MarketClickListener(popup));
								}
							}
							if (popup.closeClickListener == null) {
								ImageView closeButton = popup.getCloseButton();
								if (closeButton != null) {
									closeButton.setOnClickListener(new DismissClickListener(popup));
								}
							}
							// Only when every check passed is the container, hidden at inflate
							// time, made visible, animated if animate is set and given a DelayTask
							// when autoHide is set.
							popup.adContainer.setVisibility(View.VISIBLE);
							if (popup.animate) {
								Animation animation = AnimationUtils.loadAnimation(popup.appContext, popup.animationResId);
								popup.adContainer.startAnimation(animation);
							}
							if (popup.autoHide) {
								popup.task = new DelayTask(popup);
								popup.task.execute((Void) null);
							}
							showAd = true;
						} else {
							showAd = false;
						}
					} else {
						showAd = false;
					}
				} else {
					showAd = false;
				}

				// Without a popup, the info screen replaces the content; its labels come from
				// translate, and its buttons open more apps, rating, sharing, the Facebook
				// button's target, restart or exit.
				if (!showAd) {
					setContentView(R.layout.activity_info);
					String tLogo = translate(Label.info);
					LinearLayout layout = (LinearLayout) findViewById(R.id.layoutLogo);
					if (layout != null) {
						layout.setVisibility(View.VISIBLE);
						ViewHelper.setText(self, R.id.logoText, tLogo);
					}
					ViewHelper.setText(self, R.id.btnMoreApps, translate(Label.moreApps));
					((ImageView) findViewById(R.id.btnMoreAppsImg)).setOnClickListener(new DeveloperPageClickListener(this));
					ViewHelper.setText(self, R.id.btnRate, translate(Label.rate));
					((ImageView) findViewById(R.id.btnRateImg)).setOnClickListener(new RateAppClickListener(this));
					ViewHelper.setText(self, R.id.btnShare, translate(Label.share));
					((ImageView) findViewById(R.id.btnShareImg)).setOnClickListener(new ShareAppClickListener(this));
					ViewHelper.setText(self, R.id.btnFacebook, translate(Label.facebook));
					((ImageView) findViewById(R.id.btnFacebookImg)).setOnClickListener(new FacebookClickListener(this));
					((ImageView) findViewById(R.id.btnHome)).setOnClickListener(new RestartClickListener(this));
					((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new ExitClickListener(this));
				} else {
					// A shown popup is counted for this package key and the background music is
					// stopped.
					HouseAd.recordShow(context, "com.norrilix.gamepack");
					stopMusic();
				}
			}
		} else {
			exitApp();
		}
	}

	/** Resets the static session counters, as a fresh create does. */
	static void resetGame(MainActivity activity) {
		sessionCounterA = 0;
		sessionCounterB = 0;
		sessionCounterC = 0;
	}

	/**
	 * Zeroes the session counters, stops the shared music and finishes the screen.
	 */
	final void exitApp() {
		sessionCounterA = 0;
		sessionCounterB = 0;
		sessionCounterC = 0;
		stopMusic();
		finish();
	}

	/**
	 * musicOn is set back to true after the base class has read it, so the shared music resumes on
	 * the next onResume even after a menu tap cleared it; a running intro task is cancelled.
	 */
	@Override
	public final void onPause() {
		AppUtils.saveLastShownTime(context);
		super.onPause();
		musicOn = true;
		if (introTask != null) {
			introTask.cancel(true);
		}
	}

	final void showMainMenu() {
		transitioning = false;
		showingIntro = false;
		setContentView(R.layout.activity_main);
	}

	/**
	 * Ignored while clickLocked is set. Otherwise it locks, maps the button to a category number
	 * (1 to 5 for the slide screens, 6 for the game) and starts the child screen with request code
	 * 1000 plus that number.
	 */
	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (clickLocked) {
			return;
		}
		clickLocked = true;
		boolean showSlideShow = false;
		int category = 0;
		switch (id) {
			case R.id.btnFruitsAndVegetables:
				showSlideShow = true;
				category = 2;
				break;
			case R.id.btnAnimals:
				showSlideShow = true;
				category = 1;
				break;
			case R.id.btnColors:
				showSlideShow = true;
				category = 4;
				break;
			case R.id.btnShapes:
				showSlideShow = true;
				category = 3;
				break;
			case R.id.btnNumbers:
				showSlideShow = true;
				category = 5;
				break;
			case R.id.btnWhichOneGame:
				category = 6;
				break;
		}
		// Clearing musicOn keeps this screen's onPause from pausing the shared music while the
		// child screen runs.
		musicOn = false;
		Intent intent = null;
		if (R.id.btnWhichOneGame == id) {
			intent = new Intent(this, GameActivity.class);
		} else if (category > 0) {
			intent = new Intent(this, CategoryActivity.class);
			intent.putExtra("category", category);
			intent.putExtra("random", showSlideShow);
			intent.putExtra("slide", false);
		}

		int activityResultCode = 0;
		// For example, the animals button gives category 1, request code 1001 and admobCounts[1];
		// categories 2, 3 and 4 keep the fixed 1000.
		int admobCount = 1000;
		switch (category) {
			case 1:
				activityResultCode = 1001;
				admobCount = admobCounts[1];
				break;
			case 2:
				activityResultCode = 1002;
				break;
			case 3:
				activityResultCode = 1003;
				break;
			case 4:
				activityResultCode = 1004;
				break;
			case 5:
				activityResultCode = 1005;
				admobCount = admobCounts[5];
				break;
			case 6:
				activityResultCode = 1006;
				admobCount = admobCounts[6];
				break;
		}
		intent.putExtra("admobCount", admobCount);
		// Each screen receives the position it returned the last time it closed with a result.
		intent.putExtra("catLastPosition", catLastPositions[category]);
		startActivityForResult(intent, activityResultCode);

		// DelayedUnlockTask releases the lock one second later.
		new DelayedUnlockTask(this).execute((Void) null);
	}

	/**
	 * Only RESULT_OK with data is used, and both extras are unboxed, so they must be present as
	 * Integer. Each request code writes back to its own slot: 1001 and 1006 store both values,
	 * 1002 to 1004 only the position, and 1005 only the ad count.
	 */
	@Override
	protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			int catLastPos = (Integer) data.getSerializableExtra("catLastPosition");
			int admobCnt = (Integer) data.getSerializableExtra("admobCount");
			if (requestCode == 1001) {
				catLastPositions[1] = catLastPos;
				admobCounts[1] = admobCnt;
			}
			if (requestCode == 1002) {
				catLastPositions[2] = catLastPos;
			}
			if (requestCode == 1003) {
				catLastPositions[3] = catLastPos;
			}
			if (requestCode == 1004) {
				catLastPositions[4] = catLastPos;
			}
			if (requestCode == 1005) {
				admobCounts[5] = admobCnt;
			}
			if (requestCode == 1006) {
				catLastPositions[6] = catLastPos;
				admobCounts[6] = admobCnt;
			}
		}
	}

	/**
	 * Returns to the menu only when adShowing is set.
	 */
	public final void closeReklam(View view) {
		if (adShowing) {
			showMainMenu();
		}
	}

	/**
	 * Opens a share chooser with the app's store page appended to the share message, then records
	 * the share.
	 */
	public final void shareReklam(View view) {
		ResourceLoader.share(this, getString(R.string.share_dialog_title),
				getString(R.string.share_message)
						+ " https://play.google.com/store/apps/details?id=com.norrilix.okuloncesi&hl=tr");
		ShareCounter.recordShare(this);
	}

	/**
	 * Opens the app's store page and records it through ShareCounter, as a share is recorded.
	 */
	public final void rateReklam(View view) {
		ResourceLoader.openUrl(this,
				"https://play.google.com/store/apps/details?id=com.norrilix.okuloncesi&hl=tr");
		ShareCounter.recordShare(this);
	}

	/**
	 * Runs the intro again, including the first-run preference check.
	 */
	public final void forceStart(View view) {
		showIntro();
	}
}

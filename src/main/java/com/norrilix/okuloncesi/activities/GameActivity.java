/*
 * Runs a picture quiz with four answer images. Each round loads rotating items, draws a random
 * correct answer among the first four, and loads their pictures along with the sound path of the
 * correct one. inputLocked gates all taps: it is cleared when a round is set up and by
 * clearBorders, and set by submit and newGame(View), so only one tap is handled per round. A tap
 * is compared with correctAnswer, framed with a correct or wrong border, and followed by sounds
 * played from a PlaySoundsTask. On rounds 5 and 10 an interstitial may replace the round, and the
 * ad count and last index go back to the caller as the activity result.
 */
package com.norrilix.okuloncesi.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;
import app.util.AppUtils;

import java.util.ArrayList;

public final class GameActivity extends BaseActivity {
    private int correctAnswer;
    /**
     * Number of answer views, set to 4 in onCreate and used as the bound of each loop over
     * answerViews.
     */
    int answerCount;
    private int currentPosition;
    private ImageView answerImage1;
    private ImageView answerImage2;
    private ImageView answerImage3;
    private ImageView answerImage4;
    ArrayList answerViews;
    /**
     * Index of the next sound to play, shared across sound lists and wrapped by playNextSound.
     */
    int soundIndex;
    String correctResourcePath;
    /**
     * Starts locked, so taps are ignored until the first round is set up.
     */
    protected boolean inputLocked = true;
    private boolean imageLoaded = true;
    private AsyncTask loadTask;
    private int roundCount;
    private int adCount;
    private boolean adShown;
    private CountDownTimer timer;

    // plays the next sound of the list, wrapping around to the first one
    static void playNextSound(GameActivity activity, String[] sounds, boolean isCorrect) {
        // Wraps any out-of-range index to 0: with three sounds and index 3, sounds[0] plays and
        // the index becomes 1.
        if (activity.soundIndex > sounds.length - 1 || activity.soundIndex < 0) {
            activity.soundIndex = 0;
        }
        // A correct answer waits for its sound to end; a wrong one starts its sound without
        // waiting and then pauses 150 ms.
        if (isCorrect) {
            activity.playAndWait(sounds[activity.soundIndex++]);
        } else {
            try {
                activity.playSound(sounds[activity.soundIndex++], false);
                Thread.sleep(150L);
            } catch (InterruptedException e) {
            }
        }
    }

    // shows or hides the control buttons
    private void setButtonsVisible(boolean show) {
        final LinearLayout ll = (LinearLayout) findViewById(R.id.btnLayoutGame);
        if (show)
            ll.setVisibility(View.VISIBLE);
        else
            ll.setVisibility(View.INVISIBLE);
    }

    private void playSounds(final String[] sounds, final boolean isCorrect) {
        new PlaySoundsTask(this, sounds, isCorrect).execute((Void) null);
    }

    // removes the answer borders and unlocks input
    static void clearBorders(GameActivity activity) {
        try {
            // Pauses 500 ms on the calling thread so the border stays visible before it is
            // removed.
            Thread.sleep(500L);
            for (int i = 0; i < activity.answerCount; i++) {
                ((ImageView) activity.answerViews.get(i)).setBackgroundResource(0);
            }
            // Unlocking only after the borders are gone lets the next tap through.
            activity.inputLocked = false;
        } catch (InterruptedException e) {
        }
    }

    final void startGame() {
        setButtonsVisible(true);
        newGame();
        loadInterstitial();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The "orientationChanged" key holds the introPlayed flag, so a recreated activity
            // keeps it.
            introPlayed = savedInstanceState.getBoolean("orientationChanged");
        }

        musicOn = true;
        roundCount = 0;

        // entry point for init + start game
        setContentView(R.layout.activity_game);
        setButtonsVisible(false);

        answerImage1 = (ImageView) findViewById(R.id.imgResourceGame1);
        answerImage2 = (ImageView) findViewById(R.id.imgResourceGame2);
        answerImage3 = (ImageView) findViewById(R.id.imgResourceGame3);
        answerImage4 = (ImageView) findViewById(R.id.imgResourceGame4);

        answerImage1.setImageResource(R.drawable.which_one_placeholder);
        answerImage2.setImageResource(R.drawable.which_one_placeholder);
        answerImage3.setImageResource(R.drawable.which_one_placeholder);
        answerImage4.setImageResource(R.drawable.which_one_placeholder);

        answerViews = new ArrayList();
        answerViews.add(0, answerImage1);
        answerViews.add(1, answerImage2);
        answerViews.add(2, answerImage3);
        answerViews.add(3, answerImage4);
        answerCount = answerViews.size();

        try {
            Bundle bundle = getIntent().getExtras();
            // Missing or invalid extras leave adCount at 0.
            adCount = (Integer) bundle.getSerializable("admobCount");
        } catch (Exception ignore) {
        }

        // LetsFindItTask does the first setup; if onPause cancels it, onResume starts the game
        // directly.
        loadTask = new LetsFindItTask(this);
        loadTask.execute((Void) null);
    }

    @Override
    public final void onPause() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        cancelTimer();
        super.onPause();
    }

    private void cancelTimer() {
        if (timer != null) timer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // load ad
        if (!adShown) {
            AppUtils.applyAdmobMargin(activity);
            adShown = true;
            showBanner((LinearLayout) findViewById(R.id.frLayout), AdSize.SMART_BANNER);
        }

        // restart the game if loading was cancelled; the task stays cancelled, so it is dropped
        if (loadTask != null && loadTask.isCancelled()) {
            loadTask = null;
            startGame();
        }
    }

    @Override
    public final void finish() {
        final Intent i = new Intent();
        // currentPosition is the last answer index used in newGame, so after a round it equals
        // answerCount - 1.
        i.putExtra("catLastPosition", currentPosition);
        i.putExtra("admobCount", adCount);
        setResult(RESULT_OK, i);
        super.finish();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        cancelTimer();
        musicOn = true;
    }

    public final void newGame(View view) {
        // Locking before the delayed task stops repeated taps from queuing more rounds.
        if (!inputLocked) {
            inputLocked = true;
            new DelayedNewGameTask(this).execute((Void) null);
        }
    }

    public final void submit(View view) {
        final int resourceId = view.getId();
        if (!inputLocked) {
            inputLocked = true;
            // The timer is cancelled as soon as an answer is taken.
            cancelTimer();
            // Maps the tapped view to its 1-based answer number, which is compared with
            // correctAnswer; tap is the 0-based index into answerViews.
            int tappedAnswer = 0;
            if (R.id.imgResourceGame1 == resourceId) {
                tappedAnswer = 1;
            } else if (R.id.imgResourceGame2 == resourceId) {
                tappedAnswer = 2;
            } else if (R.id.imgResourceGame3 == resourceId) {
                tappedAnswer = 3;
            } else if (R.id.imgResourceGame4 == resourceId) {
                tappedAnswer = 4;
            }
            final int tap = tappedAnswer - 1;

            if (tappedAnswer == correctAnswer) {
                ((ImageView) answerViews.get(tap)).setBackgroundResource(R.drawable.border_correct);
                playSounds(ResourceLoader.APPLAUSE_SOUNDS, true);
            } else {
                ((ImageView) answerViews.get(tap)).setBackgroundResource(R.drawable.border_wrong);
                playSounds(ResourceLoader.WRONG_ANSWER_SOUNDS, false);
            }
        }
    }

    public final void newGame() {
        int showAdmob = 1;
        // An interstitial is tried only with a network, at most one counted ad, loaded false, and
        // roundCount at 5 or 10 before this round's increment. Example: after five rounds
        // roundCount is 5, so the sixth call tries the ad.
        if (ResourceLoader.isNetworkAvailable(this) && adCount <= 1 && !loaded && (roundCount == 5 || roundCount == 10)) {
            showAdmob = 0;
        }
        if (showAdmob == 0) {
            // a shown interstitial replaces this round
            if (showInterstitial()) {
                // When the ad is shown, roundCount, items and inputLocked are left unchanged.
                adCount++;
            } else {
                // If no interstitial could be shown, the round is played normally.
                showAdmob = 1;
            }
        }
        if (showAdmob != 0) {
            roundCount++;
            cancelTimer();
            // The loop reads the first answerCount items, so the list needs at least four entries.
            items = ResourceLoader.loadRotatingItems(this);
            if (hasItems()) {
                // select pictures and options
                correctAnswer = ResourceLoader.randomOneTo(answerCount + 1);
                for (int i = 0; i < answerCount; i++) {
                    currentPosition = i;
                    final Resource answer =
                            (Resource) items.get(currentPosition);
                    if (answer != null) {
                        imageLoaded = ResourceLoader.loadImage(this, answer.getFullPath(), (ImageView) answerViews.get(currentPosition));
                        ((ImageView) answerViews.get(currentPosition)).setBackgroundResource(R.drawable.border_null);
                        if (currentPosition == correctAnswer - 1) {
                            // Only the correct answer's sound path is kept.
                            correctResourcePath = ResourceLoader.soundPath(answer.getFullPath());
                        }
                    }
                }

                new DelayedSelectTask(this).execute((Void) null);
            }
            // Input is unlocked even when no items were loaded.
            inputLocked = false;
        }
    }
}

/*
 * Keeps the splash screen up while the intro slogan plays: doInBackground starts the sound and
 * sleeps for its length plus one second, then onPostExecute calls onIntroFinished on the main
 * thread.
 */
package com.norrilix.okuloncesi.activities;

import android.os.AsyncTask;

final class SplashTask extends AsyncTask<Void, Integer, Void> {

    final MainActivity activity;

    SplashTask(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    private Void waitForIntro() {
        // Wait for the slogan to finish playing, plus one second
        long duration = activity.playSound("turkish/sound/system/introduction_slogan.ogg", false) + 1000;
        try {
            // If the sleep is interrupted, the wait simply ends early and onPostExecute still
            // follows.
            Thread.sleep(duration);
        } catch (InterruptedException e) {
        }

        return null;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return waitForIntro();
    }

    @Override
    protected final void onPostExecute(Void result) {
        this.activity.onIntroFinished();
    }
}

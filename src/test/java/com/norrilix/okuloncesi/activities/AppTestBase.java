package com.norrilix.okuloncesi.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norrilix.okuloncesi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app's activities under Robolectric and lets their tasks, sounds and pictures run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** How many sounds the app has handed to a player. */
    static int soundsPlayed;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void letSoundsPlay() {
        soundsPlayed = 0;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
    }

    @After
    public void destroyActivities() {
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Pauses and resumes a started activity, as when another screen covers it for a while. */
    void pauseAndResume(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    MainActivity startAtMenu() throws InterruptedException {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.btnAnimals) != null);
        return main;
    }

    /** Taps a main-menu button and returns the intent that it sends. */
    static Intent tap(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the main looper and lets background tasks work until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}

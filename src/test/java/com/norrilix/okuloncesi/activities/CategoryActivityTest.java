/*
 * Drives CategoryActivity from the main menu. A menu tap gives the intent, and the activity
 * started with it must run a slideshow whose slides belong to the chosen category. The tests work
 * the step, pause, replay and finish controls and check the position handed back to the menu.
 * Slides are matched by comparing currentSoundPath with the sound paths ResourceLoader gives for
 * the same category.
 */
package com.norrilix.okuloncesi.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivityTest extends AppTestBase {

    /**
     * Turns each resource of a category into its sound path, the same form as currentSoundPath, so
     * a slide can be matched to its category.
     */
    private static List<String> titles(CategoryActivity activity, int category) {
        List<String> titles = new ArrayList<>();
        for (Object resource : ResourceLoader.loadCategory(activity, category)) {
            titles.add(ResourceLoader.soundPath(((Resource) resource).getFullPath()));
        }
        return titles;
    }

    @Test
    public void menuButtonOpensItsCategoryWhichSlidesAndHandsBackItsPosition() throws InterruptedException {
        MainActivity main = startAtMenu();
        Intent intent = tap(main, R.id.btnColors);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The colours button sends category 4, and the default of 0 would mean the extra is
        // missing.
        assertEquals(4, intent.getIntExtra("category", 0));

        CategoryActivity category = start(CategoryActivity.class, intent);
        // currentSoundPath stays null until the first slide is loaded, so waiting on it means the
        // slideshow has started.
        waitFor(() -> category.currentSoundPath != null);
        assertTrue(category.resourceImage.getHeight() > 0);
        View finish = category.findViewById(R.id.btnFinish);
        int[] at = new int[2];
        finish.getLocationInWindow(at);
        // The finish button must have a width and end inside the window's right edge.
        assertTrue(finish.getWidth() > 0 && at[0] + finish.getWidth() <= category.getWindow().getDecorView().getWidth());
        String first = category.currentSoundPath;
        // Waiting for a different path, without any tap, shows that the slideshow advances on its
        // own.
        waitFor(() -> !first.equals(category.currentSoundPath));
        List<String> colours = titles(category, 4);
        assertTrue(colours.contains(first));
        assertTrue(colours.contains(category.currentSoundPath));

        category.findViewById(R.id.btnFinish).performClick();
        assertTrue(category.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(category).getResultCode());
        // The result is handed to the menu by hand through its shadow, and the menu stays
        // click-locked until it has handled it.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        waitFor(() -> !main.clickLocked);
        // A second tap on the same button must send the returned position as catLastPosition.
        assertEquals(category.position, tap(main, R.id.btnColors).getIntExtra("catLastPosition", -1));
    }

    @Test
    public void slideshowControlsStepPauseResumeReplayAndFinish() throws InterruptedException {
        MainActivity main = startAtMenu();
        CategoryActivity category = start(CategoryActivity.class, tap(main, R.id.btnAnimals));
        waitFor(() -> category.currentSoundPath != null);
        String first = category.currentSoundPath;

        // Tapping the picture starts the slide-out animation and moves on to position 1.
        category.resourceImage.performClick();
        assertSame(category.slideOutAnimation, category.resourceImage.getAnimation());
        waitFor(() -> !first.equals(category.currentSoundPath));
        assertEquals(1, category.position);

        ImageView pause = category.findViewById(R.id.btnPause);
        pause.performClick();
        // Pausing swaps the button to the play image. Resuming swaps it back, and the slideshow
        // then moves on to position 2.
        assertTrue(category.paused);
        assertEquals(R.drawable.play, shadowOf(pause.getDrawable()).getCreatedFromResId());
        String second = category.currentSoundPath;
        pause.performClick();
        assertFalse(category.paused);
        assertEquals(R.drawable.pause, shadowOf(pause.getDrawable()).getCreatedFromResId());
        waitFor(() -> !second.equals(category.currentSoundPath));
        assertEquals(2, category.position);

        // Prev brings back the second slide, so its path reappears and the position returns to 1.
        category.findViewById(R.id.btnPrev).performClick();
        waitFor(() -> second.equals(category.currentSoundPath));
        assertEquals(1, category.position);

        // The count is taken once no animation is running, and one press of the sound button must
        // add exactly one played sound.
        waitFor(() -> !category.isAnimating);
        int played = soundsPlayed;
        category.findViewById(R.id.btnSound).performClick();
        assertEquals(played + 1, soundsPlayed);

        category.findViewById(R.id.btnFinish).performClick();
        assertTrue(category.isFinishing());
        // Finishing after stepping back hands back position 1.
        assertEquals(1, shadowOf(category).getResultIntent().getIntExtra("catLastPosition", -1));
    }
}

/*
 * Checks MainActivity's intro, menu, options screen, house-ad gate, sharing and forced restart
 * under Robolectric. It reads the app's preference file to see what each step stored. Store, rate,
 * share and social links are read from the intents the activity starts, so no other app has to
 * run.
 */
package com.norrilix.okuloncesi.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.shared.SoundHolder;
import com.norrilix.okuloncesi.shared.SoundPlayer;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    /**
     * This is the file where the app keeps its language, share count and house-ad counts, as the
     * checks below show.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ocos", Context.MODE_PRIVATE);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launchPlaysTheIntroThenShowsTheMenuWithMusic() throws InterruptedException {
        // Releasing the shared player first keeps music left from an earlier test from making the
        // resume check pass.
        SoundHolder.getPlayer().release(true);
        MainActivity main = start(MainActivity.class, null);
        // While the intro runs, the menu is not built yet, but language 2 is already stored.
        assertNull(main.findViewById(R.id.btnAnimals));
        assertEquals(2, prefs(main).getInt("LANGUAGE", -1));

        waitFor(() -> main.findViewById(R.id.btnAnimals) != null);
        assertTrue(main.isStarted());
        // a paused track can be resumed only when the background music was playing
        SoundPlayer music = SoundHolder.getPlayer();
        music.pause();
        assertTrue(music.resume());
    }

    @Test
    public void backOpensTheOptionsScreenWhoseControlsWork() throws InterruptedException {
        MainActivity main = startAtMenu();
        // Back on the menu opens the options screen, whose labels are Turkish because language 2
        // is set.
        main.onBackPressed();
        assertEquals("SEÇENEKLER", text(main, R.id.logoText));
        assertEquals("Oyunlarımız", text(main, R.id.btnMoreApps));
        assertEquals("Oy Ver", text(main, R.id.btnRate));
        assertEquals("Tavsiye Et", text(main, R.id.btnShare));
        assertEquals("Facebook", text(main, R.id.btnFacebook));

        // Each image button starts an intent: the developer page, the rate page with hl=tr, a
        // chooser wrapping ACTION_SEND, and the social page.
        main.findViewById(R.id.btnMoreAppsImg).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnRateImg).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.preschool&hl=tr",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnShareImg).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        main.findViewById(R.id.btnFacebookImg).performClick();
        assertEquals("https://www.facebook.com/example.page",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Home returns to the menu. Back then opens options again, and the back button there
        // finishes the activity.
        main.findViewById(R.id.btnHome).performClick();
        assertNotNull(main.findViewById(R.id.btnAnimals));
        main.onBackPressed();
        main.findViewById(R.id.btnBack).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void houseAdGateSeedsItsCountOnceAndThenHasNoShowsLeft() throws InterruptedException {
        MainActivity main = startAtMenu();
        main.onBackPressed();
        // The first back stores 2 for the game pack. With that count no ad popup layout exists,
        // and the options screen opens directly.
        assertEquals(2, prefs(main).getInt("com.norrilix.gamepack", 0));
        assertNull(main.findViewById(R.id.AdPopupLayout));
        assertNotNull(main.findViewById(R.id.btnHome));

        main.findViewById(R.id.btnHome).performClick();
        main.onBackPressed();
        // A second visit leaves the count at 2, so the seeding happens only once.
        assertEquals(2, prefs(main).getInt("com.norrilix.gamepack", 0));
        assertNull(main.findViewById(R.id.AdPopupLayout));
        assertNotNull(main.findViewById(R.id.btnHome));
    }

    @Test
    public void shareCountsTheShareAndForceStartReplaysTheIntro() throws InterruptedException {
        MainActivity main = startAtMenu();
        main.findViewById(R.id.btnShareReklam).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the share message followed by the app's own store link with hl=tr, and
        // each share adds one to shareCount.
        assertEquals(main.getString(R.string.share_message)
                        + " https://play.google.com/store/apps/details?id=com.norrilix.okuloncesi&hl=tr",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, prefs(main).getInt("shareCount", 0));

        // Force start removes the menu and plays the intro again until the menu comes back.
        main.findViewById(R.id.btnForceStart).performClick();
        assertNull(main.findViewById(R.id.btnAnimals));
        waitFor(() -> main.findViewById(R.id.btnAnimals) != null);
    }
}

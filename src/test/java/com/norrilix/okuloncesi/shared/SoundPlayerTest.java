/*
 * Checks the shared SoundPlayer with Robolectric's fake media player. The media info provider sets
 * each source's length and can count them, and the create listener makes calls in a wrong state
 * throw, as on a device. Each test releases the player first, so no earlier track carries over.
 */
package com.norrilix.okuloncesi.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private int played;

    @Test
    public void musicLoopsAndAMissingAssetPlaysNothing() {
        // Each source handed to a player is counted and lasts 50 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played++;
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        SoundPlayer player = SoundHolder.getPlayer();
        player.release(true);
        // A missing asset gives nothing to play, so nothing is counted and there is no track to
        // resume.
        player.playAsset(context, "turkish/sound/system/missing.ogg");
        assertEquals(0, played);
        assertFalse(player.resume());

        player.playAsset(context, "turkish/sound/system/background_1.ogg");
        // 120 ms of looper time spans more than two 50 ms plays, so a looping track is counted at
        // least twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertTrue(played >= 2);
        player.release(true);
    }

    @Test
    public void aPausedSoundGivesWayToTheNextAndReleaseFreesThePlayer() {
        List<ShadowMediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            // As on a device: a call in the wrong state throws.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            created.add(shadow);
        });
        // Five seconds is long enough that the first track is still playing when the next one is
        // asked for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        SoundPlayer player = SoundHolder.getPlayer();
        player.release(true);
        player.playAsset(context, "turkish/sound/system/background_1.ogg");
        player.pause();
        player.playAsset(context, "turkish/sound/system/lets_find_it.ogg");
        ShadowMediaPlayer shadow = created.get(0);
        // After the next asset plays, the first player created is in STARTED, so the paused track
        // did not block the new sound.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        player.release(true);
        // Releasing moves that player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }
}

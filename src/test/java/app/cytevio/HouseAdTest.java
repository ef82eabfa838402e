/*
 * Checks HouseAd's show counting, its game-pack link and picture fallbacks, and what a market
 * click does, all under Robolectric. The counts live in the application's shared state, which
 * Robolectric resets for each test, so every test starts with no shows recorded.
 */
package app.cytevio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class HouseAdTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void eachRecordedShowCountsAgainstTheLimit() {
        // With a limit of 2 and nothing recorded, the ad may still show. After one recorded show
        // it may still show, and after the second the count reaches the limit.
        assertTrue(HouseAd.hasShowsLeft(context, "ad", 2));
        HouseAd.recordShow(context, "ad");
        assertTrue(HouseAd.hasShowsLeft(context, "ad", 2));
        HouseAd.recordShow(context, "ad");
        assertFalse(HouseAd.hasShowsLeft(context, "ad", 2));
    }

    @Test
    public void gamePackLinkIsGivenUntilItsFirstShow() {
        String store = "https://play.google.com/store/apps/details?id=com.norrilix.gamepack";
        // Until the game pack has a recorded show, its store page comes back instead of the
        // fallback. Once a show is recorded, the fallback "dev" is returned unchanged.
        assertEquals(store, HouseAd.getGamePackUrl(context, "dev"));
        HouseAd.recordShow(context, "com.norrilix.gamepack");
        assertEquals("dev", HouseAd.getGamePackUrl(context, "dev"));
    }

    @Test
    public void pictureFallsBackToEnglishAndIsNullWhenMissing() {
        // Language 2 has no picture for this package, so the English one is used. A package with
        // no picture at all gives null.
        assertEquals("file:///android_asset/HOUSE_ADS/com.norrilix.gamepack.en.png",
                HouseAd.getHouseAdUrl(context, 2, "com.norrilix.gamepack"));
        assertNull(HouseAd.getHouseAdUrl(context, 2, "com.norrilix.none"));
    }

    @Test
    public void marketClickRecordsTheShowOpensTheStoreInTheAdsLanguageAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HouseAd ad = new HouseAd(activity, "com.norrilix.gamepack", 2, null);
        // A single click, made with a null view, must record a show that uses up a limit of 1. It
        // must also start a store intent with hl=tr, from language 2, and finish the activity.
        new MarketClickListener(ad).onClick(null);
        assertFalse(HouseAd.hasShowsLeft(context, "com.norrilix.gamepack", 1));
        Intent store = shadowOf(context).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.norrilix.gamepack&hl=tr", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdThatIsNoLongerUsedCanBeCollected() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only a weak reference holds the ad, so it is collected only if nothing reachable still
        // points to it. The loop asks for collection up to 50 times, about a second at most.
        WeakReference<HouseAd> ad = new WeakReference<>(new HouseAd(activity, "com.norrilix.gamepack", 2, null));
        for (int i = 0; i < 50 && ad.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(ad.get());
    }
}

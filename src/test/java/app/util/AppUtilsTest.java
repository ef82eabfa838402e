/*
 * Exercises AppUtils against Robolectric's application context: typed preference writes and reads,
 * the two-hour cache check, language codes and image preloading. Values are read back straight
 * from SharedPreferences to see what AppUtils stored.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the file that AppUtils writes to, as the direct reads below show.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);

    @Test
    public void writePrefStoresEachTypeAndNothingForAnUnknownType() {
        AppUtils.writePref(context, "i", PrefType.INT, 7);
        AppUtils.writePref(context, "l", PrefType.LONG, 8L);
        AppUtils.writePref(context, "f", PrefType.FLOAT, 1.5f);
        AppUtils.writePref(context, "b", PrefType.BOOLEAN, true);
        AppUtils.writePref(context, "s", PrefType.STRING, "x");
        // Type 99 matches no PrefType constant, so nothing is stored under "u", as the contains
        // check confirms.
        AppUtils.writePref(context, "u", 99, 1);
        assertEquals(7, AppUtils.readPrefInt(context, "i", 0));
        assertEquals(8L, prefs.getLong("l", 0));
        assertEquals(1.5f, prefs.getFloat("f", 0), 0);
        assertTrue(prefs.getBoolean("b", false));
        assertEquals("x", prefs.getString("s", null));
        assertFalse(prefs.contains("u"));
        assertEquals(-1, AppUtils.readPrefInt(context, "missing", -1));
    }

    @Test(expected = ClassCastException.class)
    public void writePrefRejectsAValueOfAnotherType() {
        // The value is cast to the type the code names, so a Long given for INT throws instead of
        // being converted.
        AppUtils.writePref(context, "i", PrefType.INT, 7L);
    }

    @Test
    public void cacheExpiresOnlyMoreThanTwoHoursAfterASavedTime() {
        // With no time saved yet, the cache counts as not expired.
        assertFalse(AppUtils.isCacheExpired(context));
        AppUtils.saveLastShownTime(context);
        assertFalse(AppUtils.isCacheExpired(context));
        // A time one minute inside the window of 7,200,000 ms is still fresh, while a time
        // 7,200,001 ms old is expired.
        AppUtils.writePref(context, "lastCurrentTime", PrefType.LONG, System.currentTimeMillis() - 7200000L + 60000L);
        assertFalse(AppUtils.isCacheExpired(context));
        AppUtils.writePref(context, "lastCurrentTime", PrefType.LONG, System.currentTimeMillis() - 7200001L);
        assertTrue(AppUtils.isCacheExpired(context));
    }

    @Test
    public void languageCodesFallBackToEnglish() {
        // Codes 2 and 6 map to their own languages, while 1 and 7 both give "en".
        assertEquals("tr", AppUtils.languageCode(2));
        assertEquals("it", AppUtils.languageCode(6));
        assertEquals("en", AppUtils.languageCode(1));
        assertEquals("en", AppUtils.languageCode(7));
    }

    @Test
    public void preloadSkipsANullPathAndRejectsABlankOne() {
        // A null path is skipped without error, but a blank one throws IllegalArgumentException.
        AppUtils.preloadImages(context, (String) null);
        assertThrows(IllegalArgumentException.class, () -> AppUtils.preloadImages(context, " "));
    }
}

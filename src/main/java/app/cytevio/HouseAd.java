/*
 * Describes one house ad shown inside an activity, plus static helpers for its image and show
 * limits. Show counts live in shared preferences under the ad key: the constructor reads the count
 * once into shownCount, and recordShow, called by the dismiss and market click listeners,
 * increments it. getHouseAdUrl finds a bundled image asset for a language with an English
 * fallback, and the getters look up the image and close views inside adContainer. Each instance
 * registers itself with ListenerRegistry when constructed.
 */
package app.cytevio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bus.ListenerRegistry;
import app.bus.Registrable;
import app.config.AdConfig;
import app.util.AppUtils;
import app.util.PrefType;
import com.norrilix.okuloncesi.R;

public class HouseAd implements Registrable
{
    /* ---------------------------------------- constants ---------------------------------------- */
    static final String tag = HouseAd.class.getSimpleName();

    /* ---------------------------------------- fields ---------------------------------------- */
    public final Activity activity;
    public final Context appContext;
    public final ViewGroup container;
    /**
     * Read once at construction; later recordShow calls update preferences but not this field.
     */
    public final int shownCount;

    public ViewGroup adContainer;
    public String adKey;
    public int adType = 1;
    public boolean cancelled, closing, canShow = true;
    public int displayCount;
    public DelayTask task;

    // click listeners
    public View.OnClickListener closeClickListener;
    public View.OnClickListener imageClickListener;

    // delay
    long delayMillis = 8000L;

    public boolean loaded;
    public int maxShows;

    // popup display options
    public boolean portrait, animate, autoHide;
    public int animationResId;

    /* ---------------------------------------- static methods ---------------------------------------- */
    public static void preloadHouseAd(Context context, String... ids)
    {
        AppUtils.preloadImages(context, getHouseAdUrl(context, 2, ids[0]));
    }
    public static void recordShow(Context context, String adKey)
    {
        String pref = "" + adKey;
        // A missing key reads as 0, so the first recorded show stores 1.
        int showCount = AppUtils.readPrefInt(context, pref, 0) + 1;
        AppUtils.writePref(context, pref, PrefType.INT, showCount);
    }
    public static boolean hasShowsLeft(Context context, String pref, int limit)
    {
        int value = AppUtils.readPrefInt(context, pref, 0);
        // With limit 1 this is true only until the first show for that key is recorded.
        return value < limit;
    }
    public static String getGamePackUrl(Context context, String currentUrl)
    {
        // The store link is offered only while the stored count for this key is below 1; otherwise
        // the caller's url comes back unchanged.
        if (HouseAd.hasShowsLeft(context, "com.norrilix.gamepack", 1))
            return "https://play.google.com/store/apps/details?id=com.norrilix.gamepack";
        return currentUrl;
    }
    public static String getHouseAdUrl(Context context, int adType, String adKey)
    {
        // Example: key ab with adType 2 first tries HOUSE_ADS/ab.tr.png, then HOUSE_ADS/ab.en.png,
        // and returns null when neither asset exists.
        String url = "HOUSE_ADS/" + adKey + "." + AppUtils.languageCode(adType) + ".png";
        if (!AppUtils.assetExists(context, url))
        {
            url = "HOUSE_ADS/" + adKey + ".en.png";
            if (!AppUtils.assetExists(context, url))
                return null;
        }
        // The asset url prefix lets image loaders read the file from the APK's assets.
        url = "file:///android_asset/" + url;
        return url;
    }

    /* ---------------------------------------- methods ---------------------------------------- */
    public HouseAd(Activity activity, String adKey, int adType, ViewGroup adContainer)
    {
        // get context
        this.activity = activity;
        appContext = activity.getApplicationContext();
        this.adType = adType;
        container = adContainer;
        this.adKey = adKey;
        maxShows = 2;

        // A null container is allowed. canShow records that case.
        if (adContainer == null)
            canShow = false;

        // Reads the same preference key that recordShow increments.
        shownCount = AppUtils.readPrefInt(appContext, adKey, 0);
        // The registry holds instances weakly, so registration alone does not keep this ad alive.
        ListenerRegistry.register(this);
    }

    public final ImageView getAdImage()
    {
        // adContainer is a separate field from container and stays null until assigned, in which
        // case both getters return null.
        if (adContainer == null)
            return null;
        ImageView imageView = (ImageView)adContainer.findViewById(R.id.AdImage);
        return imageView;
    }

    public final ImageView getCloseButton()
    {
        if (adContainer == null)
            return null;
        ImageView button = (ImageView)adContainer.findViewById(R.id.AdClose);
        return button;
    }

    public final void openStore()
    {
        // adType becomes an AdConfig whose language sets the store page locale when the web link
        // is used.
        AppUtils.openStorePage(appContext, adKey, AdConfig.fromCode(adType));
    }
}

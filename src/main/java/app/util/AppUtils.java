/*
 * Static helpers used by the ad code: typed reads and writes of one private shared-preferences
 * file, asset and package checks, store-page launching, image loading through Picasso, screen size
 * lookup and a banner margin adjustment. Every preference helper opens the same file by name, so
 * keys written by writePref, such as show counts and the last shown time, are the ones
 * readPrefInt, isPrefMissing and isCacheExpired see.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.norrilix.okuloncesi.R;
import app.config.AdConfig;

public class AppUtils
{
    private static final String tag = AppUtils.class.getSimpleName();

    public static int readPrefInt(Context context, String pref, int defaultValue)
    {
        // Returned unchanged when the preferences cannot be opened or the key is absent.
        int value = defaultValue;

        SharedPreferences preferences = context.getSharedPreferences(
                "ocos", Context.MODE_PRIVATE);
        if (preferences != null)
            value = preferences.getInt(pref, defaultValue);

        return value;
    }

    /**
     * True when the preferences hold no value under key.
     */
    public static boolean isPrefMissing(Context context, String key)
    {
        SharedPreferences preferences = context.getSharedPreferences(
                "ocos", Context.MODE_PRIVATE);
        // contains checks for a value of any stored type, not only ints.
        return !preferences.contains(key);
    }

    public static String languageCode(int language)
    {
        String result;
        switch (language)
        {
            // Any unlisted code, including 0 and 1, falls back to English.
            default:
                result = "en";
                break;
            case 2:
                result = "tr";
                break;
            case 3:
                result = "fr";
                break;
            case 4:
                result = "es";
                break;
            case 5:
                result = "de";
                break;
            case 6:
                result = "it";
                break;
        }
        return result;
    }

    public static void sleep(long duration)
    {
        try
        {
            // An interrupt ends the sleep early and is discarded, so callers such as DelayTask
            // carry on as if the delay had finished.
            Thread.sleep(duration);
        }
        catch (InterruptedException e)
        {
        }
    }

    public static void writePref(Context context, String name, int type, Object value)
    {
        SharedPreferences preferences = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);
        if (preferences == null)
            return;

        SharedPreferences.Editor ed = preferences.edit();
        // The value must box to the type the constant names, such as PrefType.LONG with a Long; a
        // mismatch throws ClassCastException at the cast.
        switch (type)
        {
            case PrefType.INT:
                ed.putInt(name, (Integer) value);
                break;
            case PrefType.LONG:
                ed.putLong(name, (Long) value);
                break;
            case PrefType.FLOAT:
                ed.putFloat(name, (Float) value);
                break;
            case PrefType.BOOLEAN:
                ed.putBoolean(name, (Boolean) value);
                break;
            case PrefType.STRING:
                ed.putString(name, (String) value);
                break;
            default:
                // An unknown type returns without writing anything.
                return;
        }
        // commit writes synchronously and blocks the calling thread until the file is saved.
        ed.commit();
    }

    public static void openStorePage(Context context, String product, AdConfig config)
    {
        String link;
        // With Play Services present the market scheme opens the store app; otherwise a web link
        // carries the language as the hl parameter.
        if (isPlayServicesInstalled(context))
        {
            link = "market://details?id=" + product;
        }
        else
        {
            link = "https://play.google.com/store/apps/details?id=" + product;
            link = link + "&hl=" + AppUtils.languageCode(config.language);
        }

        // open market
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Needed because callers such as HouseAd pass the application context, which cannot start
        // an activity without a new task.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(marketIntent);
    }

    public static void loadImage(Context context, String path, ImageView view)
    {
        // The placeholder drawable shows while the image loads; a null view skips the load
        // entirely.
        if (view != null)
            Picasso.with(context).load(Uri.parse(path)).placeholder(R.drawable.ic_picasso_error_placeholder).into(view, null);
    }

    public static void preloadImages(Context context, String... paths)
    {
        // only the first path is fetched into the memory cache; a null path does nothing
        Picasso.with(context).load(paths[0]).fetch();
    }

    public static boolean isCacheExpired(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);
        long lastShownTime = 0L;
        if (preferences != null)
            lastShownTime = preferences.getLong("lastCurrentTime", 0L);

        boolean shouldRequest = false;
        // A stored 0 means no time was ever saved and counts as not expired; otherwise the cache
        // expires more than 7200000 ms, two hours, after saveLastShownTime.
        if (!(lastShownTime == 0) && System.currentTimeMillis() > lastShownTime + 7200000L)
        {
            shouldRequest = true;
        }

        return shouldRequest;
    }

    public static boolean assetExists(Context context, String res)
    {
        boolean extracted = false;
        try
        {
            // Any exception from openFd, including a missing file, leaves the result false.
            AssetFileDescriptor assets = context.getAssets().openFd(res);
            if (assets != null)
            {
                extracted = true;
                assets.close();
            }
        }
        catch (Exception e)
        {
            // swallow exception
        }

        return extracted;
    }

    @SuppressLint("NewApi")
    public static int[] getScreenSize(Activity act)
    {
        Display display = act.getWindowManager().getDefaultDisplay();
        int deviceWidth, deviceHeight;
        // Display.getSize exists only from API 13, so older devices use the width and height
        // getters.
        if (Build.VERSION.SDK_INT < 13)
        {
            deviceWidth = display.getWidth();
            deviceHeight = display.getHeight();
        }
        else
        {
            Point size = new Point();
            display.getSize(size);
            deviceWidth = size.x;
            deviceHeight = size.y;
        }
        // Index 0 holds the width and index 1 the height, in pixels.
        return new int[]{deviceWidth, deviceHeight};
    }

    public static void applyAdmobMargin(Activity act)
    {
        if (act == null)
            return;

        // only when a network is available
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so the margin applies before it
        // finishes coming up.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            isConnected = true;
        if (!isConnected)
            return;

        LinearLayout marginPanel = (LinearLayout) act.findViewById(R.id.admobBorder);
        if (marginPanel != null)
        {
            // The cast assumes the panel sits inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) marginPanel.getLayoutParams();
            // getDimension returns pixels as a float; the cast truncates it.
            params.height = (int) act.getResources().getDimension(R.dimen.admobTopMargin);
            marginPanel.setLayoutParams(params);
            marginPanel.setBackgroundColor(act.getResources().getColor(R.color.admobMarginMinikler));
        }
    }

    public static void saveLastShownTime(Context context){
        // Stored as a Long under the key isCacheExpired reads.
        writePref(context, "lastCurrentTime", PrefType.LONG, System.currentTimeMillis());
    }

    public static boolean isPackageInstalled(Context context, String pkgname)
    {
        // Stays true unless the package manager reports the name as not found.
        boolean isInstalled = true;
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(pkgname, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            isInstalled = false;
        }
        return isInstalled;
    }

    private static boolean isPlayServicesInstalled(Context context)
    {
        boolean isInstalled = false;
        try
        {
            // Flags 0 asks only for the basic package record; any exception means not installed.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            isInstalled = true;
        }
        catch (Exception e)
        {
        }
        return isInstalled;
    }
}

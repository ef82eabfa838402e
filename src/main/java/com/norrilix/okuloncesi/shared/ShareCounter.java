/*
 * Records a share of the app in the private preferences file named ocos: it reads shareCount,
 * stores that value plus one, and stamps both shareTime and lastShareShowTime with the same
 * current time in milliseconds.
 */
package com.norrilix.okuloncesi.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Share app counter
 */
public final class ShareCounter {

    /**
     * Record share adding count and setting times
     *
     * @param context context
     */
    public static void recordShare(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ocos", Context.MODE_PRIVATE).edit();

        SharedPreferences sharedPrefs = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);

        int count = 0;
        if (sharedPrefs != null) {
            count = sharedPrefs.getInt("shareCount", 0);
        }

        count++;

        editor.putInt("shareCount", count);
        long shareTime = System.currentTimeMillis();

        editor.putLong("shareTime", shareTime);
        editor.putLong("lastShareShowTime", shareTime);

        // commit writes synchronously on the calling thread; on the first call, with no stored
        // count, the stored value becomes 1.
        editor.commit();
    }
}

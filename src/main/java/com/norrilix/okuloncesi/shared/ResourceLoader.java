package com.norrilix.okuloncesi.shared;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.activities.BaseActivity;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.List;
import java.util.Random;

/**
 * Provides basic resource loading for all classes and activities
 *
 */
public final class ResourceLoader {

    /**
     * Asset-relative paths, three per outcome, at indices 0 to 2.
     */
    public static final String[] APPLAUSE_SOUNDS = new String[]{
            "turkish/sound/system/applause_1.ogg",
            "turkish/sound/system/applause_2.ogg",
            "turkish/sound/system/applause_3.ogg",
    };

    public static final String[] WRONG_ANSWER_SOUNDS = new String[]{
            "turkish/sound/system/wrong_answer_1.ogg",
            "turkish/sound/system/wrong_answer_2.ogg",
            "turkish/sound/system/wrong_answer_3.ogg",
    };

    // Set once the image of the latest loadImage has loaded successfully
    static boolean loaded;

    // Counts the order of actual current category
    private static int categoryIndex = 0;

    // Category ids cycled through by loadRotatingItems
    private static int[] categoryOrder = new int[]{1, 1, 2, 3, 4};

    // This is just array size for the above categoryOrder
    private static int categoryCycleLength = 5;

    private static int[] levelWeights = new int[]{1, 1, 1, 2, 3, 4};

    /**
     * Generate a random number starting from 1
     *
     * @param max Upper bound, exclusive
     * @return random number from 1 to max - 1
     */
    public static int randomOneTo(int max) {
        // max must be at least 2, because nextInt needs a positive bound and throws otherwise. For
        // example, max 5 gives 1 to 4.
        Random random = new Random();

        return random.nextInt(max - 1) + 1;
    }

    /**
     * Returns the sound path for the given sound file name.
     *
     * @param sound File name of the sound
     * @return The path that can be used to play the sound
     */
    public static String soundPath(String sound) {
        // For example, soundPath("a") gives turkish/sound/a.ogg.
        return "turkish/sound/" + sound + ".ogg";
    }

    /**
     * Returns the sound path for the given sound file name.
     *
     * @param index The sound index
     * @return The path that can be used to play the sound
     */
    public static String systemSoundPath(int index) {
        // For example, systemSoundPath(3) gives turkish/sound/system/3.ogg. The index is not
        // range-checked.
        return "turkish/sound/system/" + index + ".ogg";
    }

    /**
     * Returns four random items of the next category in categoryOrder.
     */
    public static List loadRotatingItems(BaseActivity baseActivity) {
        // Each call advances a shared static cursor, so successive calls query category ids 1, 1,
        // 2, 3 and 4, then start over.
        try {
            Dao dao = baseActivity.getDatabaseHelper().getResourceDao();
            QueryBuilder queryBuilder = dao.queryBuilder();

            // The wrap happens before the read, which keeps the index within 0 to
            // categoryCycleLength - 1. categoryCycleLength must not exceed the length of
            // categoryOrder.
            if (ResourceLoader.categoryIndex >= categoryCycleLength) {
                ResourceLoader.categoryIndex = 0;
            }

            // Post-increment: this call uses the current index and the next call reads the
            // following one.
            int category = ResourceLoader.categoryOrder[ResourceLoader.categoryIndex++];

            // Select category by id, ordering and limit
            queryBuilder.where().eq("category", category);
            // RANDOM() goes to the database as raw SQL, giving a new order on each query.
            queryBuilder.orderByRaw("RANDOM()");
            // At most four rows. A category with fewer rows returns all of them.
            queryBuilder.limit(4L);

            return queryBuilder.query();
        } catch (SQLException e) {
        }

        // Reached only after an SQLException, so callers must handle a null list.
        return null;
    }

    public static List loadRandomItems(BaseActivity baseActivity) {
        try {
            final Dao dao = baseActivity.getDatabaseHelper().getResourceDao();
            final QueryBuilder queryBuilder = dao.queryBuilder();

            // Up to ten random rows from every category except 7.
            queryBuilder.where().ne("category", 7);
            queryBuilder.orderByRaw("RANDOM()");
            queryBuilder.limit(10);

            return queryBuilder.query();
        } catch (SQLException e) {
        }

        return null;
    }


    /**
     * A public handler to get whole category. Returns list of words.
     */
    public static List loadCategory(BaseActivity baseActivity, int category) {
        // Stays null if the query throws. This query has no ordering or limit, so every row of the
        // category comes back.
        List categoryData = null;

        try {
            Dao dao = baseActivity.getDatabaseHelper().getResourceDao();
            QueryBuilder queryBuilder = dao.queryBuilder();

            // Select category by id
            queryBuilder.where().eq("category", category);

            categoryData = queryBuilder.query();
        } catch (SQLException e) {
        }

        return categoryData;
    }

    /**
     * Open link given url in external application, mostly browser
     *
     * @param activity Context Activity
     * @param url      Address to open
     */
    public static void openUrl(Context activity, String url) {
        // A null url fails on isEmpty. That failure is swallowed like a failed startActivity, so
        // nothing opens.
        try {
            // Skip if url isn't set
            if (!url.isEmpty()) {
                activity
                        .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Share app on available external social channels/services
     *
     * @param context Context of activity
     * @param title   Title of text
     * @param body    Body of text with sharing url
     */
    public static void share(final Context context, String title, final String body) {
        Intent sharingIntent = new Intent();

        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.setType("text/plain");

        // A chooser is shown on each share, so no app becomes the default for it.
        Intent chooserIntent = Intent.createChooser(sharingIntent, title);
        context.startActivity(chooserIntent);
    }

    /**
     * Return if we are connected to Internet or not
     *
     * @param context Context of caller activity
     * @return true if it is available, false if not
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means there is no active network, which counts as offline.
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A connection that is still being set up already counts as available.
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * Loads image and returns the static class as true if everything is OK or false if NOT
     *
     * @param context   Context
     * @param imageName Image name
     * @param image     ImageView
     * @return True if everything is OK, False if not
     */
    public static boolean loadImage(Context context, String imageName, ImageView image) {
        // Cleared for this load; ImageCallback sets it when the image arrives.
        loaded = false;
        // The image is read from the asset file turkish/image/<imageName>.png.
        Picasso.with(context).load(Uri.parse("file:///android_asset/turkish/image/" +
                imageName + ".png")).placeholder(R.drawable.which_one_placeholder).into
                (image, new ImageCallback());

        // True only when the image was shown at once, from Picasso's memory cache; a load that
        // finishes later, or fails, leaves false.
        return loaded;
    }
}

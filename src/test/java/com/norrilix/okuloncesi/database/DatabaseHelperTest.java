/*
 * Opens the DatabaseHelper singleton and checks that its script fills the resource table with four
 * rows in each of five categories. Every row's picture and sound, and each category's system
 * picture and sound, must exist as assets. An upgrade must keep the row count.
 */
package com.norrilix.okuloncesi.database;

import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import com.j256.ormlite.dao.Dao;
import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scriptFillsFourRowsInEachCategoryWhosePicturesAndWordsExist() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        Dao dao = helper.getResourceDao();
        // There are twenty rows, four for each of categories 1 to 5.
        assertEquals(20, dao.countOf());
        for (int category = 1; category <= 5; category++) {
            assertEquals(4, dao.queryForEq("category", category).size());
            // Besides its rows, each category has its own system picture and sound.
            assertTrue(AppUtils.assetExists(context, "turkish/image/system/" + category + ".png"));
            assertTrue(AppUtils.assetExists(context, ResourceLoader.systemSoundPath(category)));
        }
        for (Object row : dao.queryForAll()) {
            String path = ((Resource) row).getFullPath();
            assertTrue(path, AppUtils.assetExists(context, "turkish/image/" + path + ".png"));
            assertTrue(path, AppUtils.assetExists(context, ResourceLoader.soundPath(path)));
        }
        // Upgrading between these two version numbers must leave exactly 20 rows, with none
        // dropped or duplicated.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 54, 55);
        assertEquals(20, dao.countOf());
        helper.close();
    }
}

/*
 * Checks ResourceLoader's lists against the database. categoryOf finds the first category, from 1
 * to 5, whose ids include every given item, or returns 0. This traces each list back to where it
 * came from, for the rotation order, the random cap and the random index range.
 */
package com.norrilix.okuloncesi.shared;

import static org.junit.Assert.*;

import com.norrilix.okuloncesi.activities.MainActivity;
import com.norrilix.okuloncesi.model.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {
    /**
     * The activity is only created, not started, because it serves just as the context for
     * loading.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

    private int categoryOf(List items) {
        for (int category = 1; category <= 5; category++) {
            List<Integer> ids = new ArrayList<>();
            for (Object resource : ResourceLoader.loadCategory(activity, category)) {
                ids.add(((Resource) resource).getId());
            }
            boolean all = true;
            for (Object item : items) {
                all &= ids.contains(((Resource) item).getId());
            }
            if (all) {
                return category;
            }
        }
        return 0;
    }

    @Test
    public void rotatingItemsAreFourOfOneCategoryInTheOrderOneOneTwoThreeFour() {
        List<Integer> order = new ArrayList<>();
        // Five calls cover one full cycle of the rotation.
        for (int i = 0; i < 5; i++) {
            List items = ResourceLoader.loadRotatingItems(activity);
            assertEquals(4, items.size());
            order.add(categoryOf(items));
        }
        // the cursor is shared, so the cycle may start anywhere
        for (int shift = 0; shift < 5 && !order.equals(List.of(1, 1, 2, 3, 4)); shift++) {
            Collections.rotate(order, 1);
        }
        assertEquals(List.of(1, 1, 2, 3, 4), order);
    }

    @Test
    public void randomItemsAreAtMostTenAndAllComeFromTheDatabase() {
        List items = ResourceLoader.loadRandomItems(activity);
        // With 20 rows the list fills to its cap of 10, and each item must belong to some
        // category.
        assertEquals(10, items.size());
        for (Object item : items) {
            assertNotEquals(0, categoryOf(List.of(item)));
        }
    }

    @Test
    public void randomAnswerStaysBetweenOneAndMaxLessOne() {
        boolean[] seen = new boolean[5];
        for (int i = 0; i < 400; i++) {
            // randomOneTo(5) must give only 1 to 4. Index 0 is never hit, and 400 draws are enough
            // to see all four values.
            seen[ResourceLoader.randomOneTo(5)] = true;
        }
        assertFalse(seen[0]);
        assertTrue(seen[1] && seen[2] && seen[3] && seen[4]);
    }
}

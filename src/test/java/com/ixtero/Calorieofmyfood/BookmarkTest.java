/*
 * Covers the bookmark list as reached from a food category. Bookmarks are written straight into
 * the database before the food list opens. The tests then walk from food list to bookmark list to
 * detail screen and back, passing each result down with goBack. They check that clearing a
 * bookmark on the detail screen drops its row and restarts the food list, and that returning
 * without a change leaves the food list in place.
 */
package com.ixtero.Calorieofmyfood;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.Calorieofmyfood.activities.BookmarkActivity;
import com.ixtero.Calorieofmyfood.activities.FoodDetailActivity;
import com.ixtero.Calorieofmyfood.activities.FoodItemsActivity;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import org.junit.Test;

public class BookmarkTest extends AppTest {

    private static void bookmark(int ndb) {
        FoodItem food = db().getFoodDetailByNdb(ndb);
        food.bookmark = 1;
        // Writes the bookmark through the helper directly, without any screen.
        db().updateBookmark(food);
    }

    private static Intent showBookmarks(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.bookmarks);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void removingABookmarkTakesItOffAndReloadsTheFoodList() throws Exception {
        // Tile 8 is the fruit category. Its intent is taken before the bookmarks are written, so
        // the list opened next already shows them.
        Intent category = tapTile(startHome(), 8);
        bookmark(9003);
        bookmark(9148);
        FoodItemsActivity fruits = open(category);
        assertTrue(marked(fruits, R.id.rvFoodItems, 3));

        Intent bookmarksRequest = showBookmarks(fruits);
        BookmarkActivity bookmarks = open(bookmarksRequest);
        // The bookmark written second heads the list.
        assertEquals(asList("KIWIFRUIT GREEN RAW", "APPLES RAW WITH SKIN"), names(bookmarks, R.id.rvBookmarks));

        Intent detailRequest = tapRow(bookmarks, R.id.rvBookmarks, 0);
        FoodDetailActivity kiwi = open(detailRequest);
        assertEquals("KIWIFRUIT GREEN RAW", text(kiwi, R.id.title));
        // Tapping the icon of a bookmarked food clears its bookmark, which the detail screen
        // reports back as 0.
        kiwi.findViewById(R.id.ivBookmark).performClick();
        goBack(kiwi, bookmarks, detailRequest);
        assertEquals(asList("APPLES RAW WITH SKIN"), names(bookmarks, R.id.rvBookmarks));

        goBack(bookmarks, fruits, bookmarksRequest);
        // A removal makes the food list finish and start a new copy with the same title, so the
        // reloaded list shows the cleared mark.
        assertTrue(fruits.isFinishing());
        Intent reload = shadowOf(fruits).getNextStartedActivity();
        assertEquals("Fruits & Fruit Juices", reload.getStringExtra("title"));
        FoodItemsActivity reloaded = open(reload);
        assertTrue(marked(reloaded, R.id.rvFoodItems, 0));
        assertFalse(marked(reloaded, R.id.rvFoodItems, 3));
    }

    @Test
    public void closingBookmarksWithoutARemovalKeepsTheFoodList() throws Exception {
        Intent category = tapTile(startHome(), 8);
        bookmark(9003);
        FoodItemsActivity fruits = open(category);
        Intent bookmarksRequest = showBookmarks(fruits);
        BookmarkActivity bookmarks = open(bookmarksRequest);
        Intent detailRequest = tapRow(bookmarks, R.id.rvBookmarks, 0);
        goBack(open(detailRequest), bookmarks, detailRequest);
        assertEquals(asList("APPLES RAW WITH SKIN"), names(bookmarks, R.id.rvBookmarks));

        goBack(bookmarks, fruits, bookmarksRequest);
        // Without a removal isRemoved stays false, and the food list neither finishes nor
        // restarts.
        assertFalse(fruits.isFinishing());
    }
}

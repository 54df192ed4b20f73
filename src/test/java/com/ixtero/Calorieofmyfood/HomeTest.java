/*
 * Checks the home screen's first start. It loads every line of Food_Items.csv into an empty
 * database, shows 25 tiles, and each tile starts FoodItemsActivity with its own title and Ndb_No
 * range. A second start must not load the foods again.
 */
package com.ixtero.Calorieofmyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtero.Calorieofmyfood.activities.FoodItemsActivity;
import com.ixtero.Calorieofmyfood.activities.HomeActivity;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    private static long foodsInAsset() throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("Food_Items.csv")))) {
            // Counts lines, so the tests expect exactly one food per line of the asset.
            return reader.lines().count();
        }
    }

    @Test
    public void startFillsTheDatabaseAndEachTileOpensItsCategory() throws Exception {
        assertTrue(db().isEmpty());
        HomeActivity home = startHome();
        // The range 0 to Integer.MAX_VALUE spans every food number, so this lists the whole table.
        assertEquals(foodsInAsset(), db().getFoodItemsList(0, Integer.MAX_VALUE).size());

        RecyclerView tiles = home.findViewById(R.id.rvFoodCategories);
        assertEquals(25, tiles.getAdapter().getItemCount());
        Set<Integer> listed = new HashSet<>();
        for (int position = 0; position < 25; position++) {
            Intent started = tapTile(home, position);
            String tile = ((TextView) tiles.findViewHolderForAdapterPosition(position).itemView).getText().toString();
            assertEquals(FoodItemsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(tile, started.getStringExtra("title"));
            // every category's range holds foods of the asset
            int startAt = started.getIntExtra("startAt", 0);
            int endAt = started.getIntExtra("endAt", 0);
            List<FoodItem> foods = db().getFoodItemsList(startAt, endAt);
            // Each range must hold at least two foods.
            assertTrue(tile, foods.size() >= 2);
            // and none of another tile's
            for (FoodItem food : foods) {
                // Set.add returns false for an Ndb_No already seen, which fails the test when two
                // ranges overlap.
                assertTrue(tile + " lists " + food.Shrt_Desc + " again", listed.add(food.Ndb_No));
            }
        }
        Intent dairy = tapTile(home, 0);
        assertEquals("Dairy and Egg Products", dairy.getStringExtra("title"));
        // Dairy's range runs from 1001 to 1306, both ends as passed in the extras.
        assertEquals(1001, dairy.getIntExtra("startAt", 0));
        assertEquals(1306, dairy.getIntExtra("endAt", 0));
        assertEquals("Restaurants", tapTile(home, 24).getStringExtra("title"));
    }

    @Test
    public void aLaterStartLoadsNothingAgain() throws Exception {
        startHome();
        // The second start finds the database filled and adds nothing, so the count still matches
        // the asset.
        startHome();
        assertFalse(db().isEmpty());
        assertEquals(foodsInAsset(), db().getFoodItemsList(0, Integer.MAX_VALUE).size());
    }
}

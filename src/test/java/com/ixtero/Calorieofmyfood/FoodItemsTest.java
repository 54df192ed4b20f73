/*
 * Opens the fruit category from home and checks its title, its first-open order and the calorie
 * text. It then sorts the list three ways through the sort dialog. sortBy taps the sort control,
 * finds the dialog by its "SortBy" tag and taps a radio button, which sorts the shown list and
 * closes the dialog.
 */
package com.ixtero.Calorieofmyfood;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixtero.Calorieofmyfood.activities.FoodItemsActivity;

import org.junit.Test;

public class FoodItemsTest extends AppTest {

    private static void sortBy(FoodItemsActivity list, int choice) {
        list.findViewById(R.id.sortBy).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("SortBy");
        // Clicking the radio button checks it, which fires the group's change listener.
        dialog.getDialog().findViewById(choice).performClick();
        idle();
    }

    @Test
    public void aCategoryListsItsRangeAndSortsIt() throws Exception {
        FoodItemsActivity fruits = open(tapTile(startHome(), 8));
        assertEquals("Fruits & Fruit Juices", fruits.getSupportActionBar().getTitle());
        assertEquals(asList("APPLES RAW WITH SKIN", "APPLE JUICE CANNED OR BOTTLED UNSWEETENED", "BANANAS RAW",
                "KIWIFRUIT GREEN RAW"), names(fruits, R.id.rvFoodItems));
        View firstRow = rows(fruits, R.id.rvFoodItems).get(0);
        assertEquals("52 Calories", ((TextView) firstRow.findViewById(R.id.tvCalories)).getText().toString());

        sortBy(fruits, R.id.rbCaloriesHigh);
        // Highest calories first, with the 52-calorie apples third and the juice last.
        assertEquals(asList("BANANAS RAW", "KIWIFRUIT GREEN RAW", "APPLES RAW WITH SKIN",
                "APPLE JUICE CANNED OR BOTTLED UNSWEETENED"), names(fruits, R.id.rvFoodItems));
        sortBy(fruits, R.id.rbName);
        // By name, APPLE JUICE comes before APPLES because a space sorts below S.
        assertEquals(asList("APPLE JUICE CANNED OR BOTTLED UNSWEETENED", "APPLES RAW WITH SKIN", "BANANAS RAW",
                "KIWIFRUIT GREEN RAW"), names(fruits, R.id.rvFoodItems));
        sortBy(fruits, R.id.rbCaloriesLow);
        assertEquals(asList("APPLE JUICE CANNED OR BOTTLED UNSWEETENED", "APPLES RAW WITH SKIN", "KIWIFRUIT GREEN RAW",
                "BANANAS RAW"), names(fruits, R.id.rvFoodItems));
    }
}

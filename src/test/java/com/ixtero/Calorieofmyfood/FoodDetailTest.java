/*
 * Checks the detail screen's nutrient figures and its bookmark icon. Foods are opened either by
 * tapping through home and a category, or by openFood, which builds the same "FoodItem" extra the
 * screens use. Weights are chosen by spinner position. The expected figures scale the butter's
 * stored values by the chosen weight.
 */
package com.ixtero.Calorieofmyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ixtero.Calorieofmyfood.activities.FoodDetailActivity;
import com.ixtero.Calorieofmyfood.activities.FoodItemsActivity;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;

public class FoodDetailTest extends AppTest {

    private static FoodDetailActivity openFood(int ndb) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodDetailActivity.class);
        // The database must already be filled. The test using this starts home first, which loads
        // it, as HomeTest checks.
        intent.putExtra("FoodItem", Parcels.wrap(db().getFoodDetailByNdb(ndb)));
        return open(intent);
    }

    private static void choose(FoodDetailActivity detail, int weight) {
        ((Spinner) detail.findViewById(R.id.spinner)).setSelection(weight);
        // idle lets the spinner's selection listener run before the figures are read.
        idle();
    }

    @Test
    public void aFoodShowsItsNutrientsForEachWeight() throws Exception {
        FoodItemsActivity dairy = open(tapTile(startHome(), 0));
        FoodDetailActivity butter = open(tapRow(dairy, R.id.rvFoodItems, 0));
        assertEquals("BUTTER WITH SALT", text(butter, R.id.title));
        // Before any choice the screen shows the stored values: 717 Calories, 81.11 g fat, 24 mg
        // calcium.
        assertEquals("717 Calories", text(butter, R.id.tvCalorie));
        assertEquals("Carbohydrates 0.06g", text(butter, R.id.tvCarbohydrates));
        assertEquals("Protein 0.85g", text(butter, R.id.tvProtein));
        assertEquals("Fats 81.11g", text(butter, R.id.tvFat));
        assertEquals("Water 15.87g", text(butter, R.id.tvWater));

        // The full nutrient table stays hidden until the view-more text is tapped.
        assertEquals(View.GONE, butter.findViewById(R.id.table).getVisibility());
        butter.findViewById(R.id.tvViewMore).performClick();
        assertEquals(View.VISIBLE, butter.findViewById(R.id.table).getVisibility());
        assertEquals("24mg", text(butter, R.id.tvCalcium));
        assertEquals("643.00mg", text(butter, R.id.tvSodium));

        choose(butter, 3);
        assertEquals("1 tbsp - 14.2g", ((Spinner) butter.findViewById(R.id.spinner)).getSelectedItem());
        // 1 tbsp is 14.2 g, so calories are 717 × 0.142 = 101.8, shown as 101. Fat is 81.11 ×
        // 0.142 = 11.52 g, and calcium is 24 × 0.142 = 3.4, shown as 3 mg.
        assertEquals("101 Calories", text(butter, R.id.tvCalorie));
        assertEquals("Fats 11.52g", text(butter, R.id.tvFat));
        assertEquals("3mg", text(butter, R.id.tvCalcium));

        choose(butter, 1);
        SeekBar seekBar = butter.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals("500g", text(butter, R.id.tvCustomWeight));
        // Position 1 is the custom weight; the seek bar starts at 500, giving 717 × 5 = 3585.
        assertEquals("3585 Calories", text(butter, R.id.tvCalorie));
        seekBar.setProgress(200);
        assertEquals("200g", text(butter, R.id.tvCustomWeight));
        // At 200 g the figures are twice the stored ones: 717 × 2 = 1434 and 24 × 2 = 48 mg.
        assertEquals("1434 Calories", text(butter, R.id.tvCalorie));
        assertEquals("48mg", text(butter, R.id.tvCalcium));
    }

    @Test
    public void theSpinnerOffersOnlyTheMeasuresAFoodHas() throws Exception {
        startHome();
        FoodDetailActivity lentils = openFood(16070);
        // The spinner count differs per food, so the same position can mean different measures for
        // different foods.
        assertEquals(2, ((Spinner) lentils.findViewById(R.id.spinner)).getCount());

        FoodDetailActivity milk = openFood(1077);
        assertEquals(3, ((Spinner) milk.findViewById(R.id.spinner)).getCount());
        choose(milk, 2);
        assertEquals("148 Calories", text(milk, R.id.tvCalorie));
    }

    @Test
    public void theIconTogglesTheBookmarkAndTheFoodListShowsIt() throws Exception {
        FoodItemsActivity dairy = open(tapTile(startHome(), 0));
        Intent request = tapRow(dairy, R.id.rvFoodItems, 0);
        FoodDetailActivity butter = open(request);
        butter.findViewById(R.id.ivBookmark).performClick();
        assertEquals("BUTTER WITH SALT", db().getBookmarks().get(0).Shrt_Desc);
        goBack(butter, dairy, request);
        assertTrue(marked(dairy, R.id.rvFoodItems, 0));
        assertFalse(marked(dairy, R.id.rvFoodItems, 1));

        request = tapRow(dairy, R.id.rvFoodItems, 0);
        butter = open(request);
        // The second opening's extra already holds bookmark 1, so this tap clears it.
        assertEquals(1, ((FoodItem) Parcels.unwrap(request.getParcelableExtra("FoodItem"))).bookmark);
        butter.findViewById(R.id.ivBookmark).performClick();
        // Clearing removes the food from getBookmarks at once, before the screen closes.
        assertTrue(db().getBookmarks().isEmpty());
        goBack(butter, dairy, request);
        assertFalse(marked(dairy, R.id.rvFoodItems, 0));
    }
}

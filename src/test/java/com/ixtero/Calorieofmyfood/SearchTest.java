/*
 * Drives SearchActivity, opened from the home menu so the database is already filled. type sets
 * the search view's query and submits it when submit is true; idle then lets the results and any
 * started activity settle. The tests check that typing lists matches with the matched word
 * highlighted. They also check that submitting opens the only match or shows the no-result text,
 * and that tapping a match opens its food.
 */
package com.ixtero.Calorieofmyfood;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixtero.Calorieofmyfood.activities.FoodDetailActivity;
import com.ixtero.Calorieofmyfood.activities.HomeActivity;
import com.ixtero.Calorieofmyfood.activities.SearchActivity;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import org.junit.Test;
import org.parceler.Parcels;

public class SearchTest extends AppTest {

    private static SearchActivity openSearch() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.search);
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static void type(SearchActivity search, String query, boolean submit) {
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(query, submit);
        idle();
    }

    private static String openedFood(Intent detail) {
        assertEquals(FoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Reads the name back from the Parcels-wrapped extra that the detail screen receives.
        return ((FoodItem) Parcels.unwrap(detail.getParcelableExtra("FoodItem"))).Shrt_Desc;
    }

    @Test
    public void typingListsTheMatchesHighlightedAndClearingEmptiesThem() throws Exception {
        SearchActivity search = openSearch();
        type(search, "honey", false);
        assertEquals(asList("HONEY", "COOKIES GRAHAM CRACKERS PLAIN OR HONEY"), names(search, R.id.rvSearch));
        Spanned row = (Spanned) ((TextView) rows(search, R.id.rvSearch).get(1).findViewById(R.id.tvFoodName)).getText();
        // The matched word is marked with a foreground color span inside the row text.
        ForegroundColorSpan highlight = row.getSpans(0, row.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF27AE60, highlight.getForegroundColor());
        // The span covers only the matched word, HONEY, inside the longer cookie name.
        assertEquals("HONEY", row.subSequence(row.getSpanStart(highlight), row.getSpanEnd(highlight)).toString());

        type(search, "", false);
        // An empty query leaves no rows at all.
        assertTrue(names(search, R.id.rvSearch).isEmpty());
    }

    @Test
    public void submittingOpensASingleMatchOrShowsNoResult() throws Exception {
        SearchActivity search = openSearch();
        type(search, "kiwifruit", true);
        assertEquals("KIWIFRUIT GREEN RAW", openedFood(shadowOf(search).getNextStartedActivity()));

        type(search, "zucchini", true);
        // A submit with no match shows the no-result text. Later typing hides it again with
        // INVISIBLE, which keeps its space.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvNoResult).getVisibility());
        type(search, "zucchin", false);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.tvNoResult).getVisibility());
    }

    @Test
    public void tappingAMatchOpensItsFood() throws Exception {
        SearchActivity search = openSearch();
        type(search, "butter", false);
        assertEquals(2, names(search, R.id.rvSearch).size());
        // The order of the two matches is not fixed, so the row is found by its name.
        int peanut = names(search, R.id.rvSearch).indexOf("PEANUT BUTTER SMOOTH STYLE WITH SALT");
        assertEquals("PEANUT BUTTER SMOOTH STYLE WITH SALT", openedFood(tapRow(search, R.id.rvSearch, peanut)));
    }
}

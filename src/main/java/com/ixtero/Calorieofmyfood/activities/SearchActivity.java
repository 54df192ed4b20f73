/*
 * Search screen that queries MyDatabaseHelper each time the query text changes and shows the
 * matches in a list. The items list is shared with SearchSuggestionsAdapter and refilled in place
 * on every query. Submitting with exactly one match opens FoodDetailActivity straight away;
 * otherwise a "no result" label appears when the list is empty.
 */
package com.ixtero.Calorieofmyfood.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.adapters.SearchSuggestionsAdapter;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;
import com.ixtero.Calorieofmyfood.models.FoodItem;
import com.ixtero.Calorieofmyfood.utils.DividerItemDecoration;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SearchActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener {

    SearchView searchView;
    RecyclerView rvSearchSuggestions;
    ArrayList<FoodItem> items;
    private SearchSuggestionsAdapter adapter;
    private MyDatabaseHelper db;
    TextView noResult;

    private void searchResult() {
        // Called only on submit, so the label reflects the matches at the moment of submitting.
        if (items.size() == 0) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        noResult = findViewById(R.id.tvNoResult);

        //use toolbar as actionbar
        Toolbar toolbarSearch = findViewById(R.id.tbSearch);
        toolbarSearch.setTitleTextColor(Color.parseColor("#27ae60"));
        toolbarSearch.setTitle("");
        setSupportActionBar(toolbarSearch);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //get the up button
        }

        searchView = findViewById(R.id.searchView);
        //Recycler view
        rvSearchSuggestions = findViewById(R.id.rvSearch);
        db = MyDatabaseHelper.getInstance(SearchActivity.this);
        items = new ArrayList<>();
        // The adapter receives items once, so later updates must change this same list object.
        adapter = new SearchSuggestionsAdapter(this, items);
        rvSearchSuggestions.setAdapter(adapter);
        rvSearchSuggestions.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        // vertical list divider
        DividerItemDecoration itemDecor = new DividerItemDecoration(SearchActivity.this, DividerItemDecoration.VERTICAL);
        rvSearchSuggestions.addItemDecoration(itemDecor);
        //ADVERTISEMENT
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The field is expanded and focused at once, so the user can type without tapping it
        // first.
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Search for food calorie");
        searchView.requestFocus();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        try {
            // With a single match, that row's _id fetches the full record through
            // getFoodDetailByRow, skipping the list.
            if (items.size() == 1) {
                int id = items.get(0)._id;
                FoodItem fooditem = db.getFoodDetailByRow(id);
                Intent i = new Intent(SearchActivity.this, FoodDetailActivity.class);
                i.putExtra("FoodItem", Parcels.wrap(fooditem));
                startActivity(i);
            } else {
                searchResult();
            }
            // Focus leaves the search field after any submit, whether or not the detail screen was
            // opened.
            searchView.clearFocus();
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The label is hidden on every change and only reappears on the next submit.
        noResult.setVisibility(View.INVISIBLE);
        // Empty text clears the list without querying the database.
        if (s.isEmpty()) {
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            searchSuggestions(s);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void searchSuggestions(String s) {
        ArrayList<FoodItem> foodItems = db.getWordMatches(s);
        // Using clear and addAll keeps the adapter's list object; assigning a new list to items
        // would leave the adapter showing the old one.
        items.clear();
        items.addAll(foodItems);
        adapter.notifyDataSetChanged();
    }
}

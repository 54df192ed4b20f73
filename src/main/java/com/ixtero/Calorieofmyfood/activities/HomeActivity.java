/*
 * Entry screen that shows food categories in a two-column grid and opens FoodItemsActivity for the
 * tapped one. A fixed switch maps each grid position to a title and a startAt/endAt pair of food
 * numbers, which FoodItemsActivity passes to its database query. The toolbar menu opens search or
 * bookmarks. The ads SDK is initialized before the banner loads, and the navigation bar stays
 * hidden in sticky immersive mode whenever the window has focus.
 */
package com.ixtero.Calorieofmyfood.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.adapters.FoodCategoryArrayAdapter;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;
import com.ixtero.Calorieofmyfood.models.FoodCategory;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    Toolbar toolbar;

    private void ActivateSearchView() {
        Intent myIntent = new Intent(HomeActivity.this, SearchActivity.class);
        startActivity(myIntent);
        // Calling overridePendingTransition(0, 0) straight after startActivity suppresses the
        // default transition to the search screen.
        HomeActivity.this.overridePendingTransition(0, 0);
    }

    private void ShowBookmarks() {
        Intent bookmark = new Intent(HomeActivity.this, BookmarkActivity.class);
        // This is a plain startActivity, unlike FoodItemsActivity, which waits for a result; the
        // category grid does not depend on bookmarks, so there is nothing to refresh on return.
        startActivity(bookmark);
    }

    public void hideSystemUI() {
        // On API levels below 19 nothing is changed and the navigation bar stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The food table is filled from the bundled CSV on the first start.
        MyDatabaseHelper db = MyDatabaseHelper.getInstance(this);
        if (db.isEmpty()) {
            db.addFoodItemTableData(this);
        }
        toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the toolbar free of text; the screen itself serves as the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The ads SDK is initialized with the app id before the banner below sends its first
        // request.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // CREATE AD REQUEST FOR BANNER
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent during onCreate, before the category grid is set up.
        mAdView.loadAd(adRequest);
        setupViews();
    }

    // MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.bookmarks:
                ShowBookmarks();
                // The bookmarks item is reported as handled, so the superclass never sees it.
                result = true;
                break;
            case R.id.search:
                ActivateSearchView();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The flags are reapplied every time the window regains focus, not only at startup.
            hideSystemUI();
        }
    }


    /* SETUP VIEWS */
    public void setupViews() {

        final RecyclerView rvFoodCategories = findViewById(R.id.rvFoodCategories);
        ArrayList<FoodCategory> categorys = new ArrayList<FoodCategory>();

        // GET FOOD CATEGORIES
        categorys = FoodCategory.fromCategoryArray();
        FoodCategoryArrayAdapter foodCategoryAdapter = new FoodCategoryArrayAdapter(HomeActivity.this, categorys);
        rvFoodCategories.setAdapter(foodCategoryAdapter);
        // SET LAYOUT MANAGER
        rvFoodCategories.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // NOTIFY DATA SET
        foodCategoryAdapter.notifyDataSetChanged();
        /// INTENT ///
        foodCategoryAdapter.setOnItemClickListener(new FoodCategoryArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // One Intent is built per tap, and each case fills in title, startAt and endAt
                // before starting it.
                Intent ShowFoodItem = new Intent(HomeActivity.this, FoodItemsActivity.class);
                // position is the adapter index, so case N must describe the Nth entry of
                // fromCategoryArray; a position above 24 matches no case and nothing is started.
                switch (position) {
                    // case FoodCategory
                    case 0:
                        // title
                        ShowFoodItem.putExtra("title", "Dairy and Egg Products");
                        // start at
                        ShowFoodItem.putExtra("startAt", 1001);
                        // end at
                        ShowFoodItem.putExtra("endAt", 1306);
                        // Tapping the first tile, for example, opens a list limited to food
                        // numbers 1001 through 1306.
                        startActivity(ShowFoodItem);
                        break;
                    case 1:
                        ShowFoodItem.putExtra("title", "Spices & Herbs");
                        ShowFoodItem.putExtra("startAt", 2001);
                        ShowFoodItem.putExtra("endAt", 2076);
                        startActivity(ShowFoodItem);
                        break;
                    case 2:
                        ShowFoodItem.putExtra("title", "Baby Foods");
                        // Some ranges span a whole thousand block, such as 3000 to 3999, instead
                        // of naming exact first and last numbers.
                        ShowFoodItem.putExtra("startAt", 3000);
                        ShowFoodItem.putExtra("endAt", 3999);
                        startActivity(ShowFoodItem);
                        break;
                    case 3:
                        ShowFoodItem.putExtra("title", "Fat & Oils");
                        // Each category keeps its own thousand block; here the numbers run from
                        // 4001 to 4709, all inside the 4000s.
                        ShowFoodItem.putExtra("startAt", 4001);
                        ShowFoodItem.putExtra("endAt", 4709);
                        startActivity(ShowFoodItem);
                        break;
                    case 4:
                        ShowFoodItem.putExtra("title", "Poultry Products");
                        ShowFoodItem.putExtra("startAt", 5000);
                        ShowFoodItem.putExtra("endAt", 5749);
                        startActivity(ShowFoodItem);
                        break;
                    case 5:
                        ShowFoodItem.putExtra("title", "Soups, Sauces & Gravies");
                        ShowFoodItem.putExtra("startAt", 6001);
                        ShowFoodItem.putExtra("endAt", 6999);
                        startActivity(ShowFoodItem);
                        break;
                    case 6:
                        ShowFoodItem.putExtra("title", "Sausages and Luncheon Meals");
                        ShowFoodItem.putExtra("startAt", 7001);
                        ShowFoodItem.putExtra("endAt", 7979);
                        startActivity(ShowFoodItem);
                        break;
                    case 7:
                        ShowFoodItem.putExtra("title", "Breakfast Cereals");
                        ShowFoodItem.putExtra("startAt", 8001);
                        ShowFoodItem.putExtra("endAt", 8712);
                        startActivity(ShowFoodItem);
                        break;
                    case 8:
                        ShowFoodItem.putExtra("title", "Fruits & Fruit Juices");
                        ShowFoodItem.putExtra("startAt", 9000);
                        ShowFoodItem.putExtra("endAt", 9531);
                        startActivity(ShowFoodItem);
                        break;
                    case 9:
                        ShowFoodItem.putExtra("title", "Pork Products");
                        // From here on the numbers have five digits, starting at 10000; they are
                        // passed as int extras like the others.
                        ShowFoodItem.putExtra("startAt", 10000);
                        ShowFoodItem.putExtra("endAt", 10998);
                        startActivity(ShowFoodItem);
                        break;
                    case 10:
                        ShowFoodItem.putExtra("title", "Vegetables & Vegetables Products");
                        ShowFoodItem.putExtra("startAt", 11001);
                        ShowFoodItem.putExtra("endAt", 11998);
                        startActivity(ShowFoodItem);
                        break;
                    case 11:
                        ShowFoodItem.putExtra("title", "Nut & Seed Products");
                        ShowFoodItem.putExtra("startAt", 12001);
                        ShowFoodItem.putExtra("endAt", 12738);
                        startActivity(ShowFoodItem);
                        break;
                    case 12:
                        ShowFoodItem.putExtra("title", "Beef Products");
                        ShowFoodItem.putExtra("startAt", 13000);
                        ShowFoodItem.putExtra("endAt", 13985);
                        startActivity(ShowFoodItem);
                        break;
                    case 13:
                        ShowFoodItem.putExtra("title", "Beverages");
                        // Ranges do not always start at the first number of their block; this one
                        // starts at 14003.
                        ShowFoodItem.putExtra("startAt", 14003);
                        ShowFoodItem.putExtra("endAt", 14654);
                        startActivity(ShowFoodItem);
                        break;
                    case 14:
                        ShowFoodItem.putExtra("title", "Sea Food");
                        ShowFoodItem.putExtra("startAt", 15001);
                        ShowFoodItem.putExtra("endAt", 15274);
                        startActivity(ShowFoodItem);
                        break;
                    case 15:
                        ShowFoodItem.putExtra("title", "Pulses, Grains and Legumes");
                        ShowFoodItem.putExtra("startAt", 16001);
                        ShowFoodItem.putExtra("endAt", 16619);
                        startActivity(ShowFoodItem);
                        break;
                    case 16:
                        ShowFoodItem.putExtra("title", "Lamb, Veal & Game meat");
                        ShowFoodItem.putExtra("startAt", 17000);
                        ShowFoodItem.putExtra("endAt", 17464);
                        startActivity(ShowFoodItem);
                        break;
                    case 17:
                        ShowFoodItem.putExtra("title", "Baked Products");
                        ShowFoodItem.putExtra("startAt", 18001);
                        ShowFoodItem.putExtra("endAt", 18999);
                        startActivity(ShowFoodItem);
                        break;
                    case 18:
                        ShowFoodItem.putExtra("title", "Sweets");
                        ShowFoodItem.putExtra("startAt", 19000);
                        ShowFoodItem.putExtra("endAt", 19924);
                        startActivity(ShowFoodItem);
                        break;
                    case 19:
                        ShowFoodItem.putExtra("title", "Cereal Grain and pasta");
                        ShowFoodItem.putExtra("startAt", 20001);
                        ShowFoodItem.putExtra("endAt", 20657);
                        startActivity(ShowFoodItem);
                        break;
                    case 20:
                        ShowFoodItem.putExtra("title", "Fast Foods");
                        ShowFoodItem.putExtra("startAt", 21002);
                        ShowFoodItem.putExtra("endAt", 21999);
                        startActivity(ShowFoodItem);
                        break;
                    case 21:
                        ShowFoodItem.putExtra("title", "Entrees & Side dishes");
                        ShowFoodItem.putExtra("startAt", 22247);
                        ShowFoodItem.putExtra("endAt", 22999);
                        startActivity(ShowFoodItem);
                        break;
                    case 22:
                        ShowFoodItem.putExtra("title", "Snacks");
                        // The blocks are not continuous: this range follows 22999 and starts at
                        // 25000, skipping 23000 to 24999.
                        ShowFoodItem.putExtra("startAt", 25000);
                        ShowFoodItem.putExtra("endAt", 28399);
                        startActivity(ShowFoodItem);
                        break;
                    case 23:
                        ShowFoodItem.putExtra("title", "American Indian/Alaska Native Foods");
                        // After 28399 the next range jumps to 35001, so numbers between them
                        // belong to no tile.
                        ShowFoodItem.putExtra("startAt", 35001);
                        ShowFoodItem.putExtra("endAt", 35240);
                        startActivity(ShowFoodItem);
                        break;
                    case 24:
                        ShowFoodItem.putExtra("title", "Restaurants");
                        // The last case, position 24, covers 36000 to 36633; a tile added to
                        // fromCategoryArray needs its own case here too.
                        ShowFoodItem.putExtra("startAt", 36000);
                        ShowFoodItem.putExtra("endAt", 36633);
                        startActivity(ShowFoodItem);
                        break;
                }
            }
        });
    }
}

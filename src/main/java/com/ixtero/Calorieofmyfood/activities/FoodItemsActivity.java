/*
 * Lists the foods whose numbers fall between the startAt and endAt extras, loaded from
 * MyDatabaseHelper into a RecyclerView. Tapping a row stores its index in pos, fetches the full
 * record by Ndb_No and opens FoodDetailActivity for a result. The bookmark value that comes back
 * is written into foodItems at pos and the list is redrawn. A floating button opens SortByFragment
 * over the same list, and a bookmark screen opened for a result can make the activity restart so
 * the list is reloaded. The navigation bar stays hidden in sticky immersive mode whenever the
 * window has focus.
 */
package com.ixtero.Calorieofmyfood.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crash.FirebaseCrash;
import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.SortByFragment;
import com.ixtero.Calorieofmyfood.adapters.FoodItemArrayAdapter;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;
import com.ixtero.Calorieofmyfood.models.FoodItem;
import com.ixtero.Calorieofmyfood.utils.DividerItemDecoration;

import java.util.ArrayList;

import org.parceler.Parcels;

public class FoodItemsActivity extends AppCompatActivity implements SortByFragment.SortByListener {

    /**
     * Request code for the detail screen; onActivityResult handles it apart from 101, the bookmark
     * screen's code, and from any other result.
     */
    private final static int REQUEST_CODE = 100;

    Toolbar toolbar;
    MyDatabaseHelper db;
    String title;
    Integer startAt;
    Integer endAt;
    FoodItemArrayAdapter adapter;
    private ArrayList<FoodItem> foodItems;
    FloatingActionButton sortBy;
    TextView tvNoResult;
    /**
     * Index of the last tapped row, set before the detail screen opens so the bookmark value it
     * returns is applied to the same item.
     */
    int pos;

    private void ShowBookmarks() {
        Intent bookmark = new Intent(FoodItemsActivity.this, BookmarkActivity.class);
        // Started for a result so that removals on the bookmark screen can be handled in
        // onActivityResult.
        startActivityForResult(bookmark, 101);
    }

    private void ActivateSearchView() {
        Intent myIntent = new Intent(FoodItemsActivity.this, SearchActivity.class);
        startActivity(myIntent);
        // Passing zero for both animations makes the switch to the search screen instant.
        FoodItemsActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The flags are applied again each time focus returns, not only once when the activity
            // is created.
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // The flags are set only on API 19 and later; earlier versions keep the normal system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /* SORT BY */
    private void showFilterDialog() {
        FragmentManager fm = getFragmentManager();
        // The dialog is handed foodItems itself, the same list object the adapter was built on.
        SortByFragment sortByFragment = SortByFragment.newInstance(foodItems);
        sortByFragment.show(fm, "SortBy");
    }

    /**
     * Once the dialog finishes, this only redraws the adapter from foodItems.
     */
    @Override
    public void onFinishFilterDialog(ArrayList<FoodItem> items) {
        // Update screen after group has been filtered
        adapter.notifyDataSetChanged();
    }


    /* --- RECREATE ACTIVITY --- */
    @Override
    public void recreate() {
        // Restarts with the same Intent, so title, startAt and endAt carry over and setupViews
        // reloads the range from the database; finish runs first so the old instance leaves the
        // back stack.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        FoodItemsActivity.this.overridePendingTransition(0, 0);
    }

    /* SHOW FOOD DETAIL */
    private void showFoodDetail(FoodItem foodItem) {
        Intent i = new Intent(FoodItemsActivity.this, FoodDetailActivity.class);
        // The item is wrapped with Parceler so it can travel as a Parcelable extra under the key
        // "FoodItem".
        i.putExtra("FoodItem", Parcels.wrap(foodItem));
        startActivityForResult(i, REQUEST_CODE);
    }

    /* --- ON ACTIVITY RESULT --- */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
            // Only the item at pos changes; a RESULT_OK from the detail screen is expected to
            // carry a "bookmark" int.
            foodItems.get(pos).bookmark = data.getExtras().getInt("bookmark");
            adapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK) {
            // Any other RESULT_OK, such as one from the bookmark screen (101), restarts the
            // activity when "isRemoved" is true, so the reloaded list reflects the removal.
            if (data.getExtras().getBoolean("isRemoved")) {
                recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_items);

        toolbar = findViewById(R.id.toolbar);
        // The title from the launching Intent is shown in the toolbar and is also written into
        // crash logs.
        title = getIntent().getStringExtra("title");
        toolbar.setTitleTextColor(Color.parseColor("#27ae60"));
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        db = MyDatabaseHelper.getInstance(this);
        // Bundle.getInt returns 0 for a missing key, so an Intent without these extras asks the
        // database for the range 0 to 0.
        startAt = getIntent().getExtras().getInt("startAt");
        endAt = getIntent().getExtras().getInt("endAt");

        //ADVERTISEMENT
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        setupViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and returns to the existing previous screen.
        onBackPressed();   // Go back to the previous Activity
        return true;
    }

    /* ---------- MENU ---------- */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.bookmarks:
                ShowBookmarks();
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

    /* ---------- SETUP VIEWS ---------- */
    public void setupViews() {
        final RecyclerView rvFoodItems = findViewById(R.id.rvFoodItems);
        sortBy = findViewById(R.id.sortBy);
        sortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        // FOOD ITEMS
        foodItems = new ArrayList<>();
        sortBy.setVisibility(View.VISIBLE);
        // The database result replaces the empty list created above; the adapter is built on this
        // object.
        foodItems = db.getFoodItemsList(startAt, endAt);

        // ADAPTER
        adapter = new FoodItemArrayAdapter(FoodItemsActivity.this, foodItems);
        rvFoodItems.setAdapter(adapter);
        // NOTIFY DATA SET
        adapter.notifyDataSetChanged();
        // SET LAYOUT MANAGER
        rvFoodItems.setLayoutManager(new LinearLayoutManager(FoodItemsActivity.this));
        // ADD ITEM DECORATION (vertical list)
        rvFoodItems.addItemDecoration(
                new DividerItemDecoration(FoodItemsActivity.this, DividerItemDecoration.VERTICAL));
        // ITEM CLICK LISTENER
        adapter.setOnItemClickListener(new FoodItemArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                try {
                    // pos is stored before the lookup so that onActivityResult updates this row.
                    pos = position;
                    // The size check skips the lookup when the list is empty. Only Ndb_No is read
                    // from the row, and the full record is fetched again through
                    // getFoodDetailByNdb.
                    if (foodItems.size() > 0) {
                        int ndb = foodItems.get(position).Ndb_No;
                        FoodItem foodItem = db.getFoodDetailByNdb(ndb);
                        showFoodDetail(foodItem);
                    }
                } catch (Exception e) {
                    // Nothing is shown to the user; the title and the list contents are logged
                    // with the exception to Firebase crash reporting.
                    FirebaseCrash.log("FoodItemsActivity:" + title + ":" + foodItems.toString());
                    FirebaseCrash.report(e);
                }
            }
        });
    }
}

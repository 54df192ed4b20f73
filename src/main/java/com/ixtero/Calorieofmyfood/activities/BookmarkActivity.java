/*
 * Lists the bookmarked foods, newest first, and opens FoodDetailActivity for a tapped row. A food
 * whose bookmark comes back as 0 leaves the list, and the screen always finishes with RESULT_OK
 * and "isRemoved", so FoodItemsActivity can reload its own list after a removal.
 */
package com.ixtero.Calorieofmyfood.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.adapters.FoodItemArrayAdapter;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;
import com.ixtero.Calorieofmyfood.models.FoodItem;
import com.ixtero.Calorieofmyfood.utils.DividerItemDecoration;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BookmarkActivity extends AppCompatActivity {

    /**
     * Request code for FoodDetailActivity; onActivityResult acts only on results that carry it.
     */
    private final static int REQUEST_CODE = 100;

    MyDatabaseHelper db;
    FoodItemArrayAdapter adapter;
    private ArrayList<FoodItem> bookmarks;
    /**
     * Position of the last tapped row, kept so that row can be removed when its detail screen
     * returns with the bookmark cleared.
     */
    int pos;
    /**
     * Starts false and becomes true only on a removal; finish reports it to the caller.
     */
    boolean isRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#27ae60"));
        toolbar.setTitle("Bookmarks");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        db = MyDatabaseHelper.getInstance(this);
        // Read once here. The adapter shares this list object, so removing from it and notifying
        // updates the rows.
        bookmarks = db.getBookmarks();

        RecyclerView rvBookmarks = findViewById(R.id.rvBookmarks);
        adapter = new FoodItemArrayAdapter(BookmarkActivity.this, bookmarks);
        rvBookmarks.setAdapter(adapter);
        rvBookmarks.setLayoutManager(new LinearLayoutManager(BookmarkActivity.this));
        rvBookmarks.addItemDecoration(new DividerItemDecoration(BookmarkActivity.this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new FoodItemArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                pos = position;
                // Reloads the full record by Ndb_No instead of passing the row object, so the
                // detail screen gets whatever getFoodDetailByNdb fills in.
                FoodItem foodItem = db.getFoodDetailByNdb(bookmarks.get(position).Ndb_No);
                Intent i = new Intent(BookmarkActivity.this, FoodDetailActivity.class);
                i.putExtra("FoodItem", Parcels.wrap(foodItem));
                startActivityForResult(i, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose "bookmark" extra is anything but 0 leaves the list unchanged.
        if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)
                && data.getExtras().getInt("bookmark") == 0) {
            // Relies on pos still naming the row that was opened. For example, tapping row 0 of
            // two and clearing its bookmark leaves only the other row.
            bookmarks.remove(pos);
            adapter.notifyDataSetChanged();
            isRemoved = true;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Overriding finish rather than onBackPressed means the up button, the back key and any other
     * finish all return the same result.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("isRemoved", isRemoved);
        setResult(RESULT_OK, data);
        super.finish();
    }
}

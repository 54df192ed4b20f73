/*
 * Base for the screen tests. Its helpers start activities under Robolectric, tap tiles and rows,
 * read rows back in screen order and pass results between screens. After each action they idle the
 * main looper, so layout and click handling have run before a test reads views. forgetDatabase
 * runs after each test and drops the shared helper, so the next db() call builds a new one.
 */
package com.ixtero.Calorieofmyfood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtero.Calorieofmyfood.activities.HomeActivity;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a user does; each test starts from a new, empty database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void forgetDatabase() throws Exception {
        // Reaches the private static singleton field of MyDatabaseHelper by reflection.
        Field instance = MyDatabaseHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Closes the old helper before dropping it so its open database does not outlive the test.
        if (instance.get(null) != null) {
            ((MyDatabaseHelper) instance.get(null)).close();
        }
        instance.set(null, null);
    }

    static MyDatabaseHelper db() {
        return MyDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        // Runs the tasks already queued on the main looper and returns once the queue is empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the intent names, as Android would. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the given intent.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Taps the home tile at the position and returns the Intent it started. */
    static Intent tapTile(HomeActivity home, int position) {
        RecyclerView tiles = home.findViewById(R.id.rvFoodCategories);
        // RecyclerView only creates holders for rows it lays out. Without scrolling first,
        // findViewHolderForAdapterPosition returns null for a tile further down.
        tiles.scrollToPosition(position);
        idle();
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null when the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The rows on screen, top to bottom. */
    static List<View> rows(Activity activity, int list) {
        idle();
        RecyclerView recyclerView = activity.findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(recyclerView.getChildAt(i));
        }
        // Child order need not match screen order after scrolling or recycling, so rows are sorted
        // by their top edge.
        rows.sort(Comparator.comparingInt(View::getTop));
        return rows;
    }

    static List<String> names(Activity activity, int list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, list)) {
            names.add(((TextView) row.findViewById(R.id.tvFoodName)).getText().toString());
        }
        return names;
    }

    static boolean marked(Activity activity, int list, int row) {
        return rows(activity, list).get(row).findViewById(R.id.ivBookmark).getVisibility() == View.VISIBLE;
    }

    /** Taps a row and returns the Intent it started. */
    static Intent tapRow(Activity activity, int list, int row) {
        // The row index counts only rows currently laid out, in screen order.
        rows(activity, list).get(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Finishes a screen that was started for a result and hands its result to the one below. */
    static void goBack(Activity screen, Activity below, Intent request) {
        screen.finish();
        // receiveResult matches the request intent to the request code that below used when
        // starting it. It then calls below's onActivityResult with the code and data the finished
        // screen set.
        shadowOf(below).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

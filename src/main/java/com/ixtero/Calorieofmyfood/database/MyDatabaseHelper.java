/*
 * Keeps a food nutrient table in SQLite, fills it from a CSV asset, indexes food descriptions for
 * full-text search, and answers lookups, searches and bookmark changes. getInstance hands out one
 * shared helper built on the application context, and the framework calls onCreate to make a plain
 * food_items table and an FTS4 table that reads its text from food_items by rowid.
 * addFoodItemTableData inserts every CSV line in one transaction and then calls addFtsFoodItems to
 * rebuild the search index, so searches see new rows only after that rebuild. Lookups by Ndb_No
 * each read a different group of columns into a fresh FoodItem. getWordMatches returns rowids that
 * getFoodDetailByRow resolves back to rows. Bookmarks are a flag plus an order column, written by
 * updateBookmark and read by getBookmarks and getBookmarksCount.
 */
package com.ixtero.Calorieofmyfood.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.google.firebase.crash.FirebaseCrash;
import com.ixtero.Calorieofmyfood.activities.FoodDetailActivity;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the database file is opened lazily on the first getWritableDatabase
 * or getReadableDatabase call, which runs onCreate or onUpgrade as needed.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    // Database Info
    private static final String DATABASE_NAME = "MyFoodCalorieDB";
    /**
     * Raising this makes onUpgrade drop and recreate both tables, which discards every imported
     * row and every bookmark; the import then has to run again.
     */
    private static final int DATABASE_VERSION = 2;

    // Table Names
    private static final String TABLE_FOOD_ITEM = "food_items";
    /**
     * This name is also the name of the hidden command column, which addFtsFoodItems writes to
     * when it rebuilds the index.
     */
    private static final String TABLE_FTS_FOOD_ITEM = "fts_food_items";

    // Food Table Columns
    private static final String KEY_FOOD_ITEM_ID = "Ndb_No";
    private static final String KEY_SHRT_DESC = "Shrt_Desc";
    private static final String KEY_WATER_G = "Water";
    private static final String KEY_ENERY_KCAL = "Energy_Kcal";
    private static final String KEY_PROTEIN_G = "Protein";
    private static final String KEY_LIPID_TOT_G = "Lipid_Tot";
    private static final String KEY_CARBOHYDRT_G = "Carbohydrt";
    private static final String KEY_FIBER_TD_G = "Fiber_TD";
    private static final String KEY_SUGAR_TOT__G = "Sugar_Tot";
    private static final String KEY_CALCIUM__MG = "Calcium";
    private static final String KEY_IRON_MG = "Iron";
    private static final String KEY_MAGNESIUM_MG = "Magnesium";
    private static final String KEY_PHOSPHORUS_MG = "Phosphorus";
    private static final String KEY_POTASSIUM_MG = "Potassium";
    private static final String KEY_SODIUM_MG = "Sodium";
    private static final String KEY_ZINC_MG = "Zinc";
    private static final String KEY_COPPER_MG = "Copper";
    private static final String KEY_MANGANESE_MG = "Manganese";
    private static final String KEY_SELENIUM_MG = "Selenium";
    private static final String KEY_VIT_C_MG = "Vit_C";
    private static final String KEY_THIAMIN_MG = "Thiamin";
    private static final String KEY_RIBOFLAVIN_MG = "Riboflavin";
    private static final String KEY_NIACIN_MG = "Niacin";
    private static final String KEY_PANTO_ACID_MG = "Panto_Acid";
    private static final String KEY_VIT_B6_MG = "Vit_B6";
    private static final String KEY_FOLATE_TOT_µG = "Folate_Tot";
    private static final String KEY_CHOLINE_TOT_MG = "Choline_Tot";
    private static final String KEY_VIT_B12_µG = "Vit_B12";
    private static final String KEY_Vit_A_IU = "Vit_A_IU";
    private static final String KEY_RETINOL_ΜG = "Retinol";
    private static final String KEY_ALPHA_CAROT_ΜG = "Alpha_Carot";
    private static final String KEY_BETA_CAROT_ΜG = "Beta_Carot";
    private static final String KEY_VIT_E_MG = "Vit_E";
    private static final String KEY_VIT_D__µG = "Vit_D";
    private static final String KEY_VIT_K_µG = "Vit_K";
    private static final String KEY_FA_SAT_G = "FA_Sat";
    private static final String KEY_FA_MONO_G = "FA_Mono";
    private static final String KEY_FA_POLY_G = "FA_Poly";
    private static final String KEY_CHOLESTRL_MG = "Cholestrl";
    private static final String KEY_GMWT_1 = "GmWt_1";
    private static final String KEY_GMWT_DESC1 = "GmWt_Desc1";
    private static final String KEY_GMWT_2 = "GmWt_2";
    private static final String KEY_GMWT_DESC2 = "GmWt_Desc2";
    /**
     * Holds 1 for a bookmarked food. The import takes its first value from CSV field 43, and only
     * the value 1 is counted or listed as bookmarked.
     */
    private static final String KEY_BOOKMARK = "Bookmark";
    /**
     * Starts at 0 on import. updateBookmark raises it for each new bookmark and resets it to 0 on
     * removal, and getBookmarks sorts on it in descending order.
     */
    private static final String KEY_BOOKMARK_ORDER = "bookmark_order";




    private static final String TAG = FoodDetailActivity.class.getName();

    /**
     * The single shared helper. query() reads the database through this field, so getInstance must
     * have run before any search.
     */
    private static MyDatabaseHelper sInstance;

    /**
     * Synchronized, so two threads calling at once still get one helper. The first caller's
     * context only supplies the application context, and later calls ignore their argument.
     */
    public static synchronized MyDatabaseHelper getInstance(Context context) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (sInstance == null) {
            sInstance = new MyDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Only passes the name and version on; no file is opened or created until a database is first
     * requested.
     */
    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Called when the database is created for the first time. This is where the
    // creation of tables and the initial population of the tables should happen.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here is the order the import's INSERT names its columns and the CSV
        // fields follow. The declared INTEGER, REAL and TEXT types give each column the SQLite
        // affinity that turns the quoted numbers written by the import into numbers. There is no
        // primary key, so each row gets an implicit rowid, which the FTS table shares.
        String CREATE_FOOD_ITEMS_TABLE = "CREATE TABLE " + TABLE_FOOD_ITEM +
                "("+
                KEY_FOOD_ITEM_ID + " INTEGER, " +
                KEY_SHRT_DESC + " TEXT, " +
                KEY_WATER_G + " REAL, " +
                KEY_ENERY_KCAL + " INTEGER, " +
                KEY_PROTEIN_G + " REAL, " +
                KEY_LIPID_TOT_G + " REAL, " +
                KEY_CARBOHYDRT_G + " REAL, " +
                KEY_FIBER_TD_G + " REAL, " +
                KEY_SUGAR_TOT__G + " REAL, " +
                KEY_CALCIUM__MG + " INTEGER, " +
                KEY_IRON_MG + " REAL, " +
                KEY_MAGNESIUM_MG + " INTEGER, " +
                KEY_PHOSPHORUS_MG + " INTEGER, " +
                KEY_POTASSIUM_MG + " INTEGER, " +
                KEY_SODIUM_MG + " INTEGER, " +
                KEY_ZINC_MG + " REAL, " +
                KEY_COPPER_MG + " REAL, " +
                KEY_MANGANESE_MG + " REAL, " +
                KEY_SELENIUM_MG + " REAL, " +
                KEY_VIT_C_MG + " REAL, " +
                KEY_THIAMIN_MG + " REAL, " +
                KEY_RIBOFLAVIN_MG + " REAL, " +
                KEY_NIACIN_MG + " REAL, " +
                KEY_PANTO_ACID_MG + " REAL, " +
                KEY_VIT_B6_MG + " REAL, " +
                KEY_FOLATE_TOT_µG + " INTEGER, " +
                KEY_CHOLINE_TOT_MG + " REAL, " +
                KEY_VIT_B12_µG + " REAL, " +
                KEY_Vit_A_IU + " INTEGER, " +
                KEY_RETINOL_ΜG + " INTEGER, " +
                KEY_ALPHA_CAROT_ΜG + " INTEGER, " +
                KEY_BETA_CAROT_ΜG + " INTEGER, " +
                KEY_VIT_E_MG + " REAL, " +
                KEY_VIT_D__µG + " REAL, " +
                KEY_VIT_K_µG + " REAL, " +
                KEY_FA_SAT_G + " REAL, " +
                KEY_FA_MONO_G + " REAL, " +
                KEY_FA_POLY_G + " REAL, " +
                KEY_CHOLESTRL_MG + " INTEGER, " +
                KEY_GMWT_1 + " REAL, " +
                KEY_GMWT_DESC1 + " TEXT, " +
                KEY_GMWT_2 + " REAL, " +
                KEY_GMWT_DESC2 + " TEXT, " +
                KEY_BOOKMARK + " INTEGER, " +
                KEY_BOOKMARK_ORDER + " INTEGER " +
                ")";

        db.execSQL(CREATE_FOOD_ITEMS_TABLE);

        // Builds CREATE VIRTUAL TABLE fts_food_items USING fts4(content="food_items", Shrt_Desc,
        // Energy_Kcal). With content= the FTS table stores only its index and reads column values
        // from the food_items row with the same rowid. It starts empty and is filled only by the
        // rebuild in addFtsFoodItems.
        String CREATE_FTS_FOOD_ITEMS_TABLE = String.format("CREATE VIRTUAL TABLE %s USING fts4(content=\"%s\", %s, %s)",
                TABLE_FTS_FOOD_ITEM, // Table name
                TABLE_FOOD_ITEM,
                KEY_SHRT_DESC,
                KEY_ENERY_KCAL);

        db.execSQL(CREATE_FTS_FOOD_ITEMS_TABLE);

    }

    // Called when the database needs to be upgraded.
    // This method will only be called if a database already exists on disk with the same DATABASE_NAME,
    // but the DATABASE_VERSION is different than the version of the database that exists on disk.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version change passed here drops both tables and recreates them empty. The food
        // rows and bookmarks are gone afterwards, and isEmpty then reports true.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOOD_ITEM);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FTS_FOOD_ITEM);
            onCreate(db);
        }
    }

    /**
     * Imports the Food_Items.csv asset, one row per line, inside a single transaction, then
     * rebuilds the full-text index in the finally block. A line that fails to parse or insert
     * makes the whole import roll back, so one call adds either every line or none. Failures are
     * reported to Firebase rather than thrown.
     */
    public void addFoodItemTableData(Context context){

        SQLiteDatabase db = getWritableDatabase();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;

        // If the asset cannot be opened, reader stays null and the stack trace is printed. The
        // transaction below still begins and commits with no inserts, and the index is still
        // rebuilt over whatever food_items already holds.
        try {
            // open the file for reading
            inputStreamReader = new InputStreamReader(context.getAssets().open("Food_Items.csv"));
            reader = new BufferedReader(inputStreamReader);


        } catch (IOException e) {
            e.printStackTrace();
        }

        // start a transaction
        if (db != null) {
            // One transaction around all inserts is what gives the all-or-nothing result:
            // endTransaction rolls back every earlier insert unless setTransactionSuccessful was
            // reached.
            db.beginTransaction();

            try {

                if (reader != null) {
                String line = "";
                // No line is skipped, so the first line of the asset must be data as well. A
                // header line would make Integer.valueOf throw on field 0 and roll back the whole
                // import.
                while ((line = reader.readLine()) != null) {

                    // prepare a statement
                    StringBuilder strFoodItems = new StringBuilder();
                    strFoodItems.append("INSERT INTO ");
                    strFoodItems.append(TABLE_FOOD_ITEM);
                    strFoodItems.append(" (");
                    strFoodItems.append(KEY_FOOD_ITEM_ID);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_SHRT_DESC);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_WATER_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_ENERY_KCAL);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_PROTEIN_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_LIPID_TOT_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_CARBOHYDRT_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_FIBER_TD_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_SUGAR_TOT__G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_CALCIUM__MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_IRON_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_MAGNESIUM_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_PHOSPHORUS_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_POTASSIUM_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_SODIUM_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_ZINC_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_COPPER_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_MANGANESE_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_SELENIUM_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_VIT_C_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_THIAMIN_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_RIBOFLAVIN_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_NIACIN_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_PANTO_ACID_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_VIT_B6_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_FOLATE_TOT_µG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_CHOLINE_TOT_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_VIT_B12_µG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_Vit_A_IU);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_RETINOL_ΜG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_ALPHA_CAROT_ΜG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_BETA_CAROT_ΜG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_VIT_E_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_VIT_D__µG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_VIT_K_µG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_FA_SAT_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_FA_MONO_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_FA_POLY_G);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_CHOLESTRL_MG);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_GMWT_1);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_GMWT_DESC1);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_GMWT_2);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_GMWT_DESC2);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_BOOKMARK);
                    strFoodItems.append(",");
                    strFoodItems.append(KEY_BOOKMARK_ORDER);
                    strFoodItems.append(" ");
                    strFoodItems.append(")");
                    strFoodItems.append(" values(");

                    // Field i lands in the i-th column named above, so fields 0 to 43 fill Ndb_No
                    // through Bookmark. A line needs at least 44 fields, and any extra fields are
                    // ignored. String.split drops trailing empty fields, so a line ending in empty
                    // values comes back shorter and throws ArrayIndexOutOfBoundsException. A comma
                    // inside a field shifts every later field by one.
                    String[] foodDetails = line.split(",");

                    // Each numeric field is parsed and then written back inside single quotes.
                    // Parsing stops the import on non-numeric text. Double.valueOf("5") appends
                    // "5.0", but Integer.valueOf("5.0") throws, so fields bound for INTEGER
                    // columns must be whole numbers.
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[0]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    // The description is copied verbatim between single quotes. A single quote
                    // inside it would end the literal early and make execSQL fail, so descriptions
                    // must contain neither a single quote nor a comma.
                    strFoodItems.append(foodDetails[1]);
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[2]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[3]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[4]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[5]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[6]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[7]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[8]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[9]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[10]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[11]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[12]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[13]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[14]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[15]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[16]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[17]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[18]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[19]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[20]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[21]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[22]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[23]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[24]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[25]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[26]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[27]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[28]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[29]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[30]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[31]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[32]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[33]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[34]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[35]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[36]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[37]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Integer.valueOf(foodDetails[38]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[39]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    // Field 40 is kept as text for GmWt_Desc1, under the same no-quote, no-comma
                    // rule as the description.
                    strFoodItems.append(foodDetails[40]);
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    strFoodItems.append(Double.valueOf(foodDetails[41]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    // Field 42 is kept as text for GmWt_Desc2.
                    strFoodItems.append(foodDetails[42]);
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    // Field 43 sets Bookmark, so the CSV decides which foods start out bookmarked.
                    strFoodItems.append(Integer.valueOf(foodDetails[43]));
                    strFoodItems.append("',");
                    strFoodItems.append("'");
                    // bookmark_order is always written as 0. The order that updateBookmark gives
                    // later bookmarks is worked out from the current maximum, so starting at 0 is
                    // enough.
                    strFoodItems.append("0");
                    strFoodItems.append("'");
                    strFoodItems.append(")");
                    strFoodItems.append(";");

                    db.execSQL(strFoodItems.toString());

                }
                }
                // Reached only when every line has been inserted, or when there was no reader to
                // read from.
                db.setTransactionSuccessful();

            } catch (Exception e) {
                // leave the transaction uncommitted
                FirebaseCrash.report(e);
            } finally {
                // close file, also when a line failed
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Commits when setTransactionSuccessful ran and rolls back otherwise. It has to
                // come before addFtsFoodItems, because that method does nothing while a
                // transaction is still open.
                db.endTransaction();
                // Runs after a failed import as well, so the index always matches what food_items
                // holds after this call.
                addFtsFoodItems();
            }
        }

    }

    /**
     * An external-content FTS table does not follow changes to food_items by itself. This full
     * rebuild is how the index is refreshed, so it must run again after any change to descriptions
     * or calories.
     */
    public void addFtsFoodItems(){

        SQLiteDatabase db = getWritableDatabase();
        // If this connection is already inside a transaction, the method returns without
        // rebuilding and without any error.
        if (!db.inTransaction()){
            // Rebuild the full-text index from the food items table
            db.beginTransaction();
            try {
                // Inserting the word 'rebuild' into the column named after the table is the FTS4
                // command that throws away the index and re-reads every row of the content table.
                db.execSQL("INSERT INTO " + TABLE_FTS_FOOD_ITEM + "(" + TABLE_FTS_FOOD_ITEM + ") VALUES('rebuild')");
                db.setTransactionSuccessful();

            } catch (Exception e) {
                // Report Error
                FirebaseCrash.report(e);
            } finally {
                db.endTransaction();

            }
        }
    }

    /**
     * The caller must set bookmark.Ndb_No to pick the rows and bookmark.bookmark to the new flag
     * value.
     */
    public void updateBookmark(FoodItem bookmark){
        SQLiteDatabase db = getWritableDatabase();
        // Read before this update, a newly added bookmark gets an order one above the highest
        // order of the bookmarks that exist, even after some were removed, and 0 when there are
        // none. getBookmarks sorts this DESC, so the newest bookmark comes first.
        long bookmarkOrder = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(" + KEY_BOOKMARK_ORDER
                + ") + 1, 0) FROM " + TABLE_FOOD_ITEM + " WHERE " + KEY_BOOKMARK + " = ?", new String[]{String.valueOf(1)});

        ContentValues values = new ContentValues();

        values.put(KEY_BOOKMARK, bookmark.bookmark);
        // Only 1 gets a fresh order. Any other value is stored as given with order 0, and since
        // getBookmarks and getBookmarksCount filter on 1, such rows drop out of both.
        if(bookmark.bookmark == 1)
            values.put(KEY_BOOKMARK_ORDER, bookmarkOrder);
        else
            values.put(KEY_BOOKMARK_ORDER, 0);

        // Every row with this Ndb_No is updated. If none has it, no row changes and nothing is
        // reported.
        db.update(TABLE_FOOD_ITEM, values, KEY_FOOD_ITEM_ID + " = ?", new String[]{String.valueOf(bookmark.Ndb_No)});

    }

    /**
     * Uses the same Bookmark = 1 filter as getBookmarks, so the count equals the size of that
     * list.
     */
    public long getBookmarksCount(){
        SQLiteDatabase db = getReadableDatabase();
        if(db != null) {
            return DatabaseUtils.queryNumEntries(db, TABLE_FOOD_ITEM, KEY_BOOKMARK + " = ?", new String[]{String.valueOf(1)});
        }
        else {
            return 0;
        }
    }

    /**
     * Reads the summary fields of one food into a new FoodItem. The result is never null: when no
     * row matches, the item comes back with the values new FoodItem() gave it.
     */
    public FoodItem getFoodDetailByNdb(int ndb_number){

        SQLiteDatabase db = getReadableDatabase();

        FoodItem foodItem = new FoodItem();

        // The number is inlined inside quotes, and SQLite converts the quoted text to the INTEGER
        // column's type, so for example '1001' matches a stored 1001.
        String FOOD_ITEM_QUERY = "SELECT "+
                KEY_FOOD_ITEM_ID + ","
                +KEY_SHRT_DESC + ","
                +KEY_ENERY_KCAL + ","
                +KEY_PROTEIN_G + ","
                +KEY_CARBOHYDRT_G + ","
                +KEY_LIPID_TOT_G + ","
                +KEY_WATER_G + ","
                +KEY_BOOKMARK
                + " from " +TABLE_FOOD_ITEM +" WHERE " +KEY_FOOD_ITEM_ID +"='"+ndb_number+"'";

        Cursor c =  db.rawQuery(FOOD_ITEM_QUERY, null);

        try {
            if (c.moveToFirst()) {
                // If several rows share the number, each pass overwrites the fields, so the last
                // row returned wins.
                do {
                    foodItem.Ndb_No = c.getInt(c.getColumnIndex(KEY_FOOD_ITEM_ID));
                    foodItem.Shrt_Desc = c.getString(c.getColumnIndex(KEY_SHRT_DESC));
                    foodItem.Energy_Kcal = c.getInt(c.getColumnIndex(KEY_ENERY_KCAL));
                    foodItem.Protein = c.getDouble(c.getColumnIndex(KEY_PROTEIN_G));
                    foodItem.Carbohydrates = c.getDouble(c.getColumnIndex(KEY_CARBOHYDRT_G));
                    foodItem.Fat = c.getDouble(c.getColumnIndex(KEY_LIPID_TOT_G));
                    foodItem.Water = c.getDouble(c.getColumnIndex(KEY_WATER_G));
                    foodItem.bookmark = c.getInt(c.getColumnIndex(KEY_BOOKMARK));
                } while(c.moveToNext());
            }
        } catch (Exception e){
            FirebaseCrash.report(e);
        } finally {
            // Closing in finally frees the cursor on the success path and on the exception path
            // alike.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return foodItem;
    }

    /**
     * Same columns as getFoodDetailByNdb but selected by rowid. The FTS table shares rowids with
     * food_items, so an _id from getWordMatches can be passed here directly.
     */
    public FoodItem getFoodDetailByRow(int rowNumber){

    SQLiteDatabase db = getReadableDatabase();

    FoodItem foodItem = new FoodItem();

    String FOOD_ITEM_QUERY = "SELECT "+
            KEY_FOOD_ITEM_ID + ","
            +KEY_SHRT_DESC + ","
            +KEY_ENERY_KCAL + ","
            +KEY_PROTEIN_G + ","
            +KEY_CARBOHYDRT_G + ","
            +KEY_LIPID_TOT_G + ","
            +KEY_WATER_G + ","
            +KEY_BOOKMARK
            + " from " +TABLE_FOOD_ITEM +" WHERE rowid ='"+rowNumber+"'";

    Cursor c =  db.rawQuery(FOOD_ITEM_QUERY, null);

        try {
        if (c.moveToFirst()) {
            do {
                foodItem.Ndb_No = c.getInt(c.getColumnIndex(KEY_FOOD_ITEM_ID));
                foodItem.Shrt_Desc = c.getString(c.getColumnIndex(KEY_SHRT_DESC));
                foodItem.Energy_Kcal = c.getInt(c.getColumnIndex(KEY_ENERY_KCAL));
                foodItem.Protein = c.getDouble(c.getColumnIndex(KEY_PROTEIN_G));
                foodItem.Carbohydrates = c.getDouble(c.getColumnIndex(KEY_CARBOHYDRT_G));
                foodItem.Fat = c.getDouble(c.getColumnIndex(KEY_LIPID_TOT_G));
                foodItem.Water = c.getDouble(c.getColumnIndex(KEY_WATER_G));
                foodItem.bookmark = c.getInt(c.getColumnIndex(KEY_BOOKMARK));
            } while(c.moveToNext());
        }
    } catch (Exception e){
        FirebaseCrash.report(e);
    } finally {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }
    return foodItem;
}

    /**
     * BETWEEN includes both ends, so startNdbNo 1001 and ending 1005 return the rows with Ndb_No
     * 1001 up to and including 1005. A start above the end gives an empty list. Without ORDER BY
     * the order is whatever SQLite returns, and only the number, description, calories and
     * bookmark flag are filled.
     */
    public ArrayList<FoodItem> getFoodItemsList(int startNdbNo, int ending){
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        String FOOD_ITEM_QUERY = "SELECT "+
                KEY_FOOD_ITEM_ID + ","
                +KEY_SHRT_DESC + ","
                +KEY_ENERY_KCAL + ","
                +KEY_BOOKMARK
                + " from " +TABLE_FOOD_ITEM +" WHERE "
                +KEY_FOOD_ITEM_ID +" BETWEEN "
                +"'"+startNdbNo+"'"
                +" AND "
                +"'"+ending+"'";

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(FOOD_ITEM_QUERY, null);

        try {
            if (c.moveToFirst()) {
                do {
                    FoodItem item = new FoodItem();
                    item.Ndb_No = c.getInt(c.getColumnIndex(KEY_FOOD_ITEM_ID));
                    item.Shrt_Desc = c.getString(c.getColumnIndex(KEY_SHRT_DESC));
                    item.Energy_Kcal = c.getInt(c.getColumnIndex(KEY_ENERY_KCAL));
                    item.bookmark = c.getInt(c.getColumnIndex(KEY_BOOKMARK));
                    items.add(item);
                } while(c.moveToNext());
            }
        } catch (Exception e){
            FirebaseCrash.report(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return items;
    }

    /**
     * Only the number, description, calories and flag are filled. The highest bookmark_order comes
     * first, which is the most recent bookmark given the way updateBookmark assigns orders.
     */
    public ArrayList<FoodItem> getBookmarks(){
        ArrayList<FoodItem> bookmarks = new ArrayList<FoodItem>();
        String FOOD_ITEM_QUERY = "SELECT "+
                KEY_FOOD_ITEM_ID + ","
                +KEY_SHRT_DESC + ","
                +KEY_ENERY_KCAL + ","
                +KEY_BOOKMARK
                + " from " +TABLE_FOOD_ITEM +" WHERE "
                +KEY_BOOKMARK +"="
                +"'"+1+"'"
                +" ORDER BY "+KEY_BOOKMARK_ORDER + " DESC";

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(FOOD_ITEM_QUERY, null);

        try {
            if (c.moveToFirst()) {
                do {
                    FoodItem item = new FoodItem();
                    item.Ndb_No = c.getInt(c.getColumnIndex(KEY_FOOD_ITEM_ID));
                    item.Shrt_Desc = c.getString(c.getColumnIndex(KEY_SHRT_DESC));
                    item.Energy_Kcal = c.getInt(c.getColumnIndex(KEY_ENERY_KCAL));
                    item.bookmark = c.getInt(c.getColumnIndex(KEY_BOOKMARK));
                    bookmarks.add(item);
                } while(c.moveToNext());
            }
        } catch (Exception e){
            FirebaseCrash.report(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return bookmarks;
    }

    /**
     * Fills only the mineral fields; every other field of the returned FoodItem keeps its default.
     * A detail view therefore merges this result with the other lookups by Ndb_No. getInt or
     * getDouble is used to match each column's type in onCreate.
     */
    public FoodItem getMinerals(int ndb_number){

        SQLiteDatabase db = getReadableDatabase();

        FoodItem foodItem = new FoodItem();

        String MINERAL_QUERY = "SELECT "+
                KEY_CALCIUM__MG + ","
                +KEY_COPPER_MG + ","
                +KEY_IRON_MG + ","
                +KEY_MAGNESIUM_MG + ","
                +KEY_MANGANESE_MG + ","
                +KEY_PHOSPHORUS_MG + ","
                +KEY_POTASSIUM_MG + ","
                +KEY_SODIUM_MG + ","
                +KEY_SELENIUM_MG + ","
                +KEY_ZINC_MG
                + " from " +TABLE_FOOD_ITEM +" WHERE " +KEY_FOOD_ITEM_ID +"='"+ndb_number+"'";

        Cursor c =  db.rawQuery(MINERAL_QUERY, null);

        try {
            if (c.moveToFirst()) {
                do {
                    foodItem.calcium =c.getInt(c.getColumnIndex(KEY_CALCIUM__MG));
                    foodItem.copper = c.getDouble(c.getColumnIndex(KEY_COPPER_MG));
                    foodItem.iron = c.getDouble(c.getColumnIndex(KEY_IRON_MG));
                    foodItem.magnesium = c.getInt(c.getColumnIndex(KEY_MAGNESIUM_MG));
                    foodItem.manganese = c.getDouble(c.getColumnIndex(KEY_MANGANESE_MG));
                    foodItem.phosphorous = c.getInt(c.getColumnIndex(KEY_PHOSPHORUS_MG));
                    foodItem.potassium = c.getInt(c.getColumnIndex(KEY_POTASSIUM_MG));
                    foodItem.sodium = c.getInt(c.getColumnIndex(KEY_SODIUM_MG));
                    foodItem.selenium = c.getDouble(c.getColumnIndex(KEY_SELENIUM_MG));
                    foodItem.zinc = c.getDouble(c.getColumnIndex(KEY_ZINC_MG));
                } while(c.moveToNext());
            }
        } catch (Exception e){
            FirebaseCrash.report(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return foodItem;
    }

    /**
     * Returns the two portion weights in grams and their descriptions, which the import copied
     * from CSV fields 39 to 42. With no matching row those fields keep their defaults.
     */
    public FoodItem getWeightOptions(int ndb_number){
        SQLiteDatabase db = getReadableDatabase();

        FoodItem foodItem = new FoodItem();

        String WEIGHT_QUERY = "SELECT "+
                KEY_GMWT_1 + ","
                +KEY_GMWT_DESC1 + ","
                +KEY_GMWT_2 + ","
                +KEY_GMWT_DESC2
                + " from " +TABLE_FOOD_ITEM +" WHERE " +KEY_FOOD_ITEM_ID +"='"+ndb_number+"'";

        Cursor c =  db.rawQuery(WEIGHT_QUERY, null);

        try {
        if (c.moveToFirst()) {
            do {
                foodItem.gmWeight1 = c.getDouble(c.getColumnIndex(KEY_GMWT_1));
                foodItem.weightDesc1 = c.getString(c.getColumnIndex(KEY_GMWT_DESC1));
                foodItem.gmWeight2 = c.getDouble(c.getColumnIndex(KEY_GMWT_2));
                foodItem.weightDesc2 = c.getString(c.getColumnIndex(KEY_GMWT_DESC2));
            } while(c.moveToNext());
        }
    } catch (Exception e){
        FirebaseCrash.report(e);
    } finally {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }
    return foodItem;
    }

    /**
     * Fills only the vitamin fields. The INTEGER columns, such as folate and the carotenes, are
     * read with getInt and the REAL columns with getDouble, mirroring onCreate.
     */
    public FoodItem getVitamins(int ndb_number){
        SQLiteDatabase db = getReadableDatabase();

        FoodItem foodItem = new FoodItem();

        String VITAMIN_QUERY = "SELECT "+
                KEY_VIT_C_MG + ","
                +KEY_THIAMIN_MG + ","
                +KEY_RIBOFLAVIN_MG + ","
                +KEY_NIACIN_MG + ","
                +KEY_PANTO_ACID_MG + ","
                +KEY_VIT_B6_MG + ","
                +KEY_FOLATE_TOT_µG + ","
                +KEY_CHOLINE_TOT_MG + ","
                +KEY_VIT_B12_µG + ","
                +KEY_Vit_A_IU + ","
                +KEY_RETINOL_ΜG + ","
                +KEY_ALPHA_CAROT_ΜG + ","
                +KEY_BETA_CAROT_ΜG + ","
                +KEY_VIT_E_MG + ","
                +KEY_VIT_D__µG + ","
                +KEY_VIT_K_µG
                + " from " +TABLE_FOOD_ITEM +" WHERE " +KEY_FOOD_ITEM_ID +"='"+ndb_number+"'";

        Cursor c =  db.rawQuery(VITAMIN_QUERY, null);

        try {
            if (c.moveToFirst()) {
                do {
                    foodItem.vitC =c.getDouble(c.getColumnIndex(KEY_VIT_C_MG));
                    foodItem.thiamin = c.getDouble(c.getColumnIndex(KEY_THIAMIN_MG));
                    foodItem.riboflavin = c.getDouble(c.getColumnIndex(KEY_RIBOFLAVIN_MG));
                    foodItem.niacin = c.getDouble(c.getColumnIndex(KEY_NIACIN_MG));
                    foodItem.pantoAcid= c.getDouble(c.getColumnIndex(KEY_PANTO_ACID_MG));
                    foodItem.vitB6 = c.getDouble(c.getColumnIndex(KEY_VIT_B6_MG));
                    foodItem.folate = c.getInt(c.getColumnIndex(KEY_FOLATE_TOT_µG));
                    foodItem.choline = c.getDouble(c.getColumnIndex(KEY_CHOLINE_TOT_MG));
                    foodItem.vitB12 = c.getDouble(c.getColumnIndex(KEY_VIT_B12_µG));
                    foodItem.vitAIU = c.getInt(c.getColumnIndex(KEY_Vit_A_IU));
                    foodItem.retinol = c.getInt(c.getColumnIndex(KEY_RETINOL_ΜG));
                    foodItem.alphaCarot = c.getInt(c.getColumnIndex(KEY_ALPHA_CAROT_ΜG));
                    foodItem.betaCarot = c.getInt(c.getColumnIndex(KEY_BETA_CAROT_ΜG));
                    foodItem.vitE = c.getDouble(c.getColumnIndex(KEY_VIT_E_MG));
                    foodItem.vitD = c.getDouble(c.getColumnIndex(KEY_VIT_D__µG));
                    foodItem.vitK = c.getDouble(c.getColumnIndex(KEY_VIT_K_µG));
                } while(c.moveToNext());
            }
        } catch (Exception e){
            FirebaseCrash.report(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return foodItem;
    }

    /**
     * Fills only the fatty-acid fields and cholesterol, the latter read as an int to match its
     * INTEGER column.
     */
    public FoodItem getLipids(int ndb_number){
        SQLiteDatabase db = getReadableDatabase();

        FoodItem foodItem = new FoodItem();

        String LIPIDS_QUERY = "SELECT "+
                KEY_FA_SAT_G + ","
                +KEY_FA_MONO_G + ","
                +KEY_FA_POLY_G + ","
                +KEY_CHOLESTRL_MG
                + " from " +TABLE_FOOD_ITEM +" WHERE " +KEY_FOOD_ITEM_ID +"='"+ndb_number+"'";

        Cursor c =  db.rawQuery(LIPIDS_QUERY, null);

        try {
        if (c.moveToFirst()) {
            do {
                foodItem.faSat =c.getDouble(c.getColumnIndex(KEY_FA_SAT_G));
                foodItem.faMono = c.getDouble(c.getColumnIndex(KEY_FA_MONO_G));
                foodItem.faPoly = c.getDouble(c.getColumnIndex(KEY_FA_POLY_G));
                foodItem.cholesterol = c.getInt(c.getColumnIndex(KEY_CHOLESTRL_MG));
            } while(c.moveToNext());
        }
    } catch (Exception e){
        FirebaseCrash.report(e);
    } finally {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }
    return foodItem;
}


    /**
     * Runs a prefix search over descriptions: "chee" becomes MATCH 'chee*', which finds
     * descriptions holding a word that starts with chee. Each result carries the rowid as _id, a
     * snippet of the description with the matched words wrapped in font tags, and the calories.
     */
    public ArrayList<FoodItem> getWordMatches(String query) {

        // Escape all (') characters in the string with double (') characters.
        // Note: This does not guard against an (') preceded by a matching (\) character.
        // Doubling quotes matters only for the ORDER BY text built in query(), where queryStr is
        // inlined; the MATCH argument is bound, so there the doubled quotes reach FTS as-is.
        String queryStr = query.replaceAll("'","''");
        String selection = KEY_SHRT_DESC + " MATCH ?";
        // The search text is bound as an argument, and the trailing * is what makes the MATCH a
        // prefix search.
        String[] selectionArgs = new String[] {queryStr + "*"};
        String columns[] = new String[]{
                "rowid as _id",
                "snippet("+ TABLE_FTS_FOOD_ITEM +",'<font color=#27ae60>','</font>') as " + KEY_SHRT_DESC,
                KEY_ENERY_KCAL};
        return query(selection, selectionArgs, columns, queryStr);
    }

    /**
     * Builds SELECT columns FROM fts_food_items WHERE selection ORDER BY sort with the bound
     * arguments and no grouping. It reads through sInstance rather than this, so it relies on
     * getInstance having been called.
     */
    private ArrayList<FoodItem> query(String selection, String[] selectionArgs, String[] columns, String queryString) {

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE_FTS_FOOD_ITEM);

        // Scoring is being used to make sure the order of the search results is relevant.
        // (1 = Search string equals the Shrt_Desc, 2 = Search string appears at beginning of
        // Shrt_Desc, 3 = any other match)
        String sort = "(CASE "
                + " WHEN " + KEY_SHRT_DESC + " = '" + queryString + "' THEN 1"
                + " WHEN " + KEY_SHRT_DESC + " LIKE '" + queryString + "%' THEN 2 "
                + " ELSE 3 "
                + "END),"+KEY_SHRT_DESC+" asc";

        // An exception thrown by this call is outside the try below, so it reaches the caller
        // instead of being reported.
        Cursor cursor = builder.query(sInstance.getReadableDatabase(),
                columns, selection, selectionArgs, null, null, sort);

        ArrayList<FoodItem> arrayList = new ArrayList<FoodItem>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    FoodItem item = new FoodItem();
                    // getColumnIndexOrThrow makes a missing _id alias throw, and that exception is
                    // caught and reported below.
                    item._id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    item.Shrt_Desc = cursor.getString(cursor.getColumnIndex(KEY_SHRT_DESC));
                    item.Energy_Kcal = cursor.getInt(cursor.getColumnIndex(KEY_ENERY_KCAL));
                    arrayList.add(item);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FirebaseCrash.report(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    // Check if db empty
    public Boolean isEmpty(){
        // Returns true when food_items holds no rows and false when it has rows or when no
        // database is returned. getCount runs the SELECT * to the end, so on a full table it walks
        // every row just to count.
        SQLiteDatabase db = getReadableDatabase();
        final String empty_db_query = "SELECT * FROM " + TABLE_FOOD_ITEM;
        if( db!= null) {
            Cursor c = db.rawQuery(empty_db_query, null);
            boolean isEmpty = c.getCount() == 0;

            // Close cursor
            if (c != null) {
                c.close();
            }
            return isEmpty;
        }else
            return false;
    }
}

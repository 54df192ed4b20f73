/*
 * Shows the nutrient breakdown of one FoodItem passed in the launching Intent, scaled to a weight
 * the user picks from a spinner or a seek bar. onCreate unwraps the item and loads its mineral,
 * vitamin and lipid rows from MyDatabaseHelper, then setupViews binds the views and fills the
 * spinner with serving weights. Each spinner selection or seek bar move builds a new FoodItem from
 * the passed item, scales it with setValueByWeight and pushes the result through updateUI,
 * minerals, vitamins and lipids. The bookmark icon toggles and saves the item's bookmark flag, and
 * finish hands that flag back to the caller as the activity result.
 */
package com.ixtero.Calorieofmyfood.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class FoodDetailActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {

    Toolbar toolbar;
    TextView tvWeight,tvCustomWeight;
    Spinner spinner;
    SeekBar seekBar;
    /**
     * Weight for spinner entry 0; the custom-weight seek bar starts at five times this, 500 g, and
     * seekBarProgress then keeps the last custom value so reselecting Custom Weight restores it.
     */
    int defaultWeight_g= 100;
    int seekBarProgress = defaultWeight_g*5;
    ImageView ivBookmark;

    ProgressBar pbCarbohydrates, pbProtein, pbFat, pbWater;
    TextView tvCarbohydrates, tvProtein, tvFat, tvWater, tvCalorie;

    TableLayout tableLayout;

    TextView tvCalcium, tvCopper, tvIron, tvMagnesium, tvManganese, tvPhosphorous,
    tvPotassium, tvSelenium, tvSodium, tvZinc;

    TextView tvVitC, tvThiamin, tvRiboflavin, tvNiacin, tvPantoAcid, tvVitB6, tvFolate, tvCholine,
    tvVitB12, tvVitAIU, tvRetinol, tvAlphaCarotene, tvBetaCarotene, tvVitE, tvVitD, tvVitK;

    TextView tvFaSat,tvFaMono,tvFaPoly,tvCholesterol;

    /**
     * Rows read for foodItem.Ndb_No; the nutrient rows are treated as amounts per 100 g, since
     * each display method multiplies by the chosen weight and divides by 100.
     */
    FoodItem weightOptions, minerals,vitamins, lipids;
    /**
     * Item passed by the caller; only its bookmark field is changed here, and finish returns that
     * field.
     */
    FoodItem foodItem;

    MyDatabaseHelper db;

    /**
     * Reapplies the immersive flags each time the window regains focus, so the navigation bar is
     * hidden again after it has been brought back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // The immersive flags exist only from KitKat on; older devices keep the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);


        toolbar= findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra is a Parceler wrapper and must be unwrapped; foodItem and db have to be set
        // before the queries below and before setupViews, which reads both through
        // loadSpinnerData.
        foodItem = Parcels.unwrap(getIntent().getParcelableExtra("FoodItem"));
        db= MyDatabaseHelper.getInstance(this);

        // Loaded once here; each weight change reuses these rows and only rescales them instead of
        // querying again.
        minerals = db.getMinerals(foodItem.Ndb_No);
        vitamins = db.getVitamins(foodItem.Ndb_No);
        lipids = db.getLipids(foodItem.Ndb_No);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs last because the spinner's selection callback reads minerals, vitamins and lipids,
        // which are loaded above.
        setupViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves as Back, which ends in finish and so still returns the bookmark
        // result.
        onBackPressed();
        return true;
    }

    /**
     * Builds the labels in a fixed order: index 0 is the default weight, index 1 Custom Weight,
     * then each serving weight that is not 0.0 in turn. A zero weight counts as absent, so with
     * only gmWeight2 set its label sits at index 2, which onItemSelected must account for;
     * reordering labels needs matching changes there.
     */
    private void loadSpinnerData(){
        weightOptions = db.getWeightOptions(foodItem.Ndb_No);
        List<String> labels = new ArrayList<String>();
        labels.add(defaultWeight_g+ "g");
        labels.add("Custom Weight");
        if(weightOptions.gmWeight1 != 0.0)
            labels.add(weightOptions.weightDesc1+" - "+ weightOptions.gmWeight1+"g");
        if(weightOptions.gmWeight2 != 0.0)
            labels.add(weightOptions.weightDesc2+" - "+ weightOptions.gmWeight2+"g");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, labels);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Binds every view field before loadSpinnerData and the seek bar listener are attached, since
     * the callbacks they trigger write to those fields.
     */
    public void setupViews(){
        ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar)).setTitle("Description");
        ((TextView) findViewById(R.id.title)).setText(foodItem.Shrt_Desc);

        tvWeight = findViewById(R.id.tvWeight);
        spinner = findViewById(R.id.spinner);
        seekBar= findViewById(R.id.seekBar);
        tvCustomWeight= findViewById(R.id.tvCustomWeight);
        tvCalorie = findViewById(R.id.tvCalorie);
        ivBookmark = findViewById(R.id.ivBookmark);


        pbCarbohydrates = findViewById(R.id.pbCarbohydrates);
        pbProtein = findViewById(R.id.pbProtein);
        pbFat = findViewById(R.id.pbFat);
        pbWater = findViewById(R.id.pbWater);
        // The carbohydrate bar keeps the drawable's own colour; protein, fat and water get accent,
        // yellow and blue tints.
        pbProtein.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(this,R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        pbFat.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(this,R.color.colorYellow), PorterDuff.Mode.SRC_IN);
        pbWater.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(this,R.color.colorBlue), PorterDuff.Mode.SRC_IN);

        tvCarbohydrates = findViewById(R.id.tvCarbohydrates);
        tvProtein = findViewById(R.id.tvProtein);
        tvFat = findViewById(R.id.tvFat);
        tvWater = findViewById(R.id.tvWater);
        tableLayout = findViewById(R.id.table);

        tvCalcium = findViewById(R.id.tvCalcium);
        tvCopper = findViewById(R.id.tvCopper);
        tvIron = findViewById(R.id.tvIron);
        tvMagnesium = findViewById(R.id.tvMagnesium);
        tvManganese = findViewById(R.id.tvManganese);
        tvPhosphorous = findViewById(R.id.tvPhosphorous);
        tvPotassium = findViewById(R.id.tvPotassium);
        tvSelenium = findViewById(R.id.tvSelenium);
        tvSodium = findViewById(R.id.tvSodium);
        tvZinc = findViewById(R.id.tvZinc);

        tvVitC = findViewById(R.id.tvVitC);
        tvThiamin = findViewById(R.id.tvThiamin);
        tvRiboflavin = findViewById(R.id.tvRiboflavin);
        tvNiacin = findViewById(R.id.tvNiacin);
        tvPantoAcid = findViewById(R.id.tvPantoAcid);
        tvVitB6 = findViewById(R.id.tvVitB6);
        tvFolate = findViewById(R.id.tvFolate);
        tvCholine = findViewById(R.id.tvCholine);
        tvVitB12 = findViewById(R.id.tvVitB12);
        tvVitAIU = findViewById(R.id.tvVitAIU);
        tvRetinol = findViewById(R.id.tvRetinol);
        tvAlphaCarotene = findViewById(R.id.tvAlphaCarotene);
        tvBetaCarotene = findViewById(R.id.tvBetaCarotene);
        tvVitE = findViewById(R.id.tvVitE);
        tvVitD = findViewById(R.id.tvVitD);
        tvVitK = findViewById(R.id.tvVitK);

        tvFaSat = findViewById(R.id.tvFaSat);
        tvFaMono = findViewById(R.id.tvFaMono);
        tvFaPoly = findViewById(R.id.tvFaPoly);
        tvCholesterol= findViewById(R.id.tvCholesterol);


        loadSpinnerData();
        seekBar.setOnSeekBarChangeListener(this);

        final TextView readMore= findViewById(R.id.tvViewMore);
        final TextView readLess= findViewById(R.id.tvViewLess);

        // Toggles bookmark between 0 and 1, writes it through db.updateBookmark at once and
        // retints the icon; the new value stays on foodItem so finish can report it.
        ivBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(foodItem.bookmark == 0){// If 0, mark or bookmark it.
                    foodItem.bookmark = 1;
                    db.updateBookmark(foodItem);
                    ivBookmark.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorLightYellow));
                    Toast.makeText(FoodDetailActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                }
                else{
                    foodItem.bookmark = 0;
                    db.updateBookmark(foodItem);
                    ivBookmark.setColorFilter(Color.GRAY);
                    Toast.makeText(FoodDetailActivity.this, "Removed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // These two handlers swap the detail table in and out, each hiding its own link and
        // showing the other one.
        readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readMore.setVisibility(View.GONE);
                tableLayout.setVisibility(View.VISIBLE);
                readLess.setVisibility(View.VISIBLE);
            }
        });
        readLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readMore.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.GONE);
                readLess.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Each selection hides the custom-weight controls, starts from a new FoodItem built from
     * foodItem, scales it by the weight the position stands for, then refreshes all four display
     * groups.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final FoodItem calOf100g;
        // Hidden first so only the custom branch shows them again.
        seekBar.setVisibility(View.GONE);
        tvCustomWeight.setVisibility(View.GONE);
        // Built afresh on each call, so setValueByWeight works on this object and foodItem itself
        // is never passed to it.
        calOf100g= new FoodItem(foodItem);
        if(position==0){
            calOf100g.setValueByWeight(defaultWeight_g, calOf100g);
            updateUI(calOf100g, defaultWeight_g);
            minerals(minerals,defaultWeight_g);
            vitamins(vitamins,defaultWeight_g);
            lipids(lipids, defaultWeight_g);
        }
        else if(position == 1){
            seekBar.setVisibility(View.VISIBLE);
            tvCustomWeight.setVisibility(View.VISIBLE);
            // Restores the last custom weight, 500 g on first use, before showing its values.
            seekBar.setProgress(seekBarProgress);
            tvCustomWeight.setText(seekBarProgress+ "g");
            calOf100g.setValueByWeight(seekBarProgress, calOf100g);
            updateUI(calOf100g, seekBarProgress);
            minerals(minerals,seekBarProgress);
            vitamins(vitamins,seekBarProgress);
            lipids(lipids, seekBar.getProgress());
        }
        else if(weightOptions.gmWeight1 != 0.0 && position == 2 || weightOptions.gmWeight1 != 0.0 && weightOptions.gmWeight2 == 0.0){
            calOf100g.setValueByWeight(weightOptions.gmWeight1, calOf100g);
            updateUI(calOf100g, weightOptions.gmWeight1);
            minerals(minerals, weightOptions.gmWeight1);
            vitamins(vitamins, weightOptions.gmWeight1);
            lipids(lipids, weightOptions.gmWeight1);
        }
        else if(weightOptions.gmWeight2 != 0.0 && position == 3 || weightOptions.gmWeight1 == 0.0 && weightOptions.gmWeight2 != 0.0){
            calOf100g.setValueByWeight(weightOptions.gmWeight2, calOf100g);
            updateUI(calOf100g, weightOptions.gmWeight2);
            minerals(minerals, weightOptions.gmWeight2);
            vitamins(vitamins, weightOptions.gmWeight2);
            lipids(lipids, weightOptions.gmWeight2);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Writes calories and the four macronutrient amounts from the scaled item, and sets each bar
     * to that nutrient's share of the weight in percent. Example: 25 g of carbohydrate at a weight
     * of 250 gives (25/250)*100 = 10, so the bar animates to 10. The bookmark tint follows
     * calOf100g.bookmark.
     */
    public void updateUI(FoodItem calOf100g, double weight){
        tvCalorie.setText(String.format("%s Calories", String.valueOf(calOf100g.Energy_Kcal)));
        if(calOf100g.bookmark==0)
            ivBookmark.setColorFilter(Color.GRAY);
        else
            ivBookmark.setColorFilter(ContextCompat.getColor(this,R.color.colorLightYellow));
        startAnimation(pbCarbohydrates, (calOf100g.Carbohydrates/weight)*100.0);
        startAnimation(pbProtein, (calOf100g.Protein/weight)*100.0);
        startAnimation(pbFat, (calOf100g.Fat/weight)*100.0);
        startAnimation(pbWater, (calOf100g.Water/weight)*100.0);

        tvCarbohydrates.setText("Carbohydrates "+ String.format("%.2f",calOf100g.Carbohydrates)+"g");
        tvProtein.setText("Protein "+ String.format("%.2f",calOf100g.Protein)+"g");
        tvFat.setText("Fats "+ String.format("%.2f",calOf100g.Fat)+"g");
        tvWater.setText("Water "+ String.format("%.2f",calOf100g.Water)+"g");
    }
    /**
     * Scales each per-100 g value linearly to weight: calcium of 120 at 250 g gives 120*250/100 =
     * 300, shown through "%.0f" as 300mg. Calcium is rounded to whole units, the rest to two
     * decimals.
     */
    public void minerals(FoodItem mineralsValue, double weight){
        tvCalcium.setText(String.format("%.0f", mineralsValue.calcium*weight/100.0) + "mg");
        tvCopper.setText(String.format("%.2f", mineralsValue.copper*weight/100.0) + "mg");
        tvIron.setText(String.format("%.2f", mineralsValue.iron*weight/100.0) + "mg");
        tvMagnesium.setText(String.format("%.2f", mineralsValue.magnesium*weight/100.0) + "mg");
        tvManganese.setText(String.format("%.2f", mineralsValue.manganese*weight/100.0) + "mg");
        tvPhosphorous.setText(String.format("%.2f", mineralsValue.phosphorous*weight/100.0) + "mg");
        tvPotassium.setText(String.format("%.2f", mineralsValue.potassium*weight/100.0) + "mg");
        tvSelenium.setText(String.format("%.2f", mineralsValue.selenium*weight/100.0) + "mg");
        tvSodium.setText(String.format("%.2f", mineralsValue.sodium*weight/100.0) + "mg");
        tvZinc.setText(String.format("%.2f", mineralsValue.zinc*weight/100.0) + "µg");
    }

    /**
     * Same linear scaling as minerals, value*weight/100; folate, vitamin A IU, retinol and the
     * carotenes are rounded to whole numbers, and the vitamin A IU figure carries no unit suffix.
     */
    public void vitamins(FoodItem vitaminsValue, double weight){
        tvVitC.setText(String.format("%.2f", vitaminsValue.vitC*weight/100.0) + "mg");
        tvThiamin.setText(String.format("%.2f", vitaminsValue.thiamin*weight/100.0)+"mg");
        tvRiboflavin.setText(String.format("%.2f", vitaminsValue.riboflavin*weight/100.0) +"mg");
        tvNiacin.setText(String.format("%.2f", vitaminsValue.niacin*weight/100.0) +"mg");
        tvPantoAcid.setText(String.format("%.2f", vitaminsValue.pantoAcid*weight/100.0)+"mg");
        tvVitB6.setText(String.format("%.2f", vitaminsValue.vitB6*weight/100.0)+"mg");
        tvFolate.setText(String.format("%.0f", vitaminsValue.folate*weight/100.0)+"µg");
        tvCholine.setText(String.format("%.2f", vitaminsValue.choline*weight/100.0)+"µg");
        tvVitB12.setText(String.format("%.2f", vitaminsValue.vitB12*weight/100.0)+"µg");
        tvVitAIU.setText(String.format("%.0f", vitaminsValue.vitAIU*weight/100.0));
        tvRetinol.setText(String.format("%.0f", vitaminsValue.retinol*weight/100.0)+"mg");
        tvAlphaCarotene.setText(String.format("%.0f", vitaminsValue.alphaCarot*weight/100.0)+"mg");
        tvBetaCarotene.setText(String.format("%.0f", vitaminsValue.betaCarot*weight/100.0)+"mg");
        tvVitE.setText(String.format("%.2f", vitaminsValue.vitE*weight/100.0)+"mg");
        tvVitD.setText(String.format("%.2f", vitaminsValue.vitD*weight/100.0)+"µg");
        tvVitK.setText(String.format("%.2f", vitaminsValue.vitK*weight/100.0)+"µg");
    }
    /**
     * Scales the three fatty acid groups and cholesterol the same way, e.g. faSat of 2.5 at 40 g
     * gives 2.5*40/100, shown as 1.00g.
     */
    public void lipids(FoodItem lipidsValue, double weight){
        tvFaSat.setText(String.format("%.2f", lipidsValue.faSat*weight/100.0)+"g");
        tvFaMono.setText(String.format("%.2f", lipidsValue.faMono*weight/100.0)+"g");
        tvFaPoly.setText(String.format("%.2f", lipidsValue.faPoly*weight/100.0)+"g");
        tvCholesterol.setText(String.format("%.0f", lipidsValue.cholesterol*weight/100.0)+"mg");
    }
    /**
     * Runs for user drags and for setProgress calls alike, since fromUser is not checked. It
     * stores the value in seekBarProgress, so the next Custom Weight selection starts there, then
     * rescales and redraws like the custom branch of onItemSelected.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final FoodItem calOf100g;
        calOf100g= new FoodItem(foodItem);
        seekBarProgress = progress;
        seekBar.setProgress(seekBarProgress);
        tvCustomWeight.setText(seekBarProgress + "g");
        calOf100g.setValueByWeight(seekBarProgress, calOf100g);
        updateUI(calOf100g, seekBarProgress);
        minerals(minerals, seekBar.getProgress());
        vitamins(vitamins, seekBar.getProgress());
        lipids(lipids, seekBar.getProgress());

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * The result carries the current bookmark flag under "bookmark" with RESULT_OK, so the caller
     * sees any toggle made here.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("bookmark", foodItem.bookmark);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Animates the bar's progress property from 0 on each call, so every weight change replays the
     * fill. The int cast truncates: 37.9 becomes 37, and anything at or below 0.4 becomes 0.
     */
    private void startAnimation(ProgressBar progressBar, double progress){
        // Small non-zero values still show as 1 so the bar is visible
        if(progress>0.4 && progress<1)
            progress = 1;
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, (int)progress);
        animation.setDuration(1000); // 1 second
        animation.setInterpolator(new LinearInterpolator());
        animation.start();

    }
}

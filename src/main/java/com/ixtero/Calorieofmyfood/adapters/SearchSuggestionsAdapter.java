package com.ixtero.Calorieofmyfood.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.ixtero.Calorieofmyfood.activities.FoodDetailActivity;
import com.ixtero.Calorieofmyfood.database.MyDatabaseHelper;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Search matches in the food row layout. Each Shrt_Desc comes from snippet() with font markup
 * around the matched word, which is shown as that highlight. SearchActivity sets no listener, so
 * a tapped row opens its food here, by its rowid, as a one-match submit does.
 */
public class SearchSuggestionsAdapter extends FoodItemArrayAdapter {

    public SearchSuggestionsAdapter(final Context context, final ArrayList<FoodItem> items) {
        super(context, items);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                FoodItem foodItem = MyDatabaseHelper.getInstance(context).getFoodDetailByRow(items.get(position)._id);
                Intent i = new Intent(context, FoodDetailActivity.class);
                i.putExtra("FoodItem", Parcels.wrap(foodItem));
                context.startActivity(i);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvFoodName.setText(Html.fromHtml(foodItems.get(position).Shrt_Desc));
    }
}

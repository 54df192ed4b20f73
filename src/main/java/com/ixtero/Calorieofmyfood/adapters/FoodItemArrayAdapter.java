/*
 * Binds FoodItem rows to a RecyclerView. Each holder finds its three views once, and
 * onBindViewHolder fills them from the item at that position. A row tap goes to the listener with
 * its adapter position. SearchSuggestionsAdapter extends it, reusing the holders and reading
 * foodItems directly.
 */
package com.ixtero.Calorieofmyfood.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.models.FoodItem;

import java.util.ArrayList;

/**
 * One row per food: its description, its calories per 100 g, and a mark while it is bookmarked.
 * The list is the caller's own, so sorting it or changing a bookmark there shows after
 * notifyDataSetChanged.
 */
public class FoodItemArrayAdapter extends RecyclerView.Adapter<FoodItemArrayAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private Context context;
    /**
     * Protected so subclasses can read the bound item, as SearchSuggestionsAdapter does to replace
     * the name text.
     */
    protected ArrayList<FoodItem> foodItems;
    private OnItemClickListener listener;

    public FoodItemArrayAdapter(Context context, ArrayList<FoodItem> foodItems) {
        this.context = context;
        this.foodItems = foodItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoodName, tvCalories;
        ImageView ivBookmark;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvFoodName = itemView.findViewById(R.id.tvFoodName);
            tvCalories = itemView.findViewById(R.id.tvCalories);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Drops taps while the holder has no adapter position, and taps made before a
                    // listener is set.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FoodItem foodItem = foodItems.get(position);
        holder.tvFoodName.setText(foodItem.Shrt_Desc);
        // With an Energy_Kcal of 52 this shows "52 Calories".
        holder.tvCalories.setText(String.format("%s Calories", foodItem.Energy_Kcal));
        // Only a value of exactly 1 shows the mark; 0 or any other value hides it with GONE, which
        // also frees its space in the row. Holders are reused, so setting visibility on every bind
        // stops a recycled row from keeping an old mark.
        holder.ivBookmark.setVisibility(foodItem.bookmark == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return foodItems.size();
    }
}

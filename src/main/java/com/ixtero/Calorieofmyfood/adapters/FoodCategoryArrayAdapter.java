/*
 * Binds a list of FoodCategory to RecyclerView tiles. onCreateViewHolder inflates a tile, and
 * onBindViewHolder puts the category's title in it. Each holder's click handler passes the tapped
 * position to the listener set by setOnItemClickListener.
 */
package com.ixtero.Calorieofmyfood.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtero.Calorieofmyfood.R;
import com.ixtero.Calorieofmyfood.models.FoodCategory;

import java.util.ArrayList;

/**
 * One tile per food category, showing its title; a tap reports the tile's position.
 */
public class FoodCategoryArrayAdapter extends RecyclerView.Adapter<FoodCategoryArrayAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private Context context;
    private ArrayList<FoodCategory> categories;
    private OnItemClickListener listener;

    public FoodCategoryArrayAdapter(Context context, ArrayList<FoodCategory> categories) {
        this.context = context;
        // Kept by reference; getItemCount and binding read it directly each time.
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(final View itemView) {
            super(itemView);
            // The inflated tile's root view is itself the TextView, so this cast needs
            // item_food_category to have a TextView at its root.
            tvTitle = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition gives NO_POSITION while the holder is not tied to an
                    // adapter row, such as during a pending layout. Those taps are dropped, and so
                    // are taps made before a listener is set.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_food_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(categories.get(position).title);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}

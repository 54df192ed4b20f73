package com.ixtero.Calorieofmyfood.models;

import java.util.ArrayList;

/**
 * One tile of the home screen. The order of fromCategoryArray is the order of HomeActivity's
 * switch, which maps each tile's position to its range of food numbers.
 */
public class FoodCategory {

    public String title;

    public FoodCategory(String title) {
        this.title = title;
    }

    public static ArrayList<FoodCategory> fromCategoryArray() {
        String[] titles = {"Dairy and Egg Products", "Spices & Herbs", "Baby Foods", "Fat & Oils",
                "Poultry Products", "Soups, Sauces & Gravies", "Sausages and Luncheon Meals",
                "Breakfast Cereals", "Fruits & Fruit Juices", "Pork Products",
                "Vegetables & Vegetables Products", "Nut & Seed Products", "Beef Products",
                "Beverages", "Sea Food", "Pulses, Grains and Legumes", "Lamb, Veal & Game meat",
                "Baked Products", "Sweets", "Cereal Grain and pasta", "Fast Foods",
                "Entrees & Side dishes", "Snacks", "American Indian/Alaska Native Foods",
                "Restaurants"};
        ArrayList<FoodCategory> categories = new ArrayList<FoodCategory>();
        for (String title : titles) {
            categories.add(new FoodCategory(title));
        }
        return categories;
    }
}

/*
 * Reorders a shared list of foods by a radio choice. newInstance keeps the caller's list by
 * reference, and onCreateView wires the radio group. The first checked change sorts that list,
 * passes it to the host activity through SortByListener and closes the dialog. The host must
 * implement SortByListener, because the callback casts getActivity() to it.
 */
package com.ixtero.Calorieofmyfood;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ixtero.Calorieofmyfood.models.FoodItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sort dialog of the food list. It sorts the very list the activity handed it, in place, then
 * calls the activity back, which only redraws.
 */
public class SortByFragment extends DialogFragment {

    public interface SortByListener {
        void onFinishFilterDialog(ArrayList<FoodItem> items);
    }

    /**
     * The same object the caller holds, so sorting it here also reorders the caller's list.
     */
    private ArrayList<FoodItem> items;

    public static SortByFragment newInstance(ArrayList<FoodItem> items) {
        SortByFragment sortByFragment = new SortByFragment();
        sortByFragment.items = items;
        return sortByFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Sort by");
        View view = inflater.inflate(R.layout.fragment_sort_by, container, false);
        ((RadioGroup) view.findViewById(R.id.rgSortBy)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Comparator<FoodItem> byCalories = new Comparator<FoodItem>() {
                    @Override
                    public int compare(FoodItem a, FoodItem b) {
                        // Uses Energy_Kcal's own compareTo, so the order is that field type's
                        // natural order. Collections.sort is stable, so foods with equal values
                        // keep their earlier relative order.
                        return a.Energy_Kcal.compareTo(b.Energy_Kcal);
                    }
                };
                if (checkedId == R.id.rbName) {
                    Collections.sort(items, new Comparator<FoodItem>() {
                        @Override
                        public int compare(FoodItem a, FoodItem b) {
                            // Ignoring case, "APPLE JUICE ..." sorts before "APPLES ..." because
                            // the space after APPLE is lower than S.
                            return a.Shrt_Desc.compareToIgnoreCase(b.Shrt_Desc);
                        }
                    });
                } else if (checkedId == R.id.rbCaloriesLow) {
                    Collections.sort(items, byCalories);
                } else {
                    // Every id other than rbName and rbCaloriesLow lands here and gives highest
                    // calories first.
                    Collections.sort(items, Collections.reverseOrder(byCalories));
                }
                ((SortByListener) getActivity()).onFinishFilterDialog(items);
                // Closing after the first choice means each opening of the dialog sorts at most
                // once.
                dismiss();
            }
        });
        return view;
    }
}

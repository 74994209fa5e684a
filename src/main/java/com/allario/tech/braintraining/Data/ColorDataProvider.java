/*
 * Holds a shared static list of ColorRandom entries, each pairing a color name with a color
 * resource id. The static block fills it with seven entries, in the order listed, when the class
 * is first used.
 */
package com.allario.tech.braintraining.Data;

import com.allario.tech.braintraining.Models.ColorRandom;
import com.allario.tech.braintraining.R;

import java.util.ArrayList;
import java.util.List;

public class ColorDataProvider {
    /**
     * Public and mutable, so every caller reads and changes this one list instance.
     */
    public static List<ColorRandom> colorRandomList = new ArrayList<ColorRandom>();

    static {
        addColor(new ColorRandom("Green", R.color.colorGreen));
        addColor(new ColorRandom("Blue", R.color.blue));
        addColor(new ColorRandom("Red", R.color.colorRed));
        addColor(new ColorRandom("Yellow", R.color.amber));
        addColor(new ColorRandom("Orange", R.color.roseStart));
        addColor(new ColorRandom("Purple", R.color.purple));
        addColor(new ColorRandom("Indigo", R.color.indigo));
    }

    /**
     * Appends to the end without a duplicate check.
     */
    public static void addColor(ColorRandom colorCoder) {
        colorRandomList.add(colorCoder);
    }


}

/*
 * Holds a color's display name together with an int color resource, set either by the two-argument
 * constructor or by the setters.
 */
package com.allario.tech.braintraining.Models;

public class ColorRandom {
    String colorName;

    /**
     * Leaves colorName null and colorResource 0 until the setters are called.
     */
    public ColorRandom() {
    }

    public ColorRandom(String colorName, int colorResource) {
        this.colorName = colorName;
        this.colorResource = colorResource;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getColorResource() {
        return colorResource;
    }

    public void setColorResource(int colorResource) {
        this.colorResource = colorResource;
    }

    int colorResource;
}

/*
 * Pairs a name with an int image value; the only constructor requires both, and either can be
 * changed later through the setters.
 */
package com.allario.tech.braintraining.Models;

public class MemoryModel {
    String Name;

    public MemoryModel(String name, int image) {
        Name = name;
        Image = image;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    int Image;
}

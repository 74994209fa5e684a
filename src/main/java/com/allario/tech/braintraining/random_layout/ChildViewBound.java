/*
 * Extends frame layout params with four stored edges, so a child's placed bounds travel with the
 * child and can be read back, as GeometryUtil does to find its centre.
 */
package com.allario.tech.braintraining.random_layout;

import android.widget.FrameLayout;

/**
 * Layout params that also keep where AnimatedRandomLayout placed the child: its left, top, right
 * and bottom inside the layout.
 */
public class ChildViewBound extends FrameLayout.LayoutParams {
    private int mChildLeft;
    private int mChildTop;
    private int mChildRight;
    private int mChildBottom;

    public ChildViewBound(int width, int height) {
        super(width, height);
    }

    /**
     * All four edges read zero until this is called.
     */
    public void setChildViewBound(int left, int top, int right, int bottom) {
        mChildLeft = left;
        mChildTop = top;
        mChildRight = right;
        mChildBottom = bottom;
    }

    public int getChildLeft() {
        return mChildLeft;
    }

    public int getChildTop() {
        return mChildTop;
    }

    public int getChildRight() {
        return mChildRight;
    }

    public int getChildBottom() {
        return mChildBottom;
    }
}

/*
 * Straight-line distance is Math.hypot of the x and y gaps; the bound forms measure from the
 * child's centre, the mean of its edges.
 */
package com.allario.tech.braintraining.random_layout;

import android.graphics.Point;

/**
 * Distances and offsets between a point, or the centre of a placed child, and the layout's
 * centre.
 */
public class GeometryUtil {

    public static float getDistanceBetween2Points(int x, int y, Point center) {
        return (float) Math.hypot(x - center.x, y - center.y);
    }

    public static float getDistanceBetween2Points(ChildViewBound bound, Point center) {
        return (float) Math.hypot(caculateDx(bound, center), caculateDy(bound, center));
    }

    /**
     * How far the bound's centre must move along x to reach the centre.
     */
    public static float caculateDx(ChildViewBound bound, Point center) {
        // Positive when the child lies left of the centre: edges 0 and 100 with centre.x 200 give
        // 200 - 50 = 150.
        return center.x - (bound.getChildLeft() + bound.getChildRight()) / 2f;
    }

    public static float caculateDy(ChildViewBound bound, Point center) {
        return center.y - (bound.getChildTop() + bound.getChildBottom()) / 2f;
    }
}

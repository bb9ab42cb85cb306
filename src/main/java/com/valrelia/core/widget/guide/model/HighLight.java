package com.valrelia.core.widget.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A view the guide leaves clear, with the shape of the clear area.
 */
public class HighLight {

    /**
     * The clear area is drawn as a rounded rectangle, the one shape the guide has.
     */
    public enum Shape {
        ROUND_RECTANGLE
    }

    private final View view;
    // corner radius in dp
    private final int round;

    HighLight(View view, int round) {
        this.view = view;
        this.round = round;
    }

    public int getRound() {
        return round;
    }

    /**
     * The view's bounds in the coordinates of the given overlay view.
     */
    public RectF getRectF(View target) {
        int[] location = new int[2];
        int[] targetLocation = new int[2];
        view.getLocationInWindow(location);
        target.getLocationInWindow(targetLocation);
        float left = location[0] - targetLocation[0];
        float top = location[1] - targetLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}

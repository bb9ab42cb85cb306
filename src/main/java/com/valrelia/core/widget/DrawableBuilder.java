/*
 * Collects settings in fields through chained calls, and each build() turns them into a new
 * rectangle GradientDrawable, so one builder can be built more than once. For the fill and for the
 * corners, whichever call came last decides: fill clears a gradient and corner(float) clears the
 * four radii, while a gradient or four radii set later take precedence in build. Every line method
 * turns the outline on. dp values are converted at build time.
 */
package com.valrelia.core.widget;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Builds a rectangle {@link GradientDrawable}: fill or linear gradient, outline and corners.
 * Corner radii and line widths are in dp.
 */
public class DrawableBuilder {

    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#DDDDDD");
    /**
     * Applies only through corner(); a fresh builder has corner 0, which build treats as square
     * corners.
     */
    private static final float DEFAULT_CORNER = 4f;
    private static final float DEFAULT_LINE_WIDTH = 1f;
    // GradientDrawable clamps a uniform radius to half the shorter side, which gives a pill.
    private static final float ROUND_CORNER = 10000f;

    private int fillColor = Color.TRANSPARENT;
    private int[] gradientColors;
    private boolean hasLine;
    private int lineColor = DEFAULT_LINE_COLOR;
    private float lineWidth = DEFAULT_LINE_WIDTH;
    /**
     * A value of 0 or less sets no uniform radius in build.
     */
    private float corner;
    // top left, top right, bottom right, bottom left; null when one radius is used for all
    private float[] corners;

    public DrawableBuilder corner() {
        return corner(DEFAULT_CORNER);
    }

    public DrawableBuilder corner(int radius) {
        return corner((float) radius);
    }

    public DrawableBuilder corner(float radius) {
        corner = radius;
        corners = null;
        return this;
    }

    public DrawableBuilder corner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        corners = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        return this;
    }

    public DrawableBuilder roundCorner() {
        return corner(ROUND_CORNER);
    }

    public DrawableBuilder fill(int color) {
        fillColor = color;
        gradientColors = null;
        return this;
    }

    public DrawableBuilder fill(String color) {
        return fill(Color.parseColor(color));
    }

    /**
     * A top to bottom gradient from startColor to endColor in place of the fill.
     */
    public DrawableBuilder gradualLinear(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    public DrawableBuilder line() {
        hasLine = true;
        return this;
    }

    public DrawableBuilder line(int color) {
        hasLine = true;
        lineColor = color;
        return this;
    }

    public DrawableBuilder line(float width, int color) {
        lineWidth = width;
        return line(color);
    }

    public DrawableBuilder lineWidth(float width) {
        hasLine = true;
        lineWidth = width;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (gradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(fillColor);
        }
        if (hasLine) {
            // Example: the default 1 dp line at density 2.75 is 2.75 px, which rounds to 3. A 0.1
            // dp line rounds to 0 and is raised to the 1 px minimum.
            drawable.setStroke(Math.max(1, Math.round(dp(lineWidth))), lineColor);
        }
        if (corners != null) {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                // setCornerRadii takes an x and a y radius per corner in the same corner order, so
                // each dp radius fills both slots. corner(8, 8, 0, 0) rounds only the top left and
                // top right by 8 dp.
                radii[i * 2] = radii[i * 2 + 1] = dp(corners[i]);
            }
            drawable.setCornerRadii(radii);
        } else if (corner > 0) {
            drawable.setCornerRadius(dp(corner));
        }
        return drawable;
    }

    private static float dp(float value) {
        // Uses the system resources' display metrics, so the conversion needs no Context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }
}

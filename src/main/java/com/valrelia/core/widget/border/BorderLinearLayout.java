/*
 * Draws edge decorations and a badge on top of a LinearLayout's normal layout. init reads the
 * BorderView and Badge XML attributes into fields through the same setters code can call later,
 * and each setter stores its value and asks for a redraw. onMeasure then works out the edge insets
 * and the badge centre. onDraw uses those results to draw, in order: stroked lines through
 * borderPaint, then a colour band and a drawable for each edge, then the badge circle. Because the
 * insets and the badge centre come from onMeasure, a layout pass must run before drawing for them
 * to hold current values.
 */
package com.valrelia.core.widget.border;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valrelia.core.R;

/**
 * LinearLayout that draws up to four edge borders (stroked lines, filled color bands or drawables)
 * over the background and beneath the children, plus an optional circular badge near one corner.
 */
public class BorderLinearLayout extends LinearLayout implements IBadgeView, IBorderView {

    /**
     * Created by initBorderPaint only when a border flag is set, borderColor is nonzero and
     * borderWidth is above 0. While it is null, onDraw skips the stroked lines but still draws
     * colour bands and drawables.
     */
    private Paint borderPaint;

    // Left Right Top Bottom
    private boolean borderLeft, borderRight, borderTop, borderBottom;
    /**
     * If either value is 0, initBorderPaint drops borderPaint, so setting a colour without a width
     * draws no lines.
     */
    private int borderColor, borderWidth;

    /**
     * Thickness in px of the band or drawable along each edge. If the size is 0, the band's rect
     * has no thickness. Only the bottom drawable falls back to its intrinsic height.
     */
    private int borderLeftSize, borderRightSize, borderTopSize, borderBottomSize;
    /**
     * Each drawable is drawn after the colour band of the same edge, over the same rect, so an
     * opaque drawable hides its band.
     */
    private Drawable borderLeftDrawable, borderRightDrawable, borderTopDrawable, borderBottomDrawable;

    // 边框是否锁定与内部元素的宽度
    private boolean borderInsidePadding;

    // Padding
    private int borderTopPaddingLeft = 0;
    /**
     * These eight values shorten only the stroked lines at their two ends. Colour bands and
     * drawables span the full inset edge and ignore them.
     */
    private int borderTopPaddingRight = 0;

    private int borderBottomPaddingLeft = 0;
    private int borderBottomPaddingRight = 0;

    private int borderLeftPaddingTop = 0;
    private int borderLeftPaddingBottom = 0;

    private int borderRightPaddingTop = 0;
    private int borderRightPaddingBottom = 0;

    /**
     * Insets of every decoration from the view's edges, set in onMeasure. They equal the view's
     * padding when borderInsidePadding is true and 0 otherwise, and they stay 0 until the first
     * measure.
     */
    private int left, right, top, bottom;

    /**
     * The colour for each draw is picked by the view's current drawable state, or the list's
     * default colour when no state matches. The shown code sets these only from XML.
     */
    private ColorStateList borderLeftColorList, borderRightColorList, borderTopColorList, borderBottomColorList;


    private Paint badgePaint;

    /**
     * The badge starts hidden, so showBadge must be called even when XML gives it a radius. It is
     * drawn only when it is visible and its radius is above 0.
     */
    private boolean badgeVisible;
    private int badgePadding;
    private int badgeMargin;
    private int badgeResourceId;
    /**
     * The badge centre is computed in onMeasure. A new position or padding set after layout only
     * moves the badge once the view is measured again.
     */
    private int badgeCx;
    private int badgeCy;

    private Rect textBounds;

    private int badgeColor;
    private int badgeRadius;

    private int badgePosition;

    /**
     * Decoded from badgePosition. When flags clash, onMeasure lets left win over right and top win
     * over bottom.
     */
    private boolean badgeTR;
    private boolean badgeTL;
    private boolean badgeBR;
    private boolean badgeBL;


    /**
     * This constructor does not call init, so no attribute is read. The view has no borders and no
     * badge until setters are called.
     */
    public BorderLinearLayout(Context context) {
        super(context, null);
        setWillNotDraw(false);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Color bands, drawable borders and the badge are drawn in onDraw as well.
        setWillNotDraw(false);
        // defStyleRes is 0, so values come only from the XML attributes, the style attribute and
        // the theme.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderView, defStyleAttr, 0);
        int indexCount = a.getIndexCount();

        // The drawables are held in these locals and applied after the loop.
        Drawable borderTop = null, borderBottom = null, borderLeft = null, borderRight = null;
        // Defaults to true, so the insets follow the padding unless XML sets the attribute to
        // false.
        boolean borderInsidePadding = true;
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);

            if (index == R.styleable.BorderView_borders) {
                int borders = a.getInt(index, 0);
                // setBorders, setBorderWidth and setBorderColor each call initBorderPaint.
                // Mid-loop, the paint may be built from only some of the three values.
                setBorders(borders);
            } else if (index == R.styleable.BorderView_borderWidth) {
                int width = a.getDimensionPixelSize(index, 0);
                setBorderWidth(width);
            }

            // 边框的颜色
            else if (index == R.styleable.BorderView_borderColor) {
                int color = a.getColor(index, 0);
                setBorderColor(color);
            }

            // 背景DRAWABLE
            else if (index == R.styleable.BorderView_borderBottom) {
                // 设置底部的DRAWABLE
                borderBottom = a.getDrawable(index);
            } else if (index == R.styleable.BorderView_borderBottomColor) {
                borderBottomColorList = a.getColorStateList(index);
            } else if (index == R.styleable.BorderView_borderBottomSize) {
                int size = a.getDimensionPixelSize(index, 0);
                setBorderBottomSize(size);
            } else if (index == R.styleable.BorderView_borderTop) {
                // 设置顶部的DRAWABLE
                borderTop = a.getDrawable(index);
            } else if (index == R.styleable.BorderView_borderTopColor) {
                borderTopColorList = a.getColorStateList(index);
            } else if (index == R.styleable.BorderView_borderTopSize) {
                int size = a.getDimensionPixelSize(index, 0);
                setBorderTopSize(size);
            } else if (index == R.styleable.BorderView_borderLeft) {
                // 设置LEFT的DRAWABLE
                borderLeft = a.getDrawable(index);
            } else if (index == R.styleable.BorderView_borderLeftColor) {
                borderLeftColorList = a.getColorStateList(index);
            } else if (index == R.styleable.BorderView_borderLeftSize) {
                int size = a.getDimensionPixelSize(index, 0);
                setBorderLeftSize(size);
            } else if (index == R.styleable.BorderView_borderRight) {
                // 设置RIGHT的DRAWABLE
                borderRight = a.getDrawable(index);
            } else if (index == R.styleable.BorderView_borderRightColor) {
                borderRightColorList = a.getColorStateList(index);
            } else if (index == R.styleable.BorderView_borderRightSize) {
                int size = a.getDimensionPixelSize(index, 0);
                setBorderRightSize(size);
            } else if (index == R.styleable.BorderView_borderInsidePadding) {
                // 边框是否锁定与内部元素的宽度
                borderInsidePadding = a.getBoolean(index, borderInsidePadding);
            } else if (index == R.styleable.BorderView_borderTopPaddingLeft) {
                setBorderTopPaddingLeft(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderTopPaddingRight) {
                setBorderTopPaddingRight(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderBottomPaddingLeft) {
                setBorderBottomPaddingLeft(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderBottomPaddingRight) {
                setBorderBottomPaddingRight(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderLeftPaddingTop) {
                setBorderLeftPaddingTop(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderLeftPaddingBottom) {
                setBorderLeftPaddingBottom(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderRightPaddingBottom) {
                setBorderRightPaddingBottom(a.getDimensionPixelSize(index, 0));
            } else if (index == R.styleable.BorderView_borderRightPaddingTop) {
                setBorderRightPaddingTop(a.getDimensionPixelSize(index, 0));
            }
        }
        a.recycle();

        if (borderTop != null) {
            setBorderTopDrawable(borderTop);
        }
        if (borderBottom != null) {
            setBorderBottomDrawable(borderBottom);
        }
        if (borderLeft != null) {
            setBorderLeftDrawable(borderLeft);
        }
        if (borderRight != null) {
            setBorderRightDrawable(borderRight);
        }
        // Calls initBorderPaint again once borders, width and colour have all been read. The
        // paint's final state is then the same whatever order the attributes arrived in.
        setBorderInsidePadding(borderInsidePadding);

        // The same array variable is reused for the Badge styleable, after the first array has
        // been recycled.
        a = context.obtainStyledAttributes(attrs, R.styleable.Badge, defStyleAttr, 0);
        indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.Badge_badgePosition) {
                int position = a.getInt(attr, 0);
                setBadgePosition(position);
            } else if (attr == R.styleable.Badge_badgeColor) {
                // The black fallback applies only when the present value cannot be read as a
                // colour.
                int color = a.getColor(attr, getResources().getColor(android.R.color.black));
                setBadgeColor(color);
            } else if (attr == R.styleable.Badge_badgePadding) {
                int padding = a.getDimensionPixelSize(attr, 0);
                setBadgePadding(padding);
            } else if (attr == R.styleable.Badge_badgeMargin) {
                int margin = a.getDimensionPixelSize(attr, 0);
                setBadgeMargin(margin);
            } else if (attr == R.styleable.Badge_badgeRadius) {
                int radius = a.getDimensionPixelSize(attr, 0);
                setBadgeRadius(radius);
            } else if (attr == R.styleable.Badge_badgeResource) {
                int resId = a.getResourceId(attr, 0);
                setBadgeResource(resId);
            }
        }
        a.recycle();
    }


    @Override
    public void setBorderLeftSize(int size) {
        borderLeftSize = size;
        invalidate();
    }

    @Override
    public void setBorderRightSize(int size) {
        borderRightSize = size;
        invalidate();
    }

    @Override
    public void setBorderTopSize(int size) {
        borderTopSize = size;
        invalidate();
    }

    @Override
    public void setBorderBottomSize(int size) {
        borderBottomSize = size;
        invalidate();
    }

    @Override
    public void setBorderLeftDrawable(Drawable drawable) {
        borderLeftDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderRightDrawable(Drawable drawable) {
        borderRightDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderTopDrawable(Drawable drawable) {
        borderTopDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderBottomDrawable(Drawable drawable) {
        borderBottomDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderInsidePadding(boolean include) {
        borderInsidePadding = include;
        initBorderPaint();
    }

    @Override
    public void setBorderColor(int color) {
        borderColor = color;
        initBorderPaint();
    }

    @Override
    public void setBorderWidth(int width) {
        borderWidth = width;
        initBorderPaint();
    }

    /**
     * Example: 5 sets left (1) and top (4), and 15 sets all four edges.
     */
    @Override
    public void setBorders(int borders) {
        // bit flags: 1 left, 2 right, 4 top, 8 bottom
        borderLeft = (borders & 1) != 0;
        borderRight = (borders & 2) != 0;
        borderTop = (borders & 4) != 0;
        borderBottom = (borders & 8) != 0;

        initBorderPaint();
    }

    /**
     * When no border flag is set, nothing changes here. Any existing paint is kept, and onDraw
     * draws no lines because it checks each flag. Example: with the bottom flag set and colour 0,
     * the paint is dropped and the view redraws.
     */
    private void initBorderPaint() {
        if (borderBottom || borderRight || borderTop || borderLeft) {
            if (borderColor != 0 && borderWidth > 0) {
                if (borderPaint == null) {
                    borderPaint = new Paint();
                }
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                // LinearLayout skips onDraw by default. Without this, no border or badge would be
                // drawn.
                setWillNotDraw(false);
                invalidate();
            } else {
                if (borderPaint != null) {
                    borderPaint = null;
                    invalidate();
                }
            }
        }
    }

    @Override
    public void showBadge() {
        if (!badgeVisible) {
            badgeVisible = true;
            invalidate();
        }
    }

    @Override
    public void hideBadge() {
        if (badgeVisible) {
            badgeVisible = false;
            invalidate();
        }
    }

    @Override
    public void setBadgePosition(int position) {

        // A repeated value returns early. Since badgePosition starts at 0, setting 0 first leaves
        // all four flags false.
        if (badgePosition == position) {
            return;
        }

        badgePosition = position;
        // bit flags: 1 top left, 2 top right, 4 bottom left, 8 bottom right
        badgeTL = (1 == (position & 1));
        badgeTR = (2 == (position & 2));
        badgeBL = (4 == (position & 4));
        badgeBR = (8 == (position & 8));
        invalidate();
    }

    @Override
    public void setBadgePadding(int padding) {
        if (this.badgePadding == padding) {
            return;
        }
        this.badgePadding = padding;
        invalidate();
    }

    @Override
    public void setBadgeMargin(int margin) {

        if (this.badgeMargin == margin) {
            return;
        }

        if (textBounds == null) {
            textBounds = new Rect();
        }

        this.badgeMargin = margin;
        invalidate();
    }

    @Override
    public void setBadgeResource(int resId) {
        if (this.badgeResourceId == resId) {
            return;
        }

        this.badgeResourceId = resId;
        invalidate();
    }

    @Override
    public void setBadgeRadius(int radius) {
        if (this.badgeRadius == radius) {
            return;
        }
        this.badgeRadius = radius;
        invalidate();
    }

    @Override
    public void setBadgeColor(int color) {
        if (this.badgeColor == color) {
            return;
        }

        this.badgeColor = color;
        // getBadgePaint builds the anti-aliased paint on first use, so a colour can be set before
        // anything is drawn.
        getBadgePaint().setColor(this.badgeColor);
        invalidate();
    }

    private Paint getBadgePaint() {
        if (badgePaint == null) {
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return badgePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This save is paired with the restore before the badge is drawn, so the badge is drawn on
        // the canvas state the border drawing began with.
        canvas.save();

        if (borderPaint != null) {

            // @formatter:off
            if (borderBottom) {
                // Example: width 200, left and right insets 16, bottom paddings 8 and 8 gives a
                // line from x 24 to x 176 at y = measured height minus the bottom inset.
                canvas.drawLine(left + borderBottomPaddingLeft, getMeasuredHeight() - bottom, getMeasuredWidth() - right - borderBottomPaddingRight, getMeasuredHeight() - bottom, borderPaint);
            }

            // A stroke is centred on its line. With top at 0 and width 4, half of the top line
            // falls outside the view.
            if (borderTop) {
                canvas.drawLine(left + borderTopPaddingLeft, top, getMeasuredWidth() - right - borderTopPaddingRight, top, borderPaint);
            }

            if (borderLeft) {
                // The left and right lines run from top plus their top padding to the height minus
                // bottom minus their bottom padding.
                canvas.drawLine(left, top + borderLeftPaddingTop, left, getMeasuredHeight() - bottom - borderLeftPaddingBottom, borderPaint);
            }

            if (borderRight) {
                canvas.drawLine(getMeasuredWidth() - right, top + borderRightPaddingTop, getMeasuredWidth() - right, getMeasuredHeight() - bottom - borderRightPaddingBottom, borderPaint);
            }
            // @formatter:on
        }


        if (borderLeftColorList != null || borderLeftDrawable != null) {

            // Example: insets 0, size 6 and height 50 give a band from x 0 to 6 and y 0 to 50.
            int sx = left, sy = top, ex = left + borderLeftSize, ey = getMeasuredHeight() - bottom;

            if (borderLeftColorList != null) {
                ColorDrawableHelper.drawRect(canvas, sx, sy, ex, ey, getColorPaint(),
                        borderLeftColorList.getColorForState(getDrawableState(), borderLeftColorList.getDefaultColor()));
            }

            if (borderLeftDrawable != null) {

                if (borderLeftDrawable.isStateful()) {
                    borderLeftDrawable.setState(getDrawableState());
                }

                borderLeftDrawable.setBounds(sx, sy, ex, ey);
                borderLeftDrawable.draw(canvas);
            }
        }


        if (borderRightColorList != null || borderRightDrawable != null) {

            // Example: width 200, right inset 0 and size 4 give a band from x 196 to 200.
            int sx = getMeasuredWidth() - right - borderRightSize, sy = top, ex = getMeasuredWidth() - right, ey = getMeasuredHeight() - bottom;

            if (borderRightColorList != null) {
                ColorDrawableHelper.drawRect(canvas, sx, sy, ex, ey, getColorPaint(),
                        borderRightColorList.getColorForState(getDrawableState(), borderRightColorList.getDefaultColor()));
            }

            if (borderRightDrawable != null) {

                if (borderRightDrawable.isStateful()) {
                    borderRightDrawable.setState(getDrawableState());
                }

                borderRightDrawable.setBounds(sx, sy, ex, ey);
                borderRightDrawable.draw(canvas);
            }
        }

        if (borderTopColorList != null || borderTopDrawable != null) {

            int sx = left, sy = top, ex = getMeasuredWidth() - right, ey = top + borderTopSize;

            if (borderTopColorList != null) {
                ColorDrawableHelper.drawRect(canvas, sx, sy, ex, ey, getColorPaint(),
                        borderTopColorList.getColorForState(getDrawableState(), borderTopColorList.getDefaultColor()));
            }

            if (borderTopDrawable != null) {

                if (borderTopDrawable.isStateful()) {
                    borderTopDrawable.setState(getDrawableState());
                }

                borderTopDrawable.setBounds(sx, sy, ex, ey);
                borderTopDrawable.draw(canvas);
            }
        }

        if (borderBottomColorList != null || borderBottomDrawable != null) {


            // The band ends at the bottom inset and rises by borderBottomSize from there.
            int sx = left, sy = getMeasuredHeight() - borderBottomSize - bottom, ex = getMeasuredWidth() - right, ey = getMeasuredHeight() - bottom;

            if (borderBottomColorList != null) {
                ColorDrawableHelper.drawRect(canvas, sx, sy, ex, ey, getColorPaint(),
                        borderBottomColorList.getColorForState(getDrawableState(), borderBottomColorList.getDefaultColor()));
            }

            if (borderBottomDrawable != null) {

                // fall back to the drawable's own height when no size is set
                int h = borderBottomSize;
                int y = sy;
                // Example: height 100, bottom inset 0, size 0 and intrinsic height 4 give h 4 and
                // y 96.
                if (h <= 0 && borderBottomDrawable.getIntrinsicHeight() > 0) {
                    h = borderBottomDrawable.getIntrinsicHeight();
                    y = getMeasuredHeight() - h - bottom;
                }

                canvas.save();

                if (borderBottomDrawable.isStateful()) {
                    borderBottomDrawable.setState(getDrawableState());
                }

                // The canvas is moved down to y and the bounds start at 0, so the drawable paints
                // from y to y plus h. The inner restore undoes the move.
                canvas.translate(0, y);
                borderBottomDrawable.setBounds(sx, 0, ex, h);
                borderBottomDrawable.draw(canvas);
                canvas.restore();
            }
        }

        canvas.restore();

        // Drawn after the restore with the centre and radius from the last onMeasure. With
        // position 0, the centre is the view's top left corner.
        if (badgeVisible && badgeRadius > 0) {
            canvas.drawCircle(badgeCx, badgeCy, badgeRadius, getBadgePaint());
        }
    }

    /**
     * One paint is shared by all colour bands. Each call to ColorDrawableHelper.drawRect passes
     * its own colour with it.
     */
    private Paint colorPaint;

    private Paint getColorPaint() {
        if (colorPaint == null) {
            colorPaint = new Paint();
        }
        return colorPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The insets are refreshed on each measure. A new borderInsidePadding value takes effect
        // only at the next measure.
        if (borderInsidePadding) {
            left = getPaddingLeft();
            right = getPaddingRight();
            top = getPaddingTop();
            bottom = getPaddingBottom();
        } else {
            left = right = top = bottom = 0;
        }

        // The badge centre is recomputed only while the radius is above 0.
        if (badgeRadius > 0) {

            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            final int cx;
            final int cy;
            {
                // Example: width 100, badgePadding 10 and top right give cx 90 and cy 10.
                if (badgeBL || badgeTL) {
                    cx = badgePadding;
                } else if (badgeBR | badgeTR) {
                    cx = width - badgePadding;
                } else {
                    cx = 0;
                }

                if (badgeTL || badgeTR) {
                    cy = badgePadding;
                } else if (badgeBR | badgeBL) {
                    cy = height - badgePadding;
                } else {
                    cy = 0;
                }
            }

            badgeCx = cx;
            badgeCy = cy;
        }
    }

    /**
     * The line-padding setters only ask for a redraw. They do not request a new layout, because
     * onDraw reads these values directly.
     */
    @Override
    public void setBorderTopPaddingLeft(int borderPaddingLeft) {
        this.borderTopPaddingLeft = borderPaddingLeft;
        invalidate();

    }

    @Override
    public void setBorderTopPaddingRight(int borderPaddingRight) {
        this.borderTopPaddingRight = borderPaddingRight;
        invalidate();
    }

    @Override
    public void setBorderBottomPaddingLeft(int borderPaddingLeft) {
        this.borderBottomPaddingLeft = borderPaddingLeft;
        invalidate();
    }

    @Override
    public void setBorderBottomPaddingRight(int borderPaddingRight) {
        this.borderBottomPaddingRight = borderPaddingRight;
        invalidate();
    }

    @Override
    public void setBorderLeftPaddingTop(int borderPaddingTop) {
        this.borderLeftPaddingTop = borderPaddingTop;
        invalidate();
    }

    @Override
    public void setBorderLeftPaddingBottom(int borderPaddingBottom) {
        this.borderLeftPaddingBottom = borderPaddingBottom;
        invalidate();
    }

    @Override
    public void setBorderRightPaddingBottom(int borderPaddingBottom) {
        this.borderRightPaddingBottom = borderPaddingBottom;
        invalidate();
    }

    @Override
    public void setBorderRightPaddingTop(int borderPaddingTop) {
        this.borderRightPaddingTop = borderPaddingTop;
        invalidate();
    }
}

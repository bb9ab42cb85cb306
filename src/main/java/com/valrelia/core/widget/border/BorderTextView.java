/*
 * Draws a TextView with optional edge decorations and a circular badge on top of the normal text.
 * Styled attributes read in init are passed to setters, which store per-side flags, strip sizes,
 * line trims, drawables and color lists, then invalidate or request layout. onMeasure turns the
 * padding into the inset fields and places the badge center. onDraw reads those fields to paint
 * stroked lines, filled strips, drawables and finally the badge. Stroked lines need a built paint,
 * which takes a side flag, a nonzero color and a positive width together.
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

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.valrelia.core.R;

public class BorderTextView extends AppCompatTextView implements IBadgeView, IBorderView {

    /**
     * Insets from each view edge, used by every border drawing step. onMeasure sets them to the
     * padding when borderInsidePadding is true and to 0 otherwise, so they hold 0 until the first
     * measure.
     */
    private int right;
    private int left;
    private int top;
    private int bottom;

    /**
     * One fill paint shared by all four color strips. It is recolored on every drawRect call, so
     * its color only reflects the last strip drawn.
     */
    private Paint colorPaint;

    /**
     * Sides that get a stroked line, decoded from the bit mask in setBorders; onDraw checks each
     * one separately.
     */
    private boolean borderLeft;
    private boolean borderRight;
    private boolean borderTop;
    private boolean borderBottom;

    /**
     * Chooses whether the insets follow the view padding; the choice only takes effect the next
     * time onMeasure runs.
     */
    private boolean borderInsidePadding;

    private int borderColor;
    private int borderWidth;
    /**
     * Null whenever no stroked line should be drawn; onDraw tests it before drawing any line.
     */
    private Paint borderPaint;

    /**
     * Thickness of the filled strip on each side: the width for left and right, the height for top
     * and bottom. Only the bottom drawable falls back to its intrinsic height when this is 0 or
     * less.
     */
    private int borderTopSize;
    private int borderLeftSize;
    private int borderRightSize;
    private int borderBottomSize;

    private Drawable borderTopDrawable;
    private Drawable borderLeftDrawable;
    private Drawable borderRightDrawable;
    private Drawable borderBottomDrawable;

    /**
     * Amounts trimmed from each end of a stroked line; the strips and drawables ignore them.
     * Example: width 200, no insets, top padding left 10 and right 20 give a top line from x 10 to
     * x 180.
     */
    private int borderTopPaddingLeft;
    private int borderTopPaddingRight;

    private int borderBottomPaddingLeft;
    private int borderBottomPaddingRight;

    private int borderLeftPaddingTop;
    private int borderLeftPaddingBottom;

    private int borderRightPaddingTop;
    private int borderRightPaddingBottom;

    /**
     * State-dependent fill colors for each strip, resolved against the view's drawable state on
     * every draw.
     */
    private ColorStateList borderTopColorList;
    private ColorStateList borderLeftColorList;
    private ColorStateList borderRightColorList;
    private ColorStateList borderBottomColorList;

    /**
     * Badge circle center, recomputed in onMeasure only while the radius is positive.
     */
    private int badgeCx;
    private int badgeCy;
    private int badgeMargin;
    private int badgePadding;
    /**
     * Corner flags decoded from badgePosition. More than one may be set, and in onMeasure the left
     * and top ones take precedence.
     */
    private boolean badgeBL;
    private boolean badgeBR;
    private Rect textBounds;
    private Paint badgePaint;

    private int badgeResourceId;
    private int badgeRadius;

    /**
     * Starts false, so no badge is drawn until showBadge is called.
     */
    private boolean badgeVisible;

    private boolean badgeTL;
    private boolean badgeTR;
    private int badgePosition;
    private int badgeColor;

    public BorderTextView(Context context) {
        super(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads the BorderView and Badge attribute sets and routes each attribute through its setter.
     * Only attributes actually present are visited, so unset ones keep their field defaults.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderView, defStyleAttr, 0);
        final int indexCount = typedArray.getIndexCount();

        // Drawables and the inside-padding choice are collected in locals and applied after the
        // loop. A drawable's setter therefore runs only when its attribute was present, and only
        // once.
        Drawable borderTop = null;
        Drawable borderBottom = null;
        Drawable borderLeft = null;
        Drawable borderRight = null;
        // Inside padding defaults to true when the attribute is absent.
        boolean borderInsidePadding = true;

        for (int i = 0; i < indexCount; i++) {
            final int attr = typedArray.getIndex(i);
            if (attr == R.styleable.BorderView_borders) {
                int borders = typedArray.getInt(attr, 0);
                setBorders(borders);
            } else if (attr == R.styleable.BorderView_borderWidth) {
                int borderWidth = typedArray.getDimensionPixelSize(attr, 0);
                setBorderWidth(borderWidth);
            } else if (attr == R.styleable.BorderView_borderColor) {
                int borderColor = typedArray.getColor(attr, 0);
                setBorderColor(borderColor);
            } else if (attr == R.styleable.BorderView_borderBottom) {
                borderBottom = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderBottomColor) {
                // Color lists go straight into the fields; the first draw after construction picks
                // them up.
                borderBottomColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderBottomSize) {
                int borderBottomSize = typedArray.getDimensionPixelSize(attr, 0);
                setBorderBottomSize(borderBottomSize);
            } else if (attr == R.styleable.BorderView_borderTop) {
                borderTop = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderTopColor) {
                borderTopColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderTopSize) {
                int borderTopSize = typedArray.getDimensionPixelSize(attr, 0);
                setBorderTopSize(borderTopSize);
            } else if (attr == R.styleable.BorderView_borderLeft) {
                borderLeft = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderLeftColor) {
                borderLeftColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderLeftSize) {
                int borderLeftSize = typedArray.getDimensionPixelSize(attr, 0);
                setBorderLeftSize(borderLeftSize);
            } else if (attr == R.styleable.BorderView_borderRight) {
                borderRight = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderRightColor) {
                borderRightColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderRightSize) {
                int borderRightSize = typedArray.getDimensionPixelSize(attr, 0);
                setBorderRightSize(borderRightSize);
            } else if (attr == R.styleable.BorderView_borderInsidePadding) {
                borderInsidePadding = typedArray.getBoolean(attr, borderInsidePadding);
            } else if (attr == R.styleable.BorderView_borderTopPaddingLeft) {
                int paddingLeft = typedArray.getDimensionPixelSize(attr, 0);
                setBorderTopPaddingLeft(paddingLeft);
            } else if (attr == R.styleable.BorderView_borderTopPaddingRight) {
                int paddingRight = typedArray.getDimensionPixelSize(attr, 0);
                setBorderTopPaddingRight(paddingRight);
            } else if (attr == R.styleable.BorderView_borderBottomPaddingLeft) {
                int paddingLeft = typedArray.getDimensionPixelSize(attr, 0);
                setBorderBottomPaddingLeft(paddingLeft);
            } else if (attr == R.styleable.BorderView_borderBottomPaddingRight) {
                int paddingRight = typedArray.getDimensionPixelSize(attr, 0);
                setBorderBottomPaddingRight(paddingRight);
            } else if (attr == R.styleable.BorderView_borderLeftPaddingTop) {
                int paddingTop = typedArray.getDimensionPixelSize(attr, 0);
                setBorderLeftPaddingTop(paddingTop);
            } else if (attr == R.styleable.BorderView_borderLeftPaddingBottom) {
                int paddingBottom = typedArray.getDimensionPixelSize(attr, 0);
                setBorderLeftPaddingBottom(paddingBottom);
            } else if (attr == R.styleable.BorderView_borderRightPaddingBottom) {
                int paddingBottom = typedArray.getDimensionPixelSize(attr, 0);
                setBorderRightPaddingBottom(paddingBottom);
            } else if (attr == R.styleable.BorderView_borderRightPaddingTop) {
                int paddingTop = typedArray.getDimensionPixelSize(attr, 0);
                setBorderRightPaddingTop(paddingTop);
            }
        }
        // Recycled before the badge array is obtained; the locals already hold everything still
        // needed from it.
        typedArray.recycle();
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
        // Always called. It also rebuilds the line paint once every border attribute has been
        // read, whatever order those attributes arrived in.
        setBorderInsidePadding(borderInsidePadding);

        TypedArray badgeTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Badge, defStyleAttr, 0);
        int badgeIndexCount = badgeTypedArray.getIndexCount();
        for (int i = 0; i < badgeIndexCount; i++) {
            int attr = badgeTypedArray.getIndex(i);
            if (attr == R.styleable.Badge_badgePosition) {
                setBadgePosition(badgeTypedArray.getInt(attr, 0));
            } else if (attr == R.styleable.Badge_badgeColor) {
                setBadgeColor(badgeTypedArray.getColor(attr, getResources().getColor(android.R.color.black)));
            } else if (attr == R.styleable.Badge_badgePadding) {
                setBadgePadding(badgeTypedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeMargin) {
                setBadgeMargin(badgeTypedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeRadius) {
                setBadgeRadius(badgeTypedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeResource) {
                setBadgeResource(badgeTypedArray.getResourceId(attr, 0));
            }
        }
        badgeTypedArray.recycle();
    }

    @Override
    public void setBorderLeftSize(int borderLeftSize) {
        this.borderLeftSize = borderLeftSize;
        invalidate();
    }

    @Override
    public void setBorderRightSize(int borderRightSize) {
        this.borderRightSize = borderRightSize;
        invalidate();
    }

    @Override
    public void setBorderTopSize(int borderTopSize) {
        this.borderTopSize = borderTopSize;
        invalidate();
    }

    @Override
    public void setBorderBottomSize(int borderBottomSize) {
        this.borderBottomSize = borderBottomSize;
        invalidate();
    }

    @Override
    public void setBorderLeftDrawable(Drawable borderLeftDrawable) {
        this.borderLeftDrawable = borderLeftDrawable;
        invalidate();
    }

    @Override
    public void setBorderRightDrawable(Drawable borderRightDrawable) {
        this.borderRightDrawable = borderRightDrawable;
        invalidate();
    }

    @Override
    public void setBorderTopDrawable(Drawable borderTopDrawable) {
        this.borderTopDrawable = borderTopDrawable;
        invalidate();
    }

    @Override
    public void setBorderBottomDrawable(Drawable borderBottomDrawable) {
        this.borderBottomDrawable = borderBottomDrawable;
        invalidate();
    }

    @Override
    public void setBorderInsidePadding(boolean insidePadding) {
        this.borderInsidePadding = insidePadding;
        // initBorderPaint also invalidates, so the new choice appears once the next measure
        // updates the insets.
        initBorderPaint();
    }

    @Override
    public void setBorderColor(@ColorInt int color) {
        this.borderColor = color;
        initBorderPaint();
    }

    @Override
    public void setBorderWidth(int width) {
        this.borderWidth = width;
        initBorderPaint();
    }

    // bit flags: 1 = left, 2 = right, 4 = top, 8 = bottom
    @Override
    public void setBorders(int borders) {
        // Example: borders 5 sets left and top and clears right and bottom; bits above 8 are
        // ignored.
        this.borderLeft = (borders & 1) != 0;
        this.borderRight = (borders & 2) != 0;
        this.borderTop = (borders & 4) != 0;
        this.borderBottom = (borders & 8) != 0;
        // Rebuilt here because the flags decide whether a paint is needed at all.
        initBorderPaint();
    }

    /**
     * Builds, updates or drops the line paint from the current flags, color and width. setBorders,
     * setBorderColor, setBorderWidth and setBorderInsidePadding all call it, so the paint matches
     * whichever of them ran last.
     */
    private void initBorderPaint() {
        // With no side flagged, any existing paint is left as it is. onDraw still draws nothing,
        // because each line also checks its own flag.
        if (!(borderBottom || borderRight || borderTop || borderLeft)) return;
        // A color of 0 or a width of 0 or less clears the paint, and the view is invalidated only
        // if there was a paint to drop.
        if (borderColor == 0 || borderWidth <= 0) {
            if (borderPaint != null) {
                borderPaint = null;
                invalidate();
            }
        } else {
            if (borderPaint == null) {
                borderPaint = new Paint();
            }
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // Clears the view's no-draw flag so onDraw keeps running for the lines.
            setWillNotDraw(false);
            invalidate();
        }
    }

    @Override
    public void showBadge() {
        // Invalidates only on an actual change; hideBadge below follows the same rule.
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
    public void setBadgePosition(int badgePosition) {
        // The field starts at 0, so setting 0 before any other position is a no-op.
        if (this.badgePosition == badgePosition)
            return;
        this.badgePosition = badgePosition;
        // Each flag is set when its bit is present, so a value like 3 marks both top corners.
        badgeTL = POSITION_TOP_LEFT == (badgePosition & POSITION_TOP_LEFT);
        badgeTR = POSITION_TOP_RIGHT == (badgePosition & POSITION_TOP_RIGHT);
        badgeBL = POSITION_BOTTOM_LEFT == (badgePosition & POSITION_BOTTOM_LEFT);
        badgeBR = POSITION_BOTTOM_RIGHT == (badgePosition & POSITION_BOTTOM_RIGHT);
        // Layout is requested because onMeasure computes the badge center from these flags.
        requestLayout();
        invalidate();
    }

    @Override
    public void setBadgePadding(int padding) {
        if (this.badgePadding == padding)
            return;
        this.badgePadding = padding;
        requestLayout();
        invalidate();
    }

    @Override
    public void setBadgeMargin(int margin) {
        if (this.badgeMargin == margin)
            return;
        if (textBounds == null) {
            textBounds = new Rect();
        }
        this.badgeMargin = margin;
        // The margin shifts the badge center, which is only recomputed in onMeasure.
        requestLayout();
        invalidate();
    }

    @Override
    public void setBadgeResource(int resId) {
        if (this.badgeResourceId == resId)
            return;
        this.badgeResourceId = resId;
        // Only invalidates; the stored id takes no part in measurement.
        invalidate();
    }

    @Override
    public void setBadgeRadius(int radius) {
        if (this.badgeRadius == radius)
            return;
        this.badgeRadius = radius;
        // Layout is needed because onMeasure skips the center computation while the radius is 0 or
        // less.
        requestLayout();
        invalidate();
    }

    @Override
    public void setBadgeColor(int color) {
        if (this.badgeColor == color)
            return;
        this.badgeColor = color;
        // The color goes into the paint at once, creating the paint if needed, so onDraw only
        // reads it.
        getBadgePaint().setColor(badgeColor);
        invalidate();
    }

    /**
     * Lazily creates one anti-aliased paint. If no color was ever set, it keeps Paint's default
     * black.
     */
    private Paint getBadgePaint() {
        if (badgePaint == null) {
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return badgePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first, so every border and the badge paint over it.
        super.onDraw(canvas);

        // Saved and restored around the border steps; the bottom drawable nests its own save for
        // its translation.
        canvas.save();

        // Lines are stroked centered on the given coordinates, so half the stroke width falls on
        // each side of the inset edge.
        if (borderPaint != null) {
            // Example: height 100 with a bottom inset of 8 puts the bottom line at y 92, shortened
            // by its left and right trims.
            if (borderBottom)
                canvas.drawLine(left + borderBottomPaddingLeft, getMeasuredHeight() - bottom, getMeasuredWidth() - right - borderBottomPaddingRight, getMeasuredHeight() - bottom, borderPaint);

            if (borderTop)
                canvas.drawLine(left + borderTopPaddingLeft, top, getMeasuredWidth() - right - borderTopPaddingRight, top, borderPaint);

            if (borderLeft)
                canvas.drawLine(left, top + borderLeftPaddingTop, left, getMeasuredHeight() - bottom - borderLeftPaddingBottom, borderPaint);

            if (borderRight)
                canvas.drawLine(getMeasuredWidth() - right, top + borderRightPaddingTop, getMeasuredWidth() - right, getMeasuredHeight() - bottom - borderRightPaddingBottom, borderPaint);
        }

        // Strips are drawn after the lines in the order left, right, top, bottom, so at a corner
        // the later strip covers the earlier one. Within a side the color fill goes down first and
        // the drawable on top of it.
        if ((borderLeftColorList != null || borderLeftDrawable != null)) {
            // Local copies shadow the inset fields and form the strip rectangle. The left strip
            // spans the full inset height and is borderLeftSize wide, starting at the left inset.
            int left = this.left;
            int top = this.top;
            int right = this.left + borderLeftSize;
            int bottom = getMeasuredHeight() - this.bottom;

            if (borderLeftColorList != null) {
                // The color is resolved from the current drawable state, falling back to the
                // list's default when no state matches.
                ColorDrawableHelper.drawRect(canvas, left, top, right, bottom, getColorPaint(), borderLeftColorList.getColorForState(getDrawableState(), borderLeftColorList.getDefaultColor()));
            }

            if (borderLeftDrawable != null) {
                // Stateful drawables get the view state on every draw, so their look follows the
                // text view's state.
                if (borderLeftDrawable.isStateful())
                    borderLeftDrawable.setState(getDrawableState());
                borderLeftDrawable.setBounds(left, top, right, bottom);
                borderLeftDrawable.draw(canvas);
            }
        }

        if ((borderRightColorList != null || borderRightDrawable != null)) {
            // The right strip ends at the right inset and extends borderRightSize to the left of
            // it.
            int left = getMeasuredWidth() - this.right - borderRightSize;
            int top = this.top;
            int right = getMeasuredWidth() - this.right;
            int bottom = getMeasuredHeight() - this.bottom;

            if (borderRightColorList != null) {
                ColorDrawableHelper.drawRect(canvas, left, top, right, bottom, getColorPaint(), borderRightColorList.getColorForState(getDrawableState(), borderRightColorList.getDefaultColor()));
            }

            if (borderRightDrawable != null) {
                if (borderRightDrawable.isStateful())
                    borderRightDrawable.setState(getDrawableState());
                borderRightDrawable.setBounds(left, top, right, bottom);
                borderRightDrawable.draw(canvas);
            }
        }

        if ((borderTopColorList != null || borderTopDrawable != null)) {
            int left = this.left;
            int top = this.top;
            int right = getMeasuredWidth() - this.right;
            int bottom = this.top + borderTopSize;

            if (borderTopColorList != null) {
                ColorDrawableHelper.drawRect(canvas, left, top, right, bottom, getColorPaint(), borderTopColorList.getColorForState(getDrawableState(), borderTopColorList.getDefaultColor()));
            }

            if (borderTopDrawable != null) {
                if (borderTopDrawable.isStateful())
                    borderTopDrawable.setState(getDrawableState());
                borderTopDrawable.setBounds(left, top, right, bottom);
                borderTopDrawable.draw(canvas);
            }
        }

        if ((borderBottomColorList != null || borderBottomDrawable != null)) {
            int left = this.left;
            // Example: height 100, bottom inset 8 and size 4 give a strip from y 88 to y 92.
            int top = getMeasuredHeight() - borderBottomSize - this.bottom;
            int right = getMeasuredWidth() - this.right;
            int bottom = getMeasuredHeight() - this.bottom;

            if (borderBottomColorList != null) {
                ColorDrawableHelper.drawRect(canvas, left, top, right, bottom, getColorPaint(), borderBottomColorList.getColorForState(getDrawableState(), borderBottomColorList.getDefaultColor()));
            }
            if (borderBottomDrawable != null) {
                int top2;
                int height;
                // fall back to the drawable's own height when no size is set
                if (borderBottomSize <= 0 && borderBottomDrawable.getIntrinsicHeight() > 0) {
                    // Example: size 0, intrinsic height 3, view height 100 and bottom inset 8 give
                    // top2 89 and a 3-pixel drawable ending at the inset.
                    height = borderBottomDrawable.getIntrinsicHeight();
                    top2 = getMeasuredHeight() - height - this.bottom;
                } else {
                    // With a positive size, or a drawable without an intrinsic height, the strip
                    // size is used as it is, and a size of 0 gives empty bounds.
                    height = borderBottomSize;
                    top2 = top;
                }
                canvas.save();
                if (borderBottomDrawable.isStateful())
                    borderBottomDrawable.setState(getDrawableState());
                // The drawable is drawn in a translated frame with bounds starting at y 0; restore
                // undoes the translation before the outer restore.
                canvas.translate(0, top2);
                borderBottomDrawable.setBounds(left, 0, right, height);
                borderBottomDrawable.draw(canvas);
                canvas.restore();
            }
        }

        canvas.restore();

        // The center comes from onMeasure; the radius, position, padding and margin setters
        // request a new layout, so the circle follows them.
        if (badgeVisible
                && badgeRadius > 0) {
            // Drawn last, over the text and borders; unlike the borders, the center ignores the
            // insets.
            canvas.drawCircle(badgeCx, badgeCy, badgeRadius, getBadgePaint());
        }
    }

    /**
     * Lazily creates the shared strip paint with default settings, without anti-aliasing.
     */
    private Paint getColorPaint() {
        if (colorPaint == null) {
            colorPaint = new Paint();
        }
        return colorPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size must exist first, because the badge center uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Insets are refreshed on every measure, so padding changes reach the borders after the
        // next layout pass.
        if (borderInsidePadding) {
            left = getPaddingLeft();
            right = getPaddingRight();
            top = getPaddingTop();
            bottom = getPaddingBottom();
        } else {
            left = right = top = bottom = 0;
        }

        if (badgeRadius > 0) {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            // Example: width 200, padding 4, margin 6 give 10 for a left corner and 190 for a
            // right corner; with no corner flag the center sits at 0.
            badgeCx = (badgeTL | badgeBL)
                    ? (badgePadding + badgeMargin)
                    : (
                    (badgeTR | badgeBR)
                            ? (width - badgePadding - badgeMargin)
                            : 0
            );

            // Top flags are checked first, so position 5 (top-left plus bottom-left) gives y =
            // padding + margin.
            badgeCy = (badgeTL | badgeTR)
                    ? (badgePadding + badgeMargin)
                    : (
                    (badgeBR | badgeBL)
                            ? (height - badgePadding - badgeMargin)
                            : 0
            );
        }

    }

    @Override
    public void setBorderTopPaddingLeft(int topPaddingLeft) {
        // Trims only affect drawing, so invalidating is enough without a relayout; the other trim
        // setters below work the same way.
        this.borderTopPaddingLeft = topPaddingLeft;
        invalidate();
    }

    @Override
    public void setBorderTopPaddingRight(int topPaddingRight) {
        this.borderTopPaddingRight = topPaddingRight;
        invalidate();
    }

    @Override
    public void setBorderBottomPaddingLeft(int bottomPaddingLeft) {
        this.borderBottomPaddingLeft = bottomPaddingLeft;
        invalidate();
    }

    @Override
    public void setBorderBottomPaddingRight(int bottomPaddingRight) {
        this.borderBottomPaddingRight = bottomPaddingRight;
        invalidate();
    }

    @Override
    public void setBorderLeftPaddingTop(int leftPaddingTop) {
        this.borderLeftPaddingTop = leftPaddingTop;
        invalidate();
    }

    @Override
    public void setBorderLeftPaddingBottom(int leftPaddingBottom) {
        this.borderLeftPaddingBottom = leftPaddingBottom;
        invalidate();
    }

    @Override
    public void setBorderRightPaddingBottom(int rightPaddingBottom) {
        this.borderRightPaddingBottom = rightPaddingBottom;
        invalidate();
    }

    @Override
    public void setBorderRightPaddingTop(int rightPaddingTop) {
        this.borderRightPaddingTop = rightPaddingTop;
        invalidate();
    }

}

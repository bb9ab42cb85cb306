/*
 * Implements an `EditText` that draws optional borders on each side and a circular badge over its
 * text content. Construction reads two styled-attribute sets through the same setters that callers
 * use afterwards, and those setters only store values and invalidate. It has three border
 * mechanisms, all drawn in `onDraw`: thin lines drawn with one shared stroke paint, filled strips
 * taken from per-side color state lists, and per-side drawables. The drawing insets and the badge
 * centre come from `onMeasure`, so a draw uses the values from the most recent measure pass.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.valrelia.core.R;

public class BorderEditText extends AppCompatEditText implements IBadgeView, IBorderView {
    /**
     * Unlike the other constructors, this one never calls `init`, so no attributes are read. Every
     * border and badge setting keeps its field default until a setter is called.
     */
    public BorderEditText(Context context) {
        super(context, null);
    }

    public BorderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BorderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Insets of the border area from each view edge, set in `onMeasure`. They equal the padding
     * when `borderInsidePadding` is true and 0 otherwise.
     */
    private int left, top, right, bottom;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Walks only the attributes actually present, by index. Attributes that are absent leave
        // their fields at the zero or null defaults.
        final TypedArray borderView = context.obtainStyledAttributes(attrs, R.styleable.BorderView, defStyleAttr, 0);
        final int borderViewArrayCount = borderView.getIndexCount();
        int borders = 0;
        int borderWidth = 0;
        int borderColor = 0;
        boolean borderInsidePadding = true;
        Drawable borderTopDrawable = null;
        Drawable borderBottomDrawable = null;
        Drawable borderLeftDrawable = null;
        Drawable borderRightDrawable = null;
        for (int count = 0; count < borderViewArrayCount; count++) {
            final int attr = borderView.getIndex(count);
            if (attr == R.styleable.BorderView_borders) {
                borders = borderView.getInt(attr, 0);
                setBorders(borders);
            } else if (attr == R.styleable.BorderView_borderWidth) {
                borderWidth = borderView.getDimensionPixelSize(attr, 0);
                setBorderWidth(borderWidth);
            } else if (attr == R.styleable.BorderView_borderColor) {
                borderColor = borderView.getColor(attr, 0);
                setBorderColor(borderColor);
            } else if (attr == R.styleable.BorderView_borderBottom) {
                // Side drawables are held in locals and applied only after the loop, so a side
                // without a drawable attribute keeps a null field.
                borderBottomDrawable = borderView.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderBottomColor) {
                // Color state lists go straight into the fields without an invalidate, since the
                // view has not drawn yet at this point.
                borderBottomColorList = borderView.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderBottomSize) {
                setBorderBottomSize(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderTop) {
                borderTopDrawable = borderView.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderTopColor) {
                borderTopColorList = borderView.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderTopSize) {
                setBorderTopSize(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderLeft) {
                borderLeftDrawable = borderView.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderLeftColor) {
                borderLeftColorList = borderView.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderLeftSize) {
                setBorderLeftSize(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderRight) {
                borderRightDrawable = borderView.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderRightColor) {
                borderRightColorList = borderView.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderRightSize) {
                setBorderRightSize(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderInsidePadding) {
                // Falls back to the current value, so an absent attribute leaves insets following
                // the padding.
                borderInsidePadding = borderView.getBoolean(attr, borderInsidePadding);
            } else if (attr == R.styleable.BorderView_borderTopPaddingLeft) {
                setBorderTopPaddingLeft(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderTopPaddingRight) {
                setBorderTopPaddingRight(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderBottomPaddingLeft) {
                setBorderBottomPaddingLeft(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderBottomPaddingRight) {
                setBorderBottomPaddingRight(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderLeftPaddingTop) {
                setBorderLeftPaddingTop(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderLeftPaddingBottom) {
                setBorderLeftPaddingBottom(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderRightPaddingBottom) {
                setBorderRightPaddingBottom(borderView.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderRightPaddingTop) {
                setBorderRightPaddingTop(borderView.getDimensionPixelSize(attr, 0));
            }
        }
        borderView.recycle();
        if (borderTopDrawable != null) setBorderTopDrawable(borderTopDrawable);
        if (borderBottomDrawable != null) setBorderBottomDrawable(borderBottomDrawable);
        if (borderLeftDrawable != null) setBorderLeftDrawable(borderLeftDrawable);
        if (borderRightDrawable != null) setBorderRightDrawable(borderRightDrawable);
        // This runs `initBorderPaint` one final time. The stroke paint therefore reflects borders,
        // width and color together, whatever order the attribute indices arrived in during the
        // loop.
        setBorderInsidePadding(borderInsidePadding);

        final TypedArray badge = context.obtainStyledAttributes(attrs, R.styleable.Badge, defStyleAttr, 0);
        final int badgeArrayCount = badge.getIndexCount();
        for (int count = 0; count < badgeArrayCount; count++) {
            final int attr = badge.getIndex(count);
            if (attr == R.styleable.Badge_badgePosition) {
                setBadgePosition(badge.getInt(attr, 0));
            } else if (attr == R.styleable.Badge_badgeColor) {
                // If the attribute is present but has no resolvable color, black from the
                // framework palette is used.
                setBadgeColor(badge.getColor(attr, getResources().getColor(android.R.color.black)));
            } else if (attr == R.styleable.Badge_badgePadding) {
                setBadgePadding(badge.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeMargin) {
                setBadgeMargin(badge.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeRadius) {
                setBadgeRadius(badge.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeResource) {
                setBadgeResource(badge.getResourceId(attr, 0));
            }
        }
        badge.recycle();
    }

    /**
     * Creates or updates the stroke paint only when at least one side flag is set and both color
     * and width are usable. For example, color set but width 0 drops the paint, so no lines are
     * drawn. When no side flag is set, nothing changes, and an existing paint is kept.
     */
    private void initBorderPaint() {
        if (borderBottom || borderRight || borderTop || borderLeft) {
            if (borderColor != 0 && borderWidth > 0) {
                if (borderPaint == null)
                    borderPaint = new Paint();
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                // Enables drawing on the view so `onDraw` is called whenever a paint is present.
                setWillNotDraw(false);
                invalidate();
            } else if (borderPaint != null) {
                borderPaint = null;
                invalidate();
            }
        }
    }

    /**
     * A single paint shared by all four color-list strips, created lazily by `getColorPaint`.
     */
    private Paint colorPaint;
    private ColorStateList borderTopColorList, borderBottomColorList, borderLeftColorList, borderRightColorList;
    private int borderTopSize, borderBottomSize, borderLeftSize, borderRightSize;
    private Drawable borderTopDrawable, borderBottomDrawable, borderLeftDrawable, borderRightDrawable;
    private Paint borderPaint;
    private int borderColor, borderWidth;
    /**
     * Per-side amounts that shorten the stroke-paint lines at each end. They do not affect the
     * color-list or drawable strips.
     */
    private int borderTopPaddingLeft, borderTopPaddingRight, borderBottomPaddingLeft, borderBottomPaddingRight, borderLeftPaddingTop, borderLeftPaddingBottom, borderRightPaddingTop, borderRightPaddingBottom;
    /**
     * Side flags are written only by `setBorders`. `borderInsidePadding` is read in `onMeasure`.
     */
    private boolean borderBottom, borderRight, borderTop, borderLeft, borderInsidePadding;

    private Paint getColorPaint() {
        if (colorPaint == null)
            colorPaint = new Paint();
        return colorPaint;
    }

    @Override
    public void setBorderLeftSize(int leftSize) {
        this.borderLeftSize = leftSize;
        this.invalidate();
    }

    @Override
    public void setBorderRightSize(int rightSize) {
        this.borderRightSize = rightSize;
        this.invalidate();
    }

    @Override
    public void setBorderTopSize(int topSize) {
        this.borderTopSize = topSize;
        this.invalidate();
    }

    @Override
    public void setBorderBottomSize(int bottomSize) {
        this.borderBottomSize = bottomSize;
        this.invalidate();
    }

    @Override
    public void setBorderLeftDrawable(Drawable leftDrawable) {
        this.borderLeftDrawable = leftDrawable;
        this.invalidate();
    }

    @Override
    public void setBorderRightDrawable(Drawable rightDrawable) {
        this.borderRightDrawable = rightDrawable;
        this.invalidate();
    }

    @Override
    public void setBorderTopDrawable(Drawable topDrawable) {
        this.borderTopDrawable = topDrawable;
        this.invalidate();
    }

    @Override
    public void setBorderBottomDrawable(Drawable bottomDrawable) {
        this.borderBottomDrawable = bottomDrawable;
        this.invalidate();
    }

    /**
     * The new value reaches the insets only at the next `onMeasure`, because this calls
     * `initBorderPaint` rather than requesting a layout.
     */
    @Override
    public void setBorderInsidePadding(boolean inside) {
        borderInsidePadding = inside;
        initBorderPaint();
    }

    @Override
    public void setBorderColor(int color) {
        this.borderColor = color;
        initBorderPaint();
    }

    @Override
    public void setBorderWidth(int width) {
        this.borderWidth = width;
        initBorderPaint();
    }

    /**
     * Bit 1 is left, 2 is right, 4 is top, 8 is bottom. For example, flags 9 enables left and
     * bottom.
     */
    @Override
    public void setBorders(int flags) {
        this.borderLeft = (flags & 1) != 0;
        this.borderRight = (flags & 2) != 0;
        this.borderTop = (flags & 4) != 0;
        this.borderBottom = (flags & 8) != 0;
        initBorderPaint();
    }

    // region - Badge

    private Paint badgePaint;
    private Rect textBounds;
    /**
     * The corner flags come from `setBadgePosition` and choose the badge centre in `onMeasure`.
     */
    private boolean badgeVisible, badgeTL, badgeTR, badgeBL, badgeBR;
    private int badgeColor, badgePadding, badgeCx, badgeCy, badgeMargin, badgeResourceId, badgeRadius, badgePosition;

    /**
     * Invalidates only on an actual change. The badge still draws nothing while `badgeRadius` is
     * 0.
     */
    @Override
    public void showBadge() {
        if (!badgeVisible) {
            badgeVisible = true;
            this.invalidate();
        }
    }

    @Override
    public void hideBadge() {
        if (badgeVisible) {
            badgeVisible = false;
            this.invalidate();
        }
    }

    /**
     * Bit 1 is top-left, 2 is top-right, 4 is bottom-left, 8 is bottom-right. Because
     * `badgePosition` starts at 0, passing 0 returns early and leaves every corner flag false. The
     * centre moves only at the next measure pass.
     */
    @Override
    public void setBadgePosition(int position) {
        if (badgePosition == position)
            return;

        this.badgePosition = position;
        this.badgeTL = 1 == (position & 1);
        this.badgeTR = 2 == (position & 2);
        this.badgeBL = 4 == (position & 4);
        this.badgeBR = 8 == (position & 8);
        this.invalidate();
    }

    @Override
    public void setBadgePadding(int padding) {
        if (this.badgePadding == padding)
            return;

        this.badgePadding = padding;
        this.invalidate();
    }

    @Override
    public void setBadgeMargin(int margin) {
        if (this.badgeMargin == margin)
            return;

        // Allocates `textBounds` lazily the first time a different margin is set.
        if (textBounds == null)
            textBounds = new Rect();

        this.badgeMargin = margin;
        this.invalidate();
    }

    @Override
    public void setBadgeResource(int resId) {
        if (this.badgeResourceId == resId)
            return;

        this.badgeResourceId = resId;
        this.invalidate();
    }

    @Override
    public void setBadgeRadius(int radius) {
        if (this.badgeRadius == radius)
            return;

        this.badgeRadius = radius;
        this.invalidate();
    }

    /**
     * Pushes the color into the badge paint immediately, so `onDraw` only needs to fetch the
     * paint.
     */
    @Override
    public void setBadgeColor(int color) {
        if (this.badgeColor == color)
            return;

        this.badgeColor = color;
        getBadgePaint().setColor(this.badgeColor);
        this.invalidate();
    }

    /**
     * Anti-aliased so the badge circle has smooth edges.
     */
    private Paint getBadgePaint() {
        if (badgePaint == null)
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        return badgePaint;
    }
    // endregion

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so borders and badge paint over it.
        super.onDraw(canvas);
        canvas.save();
        // Shifting by the scroll offset keeps border coordinates relative to the visible view
        // bounds rather than to the scrolled text content.
        canvas.translate(getScrollX(), getScrollY());
        // Each line is centred on the inset edge, so the stroke width spreads equally to both
        // sides. For example, a width of 4 at top inset 8 covers y 6 to 10.
        if (borderPaint != null) {
            if (borderBottom)
                canvas.drawLine(left + borderBottomPaddingLeft, getMeasuredHeight() - bottom, getMeasuredWidth() - right - borderBottomPaddingRight, getMeasuredHeight() - bottom, borderPaint);
            if (borderTop)
                canvas.drawLine(left + borderTopPaddingLeft, top, getMeasuredWidth() - right - borderTopPaddingRight, top, borderPaint);
            if (borderLeft)
                canvas.drawLine(left, top + borderLeftPaddingTop, left, getMeasuredHeight() - bottom - borderLeftPaddingBottom, borderPaint);
            if (borderRight)
                canvas.drawLine(getMeasuredWidth() - right, top + borderRightPaddingTop, getMeasuredWidth() - right, getMeasuredHeight() - bottom - borderRightPaddingBottom, borderPaint);
        }

        // The left strip spans x from `left` to `left + borderLeftSize` and the full height
        // between the insets. For example, padding left 8 with size 2 covers x 8 to 10. The color
        // fill is drawn first, and the drawable, if any, goes on top.
        if (borderLeftColorList != null || borderLeftDrawable != null) {
            final int l = left;
            final int t = top;
            final int r = l + borderLeftSize;
            final int b = getMeasuredHeight() - bottom;
            if (borderLeftColorList != null)
                ColorDrawableHelper.drawRect(canvas, l, t, r, b, getColorPaint(), borderLeftColorList.getColorForState(getDrawableState(), borderLeftColorList.getDefaultColor()));
            if (borderLeftDrawable != null) {
                if (borderLeftDrawable.isStateful())
                    borderLeftDrawable.setState(getDrawableState());
                borderLeftDrawable.setBounds(l, t, r, b);
                borderLeftDrawable.draw(canvas);
            }
        }

        // The right strip is measured inward from the right inset. For example, measured width
        // 200, right 8 and size 2 give x 190 to 192.
        if (borderRightColorList != null || borderRightDrawable != null) {
            final int l = getMeasuredWidth() - right - borderRightSize;
            final int t = top;
            final int r = getMeasuredWidth() - right;
            final int b = getMeasuredHeight() - bottom;
            if (borderRightColorList != null)
                ColorDrawableHelper.drawRect(canvas, l, t, r, b, getColorPaint(), borderRightColorList.getColorForState(getDrawableState(), borderRightColorList.getDefaultColor()));
            if (borderRightDrawable != null) {
                if (borderRightDrawable.isStateful())
                    borderRightDrawable.setState(getDrawableState());
                borderRightDrawable.setBounds(l, t, r, b);
                borderRightDrawable.draw(canvas);
            }
        }

        // The top strip spans the full width between the insets, from `top` down by
        // `borderTopSize`.
        if (borderTopColorList != null || borderTopDrawable != null) {
            final int l = left;
            final int t = top;
            final int r = getMeasuredWidth() - right;
            final int b = top + borderTopSize;
            if (borderTopColorList != null)
                ColorDrawableHelper.drawRect(canvas, l, t, r, b, getColorPaint(), borderTopColorList.getColorForState(getDrawableState(), borderTopColorList.getDefaultColor()));
            if (borderTopDrawable != null) {
                if (borderTopDrawable.isStateful())
                    borderTopDrawable.setState(getDrawableState());
                borderTopDrawable.setBounds(l, t, r, b);
                borderTopDrawable.draw(canvas);
            }
        }

        if (borderBottomColorList != null || borderBottomDrawable != null) {
            final int l = left;
            // The bottom strip ends at the bottom inset and extends upward by `borderBottomSize`.
            final int t = getMeasuredHeight() - borderBottomSize - bottom;
            final int r = getMeasuredWidth() - right;
            final int b = getMeasuredHeight() - bottom;
            if (borderBottomColorList != null)
                ColorDrawableHelper.drawRect(canvas, l, t, r, b, getColorPaint(), borderBottomColorList.getColorForState(getDrawableState(), borderBottomColorList.getDefaultColor()));
            if (borderBottomDrawable != null) {
                int size = borderBottomSize;
                int top = t;
                // With no explicit size, the drawable's own height is used. For example, measured
                // height 100, bottom 10 and intrinsic height 4 give a local top of 86, so the
                // drawable covers y 86 to 90.
                if (size <= 0 && borderBottomDrawable.getIntrinsicHeight() > 0) {
                    size = borderBottomDrawable.getIntrinsicHeight();
                    top = getMeasuredHeight() - size - bottom;
                }
                canvas.save();
                if (borderBottomDrawable.isStateful())
                    borderBottomDrawable.setState(getDrawableState());
                // The canvas is moved down to the strip top so that the bounds can start at y 0.
                // The save and restore pair keeps this shift from leaking into the badge drawing.
                canvas.translate(0, top);
                borderBottomDrawable.setBounds(l, 0, r, size);
                borderBottomDrawable.draw(canvas);
                canvas.restore();
            }
        }
        // The scroll translation ends here, which is why the badge centre adds the scroll offset
        // itself.
        canvas.restore();
        if (badgeVisible) {
            if (badgeRadius > 0)
                canvas.drawCircle(badgeCx + getScrollX(), badgeCy + getScrollY(), badgeRadius, getBadgePaint());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Insets and badge centre are recomputed after every measure, and `onDraw` depends on
        // both.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Borders are drawn at the padding edge when inside padding, and at the view edge
        // otherwise.
        if (borderInsidePadding) {
            left = getPaddingLeft();
            right = getPaddingRight();
            top = getPaddingTop();
            bottom = getPaddingBottom();
        } else {
            left = 0;
            right = 0;
            top = 0;
            bottom = 0;
        }

        // The centre is recomputed only while a radius is set. A radius given after the last
        // measure draws at the previous centre, which starts at 0, 0, until the view is measured
        // again.
        if (badgeRadius > 0) {
            final int w = getMeasuredWidth();
            final int h = getMeasuredHeight();
            // Left corners win over right corners, and top over bottom. For example, width 200 and
            // padding 12 with top-right give a centre of 188, 12. With no corner set, the centre
            // stays at 0, 0.
            this.badgeCx = (badgeBL || badgeTL) ? badgePadding : ((badgeBR || badgeTR) ? w - badgePadding : 0);
            this.badgeCy = (badgeTL || badgeTR) ? badgePadding : ((badgeBR || badgeBL) ? h - badgePadding : 0);
        }
    }

    @Override
    public void setBorderTopPaddingLeft(int padding) {
        this.borderTopPaddingLeft = padding;
        this.invalidate();
    }

    @Override
    public void setBorderTopPaddingRight(int padding) {
        this.borderTopPaddingRight = padding;
        this.invalidate();
    }

    @Override
    public void setBorderBottomPaddingLeft(int padding) {
        this.borderBottomPaddingLeft = padding;
        this.invalidate();
    }

    @Override
    public void setBorderBottomPaddingRight(int padding) {
        this.borderBottomPaddingRight = padding;
        this.invalidate();
    }

    @Override
    public void setBorderLeftPaddingTop(int padding) {
        this.borderLeftPaddingTop = padding;
        this.invalidate();
    }

    @Override
    public void setBorderLeftPaddingBottom(int padding) {
        this.borderLeftPaddingBottom = padding;
        this.invalidate();
    }

    @Override
    public void setBorderRightPaddingBottom(int padding) {
        this.borderRightPaddingBottom = padding;
        this.invalidate();
    }

    @Override
    public void setBorderRightPaddingTop(int padding) {
        this.borderRightPaddingTop = padding;
        this.invalidate();
    }
}

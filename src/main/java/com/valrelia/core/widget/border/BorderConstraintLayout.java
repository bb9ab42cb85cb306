/*
 * A ConstraintLayout that paints optional edge lines, per-side colour bands or drawables, and a
 * filled circular badge over its own background. The attribute-taking constructors read XML
 * attributes through the public setters, which store values and request a redraw. onMeasure then
 * derives the inset offsets (the padding or zero) and the badge centre, and onDraw reads these
 * values on every pass. Edge lines share one Paint that exists only while a side flag is on and
 * the colour and width are usable. Bands and drawables are sized by the per-side size fields, and
 * the badge is drawn last.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrelia.core.R;

/**
 * Border and badge state lives in plain fields. Setters write to it, and onMeasure and onDraw read
 * it, so the class expects to be used from the UI thread like any View.
 */
public class BorderConstraintLayout extends ConstraintLayout implements IBadgeView, IBorderView {

    private int borderTopSize;//上边框厚度
    private int borderBottomSize;//底边框厚度
    private int borderLeftSize;//左边框厚度
    private int borderRightSize;//右边框厚度
    private Drawable borderTopDrawable;//上边框图片
    private Drawable borderBottomDrawable;//底边框图片
    private Drawable borderLeftDrawable;//左边框图片
    private Drawable borderRightDrawable;//右边框图片
    private ColorStateList borderTopColorList;//上边框颜色
    private ColorStateList borderBottomColorList;//底边框颜色
    private ColorStateList borderLeftColorList;//左边框颜色
    private ColorStateList borderRightColorList;//右边框颜色

    private boolean borderLeft;//是否开启边框
    private boolean borderRight;//是否开启边框
    private boolean borderTop;//是否开启边框
    private boolean borderBottom;//是否开启边框

    private boolean borderInsidePadding;//使用边框否跟隔开内容
    private int borderTopPaddingLeft;//顶部边框离左边距离
    private int borderTopPaddingRight;//顶部边框离右边距离
    private int borderBottomPaddingLeft;//底部边框离左边距离
    private int borderBottomPaddingRight;//底部边框离右边距离
    private int borderLeftPaddingTop;//左部边框离上边距离
    private int borderLeftPaddingBottom;//左部边框离下边距离
    private int borderRightPaddingBottom;//右边框离下边距离
    private int borderRightPaddingTop;//右边框离上边距离

    /**
     * borderColor and borderWidth are only copied into borderPaint by initBorderPaint, and the
     * edge lines are drawn with that paint.
     */
    private int borderColor;
    private int borderWidth;
    private Paint borderPaint;
    /**
     * These four offsets are set in onMeasure: they hold the view padding when borderInsidePadding
     * is true, or 0 otherwise. Every edge position in onDraw is measured from them, so nothing
     * moves until the next measure pass.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;

    public BorderConstraintLayout(Context context) {
        super(context);
    }

    /**
     * Passes defStyleAttr 0, so only the attributes in attrs and the theme feed init.
     */
    public BorderConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BorderConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // getIndexCount and getIndex visit only the attributes that are actually present, so any
        // absent attribute leaves its field at the Java default (0, false or null).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        // The drawables are collected into locals and handed to their setters after the loop, once
        // per side, whatever order the attributes arrive in.
        Drawable borderTop = null;
        Drawable borderBottom = null;
        Drawable borderLeft = null;
        Drawable borderRight = null;
        // Defaults to true, so borders are inset by the padding unless the attribute says
        // otherwise.
        boolean inside = true;
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.BorderView_borders) {
                // setBorders, setBorderWidth and setBorderColor each rerun initBorderPaint with
                // whatever has been read so far. The paint therefore ends up correct whatever the
                // attribute order, because the last of the three calls sees all of the values.
                setBorders(typedArray.getInt(attr, 0));
            } else if (attr == R.styleable.BorderView_borderWidth) {
                setBorderWidth(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderColor) {
                setBorderColor(typedArray.getColor(attr, 0));
            } else if (attr == R.styleable.BorderView_borderBottom) {
                borderBottom = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderBottomColor) {
                // Colour lists are assigned directly, without a setter or invalidate. The first
                // draw picks them up.
                borderBottomColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderBottomSize) {
                setBorderBottomSize(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderTop) {
                borderTop = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderTopColor) {
                borderTopColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderTopSize) {
                setBorderTopSize(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderLeft) {
                borderLeft = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderLeftColor) {
                borderLeftColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderLeftSize) {
                setBorderLeftSize(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderRight) {
                borderRight = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.BorderView_borderRightColor) {
                borderRightColorList = typedArray.getColorStateList(attr);
            } else if (attr == R.styleable.BorderView_borderRightSize) {
                setBorderRightSize(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderInsidePadding) {
                inside = typedArray.getBoolean(attr, inside);
            } else if (attr == R.styleable.BorderView_borderTopPaddingLeft) {
                setBorderTopPaddingLeft(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderTopPaddingRight) {
                setBorderTopPaddingRight(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderBottomPaddingLeft) {
                setBorderBottomPaddingLeft(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderBottomPaddingRight) {
                setBorderBottomPaddingRight(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderLeftPaddingTop) {
                setBorderLeftPaddingTop(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderLeftPaddingBottom) {
                setBorderLeftPaddingBottom(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderRightPaddingBottom) {
                setBorderRightPaddingBottom(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.BorderView_borderRightPaddingTop) {
                setBorderRightPaddingTop(typedArray.getDimensionPixelSize(attr, 0));
            }
        }
        // The drawables already returned by getDrawable are separate objects, so they stay usable
        // after the array is recycled.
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
        // This is always called, so initBorderPaint runs one final time with the complete colour,
        // width and flags.
        setBorderInsidePadding(inside);
        // Color bands, drawables and the badge are painted in onDraw even without a stroke.
        setWillNotDraw(false);

        // The badge attributes come from a second styleable, read with the same attrs and
        // defStyleAttr.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.Badge, defStyleAttr, 0);
        indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.Badge_badgePosition) {
                setBadgePosition(typedArray.getInt(attr, 0));
            } else if (attr == R.styleable.Badge_badgeColor) {
                setBadgeColor(typedArray.getColor(attr, getResources().getColor(android.R.color.black)));
            } else if (attr == R.styleable.Badge_badgePadding) {
                setBadgePadding(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeMargin) {
                setBadgeMargin(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeRadius) {
                setBadgeRadius(typedArray.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.Badge_badgeResource) {
                setBadgeResource(typedArray.getResourceId(attr, 0));
            }
        }
        typedArray.recycle();
    }

    @Override
    public void setBorderLeftSize(int border) {
        this.borderLeftSize = border;
        invalidate();
    }

    @Override
    public void setBorderRightSize(int border) {
        this.borderRightSize = border;
        invalidate();
    }

    @Override
    public void setBorderTopSize(int border) {
        this.borderTopSize = border;
        invalidate();
    }

    @Override
    public void setBorderBottomSize(int border) {
        this.borderBottomSize = border;
        invalidate();
    }

    @Override
    public void setBorderLeftDrawable(Drawable drawable) {
        this.borderLeftDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderRightDrawable(Drawable drawable) {
        this.borderRightDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderTopDrawable(Drawable drawable) {
        this.borderTopDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderBottomDrawable(Drawable drawable) {
        this.borderBottomDrawable = drawable;
        invalidate();
    }

    @Override
    public void setBorderInsidePadding(boolean inside) {
        this.borderInsidePadding = inside;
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

    @Override
    public void setBorders(int borders) {
        // bit flags: 1 left, 2 right, 4 top, 8 bottom
        borderLeft = ((borders & 1) != 0);
        borderRight = ((borders & 2) != 0);
        borderTop = ((borders & 4) != 0);
        borderBottom = ((borders & 8) != 0);
        initBorderPaint();
    }

    /**
     * Does nothing when no side flag is set. Otherwise it clears the paint, creates it, or updates
     * it. Clearing the flags later leaves any existing paint in place, and onDraw still checks
     * each side's own flag before drawing a line.
     */
    private void initBorderPaint() {
        if (borderBottom || borderRight|| borderTop||borderLeft) {
            // Colour 0 or a non-positive width drops the line paint.
            if (borderColor == 0 || borderWidth <= 0) {
                if (borderPaint != null) {
                    borderPaint = null;
                    invalidate();
                }
                return;
            }
            if (borderPaint == null) {
                borderPaint = new Paint();
            }
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // This is needed because a ViewGroup skips onDraw by default. It also covers a paint
            // built after setWillNotDraw was last called.
            setWillNotDraw(false);
            invalidate();
        }
    }

    @Override
    public void setBorderTopPaddingLeft(int padding) {
        this.borderTopPaddingLeft = padding;
        invalidate();
    }


    @Override
    public void setBorderTopPaddingRight(int padding) {
        this.borderTopPaddingRight = padding;
        invalidate();
    }


    @Override
    public void setBorderBottomPaddingLeft(int padding) {
        this.borderBottomPaddingLeft = padding;
        invalidate();
    }

    @Override
    public void setBorderBottomPaddingRight(int padding) {
        this.borderBottomPaddingRight = padding;
        invalidate();
    }

    @Override
    public void setBorderLeftPaddingTop(int padding) {
        this.borderLeftPaddingTop = padding;
        invalidate();
    }

    @Override
    public void setBorderLeftPaddingBottom(int padding) {
        this.borderLeftPaddingBottom = padding;
        invalidate();
    }

    @Override
    public void setBorderRightPaddingBottom(int padding) {
        this.borderRightPaddingBottom = padding;
        invalidate();
    }

    @Override
    public void setBorderRightPaddingTop(int padding) {
        this.borderRightPaddingTop = padding;
        invalidate();
    }


    private Rect textBounds;

    // Badge
    private boolean badgeVisible;
    /**
     * badgePosition holds the raw bit mask, and the four corner flags below are decoded from it.
     */
    private int badgePosition;
    private boolean badgeTL;
    private boolean badgeTR;
    private boolean badgeBL;
    private boolean badgeBR;
    private int badgePadding;
    private int badgeMargin;
    private int badgeResourceId;
    private int badgeRadius;
    /**
     * The badge centre, written only by onMeasure when badgeRadius > 0 and read by onDraw.
     */
    private int badgeCx;
    private int badgeCy;
    private Paint badgePaint;
    private int badgeColor;

    @Override
    public void showBadge() {
        // The check avoids a redundant invalidate. setWillNotDraw(false) keeps onDraw running even
        // if no border set it.
        if (!badgeVisible) {
            badgeVisible = true;
            setWillNotDraw(false);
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
        // Equal values return early, so setBadgePosition(0) on a new view leaves every corner flag
        // false.
        if (badgePosition == position) {
            return;
        }
        badgePosition = position;
        // bit flags: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right
        badgeTL = 1 == (badgePosition & 1);
        badgeTR = 2 == (badgePosition & 2);
        badgeBL = 4 == (badgePosition & 4);
        badgeBR = 8 == (badgePosition & 8);
        invalidate();
    }

    @Override
    public void setBadgePadding(int padding) {
        if (badgePadding == padding) {
            return;
        }
        badgePadding = padding;
        invalidate();
    }

    @Override
    public void setBadgeMargin(int margin) {
        if (badgeMargin == margin) {
            return;
        }
        // textBounds is allocated lazily here on the first margin change.
        if (textBounds == null) {
            textBounds = new Rect();
        }
        badgeMargin = margin;

        invalidate();
    }

    @Override
    public void setBadgeResource(int resId) {
        if (badgeResourceId == resId) {
            return;
        }
        badgeResourceId = resId;

        invalidate();
    }

    @Override
    public void setBadgeRadius(int radius) {
        if (badgeRadius == radius) {
            return;
        }
        badgeRadius = radius;
        invalidate();
    }

    @Override
    public void setBadgeColor(int color) {
        if (badgeColor == color) {
            return;
        }
        // The colour is pushed into the lazily created paint right away, so onDraw only has to
        // draw with it.
        badgeColor = color;
        getBadgePaint().setColor(badgeColor);
        invalidate();
    }

    private Paint getBadgePaint() {
        if (badgePaint == null) {
            // Anti-aliasing smooths the circle's edge.
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return badgePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw calls onDraw before dispatchDraw, so everything painted here sits above the
        // layout background but below the child views.
        super.onDraw(canvas);
        // This save is paired with the restore before the badge. The bottom drawable adds its own
        // nested save for its translate.
        canvas.save();
        if (borderPaint != null) {
            if (borderBottom) {
                // Lines are stroked centred on their coordinates. For example, with a height of
                // 100 and a bottom inset of 8, the line is centred at y = 92, and half of
                // borderWidth falls below it.
                canvas.drawLine(left + borderBottomPaddingLeft, getMeasuredHeight() - bottom,
                        getMeasuredWidth() - right - borderBottomPaddingRight, getMeasuredHeight() - bottom, borderPaint);
            }
            if (borderTop) {
                canvas.drawLine(left+ borderTopPaddingLeft, top,
                        getMeasuredWidth() - right- borderTopPaddingRight, top, borderPaint);
            }
            if (borderLeft) {
                // The vertical lines run from top plus the side's top padding down to the bottom
                // edge minus the side's bottom padding, at x = left or x = width - right.
                canvas.drawLine(left, top+ borderLeftPaddingTop,
                        left, getMeasuredHeight() - bottom - borderLeftPaddingBottom, borderPaint);
            }
            if (borderRight) {
                canvas.drawLine(getMeasuredWidth() - right, top + borderRightPaddingTop,
                        getMeasuredWidth() - right, getMeasuredHeight() - bottom - borderRightPaddingBottom, borderPaint);
            }
        }

        // Bands are drawn after the lines, in the order left, right, top, bottom. Left and right
        // span the full inner height and top and bottom the full inner width, so the later bands
        // cover the earlier ones at the corners.
        if (borderLeftColorList != null || borderLeftDrawable != null) {
            int backgroundLeft = left;
            int backgroundTop = top;
            int backgroundRight = backgroundLeft + borderLeftSize;
            int backgroundBottom = getMeasuredHeight() - bottom;

            if (borderLeftColorList != null) {
                // Picks the colour for the current drawable state, or the default colour when no
                // state matches. The band only follows state changes when the view is redrawn.
                int color = borderLeftColorList.getColorForState(getDrawableState(), borderLeftColorList.getDefaultColor());
                // All bands share one colorPaint, and the colour is passed on every call instead
                // of being stored in the paint.
                ColorDrawableHelper.drawRect(canvas, backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, getColorPaint(), color);
            }
            if (borderLeftDrawable != null) {
                // Stateful drawables get the view's current state before each draw, so pressed or
                // selected images follow the view.
                if (borderLeftDrawable.isStateful()) {
                    borderLeftDrawable.setState(getDrawableState());
                }
                borderLeftDrawable.setBounds(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
                borderLeftDrawable.draw(canvas);
            }
        }

        if (borderRightColorList != null || borderRightDrawable != null) {
            // The right band ends at width - right and extends borderRightSize px inward. For
            // example, with width 200, right 0 and size 6, it covers x 194 to 200.
            int backgroundLeft = getMeasuredWidth() - right - borderRightSize;
            int backgroundTop = top;
            int backgroundRight = getMeasuredWidth() - right;
            int backgroundBottom = getMeasuredHeight() - bottom;

            if (borderRightColorList != null) {
                int color = borderRightColorList.getColorForState(getDrawableState(), borderRightColorList.getDefaultColor());
                ColorDrawableHelper.drawRect(canvas, backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, getColorPaint(), color);
            }
            if (borderRightDrawable != null) {
                if (borderRightDrawable.isStateful()) {
                    borderRightDrawable.setState(getDrawableState());
                }
                borderRightDrawable.setBounds(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
                borderRightDrawable.draw(canvas);
            }
        }

        if (borderTopColorList != null || borderTopDrawable != null) {
            int backgroundLeft = left;
            int backgroundTop = top;
            int backgroundRight = getMeasuredWidth() - right;
            // The top band grows downward from top by borderTopSize. With a size of 0 it has no
            // height, so nothing shows.
            int backgroundBottom = top + borderTopSize;

            if (borderTopColorList != null) {
                int color = borderTopColorList.getColorForState(getDrawableState(), borderTopColorList.getDefaultColor());
                ColorDrawableHelper.drawRect(canvas, backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, getColorPaint(), color);
            }
            if (borderTopDrawable != null) {
                if (borderTopDrawable.isStateful()) {
                    borderTopDrawable.setState(getDrawableState());
                }
                borderTopDrawable.setBounds(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
                borderTopDrawable.draw(canvas);
            }
        }

        if (borderBottomColorList != null || borderBottomDrawable != null) {
            int backgroundLeft = left;
            // The bottom band grows upward from the bottom inset. For example, with height 100,
            // bottom 8 and size 4, it covers y 88 to 92.
            int backgroundTop = getMeasuredHeight() - borderBottomSize - bottom;
            int backgroundRight = getMeasuredWidth() - right;
            int backgroundBottom = getMeasuredHeight() - bottom;

            if (borderBottomColorList != null) {
                int color = borderBottomColorList.getColorForState(getDrawableState(), borderBottomColorList.getDefaultColor());
                ColorDrawableHelper.drawRect(canvas, backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, getColorPaint(), color);
            }
            if (borderBottomDrawable != null) {
                // Uses borderBottomSize when it is positive, otherwise the drawable's intrinsic
                // height when that is positive, otherwise borderBottomSize again. For example, a
                // size of 0 with an intrinsic height of 6 gives a 6 px drawable, even though the
                // colour band at size 0 is empty.
                int backgroundHeight = borderBottomSize > 0 ? borderBottomSize : borderBottomDrawable.getIntrinsicHeight() > 0 ? borderBottomDrawable.getIntrinsicHeight() : borderBottomSize;
                int dy = getMeasuredHeight() - backgroundHeight - bottom;
                canvas.save();
                if (borderBottomDrawable.isStateful()) {
                    borderBottomDrawable.setState(getDrawableState());
                }
                // The drawable is laid out from y = 0 and shifted down by dy. The nested restore
                // removes the shift before the outer restore runs.
                canvas.translate(0, dy);
                borderBottomDrawable.setBounds(backgroundLeft, 0, backgroundRight, backgroundHeight);
                borderBottomDrawable.draw(canvas);
                canvas.restore();
            }
        }
        canvas.restore();
        // The badge is drawn after the restore, over all the borders. Its centre comes from
        // onMeasure, so position or padding changes only move it after a new measure.
        if (badgeVisible) {
            if (badgeRadius > 0) {
                canvas.drawCircle(badgeCx, badgeCy, badgeRadius, getBadgePaint());
            }
        }
    }

    private Paint colorPaint;

    /**
     * Created once and reused on every draw to avoid allocating a Paint inside onDraw.
     */
    private Paint getColorPaint() {
        if (colorPaint == null) {
            colorPaint = new Paint();
        }
        return colorPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so that getMeasuredWidth and getMeasuredHeight hold this
        // pass's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (borderInsidePadding) {
            left = getPaddingLeft();
            right = getPaddingRight();
            top = getPaddingTop();
            bottom = getPaddingBottom();
        } else {
            // With zero offsets, borders sit on the view's outer edge and ignore padding.
            left = right = top = bottom = 0;
        }
        // The centre sits badgePadding from the chosen edges. Left flags win over right and top
        // flags over bottom. With no flag set, the centre is (0, 0), so only a quarter of the
        // circle falls inside the view.
        if (badgeRadius > 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            if (badgeBL || badgeTL) {
                badgeCx = badgePadding;
            } else if (badgeBR | badgeTR) {
                badgeCx = w - badgePadding;
            } else {
                badgeCx = 0;
            }

            if (badgeTL || badgeTR) {
                badgeCy = badgePadding;
            } else if (badgeBR | badgeBL) {
                badgeCy = h - badgePadding;
            } else {
                badgeCy = 0;
            }
        }
    }
}

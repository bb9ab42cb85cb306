/*
 * Frame layout whose measured size is scaled by an expansion fraction from 0 to 1, clipping its
 * children anywhere between hidden and full size. setExpanded either jumps to the target or runs a
 * ValueAnimator that sends each frame through setExpansion. setExpansion stores the fraction,
 * derives the state from it and requests a new layout. The listener hears every change of fraction
 * and state.
 */
package com.valrelia.core.widget.expandable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrelia.core.R;

/**
 * Frame layout that shows its children expanded or collapsed, animating its height (its width
 * with android:orientation="horizontal") between nothing and the full size. It starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION = 300;

    private final int orientation;
    // 0 collapsed .. 1 expanded
    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        // Read once at construction; any value other than HORIZONTAL keeps the vertical behaviour.
        orientation = a.getInt(R.styleable.ExpandableLayout_android_orientation, LinearLayout.VERTICAL);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at full size first and only the result is scaled: at expansion
        // 0.5, a layout 240 px high reports 120 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(Math.round(width * expansion), height);
        } else {
            setMeasuredDimension(width, Math.round(height * expansion));
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * True while expanded or expanding.
     */
    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle() {
        setExpanded(!isExpanded(), true);
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // Compares with isExpanded, so a call that matches the settled state, or the direction
        // already animating, does nothing.
        if (expand == isExpanded()) {
            return;
        }
        // Cancelling the running animator lets the new one start from the fraction the old one
        // reached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = expand ? 1 : 0;
        if (!animate) {
            // setExpansion returns early when the fraction is unchanged, so it would not settle
            // the state or tell the listener; this branch does both.
            if (expansion == target) {
                state = expand ? EXPANDED : COLLAPSED;
                if (listener != null) {
                    listener.onExpansionUpdate(expansion, state);
                }
            }
            setExpansion(target);
            return;
        }
        // The state turns at once, so a second toggle before the first frame goes back.
        state = expand ? EXPANDING : COLLAPSING;
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        // The last frame reaches exactly 1 or 0 through setExpansion, which then sets EXPANDED or
        // COLLAPSED.
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float expansion) {
        if (this.expansion == expansion) {
            return;
        }
        float delta = expansion - this.expansion;
        this.expansion = expansion;
        if (expansion == 0) {
            state = COLLAPSED;
        } else if (expansion == 1) {
            state = EXPANDED;
        } else {
            // Between the ends, the sign of the step picks the direction: a step from 0.4 to 0.3
            // reads as COLLAPSING.
            state = delta < 0 ? COLLAPSING : EXPANDING;
        }
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 collapsed .. 1 expanded
         * @param state             COLLAPSED, COLLAPSING, EXPANDING or EXPANDED
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }
}

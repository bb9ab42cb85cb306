/*
 * Stand-in for donkingliang ConsecutiveScroller's ConsecutiveScrollerLayout: a vertical container
 * that lays its children one under another and scrolls them as one list. A child that scrolls
 * itself (a RecyclerView, the pages of a ViewPager2) scrolls on through nested scrolling once the
 * layout has reached its end, and back; layouts nested in each other hand the scroll up first.
 * A child with app:layout_isSticky="true" sticks to the top once scrolled past. Members the app
 * calls only.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.syrorio.app.R;

public class ConsecutiveScrollerLayout extends ViewGroup implements NestedScrollingParent2 {

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public interface OnStickyChangeListener {
        void onStickyChange(View oldStickyView, View newStickyView);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    private final OverScroller mScroller;
    private final NestedScrollingChildHelper mChildHelper;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final int[] mParentConsumed = new int[2];
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mNestedAxes;
    private int mContentHeight;
    private View mStickyView;
    private OnScrollChangeListener mOnScrollChangeListener;
    private OnStickyChangeListener mOnStickyChangeListener;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mChildHelper = new NestedScrollingChildHelper(this);
        mChildHelper.setNestedScrollingEnabled(true);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // the stuck child is drawn last, over the children scrolled under it
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mOnStickyChangeListener = listener;
    }

    /**
     * This stub gives only the layout's own scroll offset; the library's getOwnScrollY also counts
     * how far the scrolled children have moved, so it measures the whole content.
     */
    public int getOwnScrollY() {
        return getScrollY();
    }

    /**
     * This stub looks only at the layout's own offset; the library also requires the first child
     * to be unable to scroll up, so a child RecyclerView scrolled down is not at the top there.
     */
    public boolean isScrollTop() {
        return getScrollY() <= 0;
    }

    public boolean isScrollBottom() {
        View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        return getScrollY() >= getMaxScrollY() && (last == null || !last.canScrollVertically(1));
    }

    /**
     * Scrolls smoothly until the child's top is offset pixels below this layout's top.
     */
    public void smoothScrollToChildWithOffset(View child, int offset) {
        int target = clamp(child.getTop() - offset);
        mScroller.abortAnimation();
        mScroller.startScroll(0, getScrollY(), 0, target - getScrollY());
        setScrollState(SCROLL_STATE_FLING);
        postInvalidateOnAnimation();
    }

    private int getMaxScrollY() {
        return Math.max(0, mContentHeight - getHeight());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, getMaxScrollY()));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, clamp(y));
    }

    private void setScrollState(int state) {
        if (mScrollState == state) return;
        mScrollState = state;
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), state);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, t, oldt, mScrollState);
        }
    }

    /**
     * The last sticky child whose top is scrolled past is moved down to the top edge.
     */
    private void updateSticky() {
        int scrollY = getScrollY();
        View sticky = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !((LayoutParams) child.getLayoutParams()).isSticky) continue;
            child.setTranslationY(0);
            if (child.getTop() < scrollY) sticky = child;
        }
        // In this stub a stuck child stays pinned until the next sticky child's top passes the
        // edge, and the next one slides under it because the stuck child is drawn last; the
        // library instead pushes the stuck child up as the next one arrives.
        if (sticky != null) sticky.setTranslationY(scrollY - sticky.getTop());
        if (sticky != mStickyView) {
            View old = mStickyView;
            mStickyView = sticky;
            invalidate();
            if (mOnStickyChangeListener != null) mOnStickyChangeListener.onStickyChange(old, sticky);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int sticky = mStickyView == null ? -1 : indexOfChild(mStickyView);
        if (sticky < 0) return drawingPosition;
        if (drawingPosition == childCount - 1) return sticky;
        return drawingPosition >= sticky ? drawingPosition + 1 : drawingPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean boundedHeight = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int contentHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // a match_parent child is one screen of this layout tall; wrap_content children get
            // their whole height, as the layout scrolls them
            int heightSpec;
            if (lp.height == LayoutParams.MATCH_PARENT && boundedHeight) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, height - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(widthSpec, heightSpec);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        mContentHeight = top + getPaddingBottom();
        if (getScrollY() != clamp(getScrollY())) scrollTo(0, getScrollY());
        updateSticky();
    }

    // ---- touch: drags on the layout itself scroll it, a release flings it

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mNestedAxes == 0 && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mScroller.abortAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                    // A drag scrolls only this layout, stopping at getMaxScrollY, and never moves
                    // on into a child that scrolls itself; in the library one drag runs on through
                    // the children's content.
                    scrollBy(0, (int) (mLastY - ev.getY()));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) -mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(velocity) > mMinFlingVelocity) {
                    fling(velocity);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                endTouch();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void endTouch() {
        mDragging = false;
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private void fling(int velocityY) {
        // The fling ends at this layout's own end and is not passed on into a scrollable child,
        // unlike the library, whose fling carries on through the children.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, getMaxScrollY());
        setScrollState(SCROLL_STATE_FLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mScrollState == SCROLL_STATE_FLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ---- nested scrolling: scrolling up the content moves this layout to its end before the
    // child; scrolling back, the child returns to its top before this layout

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mNestedAxes = axes;
        mScroller.abortAnimation();
        mChildHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy <= 0) return;
        mParentConsumed[0] = mParentConsumed[1] = 0;
        if (mChildHelper.dispatchNestedPreScroll(0, dy, mParentConsumed, null, type)) {
            consumed[1] += mParentConsumed[1];
            dy -= mParentConsumed[1];
        }
        int before = getScrollY();
        scrollBy(0, dy);
        consumed[1] += getScrollY() - before;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        int before = getScrollY();
        if (dyUnconsumed < 0) scrollBy(0, dyUnconsumed);
        int own = getScrollY() - before;
        mChildHelper.dispatchNestedScroll(0, own, 0, dyUnconsumed - own, null, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mNestedAxes = 0;
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedAxes;
    }

    // ---- layout params: margins and the sticky flag

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        boolean isSticky;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            // Only layout_isSticky is read in this stub; the library's other child attributes,
            // such as layout_isConsecutive, have no effect here.
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

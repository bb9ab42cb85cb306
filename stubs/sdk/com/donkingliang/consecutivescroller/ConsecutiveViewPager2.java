/*
 * Stand-in for donkingliang ConsecutiveScroller's ConsecutiveViewPager2: a ViewPager2 wrapped in a
 * view that can sit in a ConsecutiveScrollerLayout; the pages' lists scroll on from the layout
 * through nested scrolling. Members the app calls only.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class ConsecutiveViewPager2 extends FrameLayout {

    private final ViewPager2 mViewPager2;

    public ConsecutiveViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mViewPager2.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return mViewPager2.getAdapter();
    }

    public void setCurrentItem(int item) {
        mViewPager2.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }
}

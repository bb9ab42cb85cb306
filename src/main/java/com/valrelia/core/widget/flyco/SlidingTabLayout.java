/*
 * Horizontally scrollable row of tabs bound to a ViewPager. setViewPager installs a fragment
 * adapter, registers this view as the pager's page-change listener and inflates one equally
 * weighted tab per title. Pager callbacks keep mCurrentTab and the swipe offset current.
 * onPageSelected restyles the titles and scrolls the chosen tab toward the centre, and onDraw
 * paints the indicator between the current title and the next in proportion to the offset. Tab
 * taps run the other way, moving the pager and reporting to the OnTabSelectListener.
 * setCurrentTab, showMsg and hideMsg rely on the pager and tab list that setViewPager fills.
 */
package com.valrelia.core.widget.flyco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrelia.core.databinding.LayoutTabBinding;
import com.valrelia.core.widget.flyco.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of tabs over a ViewPager, sharing the width equally: the current tab's title is bold in the
 * theme's colorAccent with a line of that colour under it, which slides along as the pages are
 * swiped. A tap on a tab shows its page; each tab can carry an unread count (showMsg/hideMsg).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#666666");

    private final LinearLayout mTabsContainer;
    /**
     * Bindings kept in the same order as the container's children, so one index reaches both.
     */
    private final ArrayList<LayoutTabBinding> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private final int mTextSelectColor;
    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Fraction of the next page shown during a swipe, 0 when the pager is settled.
     */
    private float mCurrentPositionOffset;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to this view's width so the weighted tabs share it;
        // setWillNotDraw(false) lets onDraw run on this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue value = new TypedValue();
        // The resolved colorAccent colours both the selected title and the indicator.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        mTextSelectColor = value.data;
        mIndicatorPaint.setColor(mTextSelectColor);
        // 2 dp in pixels, for example 6 px at density 3.
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the fragments in the ViewPager, one tab per title.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        mViewPager = vp;
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        // Removing first keeps a repeated call from registering this view twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // Read before the tabs are built, so updateTabStyles marks the pager's current page.
        mCurrentTab = vp.getCurrentItem();

        mTabsContainer.removeAllViews();
        mTabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            // Inflated against the container but added with width 0 and weight 1, so n tabs each
            // take 1/n of the row.
            LayoutTabBinding tab = LayoutTabBinding.inflate(inflater, mTabsContainer, false);
            tab.tvTabTitle.setText(titles[i]);
            tab.tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int position = i;
            tab.getRoot().setOnClickListener(v -> {
                // A tap on another tab moves the pager and reports onTabSelect; a tap on the
                // current tab only reports onTabReselect.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(tab);
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    /**
     * Shows the unread count on a tab, "99+" past 99.
     */
    public void showMsg(int position, int num) {
        LayoutTabBinding tab = mTabs.get(position);
        tab.rtvMsgTip.setText(num > 99 ? "99+" : String.valueOf(num));
        // The minimum width equal to a line's height keeps a one-digit badge no narrower than it
        // is tall, and the 4 dp padding on each side gives room to longer text such as 99+.
        tab.rtvMsgTip.setMinWidth(tab.rtvMsgTip.getLineHeight());
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        tab.rtvMsgTip.setPadding(padding, 0, padding, 0);
        tab.rtvMsgTip.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        mTabs.get(position).rtvMsgTip.setVisibility(GONE);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = i == mCurrentTab;
            mTabs.get(i).tvTabTitle.setTextColor(selected ? mTextSelectColor : TEXT_UNSELECT_COLOR);
            mTabs.get(i).tvTabTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left page of the visible pair and positionOffset is how
        // much of the next page shows. Titles are restyled only in onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        invalidate();
        // keep the tab in sight when the row scrolls
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Lines up the tab's centre with the view's centre: a 200 px tab at left 600 in a 1000
            // px view scrolls to 600 - 400 = 200.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setViewPager has built tabs, or when the position is past the
        // last tab.
        if (mTabs.isEmpty() || mCurrentTab >= mTabs.size()) {
            return;
        }
        // the line spans the current title, moving towards the next one while a swipe goes on
        float left = titleLeft(mCurrentTab);
        float right = titleRight(mCurrentTab);
        // At offset 0.25, moving from a title spanning 100..180 toward one spanning 400..500, the
        // line runs from 175 to 260.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabs.size() - 1) {
            left += (titleLeft(mCurrentTab + 1) - left) * mCurrentPositionOffset;
            right += (titleRight(mCurrentTab + 1) - right) * mCurrentPositionOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }

    private float titleLeft(int position) {
        // Adds the tab's left edge in the row to the title's left edge as laid out inside the tab.
        return mTabsContainer.getChildAt(position).getLeft() + mTabs.get(position).tvTabTitle.getLeft();
    }

    private float titleRight(int position) {
        return mTabsContainer.getChildAt(position).getLeft() + mTabs.get(position).tvTabTitle.getRight();
    }

    private static class InnerPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the
            // others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, so titles needs an entry for each
            // fragment for getPageTitle.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}

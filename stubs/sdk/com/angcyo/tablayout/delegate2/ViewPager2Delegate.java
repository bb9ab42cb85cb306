/*
 * Stand-in for angcyo DslTabLayout's ViewPager2Delegate: binds a ViewPager2 to a DslTabLayout, so
 * a page shown selects its tab and a tab tapped shows its page.
 */
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager2Delegate {

    private final ViewPager2 mViewPager;

    public ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout dslTabLayout) {
        mViewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dslTabLayout.setCurrentItem(position);
            }
        });
    }

    public static ViewPager2Delegate install(ViewPager2 viewPager, DslTabLayout dslTabLayout) {
        return new ViewPager2Delegate(viewPager, dslTabLayout);
    }

    /**
     * A tab tapped: the pager scrolls to a neighbouring page and jumps to a farther one.
     */
    public void onSetCurrentItem(int fromIndex, int toIndex) {
        mViewPager.setCurrentItem(toIndex, Math.abs(toIndex - fromIndex) <= 1);
    }
}

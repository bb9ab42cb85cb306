/*
 * Drives the fading top navigation bar of the product details page and keeps its tabs in step with
 * the vertical scroller. Scrolling fades the bar in over the first 1000 px, and when the scroll
 * position falls just below a section's top, that section's tab is marked. Tapping a tab scrolls
 * to its section, offset by the bar's height. Three tabs are added at construction, and a fourth
 * reviews tab only through addCommentTab, which also allows scrolling to mark it.
 */
package com.syrorio.app.ui.shop.details.delegation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.BaseDelegation;
import com.google.android.material.tabs.TabLayout;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopActivityDetailsBinding;

public class TopNavigationDelegation extends BaseDelegation implements TabLayout.OnTabSelectedListener {

    private final ShopActivityDetailsBinding mBinding;
    /**
     * Pixel window below each section's top in which the scroll marks that section's tab.
     */
    private final int scopeOffset = 60;

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollY);
    }

    /**
     * Bar height measured in init. It is subtracted from section tops, and used as the scroll
     * offset so a section is not hidden under the bar.
     */
    private int smoothScrollToChildOffset;
    private OnScrollChangeListener onScrollChangeListener;
    /**
     * Set by addCommentTab; until then scrolling never marks position 3.
     */
    private boolean showComment = false;

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public TopNavigationDelegation(Context context, ShopActivityDetailsBinding mBinding) {
        super(context);
        this.mBinding = mBinding;
        init();
    }

    private void init() {
        mBinding.navigation.navigationLayout.setVisibility(View.VISIBLE);
        mBinding.navigation.tabLayout.addOnTabSelectedListener(this);
        smoothScrollToChildOffset = SizeUtils.getMeasuredHeight(mBinding.navigation.navigationLayout);
        // The bar starts transparent and GONE.
        setAlpha(0);
        mBinding.scrollerLayout.setOnVerticalScrollChangeListener((view, scrollY, oldScrollY, scrollState) -> {
            // Linear fade: scrollY 250 gives alpha 0.25, and 1000 or more gives a fully opaque
            // bar.
            setAlpha(scrollY / 1000F);
            // Section tops are read again on every scroll event, so layout changes after loading
            // are picked up.
            int introRange = mBinding.webDetails.getTop() - smoothScrollToChildOffset;
            int courseRange = mBinding.tvCourseArrange.getTop() - smoothScrollToChildOffset;
            int lecturerRange = mBinding.tvCourseInstructor.getTop() - smoothScrollToChildOffset;

            int commentOffsetRange = mBinding.reviewsLayout.reviewsView.getTop() - smoothScrollToChildOffset;

            int curY = mBinding.scrollerLayout.getOwnScrollY();

            // The first matching window wins. Between windows the current tab stays marked, while
            // the reviews tab is marked anywhere from its top onward or at the bottom, but only
            // once it exists.
            if (curY >= introRange && curY <= introRange + scopeOffset) {
                setScrollPosition(0);
            } else if (curY >= courseRange && curY <= courseRange + scopeOffset) {
                setScrollPosition(1);
            } else if (curY >= lecturerRange && curY <= lecturerRange + scopeOffset) {
                setScrollPosition(2);
            } else if ((curY >= commentOffsetRange || mBinding.scrollerLayout.isScrollBottom()) && showComment) {
                setScrollPosition(3);
            }

            if (onScrollChangeListener != null) {
                onScrollChangeListener.onScrollChange(curY);
            }
        });
        // Added in the order that matches the positions 0 to 2 handled in onTabSelected.
        mBinding.navigation.tabLayout.addTab(mBinding.navigation.tabLayout.newTab().setText(StringUtils.getString(R.string.shop_details_course)));
        mBinding.navigation.tabLayout.addTab(mBinding.navigation.tabLayout.newTab().setText(StringUtils.getString(R.string.shop_details_goods_content)));
        mBinding.navigation.tabLayout.addTab(mBinding.navigation.tabLayout.newTab().setText(StringUtils.getString(R.string.search_teacher)));


        // The context is cast to Activity.
        mBinding.navigation.ivBackSecond.setOnClickListener(view -> ((Activity) mContext).finish());
    }

    private void setScrollPosition(int position) {
        // Moves the indicator and the selected text without selecting the tab, so onTabSelected
        // does not fire and start a scroll of its own.
        mBinding.navigation.tabLayout.setScrollPosition(position, 0, true);
    }

    public void addCommentTab() {
        showComment = true;
        // Appended as position 3. Each call adds another tab.
        mBinding.navigation.tabLayout.addTab(mBinding.navigation.tabLayout.newTab().setText(StringUtils.getString(R.string.shop_reviews)));
    }

    /**
     * Clamps to the range 0 to 1. At 0 the bar is set to GONE, and any positive value makes it
     * visible again.
     */
    private void setAlpha(float alpha) {
        if (alpha > 1) {
            alpha = 1;
        }

        if (alpha < 0) {
            alpha = 0;
        }

        if (alpha == 0) {
            mBinding.navigation.navigationLayout.setVisibility(View.GONE);
        } else {
            if (mBinding.navigation.navigationLayout.getVisibility() == View.GONE) {
                mBinding.navigation.navigationLayout.setVisibility(View.VISIBLE);
            }
        }


        // API 29 and above use transition alpha; older versions use plain alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mBinding.navigation.navigationLayout.setTransitionAlpha(alpha);
        } else {
            mBinding.navigation.navigationLayout.setAlpha(alpha);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View legislation = null;
        switch (tab.getPosition()) {
            case 0:
                legislation = mBinding.webDetails;
                break;
            case 1:
                legislation = mBinding.tvCourseArrange;
                break;
            case 2:
                legislation = mBinding.tvCourseInstructor;
                break;
            case 3:
                legislation = mBinding.reviewsLayout.reviewsView;
                break;
        }

        // Positions outside 0 to 3 have no section, so the scroller does not move.
        if (legislation == null) {
            return;
        }

        mBinding.scrollerLayout.smoothScrollToChildWithOffset(legislation, smoothScrollToChildOffset);
    }

    public void setCollectStatus(int status) {
        // Status 0 shows the uncollected icon, and any other value shows the collected icon.
        mBinding.navigation.ivCollectSecond.setImageResource(status == 0 ? R.drawable.ic_shop_home_uncollect_second : R.drawable.ic_shop_home_collect_second);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab again scrolls back to its section.
        onTabSelected(tab);

    }
}

/*
 * Course home screen as a lazily initialised fragment: it tints the status bar white, links a
 * two-tab TabLayout to a ViewPager2, and opens the calendar from its button. On lazy init and each
 * time it becomes visible, it re-reads the login state. That state decides whether the calendar
 * button shows and whether the buy guide runs. The tab mediator created in doBusiness is detached
 * in onDestroyView.
 */
package com.syrorio.app.ui.course.home;

import android.graphics.Color;
import android.view.View;

import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.util.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrorio.app.R;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.databinding.CourseFragmentHomeBinding;
import com.syrorio.app.ui.course.calendar.CourseCalendarActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.util.FakeBarUtils;

public class CourseHomeFragment extends LazyInitFragment {
    private CourseFragmentHomeBinding mBinding;
    private TabLayoutMediator mMediator;
    private GuideBuyDelegation mGuideBuyDelegation;

    /**
     * Set only by viewUiStatus; showGuide reads it, so viewUiStatus must run first.
     */
    private boolean signIn = false; // 登录状态

    public static CourseHomeFragment newInstance() {
        return new CourseHomeFragment();
    }

    @Override
    protected View onBindView() {
        mBinding = CourseFragmentHomeBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        FakeBarUtils.setStatusBarColor(mBinding.statusBar, Color.WHITE);
    }

    @Override
    protected void doBusiness() {
        initViewPager();
        mBinding.ivCalendar.setOnClickListener(v -> CourseCalendarActivity.start(mContext));
    }

    @Override
    protected void onLazyInitView() {
        viewUiStatus(); // 根据登录状态更改UI
        // Runs after viewUiStatus so the guide sees the fresh signIn value.
        showGuide();
    }

    @Override
    protected void onSupportVisible() {
        super.onSupportVisible();
        viewUiStatus(); // 根据登录状态更改UI
        showGuide();
    }

    private void showGuide() {
        // The guide runs only for a signed-in user when isFirst() is false; the delegation is
        // created once and re-initialised with the tabs and calendar button on every call.
        if (!UserConfigManager.isFirst() && signIn) {
            if (mGuideBuyDelegation == null) {
                mGuideBuyDelegation = new GuideBuyDelegation(mContext);
            }
            mGuideBuyDelegation.init(mActivity, mBinding.tabLayout, mBinding.ivCalendar);
        }
    }

    private void viewUiStatus() {
        signIn = SyncClassLoginManager.INSTANCE.isLogin();
        mBinding.ivCalendar.setVisibility(signIn ? View.VISIBLE : View.GONE);
    }

    public boolean isSignIn() {
        return signIn;
    }

    private void initViewPager() {
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab());
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab());

        mBinding.viewPager.setAdapter(new CourseHomeAdapter(this));

        // Position 0 gets the course title and every other position gets the learning-resources
        // title.
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, (tab, position) -> {
            if (position == 0) {
                tab.setText(getString(R.string.course));
            } else {
                tab.setText(getString(R.string.learning_resources));
            }
        });
        mMediator.attach();

        // Selected and reselected tabs are bold and unselected ones plain; selecting tab 0
        // afterwards makes the first tab bold.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayoutUtils.setTextBold(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutUtils.setTextBold(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TabLayoutUtils.setTextBold(tab, true);
            }
        });
        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0));
    }

    public void reSetViewPager() {
        // Installs a new adapter so both page fragments are created again from scratch.
        mBinding.viewPager.setAdapter(new CourseHomeAdapter(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mMediator is assigned in initViewPager, so doBusiness must have run before the view is
        // destroyed.
        mMediator.detach();
    }

}

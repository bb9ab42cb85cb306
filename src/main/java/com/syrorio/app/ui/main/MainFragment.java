/*
 * Hosts five child screens under a bottom navigation bar. All five are added to the child fragment
 * manager once, and picking a tab only changes which one is visible. The fragment also listens on
 * the shared UiMessageUtils bus under ids 7, 10 and 1111. It registers these in initView and
 * removes them in onDestroy. Id 7 picks a tab by menu item id, id 10 refreshes the children that
 * depend on login, and id 1111 logs out and opens the login screen. The login callback and
 * onResume use the child references, so those must have been created by initFragment in doBusiness
 * first.
 */
package com.syrorio.app.ui.main;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.databinding.FragmentMainBinding;
import com.syrorio.app.ui.classify.ClassifyFragment;
import com.syrorio.app.ui.course.home.CourseHomeFragment;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.shop.home.ShopChannelFragment;
import com.syrorio.app.ui.user.UserHomeFragment;
import com.syrorio.app.ui.user.report.StudyReportFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends SimpleFragment {

    private FragmentMainBinding mBinding;

    private ShopChannelFragment shopChannelFragment;
    private ClassifyFragment classifyFragment;

    private CourseHomeFragment studyHomeFragment;
    private StudyReportFragment studyReportFragment;
    /**
     * Index of the visible child, matching the positions used in initTabLayout. It starts at 0,
     * the same index passed to AndroidXFragmentUtils.add, so selecting the first tab again before
     * any switch does nothing.
     */
    private int currentTab = 0;

    /**
     * The list order is the tab order: shop 0, search 1, course 2, one2one 3, user 4. The switch
     * in initTabLayout maps menu ids to these indexes.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * The message object must be an Integer menu item id, or the cast fails. setSelectedItemId
     * runs the listener set in initTabLayout, so the child switch happens as if the user had
     * tapped the tab.
     */
    private final UiMessageUtils.UiMessageCallback callback = message -> mBinding.navigation.setSelectedItemId((int) message.getObject());

    private final UiMessageUtils.UiMessageCallback loginCallback = new UiMessageUtils.UiMessageCallback() {
        @Override
        public void handleMessage(UiMessageUtils.UiMessage message) {
            // The work is posted to the UI thread because it updates the children's views. A null
            // payload is dropped before any child is touched, and the Boolean is passed on as the
            // visibility flag.
            mActivity.runOnUiThread(() -> {
                Boolean isVisibility = (Boolean) message.getObject();

                if (isVisibility == null) return;

                shopChannelFragment.fetchChannelCategory();

                shopChannelFragment.viewVisibility(isVisibility);
                shopChannelFragment.fetchMsgData();

                classifyFragment.initData();

                studyHomeFragment.reSetViewPager();

                studyReportFragment.setSignInLayoutVisibility(isVisibility);
            });
        }
    };

    /**
     * On id 1111, the session is cleared through SyncClassLoginManager before the login screen
     * starts, in that order.
     */
    private final UiMessageUtils.UiMessageCallback kickedOfflineCallback = message -> mActivity.runOnUiThread(() -> {
        SyncClassLoginManager.INSTANCE.logout();

        LoginActivity.start(mContext);
    });

    @Override
    protected void initView() {
        UiMessageUtils.getInstance().addListener(7, callback);
        UiMessageUtils.getInstance().addListener(1111, kickedOfflineCallback);
        UiMessageUtils.getInstance().addListener(10, loginCallback);
    }

    @Override
    protected void doBusiness() {
        initFragment();
        initTabLayout();
    }

    @Override
    protected View onBindView() {
        mBinding = FragmentMainBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void initFragment() {
        shopChannelFragment = ShopChannelFragment.newInstance();
        classifyFragment = ClassifyFragment.newInstance();
        studyHomeFragment = CourseHomeFragment.newInstance();
        studyReportFragment = StudyReportFragment.newInstance(true);
        Fragment userHomeFragment = UserHomeFragment.newInstance();

        mFragmentList.add(shopChannelFragment);
        mFragmentList.add(classifyFragment);
        mFragmentList.add(studyHomeFragment);
        mFragmentList.add(studyReportFragment);
        mFragmentList.add(userHomeFragment);

        // Adds all five children to the container in one call, with index 0 as the starting one.
        AndroidXFragmentUtils.add(getChildFragmentManager(), mFragmentList, R.id.container, 0);
    }

    private void initTabLayout() {
        // A null tint list keeps the menu icons in their own drawable colours instead of a tint.
        mBinding.navigation.setItemIconTintList(null);

        mBinding.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Kept across calls, so an unknown item id hits default and reuses the last position.
            // For example, after course (2) is current, an unknown id leaves position at 2, which
            // equals currentTab, so nothing changes.
            private int position = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case com.syrorio.app.R.id.item_shop:
                        position = 0;
                        break;
                    case com.syrorio.app.R.id.item_search:
                        position = 1;
                        break;
                    case com.syrorio.app.R.id.item_course:
                        position = 2;
                        break;
                    case com.syrorio.app.R.id.item_one2one:
                        position = 3;
                        break;
                    case com.syrorio.app.R.id.item_user:
                        position = 4;
                        break;
                    default:
                        break;
                }

                // Skips showHide when the tapped tab is already shown, so reselecting does no
                // fragment work.
                if (position != -1 && currentTab != position) {
                    AndroidXFragmentUtils.showHide(position, mFragmentList);
                    currentTab = position;
                }

                // Returning true lets the bar mark the item as selected.
                return true;
            }
        });
    }

    /**
     * Returns the course tab's item view, looked up inside the navigation bar.
     */
    public View getGuideView() {
        return mBinding.navigation.findViewById(com.syrorio.app.R.id.item_course);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes coin data on every resume, which needs initFragment to have set
        // shopChannelFragment.
        shopChannelFragment.fetchCoinData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the same three id/callback pairs registered in initView, so the bus no longer
        // reaches this fragment.
        UiMessageUtils.getInstance().removeListener(7, callback);
        UiMessageUtils.getInstance().removeListener(10, loginCallback);
        UiMessageUtils.getInstance().removeListener(1111, kickedOfflineCallback);
    }
}

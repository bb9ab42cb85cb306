/*
 * Hosts the trading record list as three tabs over a ViewPager whose pages come from
 * TradingRecordVpAdapter. onBindView inflates the binding and initView sets light status-bar mode.
 * doBusiness builds the tabs and pager through initViewPager. The TabLayoutMediator created there
 * links tabs to pages and is detached again in onDestroy.
 */
package com.syrorio.app.ui.user.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.util.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.databinding.UserActivityTradingRecordBinding;

public class TradingRecordActivity extends ToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TradingRecordActivity.class));
    }

    private UserActivityTradingRecordBinding mBinding;
    /**
     * Created in initViewPager and used again in onDestroy, so it is kept as a field.
     */
    private TabLayoutMediator mMediator;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.order_trading_record);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void doBusiness() {
        initViewPager();
    }

    @Override
    protected View onBindView() {
        mBinding = UserActivityTradingRecordBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    /**
     * Needs mBinding from onBindView. The adapter is set on the pager before the mediator is
     * attached, so the mediator has pages to match tabs against.
     */
    private void initViewPager() {
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab());
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab());
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab());
        TradingRecordVpAdapter vpAdapter = new TradingRecordVpAdapter(this);
        mBinding.viewPager.setAdapter(vpAdapter);
        // Titles depend only on position: 0 is all records, 1 is commodity purchases, and 2 or any
        // higher position is conversion.
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, (tab, position) ->
                tab.setText(position == 0 ? getString(R.string.order_record_all) :
                        position == 1 ? getString(R.string.order_record_commodity_buy) : getString(R.string.order_record_conversion)));
        mMediator.attach();
        // Selected and reselected tabs get bold text, and the unselected tab loses it, so only the
        // current tab stands out.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //加粗文字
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
        // Runs after the listener is added. Whether tab 0 counts as a new selection or a
        // reselection, the listener makes its title bold.
        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the mediator so it stops following the pager and adapter once the activity is
        // gone.
        mMediator.detach();
    }
}

package com.syrorio.app.ui.shop.home;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.network.ExceptionCode;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.util.TabLayoutUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrorio.app.R;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.component.reminder.ReminderItem;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.ShopFragmentChannelBinding;
import com.syrorio.app.ui.login.FingerprintLoginActivity;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.msg.MessageActivity;
import com.syrorio.app.ui.search.SearchActivity;
import com.syrorio.app.ui.shop.home.response.ChannelEntity;
import com.syrorio.app.ui.shop.home.response.MsgReadEntity;
import com.syrorio.app.ui.user.UserOtherInfoEntity;
import com.syrorio.app.ui.user.pay.PayActivity;
import com.syrorio.app.util.FakeBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场板块
 */
public class ShopChannelFragment extends LazyInitFragment {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();
    private DataManager mDataManager;
    private ShopFragmentChannelBinding mBinding;
    private TabLayoutMediator mMediator;
    private boolean signIn;

    private MsgReadEntity mMsgReadEntity;

    public static ShopChannelFragment newInstance() {
        return new ShopChannelFragment();
    }

    @Override
    protected View onBindView() {
        signIn = SyncClassLoginManager.INSTANCE.isLogin();
        mBinding = ShopFragmentChannelBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {

        mBinding.searchLayout.setBackground(new DrawableBuilder()
                .fill(ColorUtils.getColor(R.color.athens_gray))
                .corner(18)
                .build());

        mDataManager = new DataManager();

        FakeBarUtils.setStatusBarColor(mBinding.statusBar, Color.WHITE);
    }

    @Override
    protected void onLazyInitView() {

    }

    @Override
    protected void doBusiness() {

        viewVisibility(signIn);

        fetchChannelCategory();

        handleEvent();

        UiMessageUtils.getInstance().addListener(1, uiMessageCallback);
    }

    private final UiMessageUtils.UiMessageCallback uiMessageCallback = (msg) -> fetchMsgData();

    private void initViewPager() {
        mBinding.viewPager.setOffscreenPageLimit(mFragmentList.size());
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setAdapter(new ChannelAdapter(this, mFragmentList));

        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, (tab, position) -> tab.setText(mTitleList.get(position)));
        mMediator.attach();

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

    private void handleEvent() {

        fetchMsgData();

        UiMessageUtils.getInstance().addListener(777, (msg) -> {
            if (mMsgReadEntity == null || mBinding.ivRedDot.getVisibility() == View.GONE) {
                return;
            }

            ReminderItem item = (ReminderItem) msg.getObject();

            if (item == null) return;

            if (mMsgReadEntity.getTotal() - item.getUnread() <= 0) {
                mBinding.ivRedDot.setVisibility(View.GONE);
            }

            // 处理小圆点
            if (item.getId() == 4) {
                // 活动消息
                mMsgReadEntity.setActivity_notice_num(0);
            } else if (item.getId() == 3) {
                // 课程消息
                mMsgReadEntity.setLesson_notice_num(0);
            } else if (item.getId() == 2) {
                // 系统消息
                mMsgReadEntity.setSystem_notice_num(0);
            }
        });

        mBinding.searchLayout.setOnClickListener((v) -> SearchActivity.start(mContext));

        mBinding.ivMsgHint.setOnClickListener((v) -> {
            if (mMsgReadEntity == null) return;
            LoginContextImpl.getInstance().verifyStatus(mContext, () -> MessageActivity.start(mContext,
                    mMsgReadEntity.getActivity_notice_num(),
                    mMsgReadEntity.getSystem_notice_num(),
                    mMsgReadEntity.getLesson_notice_num())
            );
        });

        mBinding.tvGold.setOnClickListener((v) -> PayActivity.start(mContext));

        mBinding.tvLogin.setOnClickListener((v) -> {
            if (BiometricHelper.INSTANCE.getState()) {
                FingerprintLoginActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }
        });
    }

    public void fetchChannelCategory() {
        if (mTitleList.isEmpty()) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
        }

        mDataManager.fetchChannelCategory()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ChannelEntity>>() {
                    @Override
                    public void onSuccess(List<ChannelEntity> channelEntities) {
                        mBinding.progressBar.setVisibility(View.GONE);

                        mTitleList.clear();
                        mFragmentList.clear();

                        for (ChannelEntity channelEntity : channelEntities) {
                            if (channelEntity == null) break;

                            mTitleList.add(AppLanguageUtils.Companion.getLanguageString(
                                    channelEntity.getName(),
                                    channelEntity.getTraditional_name(),
                                    channelEntity.getEn_name()
                            ));

                            mFragmentList.add(ShopColumnFragment.newInstance(channelEntity.getId(), channelEntity.getType()));
                        }

                        initViewPager();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (mTitleList.isEmpty()) {
                            fetchChannelCategory();
                        }
                    }
                });
    }

    @Override
    public void onInaccessible() {
        super.onInaccessible();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();

        fetchCoinData();
    }

    /**
     * 查询是否有未读消息
     */
    public void fetchMsgData() {
        if (!signIn) return;

        mDataManager.fetchUnreadMsgNum()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<MsgReadEntity>() {
                    @Override
                    public void onSuccess(MsgReadEntity entity) {
                        int sum = entity.getActivity_notice_num() + entity.getLesson_notice_num() + entity.getSystem_notice_num();
                        mMsgReadEntity = entity;
                        mBinding.ivRedDot.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                    }
                });

        fetchCoinData();
    }

    public void fetchCoinData() {
        if (!signIn) return;

        mDataManager.fetchUserOtherInfo()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<UserOtherInfoEntity>() {
                    @Override
                    public void onSuccess(UserOtherInfoEntity t) {
                        mBinding.tvGold.setText(String.valueOf((int) t.getUser_coin_num()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);

                        if (e instanceof ApiException) {
                            int status = ((ApiException) e).getStatus();
                            if (status == ExceptionCode.USER_KICK) {
                                signIn = false;
                            }
                        }
                    }
                });
    }

    public void viewVisibility(boolean appearance) {
        mBinding.tvLogin.setVisibility(appearance ? View.GONE : View.VISIBLE);
        mBinding.tvGold.setVisibility(appearance ? View.VISIBLE : View.GONE);
        mBinding.flUnreadMsg.setVisibility(appearance ? View.VISIBLE : View.GONE);

        signIn = appearance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiMessageUtils.getInstance().removeListeners(777);
        UiMessageUtils.getInstance().removeListener(1, uiMessageCallback);

        if (mMediator != null) {
            mMediator.detach();
        }
    }

    private static class ChannelAdapter extends FragmentStateAdapter {

        private final List<Fragment> mFragmentList;

        public ChannelAdapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
            super(fragment);

            mFragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }
}

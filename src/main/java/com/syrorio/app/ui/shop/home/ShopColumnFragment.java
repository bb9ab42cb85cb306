/*
 * Shows one shop channel: for channel type 1, a 16:9 advertisement banner and a limited-time
 * discount card; then the channel's content sections; then a two-column grid of recommended
 * products that pages on load-more. initView reads the arguments first, because the banner and
 * discount setup branch on channelType, and it builds the product adapter before Paging wraps it.
 * ShopColumnPresenter fetches all data and reports back through the view callbacks.
 * Pull-to-refresh reloads the whole channel and resets paging to page 1, while load-more asks the
 * presenter for the next recommendation page using the page and size kept by Paging.
 */
package com.syrorio.app.ui.shop.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.OepGridLinearLayoutManager;
import com.valrelia.core.widget.OepLinearLayoutManager;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.databinding.ShopFragmentColumnBinding;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.discount.ShopProductDiscountActivity;
import com.syrorio.app.ui.shop.home.adapter.OepBannerAdapter;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductAdapter;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.response.TimeLimitEntity;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;
import com.syrorio.app.ui.shop.search.response.TagEntity;
import com.syrorio.app.util.AdvertisementUtils;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopColumnFragment extends LazyInitFragment implements ShopColumnContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String BUNDLE_TYPE = "channel_type";
    private static final String BUNDLE_ID = "channel_id";

    /**
     * Stores id and type in the arguments, which Android keeps when it recreates the fragment;
     * initData reads only these arguments, so a fragment built without this factory keeps type 0
     * and a null id.
     */
    public static ShopColumnFragment newInstance(String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        bundle.putString(BUNDLE_ID, id);

        ShopColumnFragment fragment = new ShopColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ShopFragmentColumnBinding mBinding;
    private ShopColumnPresenter mPresenter;
    private ShopColumnAdapter mColumnAdapter;

    /**
     * Any value other than 1 hides the banner and the discount card and skips their requests.
     */
    private int channelType; // 频道类型;1:轮播广告banner
    private String channelId;
    private ShopHomePageProductAdapter mProductAdapter;
    /**
     * Created in initPaging after the product adapter exists, reset to page 1 on refresh, and
     * detached in onDestroyView.
     */
    private Paging mPaging;

    @Override
    protected View onBindView() {
        return (mBinding = ShopFragmentColumnBinding.inflate(mInflater, mContainer, false)).getRoot();
    }

    @Override
    protected void onLazyInitView() {


    }

    @Override
    protected void initView() {
        // Order matters: channelType must be set before initBanner and initTimeLimit, and
        // initRecycler must create mProductAdapter before initPaging hands it to Paging.
        initData();
        initPresenter();
        initBanner();
        initTimeLimit();
        initRecycler();
        initPaging();

    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelType = arguments.getInt(BUNDLE_TYPE);
            channelId = arguments.getString(BUNDLE_ID);
        }
    }

    @Override
    public void doBusiness() {
        // First load; once the channel content arrives, the presenter also requests recommendation
        // page 1.
        mPresenter.fetchChannelData(channelId, channelType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Broadcasts message id 888 through UiMessageUtils before reloading; listeners for that id
        // are removed in onDestroyView.
        UiMessageUtils.getInstance().send(888);
        mPresenter.fetchChannelData(channelId, channelType);
        // Resets paging to page 1, matching the fresh recommendation page that the presenter's
        // channel reload requests.
        mPaging.setPage(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    public void onBannerDataCallback(List<BannerEntity> data) {
        // The presenter requests banners only for type 1, and this guard also keeps the hidden
        // banner of other channels untouched.
        if (channelType != 1) return;
        // An empty list hides both the banner and its spacer instead of showing an empty carousel.
        if (data.isEmpty()) {
            mBinding.space1.setVisibility(View.GONE);
            mBinding.banner.setVisibility(View.GONE);
        } else {
            mBinding.banner.setDatas(data);
            mBinding.space1.setVisibility(View.VISIBLE);
            mBinding.banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTimeLimitDataCallback(TimeLimitEntity data) {
        // A null entity hides the card; otherwise the countdown starts from the last active end
        // time, measured against the current time in milliseconds.
        if (data == null) {
            mBinding.flTimeLimitLayout.setVisibility(View.GONE);
        } else {
            mBinding.flTimeLimitLayout.setVisibility(View.VISIBLE);
            mBinding.tvTimeLimitCountdown.start(data.getLast_active_end_time(), TimeUtils.getNowMills());
            // The image loads only for a non-empty URL, bypassing the local cache, with error and
            // placeholder drawables.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                // 加载图片
                ImageLoader.getInstance().load(data.getImg_url())
                        .skipLocalCache(true)
                        .error(R.drawable.ic_error)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(mBinding.ivTimeLimitImage);
            }
        }
    }

    @Override
    public void onChannelDataCallback(List<ChannelContentEntity> data) {
        // Ends the refresh animation and hides the progress bar once the section list arrives; the
        // list is null when the presenter maps an empty response.
        mBinding.refresh.finishRefresh();
        mColumnAdapter.setNewData(data);
        mBinding.progressBar.hide();
    }

    @Override
    public void onChannelRecommendDataCallback(List<ProductInfoEntity> data) {
        // Null marks a failed request: only the load-more animation is finished, and the current
        // list and load-more state stay as they are.
        if (data == null) {
            mBinding.refresh.finishLoadMore();
            return;
        }
        // The first page is requested with 11 items, so at least 11 means another page may follow.
        // For example, 11 items enable load-more and pass true to toggle, while 7 items disable
        // load-more and pass false.
        mBinding.refresh.setEnableLoadMore(data.size() >= 11);
        mPaging.toggle(data, data.size() > 10);
        mBinding.refresh.finishLoadMore();
    }

    @Override
    public void onInaccessible() {
        // Also stops the refresh animation, so it does not keep spinning.
        super.onInaccessible();
        mBinding.refresh.finishRefresh();
    }

    @Override
    public void onVisibleRecommendTextView(String text) {
        mBinding.tvRecommendText.setVisibility(View.VISIBLE);
        mBinding.tvRecommendText.setText(text);
    }

    @Override
    public void onGoneRecommendTextView() {
        mBinding.tvRecommendText.setVisibility(View.GONE);
        // Clears the product grid along with the heading, so no stale recommendations remain when
        // the channel has no recommendation section or its first page is empty.
        if (mProductAdapter != null) mProductAdapter.setNewData(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only a tap on tv_more opens the search; a null item or any other child view returns
        // before any work.
        ChannelContentEntity item = mColumnAdapter.getItem(position);
        if (item == null) return;

        int viewId = view.getId();
        if (viewId != R.id.tv_more) return;

        // Builds the search filter from the section's more-condition list, adding one tag per
        // bean; the loop stops at the first null entry instead of skipping it.
        ArrayList<TagEntity> tagList = new ArrayList<>();
        ScreeningParams params = new ScreeningParams();
        params.keyword = item.getSearch_keyword();

        for (ChannelContentEntity.MoreConditionListBean bean : item.getMore_condition_list()) {
            if (bean == null) break;
            String first = bean.getCategory_id();
            String second = (String) bean.getParent_id();
            String third = bean.getTarget_id();
            String fourth = AppLanguageUtils.Companion.getLanguageString(bean.getTarget_name(),
                    bean.getTarget_traditional_name(), bean.getTarget_en_name());
            // Type 1 (category) uses the target id as grade; type 2 (label) uses the parent id as
            // grade and the target id as subject; type 3 (course feature) passes the numeric value
            // as interests. Other target types add nothing.
            switch (bean.getTarget_type()) {
                case 1: { //分类
                    tagList.add(new TagEntity(first, third, "", fourth, 1));
                    params.setGrade(third);
                    break;
                }
                case 2: { // 标签
                    tagList.add(new TagEntity(first, second, third, fourth, 3));
                    params.setGrade(second);
                    params.setSubject(third);
                    break;
                }
                case 3: {// 课程特点
                    tagList.add(new TagEntity(second, Integer.valueOf(bean.getValue()), fourth, 5));
                    params.setInterests(bean.getValue());
                    break;
                }
            }
        }
        int orderType = 0;

        // Maps the section type to the search ordering: 4 gives orderType 1 with no order_by; 6
        // sorts by sales descending, 7 by score descending, and 8 caps the coin price at 0, each
        // with orderType 2. Any other type keeps 0.
        switch (item.getType()) {

            case 4:
                orderType = 1;
                break;
            case 6:
                params.order_by = "sales_num_desc";
                orderType = 2;
                break;
            case 7:
                params.order_by = "score_desc";
                orderType = 2;
                break;
            case 8:
                params.max_coin_price = 0;
                orderType = 2;
                break;
        }


        ShopProductSearchActivity.start(mContext,
                tagList, params, orderType);
    }

    private void initBanner() {
        if (channelType == 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.banner.getLayoutParams();
            // The banner keeps a 16:9 ratio of the screen width minus a 16dp margin on each side.
            // For example, a 1080px screen with dp2px(16) = 48 gives 984px wide and 984 * 9 / 16 =
            // 553px high after integer division.
            int width = CommonUtil.getScreenWidth(mContext) - ConvertUtils.dp2px(16) * 2;
            lp.height = width * 9 / 16;

            // The carousel has 8dp rounded corners, a 4-second loop, 6dp circle indicators, and
            // follows this fragment's lifecycle; a tap passes the banner's skip_url to
            // AdvertisementUtils.
            mBinding.banner
                    .setAdapter(new OepBannerAdapter())
                    .setBannerRound(ConvertUtils.dp2px(8))
                    .setIndicator(new CircleIndicator(mContext))
                    .setLoopTime(4000)
                    .setIndicatorNormalWidth(BannerUtils.dp2px(6))
                    .setIndicatorSelectedWidth(BannerUtils.dp2px(6))
                    .setIndicatorNormalColorRes(R.color.gray_99)
                    .setIndicatorSelectedColorRes(R.color.white)
                    .addBannerLifecycleObserver(this)
                    .setOnBannerListener((data, position) ->
                            AdvertisementUtils.analysis(mContext, ((BannerEntity) data).getSkip_url()));

        } else {
            // Other channel types hide the banner and its spacer for the fragment's whole life.
            mBinding.space1.setVisibility(View.GONE);
            mBinding.banner.setVisibility(View.GONE);
        }
    }

    private void initTimeLimit() {
        // Non-type-1 channels hide the card and its spacer; the click listener that opens the
        // discount page is attached in every case.
        if (channelType != 1) {
            mBinding.space2.setVisibility(View.GONE);
            mBinding.flTimeLimitLayout.setVisibility(View.GONE);
        }
        mBinding.flTimeLimitLayout.setOnClickListener(v -> ShopProductDiscountActivity.start(mContext));
    }

    private void initRecycler() {
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.refresh.setOnLoadMoreListener(this);
        // Load-more stays off, with a zero-height footer, until a recommendation page of 11 or
        // more items enables it.
        mBinding.refresh.setEnableLoadMore(false);
        mBinding.refresh.setFooterHeight(0);

        mBinding.recycler.setLayoutManager(new OepLinearLayoutManager(mContext));
        // The adapter receives the fragment, and child clicks in sections are routed to
        // onItemChildClick.
        mColumnAdapter = new ShopColumnAdapter(this);
        mBinding.recycler.setAdapter(mColumnAdapter);
        mColumnAdapter.setOnItemChildClickListener(this);


        mBinding.recommendRecycler.setLayoutManager(new OepGridLinearLayoutManager(mContext, 2));
        mProductAdapter = new ShopHomePageProductAdapter(2, 5);
        mBinding.recommendRecycler.setAdapter(mProductAdapter);
        mBinding.recommendRecycler.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(16), true));

        // Tapping a recommended product opens its details by SKU code; a null item is ignored.
        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductInfoEntity item = mProductAdapter.getItem(position);
            if (item == null) return;
            ShopProductDetailsActivity.start(mContext, item.getSku_code());
        });
    }

    private void initPresenter() {
        // The presenter gets the view both in its constructor and through attachView, and it
        // observes this fragment's lifecycle.
        mPresenter = new ShopColumnPresenter(this);
        mPresenter.attachView(this);
        getLifecycle().addObserver(mPresenter);
    }

    private void initPaging() {
        // Both callbacks do nothing, so Paging starts no requests through them; this fragment
        // requests data itself from onRefresh and onLoadMore.
        mPaging = new Paging(mContext, null, mBinding.recommendRecycler, mProductAdapter, new Paging.CommonCallback() {
            @Override
            public void onRefresh(int page, int count) {
            }

            @Override
            public void onLoadMore(int page, int count) {
            }
        });
        mPaging.attach();
    }

    private void loadData(int page, int count) {
        mPresenter.fetchChannelRecommendData(page, count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners for message 888 sent in onRefresh; mPaging is null-checked because
        // it exists only after initView has run.
        UiMessageUtils.getInstance().removeListeners(888);
        if (mPaging != null) mPaging.detach();
    }
}

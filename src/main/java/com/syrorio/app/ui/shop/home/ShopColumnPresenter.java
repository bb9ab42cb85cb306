/*
 * Loads the data for one shop channel and feeds it to the view. For channel type 1, it starts the
 * banner and limited-time discount requests alongside the channel content request. When the
 * content arrives, a trailing type 5 section is split off as the recommendation block, its id is
 * kept in recommendChannelId, and page 1 of that block is requested with 11 items. Later load-more
 * calls reuse the stored id, so they depend on a completed channel fetch; with no id, they only
 * hide the recommendation area.
 */
package com.syrorio.app.ui.shop.home;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.BasePresenter;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.RxJava2NullException;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.shop.home.params.AdvertisingParams;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.response.TimeLimitEntity;

import java.util.List;

public class ShopColumnPresenter extends BasePresenter implements ShopColumnContract.Presenter {

    private final ShopColumnContract.View view;
    private final DataManager mDataManager;

    public ShopColumnPresenter(ShopColumnContract.View view) {
        this.view = view;
        this.mDataManager = new DataManager();
    }

    @Override
    public void fetchChannelData(String channelId, int channelType) {
        // The banner, discount and content requests run independently, so their callbacks can
        // arrive in any order.
        if (channelType == 1) {
            // 获取广告和限时折扣
            fetchAdvertisingData();
            fetchTimeLimitData();
        }
        fetchChannelData(channelId);
    }

    @Override
    public void fetchChannelRecommendData(int page, int count) {
        // With no recommendation section, the heading is hidden and the grid cleared, and no
        // request is made.
        if (StringUtils.isEmpty(recommendChannelId)) {
            view.onGoneRecommendTextView();
            return;
        }

        mDataManager.fetchChannelRecommendData(page, count, recommendChannelId)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<ProductInfoEntity>>() {
                    @Override
                    public void onSuccess(List<ProductInfoEntity> data) {
                        ShopColumnPresenter.this.view.onChannelRecommendDataCallback(data);
                        // An empty first page hides the recommendation area after the view has
                        // handled the list; empty later pages only end paging through the size
                        // check in the view.
                        if (data.isEmpty() && page == 1) {
                            ShopColumnPresenter.this.view.onGoneRecommendTextView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Null tells the view the request failed, so it only finishes the
                        // load-more animation.
                        ShopColumnPresenter.this.view.onChannelRecommendDataCallback(null);
                    }
                });
}

    //轮播广告信息
    private void fetchAdvertisingData() {
        AdvertisingParams params = new AdvertisingParams(true);
        mDataManager.fetchAdvertisingData(params)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<BannerEntity>>() {
                    @Override
                    public void onSuccess(List<BannerEntity> data) {
                        ShopColumnPresenter.this.view.onBannerDataCallback(data);
                    }
                });
    }

    //限时折扣信息
    private void fetchTimeLimitData() {
        mDataManager.fetchTimeLimitData()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<TimeLimitEntity>() {
                    @Override
                    public void onSuccess(TimeLimitEntity data) {
                        ShopColumnPresenter.this.view.onTimeLimitDataCallback(data);
                    }
                });
    }

    /**
     * Shared state: written by the channel content callback and read by fetchChannelRecommendData;
     * an empty value means the channel has no recommendation block.
     */
    private String recommendChannelId;

    /**
     * 商城频道信息
     */
    private void fetchChannelData(String channelId) {
        mDataManager.fetchChannelData(channelId)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<ChannelContentEntity>>() {
                    @Override
                    public void onSuccess(List<ChannelContentEntity> data) {
                        // Reset before inspecting, so a refreshed channel that no longer ends with
                        // a recommendation section does not keep the old id.
                        recommendChannelId = "";
                        if (CollectionUtils.isNotEmpty(data)) {
                            // Only the last section is checked. For example, with four sections
                            // where the last has type 5, the view receives three sections, and
                            // that section's localized name becomes the recommendation heading.
                            int index = data.size() - 1;
                            ChannelContentEntity item = data.get(index);
                            if (item.getType()==5) {
                                recommendChannelId = item.getId();
                                data.remove(index);
                                String languageString = AppLanguageUtils.Companion.getLanguageString(item.getName(),
                                        item.getTraditional_name(), item.getEn_name());
                                view.onVisibleRecommendTextView(languageString);
                            }
                        }

                        ShopColumnPresenter.this.view.onChannelDataCallback(data);
                        // Recommendations always restart at page 1 with 11 items, the count the
                        // fragment uses to decide whether load-more stays enabled.
                        fetchChannelRecommendData(1, 11);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An empty response, signalled by RxJava2NullException, is treated as
                        // success with null: the id is cleared, the view gets a null list, and the
                        // recommendation fetch hides its area. Other errors reach only
                        // super.onError.
                        if (e instanceof RxJava2NullException) {
                            onSuccess(null);
                        }
                    }
                });
    }

}

/*
 * Defines the view and presenter contract for the shop column screen. The presenter fetches
 * channel and second-level recommendation data, and the view receives banners, channel sections,
 * recommended products and time-limited discounts through callbacks, plus calls that show or hide
 * a recommendation text.
 */
package com.syrorio.app.ui.shop.home;

import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.response.TimeLimitEntity;

import java.util.List;

public class ShopColumnContract {
    /**
     * Implemented by the screen; each callback delivers the result of one kind of fetch.
     */
    interface View {
        /*onBannerDataCallback Banner 回调*/
        void onBannerDataCallback(List<BannerEntity> bannerEntities);

        /*onChannelDataCallback 板块回调*/
        void onChannelDataCallback(List<ChannelContentEntity> channelContentEntities);

        /*二级推荐板块渠道商品 回调*/
        void onChannelRecommendDataCallback(List<ProductInfoEntity> productInfoEntities);

        /*限时折扣板块商品回调*/
        void onTimeLimitDataCallback(TimeLimitEntity timeLimitEntity);

        // 显示推荐文案
        void onVisibleRecommendTextView(String text);

        // 隐藏推荐文案
        void onGoneRecommendTextView();
    }

    /**
     * The two fetches take the channel id in different forms: a String with a type, or an int with
     * a channel type.
     */
    interface Presenter {
        /*fetchChannelData 获取板块数据*/
        void fetchChannelData(String channelId, int type);

        /*fetchChannelRecommendData 二级商品推荐商品*/
        void fetchChannelRecommendData(int channelId, int channelType);
    }
}

/*
 * Declares the two halves of the shop product search screen: a View that receives result lists and
 * a Presenter that fetches them. The presenter needs screening or related-teacher parameters from
 * its setters before the matching fetch methods have anything to send. Each fetch answers through
 * the View callback for the same kind of data.
 */
package com.syrorio.app.ui.shop.search;

import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.search.request.RelatedTeacherParams;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;
import com.syrorio.app.ui.shop.search.response.InterestEntity;
import com.syrorio.app.ui.shop.search.response.RelatedTeacherEntity;
import com.syrorio.app.ui.shop.search.response.ScreenClassifyEntity;

import java.util.List;

public class ShopProductSearchContract {

    interface View {

        void onInterestCallback(List<InterestEntity> entityList);
        void onClassifyCallback(List<ScreenClassifyEntity> entityList);

        void onBannerCallback(List<BannerEntity> entityList);

        /**
         * 商品数据回调
         *
         * @param entityList 商品数据
         * @param pageNo     页码
         */
        void onGoodsCallback(List<ProductInfoEntity> entityList, int pageNo);

        void onRelatedTeacherCallback(List<RelatedTeacherEntity> entityList);
    }

    interface Presenter {

        /**
         * 拉取广告数据
         */
        void fetchBannerData();

        /**
         * 拉取筛选商品数据
         */
        void fetchGoodsData();

        /**
         * 获取相关老师数据
         */
        void fetchRelatedTeacherListData();

        void setScreeningParams(ScreeningParams screeningParams);

        void setRelatedTeacherParams(RelatedTeacherParams mRelatedTeacherParams);

        /**
         * The int goes unchanged to the data layer to choose which interest or classification set
         * is fetched; the implementation calls it position.
         */
        void fetchInterestData(int type);
        void fetchClassifyData(int type);
    }
}

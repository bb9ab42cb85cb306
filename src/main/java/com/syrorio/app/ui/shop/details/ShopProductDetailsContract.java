/*
 * Pairs the detail page's result callbacks with the requests it sends, so the activity and its
 * presenter depend only on these two interfaces. The activity implements View and calls Presenter
 * methods, mostly keyed by the sku code.
 */
package com.syrorio.app.ui.shop.details;

import com.syrorio.app.ui.shop.details.entity.LecturerEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsInfoEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsListEntity;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

import java.util.List;

class ShopProductDetailsContract {

    /**
     * Implemented by ShopProductDetailsActivity. Each method receives one request's result or one
     * step of the buy flow.
     */
    interface View {

        //商品详情
        void onGoodsDetailCallback(ShopProductDetailsEntity entity);

        //讲师
        void onLecturerCallback(LecturerEntity entity);

        //推荐商品
        void onRecommendCallback(List<ProductInfoEntity> list);

        //商品订单创建
        void onCreateOrderCallback(String orderNumber);

        //购买之前的提示
        void onShowBuyHintDialog();

        //商品收藏或取消收藏
        void onGoodsCollectCallback(boolean isCollect);

        //优惠券
        void onCouponCallback();

        //商品评论
        void onReviewsInfoCallback(ReviewsInfoEntity info, List<ReviewsListEntity> list);

        //商品直播开始前的提示
        void onLiveStartHintDialog();

        //免费购结果
        void onFreeBuySuccess(String orderId);
    }

    /**
     * Every request takes the sku code except goodsCollect, which takes none, and getCoupon, which
     * takes a coupon key.
     */
    interface Presenter {

        //获取商品详情
        void fetchGoodsDetailsData(String skuCode);

        //校验商品是否可购买
        void fetchGoodVerify(String skuCode);

        //获取讲师和安排数据
        void fetchLecturerData(String skuCode);

        //获取推荐商品
        void fetchRecommendData(String skuCode);

        //商品订单信息
        void createOrder(String skuCode);

        //商品收藏
        void goodsCollect();

        //优惠券领取
        void getCoupon(String key);

        //商品评论列表
        void fetchReviewsInfoData(String skuCode);

        //商品免费购
        void freeBuy(String skuCode);
    }
}

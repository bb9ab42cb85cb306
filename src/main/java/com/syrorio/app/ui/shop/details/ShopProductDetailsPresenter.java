/*
 * Loads a shop product's details and, once they arrive, chains further requests for the lecturer
 * data and, for some products, the review summary and first reviews. It also sends collect
 * toggles, recommendation, order, free-buy and coupon requests, and passes each result to the view
 * through its matching callback. The loaded details are kept in mEntity, which is shared with
 * goodsCollect and cleared on detach, so collecting does nothing until details have loaded. Most
 * requests go through NetworkTransformer and RxCallback, but fetchGoodVerify reads the raw
 * response code itself.
 */
package com.syrorio.app.ui.shop.details;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.base.BasePresenter;
import com.valrelia.core.network.ExceptionCode;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.response.HttpResult;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.shop.details.entity.CreateOrderParams;
import com.syrorio.app.ui.shop.details.entity.LecturerEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsInfoEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsListEntity;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.home.params.ProductRecommendParams;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.user.attention.CancelAttentionParams;
import com.syrorio.app.ui.user.coupon.GetCouponParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopProductDetailsPresenter extends BasePresenter implements ShopProductDetailsContract.Presenter {

    private final ShopProductDetailsContract.View view;
    private final DataManager mDataManager;
    /**
     * Last loaded product details. They are set on a details success, read by goodsCollect to pick
     * the next attention status, and set back to null by detachView.
     */
    private ShopProductDetailsEntity mEntity;
    /**
     * Created on the first collect and reused after that; its target_id and attention_status are
     * overwritten on every call.
     */
    private CancelAttentionParams mCollectParams;
    private GetCouponParams mGetCouponParams;

    ShopProductDetailsPresenter(ShopProductDetailsContract.View view) {
        this.view = view;
        mDataManager = new DataManager();
    }

    @Override
    public void fetchGoodsDetailsData(String sku_code) {
        // A null or empty sku sends no request, and the view gets no callback.
        if (TextUtils.isEmpty(sku_code)) {
            return;
        }

        mDataManager.fetchGoodsDetailsData(sku_code)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ShopProductDetailsEntity>() {
                    @Override
                    public void onSuccess(ShopProductDetailsEntity entity) {
                        // Stored before the view callback and follow-up requests, so a collect
                        // tapped from here on toggles against these details.
                        mEntity = entity;
                        view.onGoodsDetailCallback(entity);

                        // fetch lecturer data
                        fetchLecturerData(sku_code);

                        // Reviews are requested only when section equals 1. The lecturer request
                        // above is sent in every case.
                        if (mEntity.getSection() == 1) {
                            // fetch reviews info data
                            fetchReviewsInfoData(sku_code);
                        }
                    }
                });
    }

    @Override
    public void fetchLecturerData(String sku_code) {
        mDataManager.fetchLecturerData(sku_code)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LecturerEntity>() {
                    @Override
                    public void onSuccess(LecturerEntity entity) {
                        // With a null body the view is not notified at all.
                        if (entity == null) {
                            return;
                        }

                        // Copies each course's lesson_list into its sub items, so the view
                        // receives courses that already hold their nested lessons.
                        CollectionUtils.forAllDo(entity.getCourse_lesson_list(),
                                (index, bean) -> bean.setSubItems(bean.getLesson_list()));

                        view.onLecturerCallback(entity);
                    }
                });
    }

    @Override
    public void goodsCollect() {
        if (mEntity == null) {
            return;
        }

        if (mCollectParams == null) {
            mCollectParams = new CancelAttentionParams(false);
        }
        mCollectParams.target_id = mEntity.getId();
        // Flips the current flag: a flag of 1 sends 0, and any other value sends 1. For example,
        // flag 0 sends status 1.
        mCollectParams.attention_status = mEntity.getAttention_flag() == 1 ? 0 : 1;
        mDataManager.cancelAttention(mCollectParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void s) {
                        // The local flag changes only after the server succeeds, so the next tap
                        // toggles from the new value. The view receives true when the status
                        // became 0.
                        mEntity.setAttention_flag(mCollectParams.attention_status);
                        view.onGoodsCollectCallback(mCollectParams.attention_status == 0);
                    }
                });
    }

    @Override
    public void fetchRecommendData(String sku_code) {
        // A fresh params object is built per call, unlike the reused collect and coupon params.
        ProductRecommendParams params = new ProductRecommendParams();
        params.sku_code = sku_code;
        mDataManager.fetchGoodsSingleData(params)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ProductInfoEntity>>() {
                    @Override
                    public void onSuccess(List<ProductInfoEntity> list) {
                        view.onRecommendCallback(list);
                    }
                });
    }

    @Override
    public void createOrder(String sku_code) {
        CreateOrderParams params = new CreateOrderParams();
        params.sku_code = sku_code;
        mDataManager.createOrder(params.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onCreateOrderCallback(s);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void freeBuy(String sku_code) {
        mDataManager.freeBuy(sku_code)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String pid) {
                        view.onFreeBuySuccess(pid);
                    }
                });
    }

    @Override
    public void getCoupon(String code) {
        // Created lazily and reused; only coupon_id changes between calls.
        if (mGetCouponParams == null) {
            mGetCouponParams = new GetCouponParams();
        }
        mGetCouponParams.coupon_id = code;
        mDataManager.getCoupon(mGetCouponParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onCouponCallback();
                    }
                });
    }

    @Override
    public void fetchReviewsInfoData(String sku_code) {
        mDataManager.fetchReviewsInfoData(sku_code)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ReviewsInfoEntity>() {
                    @Override
                    public void onSuccess(ReviewsInfoEntity entity) {
                        // The summary is not delivered on its own. It is held until the review
                        // list returns, and then both go to the view together.
                        fetchReviewsListData(entity, sku_code);
                    }
                });
    }

    @Override
    public void fetchGoodVerify(String sku_code) {
        // Uses a Retrofit Call directly, so the HttpResult code is checked here. A null body, a
        // failed call or any other code produce no view callback.
        mDataManager.fetchGoodVerify(sku_code).enqueue(new Callback<HttpResult<Void>>() {
            @Override
            public void onResponse(Call<HttpResult<Void>> call, Response<HttpResult<Void>> response) {
                HttpResult<Void> result = response.body();
                if (result == null) {
                    return;
                }

                // Code 1 opens the live start hint, 50401 opens the buy hint, and USER_KICK shows
                // the tip as a toast before passing an ApiException to onApiException.
                if (result.getCode() == 1) {
                    view.onLiveStartHintDialog();
                } else if (result.getCode() == 50401) {
                    view.onShowBuyHintDialog();
                } else if (result.getCode() == ExceptionCode.USER_KICK) {
                    ToastUtils.showShort(result.getTip());
                    onApiException(new ApiException(ExceptionCode.USER_KICK, result.getTip()));
                }

            }

            @Override
            public void onFailure(Call<HttpResult<Void>> call, Throwable t) {

            }
        });
    }

    private void fetchReviewsListData(final ReviewsInfoEntity entity, String sku_code) {
        // The summary entity is final so the callback can pair it with the list it fetches.
        mDataManager.fetchReviewsListData(sku_code, 1, 4)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ReviewsListEntity>>() {
                    @Override
                    public void onSuccess(List<ReviewsListEntity> list) {
                        view.onReviewsInfoCallback(entity, list);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Dropping the details makes goodsCollect return early until details are fetched again.
        mEntity = null;
    }
}

/*
 * Turns each fetch call into a request on a DataManager it owns, runs it through a
 * NetworkTransformer bound to this presenter, and forwards a successful list to the one view given
 * at construction. Goods and related-teacher fetches read parameter objects that the view stores
 * through the setters and may keep changing between calls. Banner parameters are created on first
 * use. Only onSuccess is overridden, so a failed request makes no view callback here.
 */
package com.syrorio.app.ui.shop.search;

import com.valrelia.core.base.BasePresenter;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.shop.home.params.AdvertisingParams;
import com.syrorio.app.ui.shop.home.response.BannerEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.search.request.RelatedTeacherParams;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;
import com.syrorio.app.ui.shop.search.response.InterestEntity;
import com.syrorio.app.ui.shop.search.response.RelatedTeacherEntity;
import com.syrorio.app.ui.shop.search.response.ScreenClassifyEntity;

import java.util.List;

/**
 * <pre>
 *     desc   : 商城商品搜索页面
 * </pre>
 */

public class ShopProductSearchPresenter extends BasePresenter implements ShopProductSearchContract.Presenter {

    private final DataManager mDataManager = new DataManager();

    /**
     * Every success callback goes to this view, and the presenter never replaces it.
     */
    private final ShopProductSearchContract.View view;

    /**
     * Built once, with the flag false, on the first banner fetch and reused for every later one.
     */
    private AdvertisingParams advertisingParams;

    /**
     * Held by reference, not copied, so changes the caller makes after setScreeningParams (page
     * number, filters) show up in the next fetchGoodsData.
     */
    private ScreeningParams mScreeningParams;
    private RelatedTeacherParams mRelatedTeacherParams;

    ShopProductSearchPresenter(ShopProductSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void fetchBannerData() {
        if (advertisingParams == null) {
            advertisingParams = new AdvertisingParams(false);
        }
        mDataManager.fetchAdvertisingData(advertisingParams)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<BannerEntity>>() {
                    @Override
                    public void onSuccess(List<BannerEntity> entityList) {
                        view.onBannerCallback(entityList);
                    }
                });
    }

    @Override
    public void fetchGoodsData() {
        // Until setScreeningParams has been called, the goods fetch does nothing: no request and
        // no callback.
        if (mScreeningParams == null) {
            return;
        }
        final int pageNo = mScreeningParams.page_no;
        // create() from the params base class builds what is sent; the transformer's second
        // argument is true only when page 1 is being loaded.
        mDataManager.fetchGoodsListData(mScreeningParams.create())
                .compose(new NetworkTransformer<>(this, pageNo == 1))
                .subscribe(new RxCallback<List<ProductInfoEntity>>() {
                    @Override
                    public void onSuccess(List<ProductInfoEntity> entityList) {
                        // page_no is captured when the request is made, so later changes to the
                        // shared params object do not affect the value reported here.
                        view.onGoodsCallback(entityList, pageNo);
                    }
                });
    }

    @Override
    public void fetchRelatedTeacherListData() {
        // Same rule as the goods fetch: nothing is requested until setRelatedTeacherParams has
        // supplied an object.
        if (mRelatedTeacherParams == null) {
            return;
        }
        mDataManager.fetchRelatedTeacherListData(mRelatedTeacherParams)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<RelatedTeacherEntity>>() {
                    @Override
                    public void onSuccess(List<RelatedTeacherEntity> entityList) {
                        view.onRelatedTeacherCallback(entityList);
                    }
                });
    }

    @Override
    public void setScreeningParams(ScreeningParams screeningParams) {
        this.mScreeningParams = screeningParams;
    }

    @Override
    public void setRelatedTeacherParams(RelatedTeacherParams mRelatedTeacherParams) {
        this.mRelatedTeacherParams = mRelatedTeacherParams;
    }

    @Override
    public void fetchInterestData(int position) {
        // Interest and classify fetches pass false as the transformer flag, while the banner and
        // teacher fetches use the one-argument form.
        mDataManager.fetchInterestData(position)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<InterestEntity>>() {
                    @Override
                    public void onSuccess(List<InterestEntity> entityList) {
                        view.onInterestCallback(entityList);
                    }
                });
    }

    @Override
    public void fetchClassifyData(int position) {
        mDataManager.fetchClassifyData(position)
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<List<ScreenClassifyEntity>>() {
                    @Override
                    public void onSuccess(List<ScreenClassifyEntity> entityList) {
                        view.onClassifyCallback(entityList);
                    }
                });
    }
}

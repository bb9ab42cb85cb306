/*
 * Loads coupon lists, redeems a coupon code and fetches coupon details through DataManager,
 * passing each result to the CouponContract.View it was built with. Every request runs through a
 * NetworkTransformer bound to this presenter. Only the list request handles failure; the other two
 * report success alone. detachView clears the view reference.
 */
package com.syrorio.app.ui.user.coupon;

import com.valrelia.core.base.BasePresenter;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.data.DataManager;

import java.util.List;

public class CouponPresenter extends BasePresenter implements CouponContract.Presenter {

    private CouponContract.View view;

    public CouponPresenter(CouponContract.View view) {
        this.view = view;
        mDataManager = new DataManager();
    }

    public final DataManager mDataManager;

    @Override
    public void fetchCouponData(int page, int pageSize, int is_user) {
        // The transformer is also told whether this is the first page. The view hears that more
        // may follow only when over ten entries came back: 11 means yes, 10 means no.
        mDataManager.fetchCouponData(page, pageSize, is_user)
                .compose(new NetworkTransformer<>(this, page == 1))
                .subscribe(new RxCallback<List<CouponEntity>>() {
                    @Override
                    public void onSuccess(List<CouponEntity> couponEntities) {
                        view.onCouponCallback(couponEntities, couponEntities.size() > 10);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.onCouponFail();
                    }
                });
    }

    private GetCouponParams params;

    @Override
    public void getCoupon(String coupon) {
        // One params object is created lazily and reused; only code is set on each call, and
        // coupon_id is never set in this class.
        if (params == null) params = new GetCouponParams();
        params.code = coupon;
        mDataManager.getCoupon(params.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onGetCouponCallback(s);
                    }
                });
    }


    @Override
    public void getCouponDetails(String couponId, boolean refresh) {
        mDataManager.fetchCouponDetailsData(couponId, refresh)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<CouponDetailsEntity>() {
                    @Override
                    public void onSuccess(CouponDetailsEntity couponDetailsEntity) {
                        view.onGetCouponDetailsCallback(couponDetailsEntity);
                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        view = null;
    }
}

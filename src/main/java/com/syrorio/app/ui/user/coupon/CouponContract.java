/*
 * Declares what a coupon screen view receives and what its presenter accepts: paged coupon lists,
 * redeeming a code and loading details for a code.
 */
package com.syrorio.app.ui.user.coupon;

import java.util.List;

public class CouponContract {
    public interface View {
        void onCouponCallback(List<CouponEntity> couponEntities, boolean hasThere);

        void onCouponFail();

        void onGetCouponCallback(String couponCode);

        void onGetCouponDetailsCallback(CouponDetailsEntity entity);
    }

    public interface Presenter {
        void fetchCouponData(int page, int pageSize, int type);

        void getCoupon(String code);

        void getCouponDetails(String code, boolean isShop);
    }
}

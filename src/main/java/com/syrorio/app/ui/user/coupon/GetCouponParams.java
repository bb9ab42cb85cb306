/*
 * Coupon redeem request; requestBody returns the object itself, so its public fields form the
 * body.
 */
package com.syrorio.app.ui.user.coupon;

import com.valrelia.core.base.BaseParams;

public class GetCouponParams extends BaseParams {
    public String coupon_id;
    public String code;


    @Override
    protected Object requestBody() {
        return this;
    }
}

package com.syrorio.app.ui.user.coupon;

/**
 * A coupon looked up by id (api/m/coupons/{coupon_id}): what it applies to.
 */
public class CouponDetailsEntity {

    private String id;
    private String code;
    private int use_type;
    private int target_type;
    private int section;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getUse_type() {
        return use_type;
    }

    public int getTarget_type() {
        return target_type;
    }

    public int getSection() {
        return section;
    }
}

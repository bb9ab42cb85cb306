/*
 * Holds one coupon of the wallet with its rules, limits and dates, all read-only except expand.
 * getUse_type_Res turns use_type into a string resource id for the label, and the caller resolves
 * that id into text.
 */
package com.syrorio.app.ui.user.coupon;

import com.syrorio.app.R;

/**
 * A coupon of the user's wallet; expand is screen state (terms shown).
 */
public class CouponEntity {

    private String coupon_id;
    private String code;
    private String coupon_name;
    private int status;
    private int use_type;
    private int target_type;
    private int section;
    private long available_end_time;
    /**
     * The two amounts are ints while discount_degree is a string; when never set they read their
     * defaults, 0 or null.
     */
    private int full_reduction_price;
    private int discount_price;
    private String discount_degree;
    private String use_rule;
    private String terms_rule;
    private boolean expand;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCode() {
        return code;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getStatus() {
        return status;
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

    public long getAvailable_end_time() {
        return available_end_time;
    }

    public int getFull_reduction_price() {
        return full_reduction_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public String getDiscount_degree() {
        return discount_degree;
    }

    public String getUse_rule() {
        return use_rule;
    }

    public String getTerms_rule() {
        return terms_rule;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * The label of use_type, as OrderCouponEntity does: 1 and 2 coupon, 3 conversion code, 4
     * voucher.
     */
    public int getUse_type_Res() {
        // Any value other than 3 or 4 falls to the default: use_type 1 gives
        // R.string.user_coupons, and so do 0, the value of a field never set, and any unknown code
        // such as 7.
        switch (use_type) {
            case 3:
                return R.string.user_conversion;
            case 4:
                return R.string.user_voucher;
            default:
                return R.string.user_coupons;
        }
    }
}

/*
 * Holds one record of a used coupon: its name and code, the goods and the order it went to, and
 * the usage time as a long, all read-only.
 */
package com.syrorio.app.ui.user.coupon;

/**
 * A used coupon (api/m/coupons/usage_history).
 */
public class CouponHistoryEntity {

    private String name;
    private String code;
    private String goods_name;
    private String order_id;
    private long usage_time;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getUsage_time() {
        return usage_time;
    }
}

/*
 * Holds one coupon record as plain fields with getters and setters, with only two pieces of logic:
 * getCode turns a null code into an empty string, and getUse_type_Res maps the numeric use_type to
 * a display string resource. Time fields are boxed Long, so they stay null until set, while int
 * and double fields start at zero and expand starts false. toString returns a fixed label rather
 * than any field values.
 */
package com.syrorio.app.ui.shop.order.entity;

import com.syrorio.app.R;

/**
 * Description: 优惠券信息
 */
public class OrderCouponEntity {
    private String id;
    // 优惠券名字
    private String name;
    /**
     * Boxed, so it stays null until set; its setter takes a primitive long, so once set through
     * that setter it cannot go back to null.
     */
    private Long valid_end_time;
    private String code;
    private Long valid_begin_time;

    private int obtain_flag; //领取状态

    private String number;
    private String coupon_id;//优惠券id
    private String user_id;

    //1、2普通优惠券，3优惠码，4抵扣券
    private int use_type;

    //状态
    private int status;

    /**
     * This begin/end pair is stored separately from valid_begin_time and valid_end_time, and
     * nothing in this class relates the two pairs.
     */
    private Long  available_begin_time;//有效期开始时间
    private Long  available_end_time;// 有效期结束时间

    private String coupon_name;//优惠券名字
    private double discount_degree;// 折扣类优惠券折扣程度
    private int full_reduction_price;//券面额

    private int target_type;
    /**
     * Only read and written through isExpand and setExpand, with no link to any other field.
     */
    private boolean expand;//是否展开
    private double discount_price;

    private String use_rule;//使用规则

    private String terms_rule;//适用条款

    public String getUse_rule() {
        return use_rule;
    }

    public void setUse_rule(String use_rule) {
        this.use_rule = use_rule;
    }

    public String getTerms_rule() {
        return terms_rule;
    }

    public void setTerms_rule(String terms_rule) {
        this.terms_rule = terms_rule;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getObtain_flag() {
        return obtain_flag;
    }

    public void setObtain_flag(int obtain_flag) {
        this.obtain_flag = obtain_flag;
    }

    public Long getValid_begin_time() {
        return valid_begin_time;
    }

    public void setValid_begin_time(Long valid_begin_time) {
        this.valid_begin_time = valid_begin_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Long getValid_end_time() {
        return valid_end_time;
    }

    /**
     * Takes a primitive long that is boxed into the Long field, so passing a null Long here throws
     * on unboxing at the call.
     */
    public void setValid_end_time(long valid_end_time) {
        this.valid_end_time = valid_end_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public String getCode() {
        // Callers never get null here: an unset or null code comes back as an empty string, while
        // the other String getters return null as stored.
        return code==null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUse_type() {
        return use_type;
    }

    /**
     * Maps use_type to a string resource id: 1 and 2 give user_coupons, 3 gives user_conversion, 4
     * gives user_voucher, and any other value, including the default 0, also falls back to
     * user_coupons. For example, use_type 3 returns R.string.user_conversion.
     */
    public int getUse_type_Res(){
        switch (use_type){
            case 1:
            case 2:
                return R.string.user_coupons;
            case 3:
                return R.string.user_conversion;
            case 4:
                return R.string.user_voucher;
            default:
                return R.string.user_coupons;
        }
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getAvailable_begin_time() {
        return available_begin_time;
    }

    public void setAvailable_begin_time(Long available_begin_time) {
        this.available_begin_time = available_begin_time;
    }

    public Long getAvailable_end_time() {
        return available_end_time;
    }

    public void setAvailable_end_time(long available_end_time) {
        this.available_end_time = available_end_time;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public double getDiscount_degree() {
        return discount_degree;
    }

    public void setDiscount_degree(double discount_degree) {
        this.discount_degree = discount_degree;
    }

    public int getFull_reduction_price() {
        return full_reduction_price;
    }

    public void setFull_reduction_price(int full_reduction_price) {
        this.full_reduction_price = full_reduction_price;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    @Override
    public String toString() {
        // Returns a constant name, so logs show no field values.
        return "OrderCouponEntity";
    }
}

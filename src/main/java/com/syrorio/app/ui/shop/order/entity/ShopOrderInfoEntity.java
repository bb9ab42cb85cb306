/*
 * Plain holder for the details of one shop order, with getters and setters and no logic of its
 * own. Goods prices are whole ints while coupon_price is a double, so any arithmetic across them
 * mixes types. Voucher data is grouped in the nested ShopOrderInfoUseVoucherEntity, reached
 * through getVoucher, which returns null unless a voucher was set.
 */
package com.syrorio.app.ui.shop.order.entity;

import java.util.List;

/**
 * Description: 个人订单详情
 */
public class ShopOrderInfoEntity {

    /*商品信息*/
    private String cover_url;
    private String goods_name;
    private int primary_price;//原价
    private int activity_price;//活动价格

    private String coupon_name;//优惠券名字

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    private int post_flag;//物流类型

    private long duration;//课程时长

    private String grades_str;//适用年级
    private String subjects_str;//适用学科

    private int section;//分段

    /**
     * A double, unlike the int primary_price and activity_price, so sums with those prices widen
     * to double.
     */
    private double coupon_price;//优惠券价格
    /**
     * Null unless setVoucher is called; callers must check it before reading ids or total.
     */
    private ShopOrderInfoUseVoucherEntity voucher;// 代金信息

    private int post_payment_type;//物流服务付款方式

    public int getPost_payment_type() {
        return post_payment_type;
    }

    public void setPost_payment_type(int post_payment_type) {
        this.post_payment_type = post_payment_type;
    }

    public String getSubjects_str() {
        return subjects_str;
    }

    public void setSubjects_str(String subjects_str) {
        this.subjects_str = subjects_str;
    }

    public String getGrades_str() {
        return grades_str;
    }

    public void setGrades_str(String grades_str) {
        this.grades_str = grades_str;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPost_flag() {
        return post_flag;
    }

    public void setPost_flag(int post_flag) {
        this.post_flag = post_flag;
    }

    public int getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(int activity_price) {
        this.activity_price = activity_price;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(double coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getPrimary_price() {
        return primary_price;
    }

    public void setPrimary_price(int primary_price) {
        this.primary_price = primary_price;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public ShopOrderInfoUseVoucherEntity getVoucher() {
        return voucher;
    }

    public void setVoucher(ShopOrderInfoUseVoucherEntity voucher) {
        this.voucher = voucher;
    }

    /**
     * Static nested class, so it can be created without an enclosing ShopOrderInfoEntity.
     */
    public static class ShopOrderInfoUseVoucherEntity{

        /**
         * 代金券ID列表
         */
        private List<String> ids;
        private int total;//使用代金券的总金额

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this entity; it
         * is null until setIds is called.
         */
        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }

        /**
         * Plain int with no check against the ids list; zero when unset.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

/*
 * Plain holder for the user's coin, coupon and followed-teacher counts, read by
 * UserHomeFragment.fetchUserOtherInfo.
 */
package com.syrorio.app.ui.user;

public class UserOtherInfoEntity {

    private int attention_teacher_num;
    /**
     * Added to coupon_code_num for both the coupon and voucher rows.
     */
    private int coupon_num;

    private int coupon_code_num;

    /**
     * Fractional, but the home screen cuts it to int before display.
     */
    private double user_coin_num;

    public int getAttention_teacher_num() {
        return attention_teacher_num;
    }

    public void setAttention_teacher_num(int attention_teacher_num) {
        this.attention_teacher_num = attention_teacher_num;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getCoupon_code_num() {
        return coupon_code_num;
    }

    public void setCoupon_code_num(int coupon_code_num) {
        this.coupon_code_num = coupon_code_num;
    }

    public double getUser_coin_num() {
        return user_coin_num;
    }

    public void setUser_coin_num(double user_coin_num) {
        this.user_coin_num = user_coin_num;
    }
}

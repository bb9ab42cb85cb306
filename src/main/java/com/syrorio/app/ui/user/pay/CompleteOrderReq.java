/*
 * Request body for completing a top-up order. It holds an order serial string and a coin count,
 * and PayActivity sends it to completeOrder.
 */
package com.syrorio.app.ui.user.pay;

public class CompleteOrderReq {
    private String third_order_sn;

    private int coin_num;

    public String getThird_order_sn() {
        return third_order_sn;
    }

    public void setThird_order_sn(String third_order_sn) {
        this.third_order_sn = third_order_sn;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }
}

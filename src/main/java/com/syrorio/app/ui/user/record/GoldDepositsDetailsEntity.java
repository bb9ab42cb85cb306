/*
 * Holds the details of one coin payment, keyed by trade_no, with its pay type, status, coin count,
 * price and two times, all read-only.
 */
package com.syrorio.app.ui.user.record;

/**
 * A coin recharge or card conversion (api/p/payments/{trade_no}).
 */
public class GoldDepositsDetailsEntity {

    private String trade_no;
    /**
     * card_code can be null when never set, while every primitive field reads 0.
     */
    private String card_code;
    private int pay_type;
    private int status;
    private int coin;
    private double price;
    private long create_time;
    private long finish_time;

    public String getTrade_no() {
        return trade_no;
    }

    public String getCard_code() {
        return card_code;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getStatus() {
        return status;
    }

    public int getCoin() {
        return coin;
    }

    public double getPrice() {
        return price;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getFinish_time() {
        return finish_time;
    }
}

/*
 * Holds one line of the trading history: ids for an order or a refund, a name, type and pay codes,
 * a coin count, a card code and the pay time, all read-only.
 */
package com.syrorio.app.ui.user.record;

/**
 * A trading record: type 1 purchase, 2 refund, 3 recharge or card conversion.
 */
public class RecordEntity {

    private String order_number;
    /**
     * refund_id is a separate field from order_number, and either may be null when never set.
     */
    private String refund_id;
    private String name;
    private int type;
    private int pay_status;
    private int pay_type;
    private int coin_num;
    private String card_code;
    private long pay_time;

    public String getOrder_number() {
        return order_number;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public String getCard_code() {
        return card_code;
    }

    public long getPay_time() {
        return pay_time;
    }
}

/*
 * Holds one order with its amounts, delivery, payment and refund data as read-only fields. The
 * goods are not typed here, so content has to be parsed separately into the snapshot type. The
 * refund fields are mostly primitives, so when they are never set refund_amount and refund_time
 * read 0 and only refund_reason reads null.
 */
package com.syrorio.app.ui.shop.order.entity;

import java.util.List;

/**
 * An order (api/o/user_orders/{order_number}); content is the goods snapshot as JSON
 * (ShopOrderInfoEntity).
 */
public class ShopOrderEntity {

    private String order_number;
    private String content;
    private double goods_amount;
    private double freight;
    private double pay_amount;
    /**
     * delivery_type is a plain int code; this class defines none of its values.
     */
    private int delivery_type;
    private String receiver;
    private String receiver_phone;
    private String address;
    /**
     * A list of lines, unlike the single address string; it may be null, so check it before use.
     */
    private List<String> take_address;
    private String coupon_name;
    private long create_time;
    private long pay_time;
    private String refund_reason;
    private double refund_amount;
    private long refund_time;

    public String getOrder_number() {
        return order_number;
    }

    public String getContent() {
        return content;
    }

    public double getGoods_amount() {
        return goods_amount;
    }

    public double getFreight() {
        return freight;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getTake_address() {
        return take_address;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getPay_time() {
        return pay_time;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public long getRefund_time() {
        return refund_time;
    }
}

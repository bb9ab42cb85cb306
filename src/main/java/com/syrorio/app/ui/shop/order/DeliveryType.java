/*
 * Integer codes stored in CommitOrderParams.delivery_type: no delivery, post or pickup.
 */
package com.syrorio.app.ui.shop.order;

public @interface DeliveryType {
    /**
     * 无物理实体商品
     */
    int NO_DELIVERY = 0;
    /**
     * 邮寄
     */
    int POST = 1;
    /**
     * 自取
     */
    int PICKUP = 2;
}

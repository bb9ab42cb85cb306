/*
 * Integer constants for the page type passed to ShopSuccessActivity.start.
 */
package com.syrorio.app.ui.shop.order;

public @interface ShopSuccessPageType {
    /**付款*/
    int PAY = 1;
    /**使用服务券*/
    int EXCHANGE = 2;
}

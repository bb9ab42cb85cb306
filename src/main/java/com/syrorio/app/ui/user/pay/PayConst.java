/*
 * Constants for starting a payment; the default currency for a payment is Hong Kong dollars.
 */
package com.syrorio.app.ui.user.pay;

public class PayConst {
    // 平台key
    public static final String MERCHANT_KEY = "";
    // 商家编号
    public static final String MERCHANT_CODE = "";
    // 发起支付的默认货币类型
    public static final String CURRENCY_TYPE = "HKD";

    public static final String LANG = "";

}

/*
 * Lists the payment methods. Each has a numeric id, a code name and a display description. Callers
 * compare pay_type values against getId(), not the ordinal, so the ids, which run from 1 to 11,
 * must stay unique.
 */
package com.syrorio.app.ui.user.record;

public enum  PayTypeEnum {
    HK_ALI_PAY(1,"AlipayHK","香港支付寶"),
    OCTOPUS(2,"Octopus","八達通支付"),
    CHINA_PAY(3,"ChinaPay","銀聯線上"),
    ALI_PAY(4,"Alipay","支付寶(中國內地身份證實名認證賬戶)"),
    WECHAT_PAY(5,"WechatPay","微信支付"),
    APPLE_IN_PURCHAGE(6,"AppleInPurchage","Apple內購"),
    GOOGLE_INF_PURCHAGE(7,"GoogleInPurchage","Google內購"),
    BILL_PAYMENT(8,"BillPayment","話費支付"),
    PAY_DOLLAR(9,"PayDollar","信用卡(Visa/MasterCard/JCB/UnionPay)"),
    BOSS_PAY(10,"BossPay","boss支付"),
    CARD_PAY(11,"CardPay","充值卡");

    private final int id;
    private final String code;
    private final String desc;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    PayTypeEnum(int id, String code, String desc) {
        this.id = id;
        this.code = code;
        this.desc = desc;
    }


}

/*
 * Holds the receiver, delivery and discount choices sent when an order is committed. requestBody
 * returns the object itself, so its public fields form the request body.
 */
package com.syrorio.app.ui.shop.order;

import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.BaseParams;

import java.util.ArrayList;

public class CommitOrderParams extends BaseParams {

    /**
     * 联系人
     */
    public String receiver;
    /**
     * 邮箱
     */
    public String receiver_email;
    /**
     * 联系号码
     */
    public String receiver_phone;
    /**
     * 交付地址
     */
    public String address;
    /**
     * 实体
     * <p>
     * 0: 没有
     * 1: 邮寄
     * 2: 自取
     */
    public int delivery_type;

    public String coupon_code;

    public ArrayList<String> voucher_code_ids = new ArrayList<>();

    /**
     * True when any of address, phone or receiver is empty. Email, delivery type and discounts are
     * not checked.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(address) ||
                StringUtils.isEmpty(receiver_phone) ||
                StringUtils.isEmpty(receiver);
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}

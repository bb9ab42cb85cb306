/*
 * Request parameters for the user's voucher list. requestBody returns the instance itself.
 */
package com.syrorio.app.ui.user.voucher;

import com.valrelia.core.base.BaseParams;

import java.util.List;

/**
 *  我的优惠券列表请求
 */
public class GetMyVoucherParams extends BaseParams {

    public List<String> ids; // 优惠券id
    public String order_number; // 订单号

    @Override
    protected Object requestBody() {
        return this;
    }
}

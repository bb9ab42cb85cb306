/*
 * Turns a numeric pay type into the label shown on the record screens by comparing it with each
 * PayTypeEnum id in turn.
 */
package com.syrorio.app.ui.user.record;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.syrorio.app.R;

public class PayTypeUtils {

    /**
     * The checks run from id 1 to id 11, and the first match wins. Ids 1 and 4 both give the same
     * string resource, and id 11 gives the card-exchange label. Any other value, such as 0 or 12,
     * gives an empty string, never null, so the result can go straight into a TextView.
     */
    public static String getPayTypeText(Context context, int payType) {
        return payType == PayTypeEnum.HK_ALI_PAY.getId() ? StringUtils.getString(R.string.user_order_pay_alipay) :
                payType == PayTypeEnum.OCTOPUS.getId() ? StringUtils.getString(R.string.user_order_pay_octopus) :
                payType == PayTypeEnum.CHINA_PAY.getId() ? StringUtils.getString(R.string.user_order_pay_union) :
                payType == PayTypeEnum.ALI_PAY.getId() ? StringUtils.getString(R.string.user_order_pay_alipay) :
                payType == PayTypeEnum.WECHAT_PAY.getId() ? StringUtils.getString(R.string.user_order_pay_wechat) :
                payType == PayTypeEnum.APPLE_IN_PURCHAGE.getId() ? StringUtils.getString(R.string.user_order_pay_apple) :
                payType == PayTypeEnum.GOOGLE_INF_PURCHAGE.getId() ? StringUtils.getString(R.string.user_order_pay_google) :
                payType == PayTypeEnum.BILL_PAYMENT.getId() ? StringUtils.getString(R.string.user_order_pay_carrier) :
                payType == PayTypeEnum.PAY_DOLLAR.getId() ? StringUtils.getString(R.string.user_order_pay_credit_card) :
                payType == PayTypeEnum.BOSS_PAY.getId() ? StringUtils.getString(R.string.user_order_pay_boss) :
                payType == PayTypeEnum.CARD_PAY.getId() ? StringUtils.getString(R.string.user_card_exchange) : "";
    }
}

/*
 * Binds each RecordEntity to one row of the order record list. A row shows a signed coin amount, a
 * title, an order or card number, a pay time and a coloured status label. Type 1 is treated as a
 * purchase and type 2 as a refund. Any other type is a recharge or conversion, whose label depends
 * on pay_status.
 */
package com.syrorio.app.ui.user.record;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrorio.app.R;

public class TradingRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public TradingRecordAdapter() {
        super(R.layout.user_item_order_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordEntity item) {
        int type = item.getType();
        int orderStatus = item.getPay_status();
        int payType = item.getPay_type();
        // The amount span is built up across the branches below and applied to the view only by
        // the final create().
        SpanUtils oneTxt = SpanUtils.with((TextView) holder.getView(R.id.tv_price_num));

        String typeTxt;
        if (type == 1) {
            oneTxt.append("- ");
            typeTxt = StringUtils.getString(R.string.order_record_commodity_buy);
        } else if (type == 2) {
            // A refund shows a money-flag image in place of a sign.
            oneTxt.appendImage(R.drawable.ic_money_flag, 2).appendSpace(10);
            typeTxt = StringUtils.getString(R.string.order_record_refund);
        } else {
            oneTxt.append("+ ");
            // Pay status 1 is recharging, 2 is success and 3 is failure. Any other value falls
            // back to the conversion label.
            typeTxt = orderStatus == 1 ? StringUtils.getString(R.string.user_pay_recharging) :
                    orderStatus == 2 ? StringUtils.getString(R.string.user_pay_success) :
                            orderStatus == 3 ? StringUtils.getString(R.string.user_pay_failure) : StringUtils.getString(R.string.order_record_conversion);
        }
        oneTxt.appendImage(R.drawable.ic_gold, 2).appendSpace(10)
                .append(String.valueOf(item.getCoin_num())).create();

        // Only type 3 uses the pay-type label as the title; all other types show the item name.
        // When the pay type is 11 the number row shows the card code. The status label is orange
        // unless the row is a refund or has status 3, so a type 1 row with status 3 is grey.
        holder.setText(R.id.tv_title,
                type == 3 ? PayTypeUtils.getPayTypeText(mContext, payType) : item.getName())
                .setText(R.id.tv_num, StringUtils.getString(R.string.order_num) + " " +
                        (payType == PayTypeEnum.CARD_PAY.getId() ? item.getCard_code() : item.getOrder_number()))
                .setText(R.id.tv_time, StringUtils.getString(R.string.order_pay_time) + " " + TimeUtils.millis2String(item.getPay_time()))
                .setTextColor(R.id.tv_type, ColorUtils.getColor(type != 2 && orderStatus != 3 ? R.color.main_orange : R.color.gray_99))
                .setText(R.id.tv_type, typeTxt);
    }
}

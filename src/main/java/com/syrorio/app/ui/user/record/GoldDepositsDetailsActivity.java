/*
 * Shows the details of one gold-coin deposit, loaded by order number. The start method puts the
 * number in the intent. onViewCreated reads it back and creates the DataManager, onBindView
 * inflates the binding, and doBusiness sends the request and fills the views when it succeeds. A
 * pay type equal to CardPay's id turns the same layout into a card-exchange view: it hides the
 * conversion rows and relabels the others. Any other pay type shows the trade number, times, coins
 * and a price. The payment channel label is set in both cases.
 */
package com.syrorio.app.ui.user.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserActivityGoldDepositsBinding;

public class GoldDepositsDetailsActivity extends ToolbarActivity {
    /**
     * Key shared by start and onViewCreated. Both must use the same string, or orderNum reads back
     * as null.
     */
    private static final String EXTRA_ORDER_NUM = "order_num";

    /**
     * Entry point for other screens. The number is passed unchanged to fetchGoldDepositsData.
     */
    public static void start(Context context, String number) {
        Intent intent = new Intent(context, GoldDepositsDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_NUM, number);
        context.startActivity(intent);
    }

    private UserActivityGoldDepositsBinding mBinding;
    private DataManager mDataManager;
    /**
     * Null when the activity is started without the extra; it is still passed as is to the
     * request.
     */
    private String orderNum;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.order_trading_record);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
    }

    @Override
    protected View onBindView() {
        mBinding = UserActivityGoldDepositsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void doBusiness() {
        // Needs onViewCreated to have set mDataManager and orderNum, and onBindView to have set
        // mBinding. Views are written only from onSuccess.
        mDataManager.fetchGoldDepositsData(orderNum)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<GoldDepositsDetailsEntity>() {
                    @Override
                    public void onSuccess(GoldDepositsDetailsEntity entity) {
                        // Card pay (id 11) reuses the deposit rows for a card exchange by
                        // relabelling them, not by using separate views.
                        if (entity.getPay_type() == PayTypeEnum.CARD_PAY.getId()) {
                            mBinding.tvConversionGoldNum.setVisibility(View.GONE);
                            mBinding.tvConversionGoldNumText.setVisibility(View.GONE);

                            mBinding.tvOrderNumText.setText(R.string.user_card_no);
                            mBinding.tvOrderNum.setText(entity.getCard_code());

                            mBinding.tvCreateTimeText.setText(R.string.user_exchange_time);
                            mBinding.tvCreateTime.setText(TimeUtils.millis2String(entity.getCreate_time()));

                            mBinding.tvPayTimeText.setText(R.string.user_exchange_status);
                            // Status 1 shows success; every other value, including 0, shows
                            // failure.
                            mBinding.tvPayTime.setText(entity.getStatus() == 1 ? R.string.user_pay_success : R.string.user_pay_failure);

                            mBinding.tvTitle.setText(R.string.order_record_conversion);
                            mBinding.tvRechargeNumText.setText(R.string.user_order_conversion_gold_num);
                            // In this branch the recharge row holds the coin count, not a price.
                            mBinding.tvRechargeNum.setText(String.valueOf(entity.getCoin()));
                        } else {
                            mBinding.tvOrderNum.setText(entity.getTrade_no());
                            mBinding.tvCreateTime.setText(TimeUtils.millis2String(entity.getCreate_time()));
                            // For non-card deposits the pay-time row holds the finish time, so
                            // this view carries a different field in each branch.
                            mBinding.tvPayTime.setText(TimeUtils.millis2String(entity.getFinish_time()));
                            mBinding.tvConversionGoldNum.setText(String.valueOf(entity.getCoin()));
                            // The price is cast to int, so 12.9 shows as 12. The prefix is drawn
                            // at size 9, smaller than the amount at size 14.
                            SpanUtils.with(mBinding.tvRechargeNum)
                                    .append("hk$").setFontSize(9, true)
                                    .append(getString(R.string.user_order_unit, (int) entity.getPrice())).setFontSize(14, true)
                                    .create();
                        }
                        // Runs for both branches. A pay type with no matching id gives an empty
                        // label.
                        mBinding.tvPayChannels.setText(PayTypeUtils.getPayTypeText(mContext, entity.getPay_type()));
                    }
                });
    }

}

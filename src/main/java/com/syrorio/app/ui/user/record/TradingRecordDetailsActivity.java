/*
 * Shows one shop order, and optionally its refund, loaded by order number and refund id. start
 * passes both ids plus a refund flag. onViewCreated reads the ids and creates the DataManager, and
 * onBindView inflates the binding. doBusiness sets up the pickup-address list, shows or hides the
 * refund rows and calls fetchOrderData. On success, setViewData parses the order's JSON content
 * and fills the goods, delivery, price, discount and time rows. Tapping the voucher amount or name
 * loads the used vouchers once, caches them and shows them in a bottom popup.
 */
package com.syrorio.app.ui.user.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserActivityTradingDetailsBinding;
import com.syrorio.app.ui.shop.order.TakeAddressAdapter;
import com.syrorio.app.ui.shop.order.dialog.ShopOrderSelectVoucherPopupWindow;
import com.syrorio.app.ui.shop.order.entity.ShopOrderEntity;
import com.syrorio.app.ui.shop.order.entity.ShopOrderInfoEntity;
import com.syrorio.app.ui.shop.order.entity.TakeAddressEntity;
import com.syrorio.app.ui.user.coupon.MyVoucherEntity;
import com.syrorio.app.ui.user.voucher.GetMyVoucherParams;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordDetailsActivity extends ToolbarActivity implements View.OnClickListener {

    private static final String EXTRA_ORDER_NUM = "order_num";
    private static final String EXTRA_REFUND_ID = "refund_id";
    private static final String EXTRA_REFUND = "refund";

    /**
     * refundNum is sent with the request. isRefund only decides whether the refund rows are shown
     * and filled.
     */
    public static void start(Context context, String number, String refundNum, boolean isRefund) {
        Intent intent = new Intent(context, TradingRecordDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_NUM, number)
                .putExtra(EXTRA_REFUND_ID, refundNum)
                .putExtra(EXTRA_REFUND, isRefund);
        context.startActivity(intent);
    }

    private UserActivityTradingDetailsBinding mBinding;
    private TakeAddressAdapter mAdapter;
    private DataManager mDataManager;
    private String orderNum;
    private String refundId;
    /**
     * Set in setViewData from the order's voucher ids and sent by onClick to fetch those vouchers.
     */
    private List<String> voucherIds;
    /**
     * Cache of the voucher list. It stays null until the first successful load; after that, taps
     * reuse it.
     */
    private List<MyVoucherEntity> voucherList;
    /**
     * Read from the intent in doBusiness, defaulting to false, and checked again in setViewData.
     */
    private boolean refund;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.order_details);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        refundId = getIntent().getStringExtra(EXTRA_REFUND_ID);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void doBusiness() {
        // The adapter must exist before fetchOrderData, because setViewData feeds the pickup
        // addresses into it.
        mAdapter = new TakeAddressAdapter();
        mBinding.infoTakeAddress.rvTakeAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.infoTakeAddress.rvTakeAddress.setAdapter(mAdapter);
        mBinding.time.tvPayTime.setVisibility(View.VISIBLE);
        mBinding.time.tvPayTimeText.setVisibility(View.VISIBLE);
        // Read before fetchOrderData, so the value is already set when setViewData checks it for
        // the refund rows.
        refund = getIntent().getBooleanExtra(EXTRA_REFUND, false);
        // One visibility value drives all six refund views, so labels and values always appear or
        // hide together.
        int visibility = refund ? View.VISIBLE : View.GONE;
        mBinding.time.tvRefundTimeText.setVisibility(visibility);
        mBinding.time.tvRefundTime.setVisibility(visibility);
        mBinding.time.tvRefundPriceText.setVisibility(visibility);
        mBinding.time.tvRefundPrice.setVisibility(visibility);
        mBinding.time.tvRefundDesText.setVisibility(visibility);
        mBinding.time.tvRefundDes.setVisibility(visibility);
        fetchOrderData();
    }

    @Override
    protected View onBindView() {
        mBinding = UserActivityTradingDetailsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    private void fetchOrderData() {
        mDataManager.fetchOrder(orderNum, refundId)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ShopOrderEntity>() {
                    @Override
                    public void onSuccess(ShopOrderEntity entity) {
                        TradingRecordDetailsActivity.this.setViewData(entity);
                    }
                });
    }

    private void setViewData(ShopOrderEntity orderEntity) {
        // The order's detail fields come as a JSON string in content. If parsing gives null, the
        // method returns and the screen stays as doBusiness left it.
        ShopOrderInfoEntity entity = GsonUtils.fromJson(orderEntity.getContent(), ShopOrderInfoEntity.class);
        if (entity == null) {
            return;
        }
        mBinding.tvTitle.setText(entity.getGoods_name());
        // Delivery type 1 shows the postal address block with receiver details and hides the
        // contact and update controls. Type 2 shows the pickup address list. Any other value shows
        // neither block.
        if (orderEntity.getDelivery_type() == 1) {
            mBinding.info.addressView.setVisibility(View.VISIBLE);
            mBinding.info.tvDeliveryType.setVisibility(View.VISIBLE);
            mBinding.info.tvType.setVisibility(View.VISIBLE);
            mBinding.info.line.setVisibility(View.VISIBLE);
            mBinding.info.tvContactInfo.setVisibility(View.GONE);
            mBinding.info.tvUpdate.setVisibility(View.GONE);
            mBinding.info.tvNameInput.setText(orderEntity.getReceiver());
            mBinding.info.tvPhoneNumInput.setText(orderEntity.getReceiver_phone());
            mBinding.info.tvAddressInput.setText(orderEntity.getAddress());
        } else if (orderEntity.getDelivery_type() == 2) {
            mBinding.infoTakeAddress.addressView.setVisibility(View.VISIBLE);
            mBinding.infoTakeAddress.tvDeliveryType.setVisibility(View.VISIBLE);
            mBinding.infoTakeAddress.tvType.setVisibility(View.VISIBLE);
            mBinding.infoTakeAddress.line.setVisibility(View.VISIBLE);
            List<String> addressList = orderEntity.getTake_address();
            // An empty or missing address list leaves the adapter without data, so the pickup
            // block shows with no rows.
            if (CollectionUtils.isNotEmpty(addressList)) {
                List<TakeAddressEntity> entityList = new ArrayList<>();
                for (int i = 0; i < addressList.size(); i++) {
                    TakeAddressEntity addressEntity = new TakeAddressEntity();
                    // Labels are numbered from 1: the second address gets the order_address text
                    // followed by 2.
                    addressEntity.setAddress_index(StringUtils.getString(R.string.order_address) + (i + 1));
                    addressEntity.setAddress(addressList.get(i));
                    entityList.add(addressEntity);
                }
                mAdapter.setNewData(entityList);
            }
        }

        // All amounts are cut to int for display, so 99.5 shows as 99.
        int goodsAmount = (int) orderEntity.getGoods_amount();
        int amount = (int) orderEntity.getPay_amount();
        int freight = (int) orderEntity.getFreight();
        int couponsAmount = (int) entity.getCoupon_price();
        mBinding.tvPrice.setText(String.valueOf(goodsAmount));

        // The coupon rows stay hidden when the truncated coupon price is 0, which includes any
        // value below 1.
        if (couponsAmount != 0) {
            mBinding.tvCoupons.setVisibility(View.VISIBLE);
            mBinding.tvCouponsText.setVisibility(View.VISIBLE);
            mBinding.tvCouponsName.setVisibility(View.VISIBLE);
            SpanUtils.with(mBinding.tvCoupons)
                    .append("-").appendSpace(5)
                    .appendImage(R.drawable.ic_price_logo, 2).appendSpace(5)
                    .append(String.valueOf(couponsAmount))
                    .create();
            mBinding.tvCouponsName.setText(StringUtils.getString(R.string.order_coupons, orderEntity.getCoupon_name()));
        }

        if (entity.getVoucher() != null) {
            // Only these two views get this activity as click listener, and only when the id list
            // is non-empty. So onClick always runs with voucherIds set.
            if (!CollectionUtils.isEmpty(entity.getVoucher().getIds())) {
                voucherIds = entity.getVoucher().getIds();
                mBinding.tvVoucher.setVisibility(View.VISIBLE);
                mBinding.tvVoucherText.setVisibility(View.VISIBLE);
                mBinding.tvVoucherName.setVisibility(View.VISIBLE);
                SpanUtils.with(mBinding.tvVoucher)
                        .append("-").appendSpace(5)
                        .appendImage(R.drawable.ic_price_logo, 2).appendSpace(5)
                        .append(String.valueOf(entity.getVoucher().getTotal()))
                        .create();
                // The name shows how many voucher ids were used, for example 3 ids gives the
                // voucher_selected text with 3.
                mBinding.tvVoucherName.setText(StringUtils.getString(R.string.voucher_selected, entity.getVoucher().getIds().size()));
                mBinding.tvVoucher.setOnClickListener(this);
                mBinding.tvVoucherName.setOnClickListener(this);
            }
        }

        // Freight shows only for postal delivery. Post payment type 0 shows the order_cod text and
        // removes the field's drawables; any other value shows the truncated freight.
        if (orderEntity.getDelivery_type() == 1) {
            mBinding.tvFreightText.setVisibility(View.VISIBLE);
            mBinding.tvFreight.setVisibility(View.VISIBLE);
            if (entity.getPost_payment_type() == 0) {
                mBinding.tvFreight.setText(StringUtils.getString(R.string.order_cod));
                mBinding.tvFreight.setCompoundDrawables(null, null, null, null);
            } else
                mBinding.tvFreight.setText(String.valueOf(freight));
        }
        // The total is the order's pay_amount as given. It is not worked out from the goods,
        // coupon, voucher and freight amounts.
        mBinding.tvSumPrice.setText(String.valueOf(amount));

        mBinding.time.tvOrderNum.setText(orderEntity.getOrder_number());
        mBinding.time.tvCreateTime.setText(TimeUtils.millis2String(orderEntity.getCreate_time()));
        mBinding.time.tvPayTime.setText(TimeUtils.millis2String(orderEntity.getPay_time()));
        // Refund fields are filled only when the launch flag was set, matching the visibility
        // chosen in doBusiness.
        if (refund) {
            mBinding.time.tvRefundDes.setText(orderEntity.getRefund_reason());
            mBinding.time.tvRefundPrice.setText(String.valueOf((int) orderEntity.getRefund_amount()));
            mBinding.time.tvRefundTime.setText(TimeUtils.millis2String(orderEntity.getRefund_time()));
        }

    }

    //展示我的卡券
    private void showBottomPopupWindow(List<MyVoucherEntity> results) {
        // A new popup is built on each call, so every tap opens a fresh window over the same list.
        ShopOrderSelectVoucherPopupWindow popupWindow = new ShopOrderSelectVoucherPopupWindow(this);
        popupWindow.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        popupWindow.show(results, 0, true);
    }

    @Override
    public void onClick(View v) {
        // The first tap requests the vouchers for voucherIds with no order number and caches the
        // result. Later taps show the cached list. voucherList is set only in onSuccess, so a tap
        // made before the first response arrives sends another request.
        if (voucherList == null) {
            GetMyVoucherParams params = new GetMyVoucherParams();
            params.order_number = null;
            params.ids = voucherIds;
            mDataManager.orderMyVoucherList(params.create())
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<List<MyVoucherEntity>>() {
                        @Override
                        public void onSuccess(List<MyVoucherEntity> entityList) {
                            voucherList = entityList;
                            showBottomPopupWindow(voucherList);
                        }
                    });
        } else
            showBottomPopupWindow(voucherList);
    }
}

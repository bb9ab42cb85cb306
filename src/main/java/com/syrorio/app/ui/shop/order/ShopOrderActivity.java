/*
 * Runs the checkout page for one order. It loads the order, the pickup addresses when pickup is
 * offered, and the order's coupons and vouchers, then lets the user choose post or pickup, an
 * address and discounts. Every choice is written into one shared CommitOrderParams, and each
 * change recomputes the shown total through setSumPrice from mEntity, couponPrice and
 * totalSelectedVoucherPrice. Committing returns a remaining value shown in a hint dialog whose
 * confirm calls payOrder. A successful payment opens the success screen and closes this page.
 */
package com.syrorio.app.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.ShopActivityOrderBinding;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.ui.shop.order.dialog.ShopOrderAddressDialog;
import com.syrorio.app.ui.shop.order.dialog.ShopOrderHintDialog;
import com.syrorio.app.ui.shop.order.dialog.ShopOrderSelectCouponPopupWindow;
import com.syrorio.app.ui.shop.order.dialog.ShopOrderSelectVoucherPopupWindow;
import com.syrorio.app.ui.shop.order.entity.AddressListEntity;
import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;
import com.syrorio.app.ui.shop.order.entity.ShopOrderEntity;
import com.syrorio.app.ui.shop.order.entity.ShopOrderInfoEntity;
import com.syrorio.app.ui.shop.order.entity.TakeAddressEntity;
import com.syrorio.app.ui.user.coupon.MyVoucherEntity;
import com.syrorio.app.ui.user.pay.PayActivity;
import com.syrorio.app.ui.user.voucher.GetMyVoucherParams;
import com.calritor.data.HybridPage;
import com.calritor.live.classroom.dialog.LeaveHintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商品下单页面
 */
public class ShopOrderActivity extends ToolbarActivity implements ShopOrderAddressDialog.OnAddressListener {

    private static final String EXTRA_ORDER_NUM = "order_num";
    private static final String POST_FLAG = "post_flag";
    private static final String POST_PAYMENT_TYPE = "post_payment_type";
    private static final String TAKE_FLAG = "take_flag";
    public static final String SKU_CODE = "sku_code";
    private ShopActivityOrderBinding mBinding;
    private DataManager mDataManager;
    /**
     * A single instance is mutated by the radio group, address, coupon and voucher handlers, and
     * commitOrder sends it as it stands at that moment.
     */
    private final CommitOrderParams mCommitOrderParams = new CommitOrderParams();
    private String orderNum;
    /**
     * A postFlag of 1 offers posting and a takeFlag of 1 offers pickup. A postPaymentType of 0
     * shows freight as cash on delivery and keeps it out of the total.
     */
    private int postFlag;
    private int postPaymentType;
    private int takeFlag;
    private String skuCode;
    private String goodsName;
    private ShopOrderAddressDialog mShopOrderAddressDialog;
    private ShopOrderHintDialog mShopOrderHintDialog;
    private ShopOrderSelectCouponPopupWindow mShopOrderSelectCouponPopupWindow;
    private ShopOrderSelectVoucherPopupWindow mShopOrderSelectVoucherPopupWindow;
    private TakeAddressAdapter mAdapter;
    /**
     * Set by setViewData once the order response arrives and null before that. The pricing code
     * reads it.
     */
    private ShopOrderEntity mEntity;
    /**
     * Filled asynchronously by fetchCouponListData. The popups receive these same list instances,
     * so a popup opened before the responses arrive shows an empty list.
     */
    private final List<OrderCouponEntity> couponList = new ArrayList<>();
    private final List<MyVoucherEntity> voucherList = new ArrayList<>();
    /**
     * True only while post is selected, and commitOrder then requires a complete address.
     */
    private boolean infoShow = false;
    /**
     * Coupon discount in whole units. It is subtracted from the total only while isSelectCoupon is
     * true.
     */
    private int couponPrice = 0;
    private Boolean isSelectCoupon = false;
    /**
     * Sum of the chosen vouchers' amounts. setSumPrice subtracts it after the coupon.
     */
    private int totalSelectedVoucherPrice = 0;

    public static void start(Context context, String orderNum, int postFlag, int postPaymentType,
                             int takeFlag, String skuCode) {
        Intent intent = new Intent(context, ShopOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_NUM, orderNum);
        intent.putExtra(POST_FLAG, postFlag);
        intent.putExtra(POST_PAYMENT_TYPE, postPaymentType);
        intent.putExtra(TAKE_FLAG, takeFlag);
        intent.putExtra(SKU_CODE, skuCode);
        context.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.order_details);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        // A missing postFlag or takeFlag reads as 0, which hides that option. A missing payment
        // type also reads as 0, which setSumPrice treats as cash on delivery.
        postFlag = getIntent().getIntExtra(POST_FLAG, 0);
        postPaymentType = getIntent().getIntExtra(POST_PAYMENT_TYPE, 0);
        takeFlag = getIntent().getIntExtra(TAKE_FLAG, 0);
        skuCode = getIntent().getStringExtra(SKU_CODE);
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
        // Builds the agreement text from three strings. Only the middle span is clickable, and it
        // opens the notice page in a web view.
        SpanUtils.with(mBinding.tvAgree)
                .append(getString(R.string.order_agreement_1))
                .append(getString(R.string.order_agreement_2))
                .setClickSpan(ColorUtils.getColor(R.color.main_orange), false, view ->
                        CommonWebViewActivity.start(mContext, getString(R.string.order_agreement_2), HybridPage.INSTANCE.notice()))
                .append(getString(R.string.order_agreement_3))
                .create();
    }

    @Override
    protected void doBusiness() {
        // The adapter is created before fetchTakeAddress can deliver data. handleEvent registers
        // the radio listener before any request, so it is in place when setViewData checks a
        // button.
        mAdapter = new TakeAddressAdapter();
        mBinding.infoTakeAddress.rvTakeAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.infoTakeAddress.rvTakeAddress.setAdapter(mAdapter);
        handleEvent();
        fetchOrderData();
        // Pickup addresses are requested only when pickup is offered, while coupons and vouchers
        // are always requested.
        if (takeFlag == 1) {
            fetchTakeAddress();
        }
        fetchCouponListData();
    }

    @Override
    protected View onBindView() {
        return (mBinding = ShopActivityOrderBinding.inflate(getLayoutInflater())).getRoot();
    }

    private void handleEvent() {
        // Also runs for the setChecked calls in setViewData. Post shows the delivery address and
        // freight row, and pickup shows the pickup list and hides freight. Both recompute the
        // total and set delivery_type. Any other id sets NO_DELIVERY and leaves infoShow as it
        // was.
        mBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_post) {
                mBinding.info.addressView.setVisibility(View.VISIBLE);
                mBinding.infoTakeAddress.addressView.setVisibility(View.GONE);
                mBinding.coupons.tvFreightLl.setVisibility(View.VISIBLE);
                setSumPrice(mBinding.btnPost.isChecked(), postPaymentType == 0, mBinding.btnPickup.isChecked());
                mCommitOrderParams.delivery_type = DeliveryType.POST;
                infoShow = true;
            } else if (checkedId == R.id.btn_pickup) {
                mBinding.infoTakeAddress.addressView.setVisibility(View.VISIBLE);
                mBinding.info.addressView.setVisibility(View.GONE);
                mBinding.coupons.tvFreightLl.setVisibility(View.GONE);
                setSumPrice(mBinding.btnPost.isChecked(), postPaymentType == 0, mBinding.btnPickup.isChecked());
                mCommitOrderParams.delivery_type = DeliveryType.PICKUP;
                infoShow = false;
            } else {
                mCommitOrderParams.delivery_type = DeliveryType.NO_DELIVERY;
            }
        });
        mBinding.coupons.couponsLl.setOnClickListener(view -> showCouponPopup());
        mBinding.coupons.voucherLl.setOnClickListener(view -> showVoucherPopup());
        mBinding.info.tvUpdate.setOnClickListener(v -> showSelAddressDialog());
        // The order is committed only when the agreement box is checked; otherwise a toast is
        // shown.
        mBinding.btnCommitOrder.setOnClickListener(v -> {
            if (mBinding.cbAgree.isChecked()) {
                commitOrder();
            } else {
                ToastUtils.showShort(R.string.order_pay_check_the);
            }
        });
    }

    /**
     * The dialog is created once and reused, with this activity as its listener. The isAdded check
     * stops a second show while it is already open.
     */
    private void showSelAddressDialog() {
        if (mShopOrderAddressDialog == null) {
            mShopOrderAddressDialog = ShopOrderAddressDialog.newInstance();
            mShopOrderAddressDialog.setOnAddressListener(this);
        }
        if (mShopOrderAddressDialog.isAdded()) {
            return;
        }
        mShopOrderAddressDialog.show(getSupportFragmentManager(), "ShopOrderActivity");
    }

    private void fetchCouponListData() {
        // The coupon and voucher requests run independently. Each success clears and refills its
        // list in place instead of replacing it, so the popups keep seeing the same instances.
        mDataManager.orderCouponList(orderNum).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<OrderCouponEntity>>() {
                    @Override
                    public void onSuccess(List<OrderCouponEntity> datas) {
                        couponList.clear();
                        couponList.addAll(datas);
                    }
                });
        // The voucher query sends this order's number with an empty id list.
        ArrayList<String> ids = new ArrayList<>();
        GetMyVoucherParams params = new GetMyVoucherParams();
        params.order_number = orderNum;
        params.ids = ids;
        mDataManager.orderMyVoucherList(params.create()).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<MyVoucherEntity>>() {
                    @Override
                    public void onSuccess(List<MyVoucherEntity> datas) {
                        voucherList.clear();
                        voucherList.addAll(datas);
                    }
                });

    }

    private void showCouponPopup() {
        if (mShopOrderSelectCouponPopupWindow == null) {
            mShopOrderSelectCouponPopupWindow = new ShopOrderSelectCouponPopupWindow(mContext);
        }
        mShopOrderSelectCouponPopupWindow.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        mShopOrderSelectCouponPopupWindow.show(couponList);
        // The listener is set again on every open and replaces the previous one.
        mShopOrderSelectCouponPopupWindow.setOnUseCouponListener((code, title, couponName, integralType, amount) -> {
            // A null code means the coupon was removed. The code, both labels and the price are
            // cleared, and the total is recomputed without a coupon.
            if (code == null) {
                mCommitOrderParams.coupon_code = null;
                mBinding.coupons.tvCouponsName.setText("");
                mBinding.coupons.tvCouponsName.setVisibility(View.GONE);
                mBinding.coupons.tvCoupons.setText("");
                isSelectCoupon = false;
                couponPrice = 0;
                setSumPrice(mBinding.btnPost.isChecked(), postPaymentType == 0, mBinding.btnPickup.isChecked());
            } else {
                mCommitOrderParams.coupon_code = code;
                mBinding.coupons.tvCouponsName.setText(StringUtils.getString(R.string.order_coupons, couponName));
                mBinding.coupons.tvCouponsName.setVisibility(View.VISIBLE);
                // 优惠券与代金券不能同时使用，选择优惠券时清空已选代金券
                totalSelectedVoucherPrice = 0;
                // Choosing a coupon also unselects every voucher and clears the voucher ids, total
                // and labels.
                for (MyVoucherEntity entity : voucherList) {
                    entity.setSelected(false);
                }
                mCommitOrderParams.voucher_code_ids.clear();
                mBinding.coupons.tvVouchers.setText("");
                mBinding.coupons.tvVoucherCountTv.setText("");
                mBinding.coupons.tvVoucherCountTv.setVisibility(View.GONE);
                // Without the loaded order the code is stored, but couponPrice, the label and the
                // total stay unchanged.
                if (mEntity == null) {
                    return;
                }
                int goodsAmount = (int) mEntity.getGoods_amount();
                // A goods amount of 0 or less gives no discount.
                if (goodsAmount > 0) {
                    // With integralType 1 the discount is the full amount only when the goods
                    // cover it: goods 100 with amount 30 gives 30, and amount 150 gives 0.
                    // Otherwise amount/10 is the fraction kept: goods 100 with amount 8 keeps
                    // (int) 80, so the discount is 20.
                    if (integralType == 1) {
                        couponPrice = goodsAmount >= amount ? (int) amount : 0;
                    } else {
                        couponPrice = goodsAmount - ((int) (goodsAmount * (amount / 10.0)));
                    }
                } else {
                    couponPrice = 0;
                }
                isSelectCoupon = true;
                SpanUtils.with(mBinding.coupons.tvCoupons).append("-").appendSpace(5)
                        .appendImage(R.drawable.ic_gold, SpanUtils.ALIGN_CENTER).appendSpace(5)
                        .append(String.valueOf(couponPrice)).create();
                setSumPrice(mBinding.btnPost.isChecked(), postPaymentType == 0, mBinding.btnPickup.isChecked());
            }
        });
    }

    private void showVoucherPopup() {
        if (mShopOrderSelectVoucherPopupWindow == null) {
            mShopOrderSelectVoucherPopupWindow = new ShopOrderSelectVoucherPopupWindow(mContext);
        }
        mShopOrderSelectVoucherPopupWindow.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        // The popup gets the amount left after any coupon. For example, goods of 100 with a 20
        // coupon passes 80, and an unloaded order passes 0.
        int goodsAmount = mEntity == null ? 0 : (int) mEntity.getGoods_amount();
        int amount = isSelectCoupon ? goodsAmount - couponPrice : goodsAmount;
        mShopOrderSelectVoucherPopupWindow.show(voucherList, amount, false);
        mShopOrderSelectVoucherPopupWindow.setOnUseVoucherListener(voucher -> {
            // The chosen vouchers replace the previous ids and total. For example, vouchers of 10
            // and 5 give two ids and a total of 15. The coupon selection is left as it is.
            ArrayList<String> ids = new ArrayList<>();
            totalSelectedVoucherPrice = 0;
            for (MyVoucherEntity entity : voucher) {
                ids.add(entity.getId());
                totalSelectedVoucherPrice += entity.getAmount();
            }
            mCommitOrderParams.voucher_code_ids = ids;
            mBinding.coupons.tvVoucherCountTv.setText(StringUtils.getString(R.string.voucher_selected, ids.size()));
            mBinding.coupons.tvVoucherCountTv.setVisibility(View.VISIBLE);
            // Without the loaded order, the ids, total and count label are kept, but the price
            // line and the shown total are not updated.
            if (mEntity == null) {
                return;
            }
            SpanUtils.with(mBinding.coupons.tvVouchers).append("-").appendSpace(5)
                    .appendImage(R.drawable.ic_gold, SpanUtils.ALIGN_CENTER).appendSpace(5)
                    .append(String.valueOf(totalSelectedVoucherPrice)).create();
            setSumPrice(mBinding.btnPost.isChecked(), postPaymentType == 0, mBinding.btnPickup.isChecked());
        });
    }

    /**
     * If the hint dialog is showing, the call only dismisses it and returns. Otherwise a new
     * dialog is built each time. Confirming type 1 calls payOrder, and any other type opens
     * PayActivity.
     */
    private void showCheckPayDialog(int remain, int type) {
        if (mShopOrderHintDialog != null && mShopOrderHintDialog.isAdded()) {
            mShopOrderHintDialog.dismiss();
            return;
        }
        mShopOrderHintDialog = ShopOrderHintDialog.newInstance(type, remain);
        mShopOrderHintDialog.setOnConfirmClickListener(confirm -> {
            if (type == 1) {
                payOrder();
            } else {
                PayActivity.start(mContext);
            }
        });
        mShopOrderHintDialog.show(getSupportFragmentManager(), "ShopOrderActivity");
    }

    private void showExitHintDialog() {
        LeaveHintDialog.Companion.newInstance().show(getSupportFragmentManager(), "ShopOrderActivity");
    }

    private void fetchOrderData() {
        mDataManager.fetchOrder(orderNum, null).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ShopOrderEntity>() {
                    @Override
                    public void onSuccess(ShopOrderEntity data) {
                        // setViewData stores the order in mEntity, which the pricing code depends
                        // on.
                        setViewData(data);
                    }
                });
    }

    private void fetchTakeAddress() {
        mDataManager.fetchTakeAddress(skuCode).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<TakeAddressEntity>>() {
                    @Override
                    public void onSuccess(List<TakeAddressEntity> datas) {
                        // A null or empty result leaves the adapter's current data as it is.
                        if (CollectionUtils.isEmpty(datas)) {
                            return;
                        }
                        for (int i = 0; i < datas.size(); i++) {
                            TakeAddressEntity entity = datas.get(i);
                            // Each entry gets a label with a 1-based index: three addresses get
                            // the address string followed by 1, 2 and 3.
                            entity.setAddress_index(StringUtils.getString(R.string.order_address) + (i + 1));
                        }
                        mAdapter.setNewData(datas);
                    }
                });
    }

    private void commitOrder() {
        // The address is required only while post is selected. Pickup and no-delivery orders are
        // submitted without it.
        if (infoShow) {
            if (mCommitOrderParams.isEmpty()) {
                ToastUtils.showShort(R.string.order_address_empty);
                return;
            }
        }
        mDataManager.commitOrder(orderNum, mCommitOrderParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer remain) {
                        // The returned Integer goes to the hint dialog as its remaining value with
                        // type 1, so confirming calls payOrder.
                        showCheckPayDialog(remain, 1);
                    }
                });
    }

    private void payOrder() {
        mDataManager.payOrder(orderNum).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Sends UI message 1 through UiMessageUtils after 500 ms. It then opens
                        // the success screen with goodsName and closes this page.
                        ThreadUtils.runOnUiThreadDelayed(() -> UiMessageUtils.getInstance().send(1), 500);
                        ShopSuccessActivity.start(mContext, goodsName, 1);
                        finish();
                    }

                    @Override
                    public void onApiException(ApiException exception) {
                        super.onApiException(exception);
                        // Status 20102 opens the hint dialog with type 0, and its confirm opens
                        // PayActivity. Any other failure gets only the base handling.
                        if (exception.getStatus() == 20102) {
                            showCheckPayDialog(0, 0);
                        }
                    }
                });
    }

    private void setViewData(ShopOrderEntity data) {
        // mEntity is stored before parsing, so pricing still works if the content fails to parse.
        // Any exception in the rest is swallowed, which can leave the views partly filled.
        mEntity = data;
        try {
            ShopOrderInfoEntity info = GsonUtils.fromJson(data.getContent(), ShopOrderInfoEntity.class);
            if (info != null) {
                goodsName = info.getGoods_name();
                mBinding.tvTitle.setText(info.getGoods_name());
                mBinding.coupons.tvPrice.setText(String.valueOf((int) data.getGoods_amount()));
                mBinding.tvSumPrice.setText(String.valueOf((int) data.getPay_amount()));
                // The radio group appears only when post or pickup is offered. Post is pre-checked
                // when offered, and pickup is pre-checked only when post is not. That check fires
                // the radio listener, which prices the order.
                if (postFlag == 1 || takeFlag == 1) {
                    mBinding.radioGroup.setVisibility(View.VISIBLE);
                    if (postFlag == 1) {
                        mBinding.btnPost.setVisibility(View.VISIBLE);
                        mBinding.btnPost.setChecked(true);
                        mBinding.coupons.tvFreightLl.setVisibility(View.VISIBLE);
                        // A payment type of 0 shows the cash-on-delivery text without its
                        // drawable. Any other type shows the freight in whole units.
                        if (postPaymentType == 0) {
                            mBinding.coupons.tvFreight.setText(StringUtils.getString(R.string.order_cod));
                            mBinding.coupons.tvFreight.setCompoundDrawables(null, null, null, null);
                        } else {
                            mBinding.coupons.tvFreight.setText(String.valueOf((int) mEntity.getFreight()));
                        }
                    }
                    if (takeFlag == 1) {
                        if (postFlag == 0) {
                            mBinding.btnPickup.setChecked(true);
                        }
                        mBinding.btnPickup.setVisibility(View.VISIBLE);
                    }
                    // Copies the order's stored receiver into the params. When all three values
                    // are present, the phone is reformatted and the fields are shown.
                    String name = mEntity.getReceiver();
                    String num = mEntity.getReceiver_phone();
                    String address = mEntity.getAddress();
                    mCommitOrderParams.receiver = name;
                    mCommitOrderParams.receiver_phone = num;
                    mCommitOrderParams.address = address;
                    if (!mCommitOrderParams.isEmpty()) {
                        // 根据号码长度拆出区号
                        String zone = "";
                        // A 13-character number drops its first 2 characters and gets "+86". An
                        // 11-character number drops 3 and gets "+852". Any other length keeps the
                        // number behind a leading space.
                        if (num.length() == 13) {
                            zone = "+86";
                            num = num.substring(2);
                        } else if (num.length() == 11) {
                            zone = "+852";
                            num = num.substring(3);
                        }
                        String phone = zone + " " + num;
                        mBinding.info.tvNameInput.setText(name);
                        mBinding.info.tvPhoneNumInput.setText(phone);
                        mBinding.info.tvAddressInput.setText(address);
                        // The params end up sending the formatted phone, not the raw one.
                        mCommitOrderParams.receiver_phone = phone;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Requires mEntity to be set. Example: goods 100 and freight 10 with post and no cash on
     * delivery gives 110, a coupon of 20 brings it to 90, and vouchers of 15 leave 75. Pickup or
     * cash on delivery skips the freight. Amounts are cast to int, so fractions are dropped.
     */
    private void setSumPrice(Boolean isPost, Boolean cod, Boolean isTake) {
        int goodsAmount = (int) mEntity.getGoods_amount();
        int freight = (int) mEntity.getFreight();
        // 邮寄且非到付时计入运费，自取不计运费
        if (isTake == null || !isTake) {
            if (isPost != null && isPost) {
                if (!cod) {
                    goodsAmount = goodsAmount + freight;
                }
            }
        }
        int couponValue = isSelectCoupon ? goodsAmount - couponPrice : goodsAmount;
        goodsAmount = couponValue - totalSelectedVoucherPrice;
        mBinding.tvSumPrice.setText(String.valueOf(goodsAmount));
    }

    @Override
    public void onSelectedAddress(AddressListEntity entity) {
        // An empty zone gives no prefix. Zone "852" with phone "1234" gives "+852 1234", which is
        // both shown and sent.
        String zone = StringUtils.isEmpty(entity.getZone()) ? "" : "+" + entity.getZone() + " ";
        String phone = zone + entity.getPhone();
        mCommitOrderParams.address = entity.getAddress();
        mCommitOrderParams.receiver = entity.getUsername();
        mCommitOrderParams.receiver_phone = phone;
        mBinding.info.tvNameInput.setText(entity.getUsername());
        mBinding.info.tvPhoneNumInput.setText(phone);
        mBinding.info.tvAddressInput.setText(entity.getAddress());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the page directly. It shows the leave-hint
        // dialog instead.
        showExitHintDialog();
    }
}

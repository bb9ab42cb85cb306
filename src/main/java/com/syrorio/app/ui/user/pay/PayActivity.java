/*
 * Lets the user pick a coin top-up package and pay for it. The package list is fetched into a
 * three-column grid, and the user's coin balance is reloaded on every resume and on
 * pull-to-refresh. Tapping a package selects it through DataHelper and stores its id in a field.
 * The pay button sends that id to create an order and opens the returned string as a URL in
 * WebviewActivity. onActivityResult handles a pay result and, on a success code, completes the
 * order with the server before opening RechargeSuccessActivity.
 */
package com.syrorio.app.ui.user.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserActivityPayBinding;
import com.syrorio.app.ui.user.UserOtherInfoEntity;
import com.syrorio.app.ui.user.record.TradingRecordActivity;
import com.calritor.school.ui.user.WebviewActivity;

import java.util.List;

public class PayActivity extends ToolbarActivity {
    private UserActivityPayBinding mBinding;
    private DataManager mDataManager;

    /**
     * Its data list also carries the selection flags that createOrderNum searches.
     */
    private PayAdapter mMealAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
        // A white status bar needs light mode so the status icons are drawn dark and stay visible.
        StatusBarUtils.setColor(this, ColorUtils.getColor(R.color.white), 0);

        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void doBusiness() {
        handleEvent();
        initPayMealList();
        fetchPayMealData();
        // Pull-to-refresh reloads only the coin balance, not the package list.
        mBinding.swipeRefresh.setOnRefreshListener(this::fetchUserOtherInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on each resume, so the balance is current whenever the user comes back to this
        // screen.
        fetchUserOtherInfo();
    }

    @Override
    protected View onBindView() {
        mBinding = UserActivityPayBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    private void handleEvent() {
        // The pay button goes through createOrderNum, which checks the selection before any
        // request.
        mBinding.btnPay.setOnClickListener(v -> createOrderNum());
    }

    /**
     * Id of the selected package, written by item clicks. It stays null until the first tap, and
     * createOrderNum stops while it is empty.
     */
    private String id;

    private void initPayMealList() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mBinding.recycler.setLayoutManager(layoutManager);
        mMealAdapter = new PayAdapter();
        mBinding.recycler.setAdapter(mMealAdapter);
        // Must match the GridLayoutManager's span count above, so the spacing is worked out per
        // column.
        int spanCount = 3; // 3 columns
        int spacing = ConvertUtils.dp2px(15);
        boolean includeEdge = true;
        mBinding.recycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mMealAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every selection, selects the tapped item and returns its id. The whole list
            // is redrawn because both the old and the new item change style.
            id = DataHelper.payMoneySelected(mMealAdapter.getData(), position);
            if (!StringUtils.isEmpty(id)) {
                mMealAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the packages once per doBusiness call; setNewData replaces whatever the adapter held.
     */
    private void fetchPayMealData() {
        mDataManager.fetchPayMealData().compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<PaySetMealInfo>>() {
                    @Override
                    public void onSuccess(List<PaySetMealInfo> list) {
                        mMealAdapter.setNewData(list);
                    }
                });
    }


    private void fetchUserOtherInfo() {
        // doOnTerminate clears the refresh spinner on success and on error, so a failed refresh
        // does not leave it spinning.
        mDataManager.fetchUserOtherInfo().compose(new NetworkTransformer<>(this))
                .doOnTerminate(() -> mBinding.swipeRefresh.setRefreshing(false))
                .subscribe(new RxCallback<UserOtherInfoEntity>() {
                    @Override
                    public void onSuccess(UserOtherInfoEntity data) {
                        mBinding.swipeRefresh.setRefreshing(false);
                        // The balance is cast to int for display; if the value has a fraction it
                        // is dropped.
                        int coin = (int) data.getUser_coin_num();
                        // Rebuilds the text as the coin icon, a 10 px space and the number.
                        SpanUtils.with(mBinding.tvCoinNum)
                                .appendImage(R.drawable.ic_coin_big, 1)
                                .appendSpace(10)
                                .append(String.valueOf(coin))
                                .create();
                    }
                });
    }

    private void createOrderNum() {
        // The selected item is looked up from the adapter data; with none selected, a toast asks
        // the user to choose.
        PaySetMealInfo current = CollectionUtils.find(mMealAdapter.getData(), PaySetMealInfo::isSelected);
        if (current == null) {
            ToastUtils.showShort(R.string.pay_selected_error);
            return;
        }
        // id is set by the same tap that selected the item; an empty id ends here without a
        // message.
        if (StringUtils.isEmpty(id)) return;
        CreatePayOrderNumParams params = new CreatePayOrderNumParams();
        params.coin_config_id = id;
        // The string the server returns is passed on as the URL of the payment page.
        mDataManager.createOrderNum(params.create()).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        executePay(s);
                    }
                });
    }

    /**
     * One request object reused for every completeOrder call from onActivityResult.
     */
    private final CompleteOrderReq completeOrderReq = new CompleteOrderReq();

    private void executePay(String url) {
        WebviewActivity.start(mContext, getString(R.string.payment), url, "", "", true);
    }

    private String token;

    private void initZSPaySDK(PaySetMealInfo current) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the custom result code must match, so results with any other
        // code, such as RESULT_OK, are ignored.
        if (requestCode == GOOGLE_PAY_REQUEST_CODE && resultCode == GOOGLE_PAY_RESULT_CODE) {
            if (data == null) return;
            // A return code of "0" counts as success; any other value, or a missing extra, does
            // nothing.
            String code = data.getStringExtra("pay_returnCode");
            if ("0".equals(code)) {
                ToastUtils.showShort(R.string.order_top_up_successfully);
                // The toast shows before the server call, but the success screen opens only after
                // completeOrder succeeds.
                mDataManager.completeOrder(completeOrderReq).compose(new NetworkTransformer<>(this))
                        .subscribe(new RxCallback<Void>() {
                            @Override
                            public void onSuccess(Void v) {
                                RechargeSuccessActivity.start(mContext);
                            }
                        });
            }
        }
    }

    private static final String EXTRA_PAYMENT_RESULT_BODY = "paymentResultBody";
    /**
     * Request code and result code that a pay result must carry to reach the completion path in
     * onActivityResult.
     */
    public static final int GOOGLE_PAY_REQUEST_CODE = 1;

    public static final int GOOGLE_PAY_RESULT_CODE = 2;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // The right toolbar text opens the trading record screen.
        return builder
                .setTitle(R.string.user_order_gold)
                .addRightText(R.string.pay_record_record, ColorUtils.getColor(R.color.orange_ff8d40), 14, view -> TradingRecordActivity.start(mContext));
    }

    /**
     * Renders each package cell. The border and price colour show the selection, and the coin icon
     * depends on the cell's position.
     */
    private static class PayAdapter extends BaseQuickAdapter<PaySetMealInfo, BaseViewHolder> {


        /**
         * Border drawables are built once per adapter and shared by all cells, so convert only
         * swaps references.
         */
        private final Drawable selected = new DrawableBuilder().fill(Color.WHITE).line(1, ColorUtils.getColor(R.color.orange_ff8d40)).build();

        private final Drawable unselected = new DrawableBuilder().fill(Color.WHITE).line(1, Color.parseColor("#DDDDDD")).build();

        private final Drawable coin1 = ResourceUtils.getDrawable(R.drawable.ic_coin_1);
        private final Drawable coin2 = ResourceUtils.getDrawable(R.drawable.ic_coin_2);
        private final Drawable coin3 = ResourceUtils.getDrawable(R.drawable.ic_coin_3);
        private final Drawable coin4 = ResourceUtils.getDrawable(R.drawable.ic_coin_4);
        private final Drawable coin5 = ResourceUtils.getDrawable(R.drawable.ic_coin_5);
        private final Drawable coin6 = ResourceUtils.getDrawable(R.drawable.ic_coin_6);


        public PayAdapter() {
            super(R.layout.user_item_pay_two);
            // setCompoundDrawables draws with the bounds already set on a drawable, so each icon
            // gets its minimum size once here.
            coin1.setBounds(0, 0, coin1.getMinimumWidth(), coin1.getMinimumHeight());
            coin2.setBounds(0, 0, coin2.getMinimumWidth(), coin2.getMinimumHeight());
            coin3.setBounds(0, 0, coin3.getMinimumWidth(), coin3.getMinimumHeight());
            coin4.setBounds(0, 0, coin4.getMinimumWidth(), coin4.getMinimumHeight());
            coin5.setBounds(0, 0, coin5.getMinimumWidth(), coin5.getMinimumHeight());
            coin6.setBounds(0, 0, coin6.getMinimumWidth(), coin6.getMinimumHeight());
        }

        @Override
        protected void convert(BaseViewHolder helper, PaySetMealInfo item) {
            FrameLayout container = helper.getView(com.valrelia.core.R.id.container);
            container.setBackground(item.isSelected() ? selected : unselected);

            TextView tvPrice = helper.getView(R.id.tv_price);
            tvPrice.setText(String.valueOf(item.getCoin()));
            tvPrice.setTextColor(ColorUtils.getColor(item.isSelected() ? R.color.orange_ff8d40 : R.color.gray_33));

            // Positions 0 to 5 get icons 1 to 6. Positions from 6 on match no case, and no icon is
            // set here.
            switch (helper.getAdapterPosition()) {
                case 0:
                    tvPrice.setCompoundDrawables(coin1, null, null, null);
                    break;
                case 1:
                    tvPrice.setCompoundDrawables(coin2, null, null, null);
                    break;
                case 2:
                    tvPrice.setCompoundDrawables(coin3, null, null, null);
                    break;
                case 3:
                    tvPrice.setCompoundDrawables(coin4, null, null, null);
                    break;
                case 4:
                    tvPrice.setCompoundDrawables(coin5, null, null, null);
                    break;
                case 5:
                    tvPrice.setCompoundDrawables(coin6, null, null, null);
                    break;
            }

        }
    }
}

/*
 * Lists the products that a coupon or voucher can be exchanged for, with paging. The launching
 * intent supplies the voucher type, the coupon id, an exchange code and a flag for whether the
 * list comes from the user's own vouchers. setToolbar reads the type and the flag, and initView
 * reads the id and the code before building the adapter. Refresh and load-more both go through
 * loadData. Tapping the convert button sends an exchange request that reuses mConvertParams, with
 * only its sku_code replaced each time.
 */
package com.syrorio.app.ui.user.voucher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvRefreshBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.details.dialog.ProductExchangeDialog;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.order.ShopSuccessActivity;
import com.calritor.data.response.BaseCallback;

import java.util.List;

/**
 *  产品兑换页
 */
public class ProductConvertActivity extends ToolbarActivity {

    private CommonRvRefreshBinding mBinding;
    private ProductConvertAdapter mAdapter;
    private Paging mPaging;

    private final DataManager mDataManager = new DataManager();
    /**
     * One shared params object: code is set once from the intent, and sku_code is overwritten for
     * each exchange.
     */
    private final ProductExchangeDialog.ProductsExchangeParams mConvertParams = new ProductExchangeDialog.ProductsExchangeParams(); // 产品兑换

    private String couponId;
    private int type;

    private static final String BUNDLE_COUPON_ID = "couponId";
    private static final String BUNDLE_VOUCHER_TYPE = "voucherType";
    private static final String BUNDLE_CODE = "code";
    private static final String BUNDLE_isVoucher = "isVoucher"; // 是否是我的优惠券列表

    /**
     * All four values go into intent extras, and the screen reads them back during setup.
     */
    public static void start(Context context, @VoucherType int type, String couponId, String code, boolean isVoucher) {
        Intent intent = new Intent(context, ProductConvertActivity.class);
        intent.putExtra(BUNDLE_VOUCHER_TYPE, type);
        intent.putExtra(BUNDLE_COUPON_ID,couponId);
        intent.putExtra(BUNDLE_CODE, code);
        intent.putExtra(BUNDLE_isVoucher, isVoucher);
        context.startActivity(intent);
    }

    @Override
    protected View onBindView() {
        return (mBinding = CommonRvRefreshBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder toolbar) {
        Intent intent = getIntent();
        // Without an intent, no toolbar builder is returned and type keeps its default of 0.
        if (intent == null) return null;
        // A missing extra falls back to COUPON, which gives the promotion-items title and the
        // coupon layout in the adapter.
        type = intent.getIntExtra(BUNDLE_VOUCHER_TYPE, VoucherType.COUPON);
        mIsVoucher = intent.getBooleanExtra(BUNDLE_isVoucher, false);
        return toolbar
                .setTitle(type == VoucherType.VOUCHER ? R.string.user_redeemable_product : R.string.user_promotion_items);
    }

    /**
     * Set in setToolbar and sent to the server as 1 or 0 by loadData.
     */
    private boolean mIsVoucher = false; // 是否是我的优惠券列表

    @Override
    protected void initView() {
        // 函数setToolbar会优先于initView加载，所以这里可以拿到type的值
        BarUtils.setStatusBarLightMode(this, true);

        Intent intent = getIntent();
        if (intent != null) {
            // couponId stays null if the extra is missing, and loadData then sends null as the id.
            couponId = intent.getStringExtra(BUNDLE_COUPON_ID);
            mConvertParams.code = intent.getStringExtra(BUNDLE_CODE);
        }
        initRecycler();
    }

    @Override
    protected void doBusiness() {
        // mPaging must exist before loadData runs, because the first request's callbacks call it.
        // The first page uses the page and size that Paging reports.
        initPaging();
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.addItemDecoration(new ColorDividerDecoration());
        // type is read in setToolbar and must be set before this line, because the adapter keeps
        // the value it receives.
        mBinding.recycler.setAdapter(mAdapter = new ProductConvertAdapter(type));

        // Child clicks come from the convert button the adapter registers. They start an exchange
        // with the item's trimmed name and its sku code.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProductInfoEntity item = mAdapter.getItem(position);
            if (item == null) return;
            productConvert(item.getName().trim(), item.getSku_code());
        });

        // A tap anywhere else on the row opens the product details for its sku code.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductInfoEntity item = mAdapter.getItem(position);
            if (item == null) return;
            ShopProductDetailsActivity.start(mContext, item.getSku_code());
        });

        EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 14);
    }

    private void initPaging() {
        // Refresh and load-more both delegate to loadData with the page and size that Paging
        // supplies.
        mPaging = new Paging(mContext, mBinding.refresh, mBinding.recycler, mAdapter,
                new Paging.CommonCallback() {
                    @Override
                    public void onRefresh(int page, int pageSize) {
                        loadData(page, pageSize);
                    }

                    @Override
                    public void onLoadMore(int page, int pageSize) {
                        loadData(page, pageSize);
                    }
                });
        mPaging.attach();
    }


    private void loadData(int page, int pageSize) {
        // Sends the voucher-list flag as 1 for true and 0 for false.
        mDataManager.fetchVoucherProductData(couponId, mIsVoucher ? 1 : 0, page, pageSize).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ProductInfoEntity>>() {
                    @Override
                    public void onSuccess(List<ProductInfoEntity> data) {
                        // The second argument is true only when more than 10 items arrive. For
                        // example, a page of 10 gives false and a page of 11 gives true.
                        mPaging.toggle(data, data.size() > 10);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mPaging.error();
                    }
                });
    }

    private void productConvert(String name, String sku_code) {
        mConvertParams.sku_code = sku_code;
        mDataManager.productsExchange(mConvertParams.create())
                .enqueue(new BaseCallback<>(
                        data -> {
                            // After an exchange succeeds, message id 1 is sent through
                            // UiMessageUtils 500 ms later on the UI thread, and the success screen
                            // opens straight away with the product name.
                            ThreadUtils.runOnUiThreadDelayed(() -> UiMessageUtils.getInstance().send(1), 500);
                            ShopSuccessActivity.start(mContext, name, 2);
                        },
                        e -> ToastUtils.showShort(e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPaging is null if doBusiness never ran, so detach is called only when paging was set
        // up.
        if (mPaging != null) {
            mPaging.detach();
        }
    }
}

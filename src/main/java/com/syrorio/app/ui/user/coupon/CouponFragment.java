/*
 * Lists the user's coupons with paging and offers three toolbar actions: history, typed-code entry
 * and QR scan. Codes starting with "VC" and scanned JSON go to obtainVoucher, which calls the
 * presenter's DataManager directly. Other typed codes go through the presenter's getCoupon and
 * return in onGetCouponCallback. Either success reloads page 1 and shows an ExchangeDialog whose
 * confirm requests coupon details. onGetCouponDetailsCallback then routes through
 * startAffiliation, the same routing an active coupon tap uses. doBusiness must create the
 * presenter before loading, because loadData delegates to it.
 */
package com.syrorio.app.ui.user.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.databinding.CommonToolbarBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.other.GetCouponPageActivity;
import com.syrorio.app.ui.other.SimpleCaptureActivity;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;
import com.syrorio.app.ui.user.voucher.ExchangeDialog;
import com.syrorio.app.ui.user.voucher.ProductConvertActivity;
import com.calritor.data.HybridPage;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * 优惠券 包括优惠券和代金券
 */

public class CouponFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener, CouponContract.View {

    private CommonToolbarBinding mBinding;

    private CouponAdapter mAdapter;
    private Paging mPaging;
    private CouponPresenter mPresenter;
    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    protected View onBindView() {
        mBinding = CommonToolbarBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(mActivity, ColorUtils.getColor(R.color.white), 0);
        BarUtils.setStatusBarLightMode(mActivity, true);
    }

    @Override
    protected void doBusiness() {
        mPresenter = new CouponPresenter(this);
        mPresenter.attachView(this);
        // Registered as a lifecycle observer so the presenter follows this fragment's lifecycle.
        getLifecycle().addObserver(mPresenter);
        initToolbar();
        initRecycler();
        initPaging();
        // initRecycler must run before initPaging, which takes mAdapter.
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CouponEntity item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == com.valrelia.core.R.id.container) {
            // Only status 2 coupons, the ones the adapter draws as active, lead anywhere.
            if (item.getStatus() != 2) {
                return;
            }
            startAffiliation(item.getUse_type(), item.getTarget_type(), item.getSection(), item.getCoupon_id(), item.getCode());
        }
    }

    @Override
    public void onCouponCallback(List<CouponEntity> couponEntities, boolean hasThere) {
        // An empty first page shows the empty page and disables pull-to-refresh. Anything else is
        // appended or replaced through Paging.
        mBinding.refresh.finishRefresh();
        // A later page that comes back empty still goes to toggle. For example, an empty page 3
        // keeps the rows already loaded instead of showing the empty page.
        if (CollectionUtils.isNotEmpty(couponEntities) || mPaging.getPage() > 1) {
            mPaging.toggle(couponEntities, hasThere);
        } else {
            mBinding.refresh.setEnableRefresh(false);
            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 5);
        }
    }

    @Override
    public void onCouponFail() {
        mPaging.error();
    }

    @Override
    public void onGetCouponCallback(String couponCode) {
        // The page is reset to 1 before reloading so the list is rebuilt from the start and
        // includes the new coupon.
        mPaging.setPage(1);
        loadData(mPaging.getPage(), mPaging.getPageSize());
        ExchangeDialog dialog = ExchangeDialog.Companion.newInstance(1);
        dialog.setListener(() -> {
            // Details for a typed coupon are requested with isShop false. The voucher path passes
            // true.
            mPresenter.getCouponDetails(couponCode, false);
            return null;
        });
        dialog.show(getChildFragmentManager(), "CouponFragment");
    }

    @Override
    public void onGetCouponDetailsCallback(CouponDetailsEntity entity) {
        startAffiliation(entity.getUse_type(), entity.getTarget_type(), entity.getSection(), entity.getId(), entity.getCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the scanner returned OK with an Intent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN: {
                    String scanResult = data.getStringExtra("SCAN_RESULT");
                    if (StringUtils.isEmpty(scanResult)) {
                        return;
                    }
                    // Text that starts like JSON is parsed for its code field, and a parse failure
                    // is ignored. Any other text has its first character dropped before the page
                    // lookup, so "xabc" looks up "abc".
                    if (scanResult.startsWith("{") || scanResult.startsWith("[")) {
                        VoucherCodeModel codeModel;
                        try {
                            codeModel = GsonUtils.fromJson(scanResult, VoucherCodeModel.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        obtainVoucher(codeModel.getCode());
                    } else {
                        GetCouponPageActivity.start(mContext, HybridPage.INSTANCE.getPage(scanResult.substring(1)));
                    }
                    break;
                }
            }
        }
    }

    private void initToolbar() {
        mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.black_1e));
        mBinding.toolbar.setTitle(getString(R.string.user_coupons));
        // Three right-side icons: history, typed entry and scan. The scanner opens only after
        // camera permission is granted.
        mBinding.toolbar.addRightImage(R.drawable.ic_make, view -> {
            Intent intent = new Intent(mContext, CouponHistoryActivity.class);
            startActivity(intent);
        });
        mBinding.toolbar.addRightImage(R.drawable.ic_input, v -> {
            showConvertPopup();
        });
        mBinding.toolbar.addRightImage(R.drawable.ic_scan, v -> {
            PermissionHelper.requestCamera(() -> {
                Intent intent = new Intent(mContext, SimpleCaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            });
        });
        mBinding.toolbar.setBackButton(R.drawable.btn_left_arrows_gary);
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row gets 15dp on both sides and 10dp below, and only the first row gets 10dp above,
        // so gaps between rows stay 10dp rather than 20dp.
        mBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int spacing1 = ConvertUtils.dp2px(10);
            private final int spacing2 = ConvertUtils.dp2px(15);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = spacing2;
                outRect.right = spacing2;
                outRect.bottom = spacing1;
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = spacing1;
                } else {
                    outRect.top = 0;
                }
            }
        });
        mBinding.recycler.setAdapter(mAdapter = new CouponAdapter());
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initPaging() {
        mPaging = new Paging(mContext, mBinding.refresh, mBinding.recycler, mAdapter, new Paging.CommonCallback() {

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

    private void showConvertPopup() {
        ConvertCouponDialog dialog = ConvertCouponDialog.newInstance();
        // The code's prefix picks the path: "VC123" goes to obtainVoucher, while any other code
        // goes to the presenter's getCoupon.
        dialog.setInputCodeListener(couponCode -> {
            //校验类型
            if (couponCode.startsWith("VC")) { //代金券
                obtainVoucher(couponCode);
            } else { //优惠券
                mPresenter.getCoupon(couponCode);
            }
        });
        dialog.show(getChildFragmentManager(), "CouponFragment");
    }

    private void loadData(int page, int pageSize) {
        mPresenter.fetchCouponData(page, pageSize, 0);
    }

    /**
     * Target type 1 sends message 7 with the shop item id and closes the activity. Type 2 opens
     * product search for the section. Type 3 opens ProductConvertActivity with mode 1 for use type
     * 3 and 0 otherwise, with the flag set only for use type 4. Any other target type does
     * nothing.
     */
    private void startAffiliation(int useType, int targetType, int section, String couponId, String code) {
        if (targetType == 1) { //全平台可用
            UiMessageUtils.getInstance().send(7, R.id.item_shop);
            mActivity.finish();
        } else if (targetType == 2) { //部分商品可用
            ShopProductSearchActivity.start(mContext, section, false);
        } else if (targetType == 3) { //代金卷
            ProductConvertActivity.start(mContext, useType == 3 ? 1 : 0, couponId, code, useType == 4);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPaging is null if doBusiness never ran.
        if (mPaging != null) {
            mPaging.detach();
        }
    }


    private void obtainVoucher(String code) {
        GetCouponParams params = new GetCouponParams();
        params.code = code;
        // The presenter is bypassed here and its DataManager is used directly, so the reply comes
        // to this callback rather than to the View methods.
        mPresenter.mDataManager.getCoupon(params.create()).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // The returned string becomes the code for the success dialog, whose confirm loads
                // its details with isShop true.
                mPaging.setPage(1);
                loadData(mPaging.getPage(), mPaging.getPageSize());
                showExchangeSuccessDialog(s, 4, getString(R.string.get_success));
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                // Failure shows dialog type 3 with the exception message and an empty code. Its
                // confirm does nothing, because only type 4 loads details.
                showExchangeSuccessDialog("", 3, throwable.getMessage());
            }
        });
    }

    private void showExchangeSuccessDialog(String code, int type, String msg) {
        ExchangeDialog dialog = ExchangeDialog.Companion.newInstance(type, msg);
        // With the fragment not cancelable, back presses and outside taps cannot close the result
        // dialog. The block below sets the same on a dialog that already exists and swallows the
        // back key.
        dialog.setCancelable(false);
        Dialog dialog1 = dialog.getDialog();
        if (dialog1 != null) {
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
                    return true;
                }
                return false;
            });
        }
        dialog.setListener(() -> {
            if (type == 4) {
                mPresenter.getCouponDetails(code, true);
            }
            return null;
        });
        dialog.show(getChildFragmentManager(), "CouponFragment");
    }

    /**
     * Gson target for scanned JSON, of which only the code field is read.
     */
    public static class VoucherCodeModel {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Whole values drop the decimals, so 5.0 gives "5" and 5.5 gives "5.5". Values beyond int
     * range saturate on the cast, fail the equality test and print as a double, so 3e10 gives
     * "3.0E10".
     */
    public static String findMoneyString(double d) {
        int intValue = (int) d;
        if (d == intValue) {
            return String.valueOf(intValue);
        }
        return String.valueOf(d);
    }
}

/*
 * A bottom-sheet dialog that redeems a conversion coupon code against one product SKU. newInstance
 * packs the SKU code and the coupon list into the arguments. onCreateView unpacks them into
 * mParams and mData, and onViewCreated shows the list, where at most one item can be selected. The
 * convert button sends either the typed code or the selected item's code, along with the stored
 * SKU code, through DataManager. On success it sends UI message 1 after a delay, opens the success
 * screen and closes the dialog.
 */
package com.syrorio.app.ui.shop.details.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseParams;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.ShopDialogProductsExchangBinding;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.order.ShopSuccessActivity;
import com.calritor.data.response.BaseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 转化券兑换
 */
public class ProductExchangeDialog extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filled from the arguments in onCreateView and handed straight to the adapter, so it stays
     * null when no arguments were set.
     */
    private ArrayList<ShopProductDetailsEntity.CouponCodeExtsBean> mData;
    private Context mContext;
    private ShopDialogProductsExchangBinding mBinding;
    private ExchangeAdapter mAdapter;
    private DataManager mDataManager = new DataManager();
    private static final String BUNDLE_DATA = "data", BUNDLE_SKU_CODE = "sku_code";
    /**
     * sku_code is set once in onCreateView, while code is overwritten on every exchange attempt;
     * the same object is the request body.
     */
    private ProductsExchangeParams mParams = new ProductsExchangeParams();

    /**
     * Passing the data through arguments rather than fields lets the fragment be recreated with
     * it; putParcelableArrayList requires the bean type to be Parcelable.
     */
    public static ProductExchangeDialog newInstance(String skuCode, ArrayList<ShopProductDetailsEntity.CouponCodeExtsBean> data) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_DATA, data);
        bundle.putString(BUNDLE_SKU_CODE, skuCode);
        ProductExchangeDialog dialog = new ProductExchangeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onAttach and not later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog can be null when the fragment is not shown as a dialog, so the 0.5 dim is
        // applied only when one exists.
        if (getDialog() != null) {
            // 背景变暗程度
            getDialog().getWindow().getAttributes().dimAmount = 0.5f;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            mParams.sku_code = arguments.getString(BUNDLE_SKU_CODE);
            mData = arguments.getParcelableArrayList(BUNDLE_DATA);
        }

        mBinding = ShopDialogProductsExchangBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycler.addItemDecoration(new LinearSpacingItemDecoration(30));
        mAdapter = new ExchangeAdapter(mData);
        mBinding.recycler.setAdapter(mAdapter);
        // Child clicks come only from the selector image registered in convert, and they are
        // routed to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);

        mBinding.tvConvert.setOnClickListener(view1 -> exchangeCheck());
        mBinding.tvCancel.setOnClickListener(view1 -> dismiss());
    }

    /**
     * Typed text wins over a list selection: with "ABC" typed and a row selected, "ABC" is sent.
     * With neither, a toast asks for a code and no request is made.
     */
    private void exchangeCheck() {
        Editable etValue = mBinding.etInput.getText();
        if (!StringUtils.isEmpty(etValue)) {
            productsExchange(etValue.toString());
        } else {
            // find returns the first selected bean or null; onItemChildClick keeps at most one
            // selected.
            ShopProductDetailsEntity.CouponCodeExtsBean selectorBean = CollectionUtils.find(mAdapter.getData(), ShopProductDetailsEntity.CouponCodeExtsBean::isSelected);
            if (selectorBean != null) {
                productsExchange(selectorBean.getCode());
            } else {
                Toast.makeText(getContext(),R.string.input_exchange_code,Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void productsExchange(String code) {
        mParams.code = code;
        mDataManager.productsExchange(mParams.create())
                .enqueue(new BaseCallback<>(o -> {
                    // Message 1 is posted on the UI thread 500 ms later, after this dialog has
                    // already been dismissed.
                    ThreadUtils.runOnUiThreadDelayed(() -> UiMessageUtils.getInstance().send(1), 500);
                    ShopSuccessActivity.start(mContext, "", 2);
                    dismiss();
                }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row flips and every other row is cleared. With [A selected, B], tapping B
        // gives [A off, B on], and tapping B again leaves nothing selected.
        CollectionUtils.forAllDo(mAdapter.getData(), (i, bean) -> {
            if (i == position) {
                bean.setSelected(!bean.isSelected());
            } else {
                bean.setSelected(false);
            }
        });
        // A full refresh rebinds every row, so the old selection's image switches back to
        // unselected too.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 立即兑换
     */
    public static class ProductsExchangeParams extends BaseParams {
        public String code;
        public String sku_code;

        /**
         * Returning this makes the object itself, with its public code and sku_code fields, the
         * request body.
         */
        @Override
        protected Object requestBody() {
            return this;
        }
    }

    private static class ExchangeAdapter extends BaseQuickAdapter<ShopProductDetailsEntity.CouponCodeExtsBean, BaseViewHolder> {

        public ExchangeAdapter(List<ShopProductDetailsEntity.CouponCodeExtsBean> data) {
            super(R.layout.shop_item_dialog_products_exchange, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopProductDetailsEntity.CouponCodeExtsBean item) {
            // Each row shows the coupon name, the expiry formatted from milliseconds as
            // yyyy-MM-dd, "No." plus the code, and a fixed price label. The state, condition and
            // type views are hidden, and only the selector image, chosen by isSelected, is a
            // clickable child.
            helper.setText(R.id.tv_title, item.getCoupon_name())
                    .setText(R.id.tv_validity_period, StringUtils.getString(R.string.course_to_valid_period, TimeUtils.millis2String(item.getAvailable_end_time(), "yyyy-MM-dd")))
                    .setText(R.id.tv_num, "No." + item.getCode())
                    .setText(R.id.tv_price, R.string.user_conversion_text)
                    .setGone(R.id.tv_state, false)
                    .setImageResource(R.id.cb_imagebutton, item.isSelected() ? R.drawable.ic_convert_selected : R.drawable.ic_convert_unselected)
                    .setGone(R.id.tv_condition, false)
                    .setGone(R.id.tv_type_boarder, false)
                    .addOnClickListener(R.id.cb_imagebutton);
        }
    }
}

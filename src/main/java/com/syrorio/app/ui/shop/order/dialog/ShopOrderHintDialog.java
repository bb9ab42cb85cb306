/*
 * Modal hint shown before an order is paid with coins, in one of two forms: enough coins to pay,
 * or too few, which sends the user to recharge. newInstance stores the type and coin count in the
 * arguments, onParseIntent reads them back, and doBusiness builds the view from them. The confirm
 * button hands the type back to OnConfirmClickListener so the caller can tell pay from recharge,
 * then closes.
 */
package com.syrorio.app.ui.shop.order.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ImageSpan;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopDialogOrderHintBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShopOrderHintDialog extends BaseDialog {
    private static final String BUNDLE_TYPE = "type";
    private static final String BUNDLE_COIN_NUM = "coinNum";
    /**
     * Filled in onParseIntent; coinNum is shown only for the ENOUGH type.
     */
    private int type, coinNum;
    private OnConfirmClickListener listener;


    public interface OnConfirmClickListener {
        void onClick(int type);
    }

    public static ShopOrderHintDialog newInstance(@DialogType int type, int coinNum) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, type);
        args.putInt(BUNDLE_COIN_NUM, coinNum);
        ShopOrderHintDialog fragment = new ShopOrderHintDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onParseIntent(Bundle intent) {
        super.onParseIntent(intent);
        type = intent.getInt(BUNDLE_TYPE);
        coinNum = intent.getInt(BUNDLE_COIN_NUM);
    }

    @Override
    public void doBusiness() {
        ShopDialogOrderHintBinding mBinding = ShopDialogOrderHintBinding.bind(mView);
        mBinding.cl.setBackground(new DrawableBuilder().fill(Color.WHITE).corner(10).build());
        mBinding.ivClose.setOnClickListener(v -> dismiss());

        mBinding.tvConfirm.setText(type == DialogType.ENOUGH ? R.string.order_pay_confirm : R.string.order_go_recharge);
        Drawable top = ResourceUtils.getDrawable(type == DialogType.ENOUGH ? R.drawable.ic_pay_hint : R.drawable.ic_coin_insufficient);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without them the icon would have no size.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        mBinding.tvHint.setCompoundDrawables(null, top, null, null);
        // Any type other than ENOUGH takes the insufficient texts and icon.
        SpanUtils span = SpanUtils.with(mBinding.tvHint).append(type == DialogType.ENOUGH ? getString(R.string.order_dialog_hint_enough) : getString(R.string.order_dialog_hint_insufficient));
        if (type == DialogType.ENOUGH) {
            // The colour and the 24 dp font size apply to the last appended segment, the coin
            // count; for example, coinNum 120 shows the gold icon followed by 120.
            span.appendSpace(5).appendImage(R.drawable.ic_gold, ImageSpan.ALIGN_BASELINE).appendSpace(5).append(String.valueOf(coinNum)).setForegroundColor(ColorUtils.getColor(R.color.black_1e)).setFontSize(24, true);
        }
        // create applies the built text to tvHint, the view given in SpanUtils.with.
        span.create();
        mBinding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(type);
            }
            dismiss();
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int onBindLayout() {
        return R.layout.shop_dialog_order_hint;
    }

    /**
     * Annotates the type argument of newInstance; CLASS retention keeps it in class files but not
     * at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface DialogType {
        int INSUFFICIENT = 0;
        int ENOUGH = 1;
    }
}

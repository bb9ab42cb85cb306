/*
 * Shows one gold-coin card, passed in through start, and lets the user redeem it. initView reads
 * the card from the intent, and doBusiness fills in the card number and coin count and wires the
 * confirm button to DataManager.exchangeGoldCoin with the card code. Success, and failures that
 * arrive as ApiException, are shown in an ExchangeDialog that back and outside touches cannot
 * close. Closing it through its listener finishes the activity.
 */
package com.syrorio.app.ui.user.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserActivityGoldCoinExchangeBinding;
import com.syrorio.app.ui.user.voucher.ExchangeDialog;

public class GoldCoinExchangeActivity extends ToolbarActivity {

    /**
     * Key used both by start to store the card and by initView to read it back, so the two must
     * match.
     */
    private static final String EXTRA_DATA = "data";

    private UserActivityGoldCoinExchangeBinding mBinding;
    private GoldCoinCardEntity data;
    private DataManager mDataManager;

    public static void start(Context context, GoldCoinCardEntity data) {
        Intent intent = new Intent(context, GoldCoinExchangeActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.user_exchange_gold_coin);
    }

    @Override
    protected View onBindView() {
        BarUtils.setStatusBarLightMode(this, true);
        mBinding = UserActivityGoldCoinExchangeBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
        Intent intent = getIntent();
        if (intent != null) {
            data = (GoldCoinCardEntity) intent.getSerializableExtra(EXTRA_DATA);
        }
    }

    @Override
    protected void doBusiness() {
        if (data != null) {
            // The card number is formatted into a string resource; without a card both views keep
            // their layout text.
            mBinding.tvCardNum.setText(getString(R.string.user_exchange_number, data.getCard_code()));
            mBinding.tvNum.setText(String.valueOf(data.getCoin_num()));
        }

        mBinding.btnConfirm.setOnClickListener(v -> {
            // An empty card code sends no request, so the tap does nothing.
            if (StringUtils.isEmpty(data.getCard_code())) return;
            mDataManager.exchangeGoldCoin(data.getCard_code())
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer o) {
                            // Type 2 is used for the success dialog; the failure path below uses
                            // type 3.
                            showExchangeSuccessDialog(2, getString(R.string.user_use_convert_success));
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            super.onFail(throwable);
                            // Only ApiException failures open a dialog; any other error gets only
                            // the base onFail handling.
                            if (throwable instanceof ApiException) {
                                int httpCode = ((ApiException) throwable).getStatus();
                                // Known statuses map to local messages, e.g. 92304 gives the
                                // not-active text. Any other status gives an empty string, and the
                                // exception's own message is used instead when it has one.
                                String msg = getErrorMsg(httpCode);
                                if (StringUtils.isEmpty(msg) && throwable.getMessage() != null) {
                                    msg = throwable.getMessage();
                                }
                                showExchangeSuccessDialog(3, msg);
                            }
                        }
                    });
        });
    }

    private void showExchangeSuccessDialog(int type, String message) {
        ExchangeDialog dialog = ExchangeDialog.Companion.newInstance(type, message);
        dialog.setCancelable(false);
        // getDialog returns null until the fragment has built its dialog, so these settings apply
        // only if it already exists. setCancelable on the fragment covers the other case.
        Dialog dialog1 = dialog.getDialog();
        if (dialog1 != null) {
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so back cannot close the dialog.
            dialog1.setOnKeyListener((dialog2, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        // The listener expects a return value, so the lambda returns null after finishing the
        // activity.
        dialog.setListener(() -> {
            finish();
            return null;
        });
        dialog.show(getSupportFragmentManager(), "GoldCoinExchangeActivity");
    }

    /**
     * Maps an ApiException status to a message. Unknown statuses return an empty string, which the
     * caller treats as no match.
     */
    private String getErrorMsg(int httpCode) {
        if (httpCode == 92302) {
            return getString(R.string.user_card_used);
        } else if (httpCode == 92304) {
            return getString(R.string.user_card_not_active);
        } else if (httpCode == 92306) {
            return getString(R.string.user_card_expired);
        }
        return "";
    }
}

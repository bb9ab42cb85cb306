/*
 * Verifies a phone number by SMS code in a dialog that outside touches cannot cancel. Zone, phone
 * and verify type arrive as arguments and onParseIntent copies them into codeParams and
 * phoneParams; doBusiness then shows the number and wires the buttons, so the arguments must be
 * parsed first. Sending a code disables the button, starts a 60 second countdown on success and
 * re-enables it on failure or when the countdown ends; the next button submits the entered code
 * with the verify type.
 */
package com.syrorio.app.ui.user.info;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.DialogVerifyPhoneBinding;
import com.syrorio.app.ui.login.CodeParams;
import com.calritor.data.response.BaseCallback;

public class VerifyPhoneDialog extends BaseDialog {

    private static final String UPDATE_PHONE = "updatePhone";
    private static final String UPDATE_ZONE = "updateZone";
    private static final String VERIFY_TYPE = "verifyType";
    private static final long TOTAL_TIME = 60 * 1000;
    private static final long ONCE_TIME = 1000;
    private final CodeParams codeParams = new CodeParams();
    private final VerifyPhoneParams phoneParams = new VerifyPhoneParams();
    private DialogVerifyPhoneBinding mBinding;
    private DataManager mDataManager;
    private String code;
    /**
     * Counts 60 s down in 1 s ticks; onTick shows whole seconds left, so 59400 ms left shows 59.
     */
    private final CountDownTimer timer = new CountDownTimer(TOTAL_TIME, ONCE_TIME) {
        @Override
        public void onTick(long l) {
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.second, l / 1000));
        }

        @Override
        public void onFinish() {
            mBinding.btnSendCode.setClickable(true);
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.login_send_sms_code));

        }
    };

    public static VerifyPhoneDialog newInstance(String zone, String phone, int verifyType) {
        Bundle args = new Bundle();
        args.putString(UPDATE_PHONE, phone);
        args.putString(UPDATE_ZONE, zone);
        args.putInt(VERIFY_TYPE, verifyType);
        VerifyPhoneDialog fragment = new VerifyPhoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onBindLayout() {
        return R.layout.dialog_verify_phone;
    }

    @Override
    public void doBusiness() {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Back is consumed on both down and up so the dialog stays; only the up event
            // dismisses it and pops the fragment.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    pop();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
        mDataManager = new DataManager();
        mBinding = DialogVerifyPhoneBinding.bind(mView);

        mBinding.cl.setBackground(new DrawableBuilder().fill(Color.WHITE).corner(10).build());
        mBinding.layout.setBackground(new DrawableBuilder().line(ColorUtils.getColor(R.color.lineColor)).corner(4.0F).build());

        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
            pop();
        });
        // Relies on onParseIntent having filled codeParams already.
        mBinding.tvHint.setText("+" + codeParams.zone + " " + codeParams.phone);
        mBinding.btnSendCode.setOnClickListener(v -> {
            // Stays disabled until the request fails or the countdown finishes.
            mBinding.btnSendCode.setClickable(false);
            fetchCode();
        });
        mBinding.btnToNext.setOnClickListener(v -> checkPhone());
    }

    @Override
    public void onDestroyView() {
        // Cancelled so no later tick touches the binding of a destroyed view.
        timer.cancel();
        super.onDestroyView();
    }


    @Override
    protected void onParseIntent(Bundle bundle) {
        super.onParseIntent(bundle);
        codeParams.zone = bundle.getString(UPDATE_ZONE);
        codeParams.phone = bundle.getString(UPDATE_PHONE);
        phoneParams.type = bundle.getInt(VERIFY_TYPE);
    }

    private boolean checkCode() {
        Editable text = mBinding.etCode.getText();
        // Null or empty input shows a hint and blocks the check.
        if (text == null || StringUtils.isEmpty(text.toString())) {
            ToastUtils.showShort(R.string.login_input_sms_code);
            return false;
        }
        code = text.toString();
        return true;
    }

    private void fetchCode() {
        // The returned value is put straight into the code field; this lambda's parameter shadows
        // the code field.
        mDataManager.fetchCode(codeParams.create()).enqueue(new BaseCallback<>(code -> {
            timer.start();
            mBinding.etCode.setText(code);
        }, error -> mBinding.btnSendCode.setClickable(true)));
    }

    private void checkPhone() {
        if (checkCode()) {
            // Sends the code stored by checkCode together with the verify type.
            mDataManager.checkPhone(code, phoneParams.create())
                    .enqueue(new BaseCallback<>(response -> {
                        ToastUtils.showShort(R.string.verify_success);
                        dismiss();
                    }));
        }
    }


    private void pop() {
        // Pops the back stack when a fragment manager is attached, otherwise removes this fragment
        // directly.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            AndroidXFragmentUtils.pop(manager);
        } else {
            AndroidXFragmentUtils.remove(this);
        }
    }


}

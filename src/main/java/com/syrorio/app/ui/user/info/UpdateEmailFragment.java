/*
 * Lets the user replace the account email in two steps: request a verification code for the typed
 * address, then confirm with that code. checkEmail and checkCode copy the input fields into the
 * shared params and emailCodeReq objects, so they must run before any request that sends those
 * objects. A successful code send starts a one-minute countdown that keeps the send button
 * disabled. Confirming posts the update and, on success, shows a toast, posts UI message 9 and
 * closes the screen.
 */
package com.syrorio.app.ui.user.info;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserFragmentUpdateEmailBinding;

public class UpdateEmailFragment extends SimpleFragment {
    private static final String UPDATE_EMAIL = "updateEmail";
    private UserFragmentUpdateEmailBinding mBinding;

    public static UpdateEmailFragment newInstance(String email) {
        Bundle bundle = new Bundle();
        bundle.putString(UPDATE_EMAIL, email);
        UpdateEmailFragment fragment = new UpdateEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private DataManager mDataManager;
    /**
     * Both request objects last as long as the fragment and are refilled from the inputs on each
     * button press, not rebuilt.
     */
    private final UpdatePhoneOrEmailParams params = new UpdatePhoneOrEmailParams();
    private final EmailCodeReq emailCodeReq = new EmailCodeReq();

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        initToolbar();
        mBinding.btnSendCode.setOnClickListener(view -> {
            if (checkEmail()) {
                // The button is disabled before the request to block repeated sends. A failed
                // send or the countdown's onFinish enables it again.
                mBinding.btnSendCode.setClickable(false);
                mBinding.btnSendCode.setEnabled(false);
                fetchCode();
            }
        });
        mBinding.tvConfirm.setOnClickListener(view -> updateEmail());
    }

    @Override
    protected View onBindView() {
        mBinding = UserFragmentUpdateEmailBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void initToolbar() {
        mBinding.toolbar.setBackButton(R.drawable.btn_left_arrows_black, v -> pop());
        mBinding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
        mBinding.toolbar.setTitleTextColor(ColorUtils.getColor(R.color.black_1e));
        mBinding.toolbar.setTitle(R.string.user_info_email);
    }

    /**
     * 修改邮箱
     */
    private void updateEmail() {
        // checkCode runs first and && stops early, so with an empty code only the code prompt
        // appears, even when the email is empty too. status is set to 0 on every confirm.
        if (checkCode() && checkEmail()) {
            params.status = 0;
            mDataManager.updatePhoneOrEmail(params.create())
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            ToastUtils.showShort(R.string.success);
                            // Message id 9 goes out through UiMessageUtils to whatever listeners
                            // subscribe to it; the screen closes only after a successful update.
                            UiMessageUtils.getInstance().send(9);
                            pop();
                        }
                    });
        }
    }

    private void pop() {
        // getFragmentManager returns null when the fragment is not attached, so removal then falls
        // back to AndroidXFragmentUtils.remove.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            AndroidXFragmentUtils.pop(fragmentManager);
        } else {
            AndroidXFragmentUtils.remove(this);
        }

    }
    /**
     * 获取邮箱验证码
     */
    private void fetchCode() {
        mDataManager.sendEmailCode(emailCodeReq).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The countdown starts only after the server accepts the send. The grey background
                // and text mark the button as waiting until onFinish restores the accent style.
                timer.start();
                mBinding.btnSendCode.setBackground(new DrawableBuilder()
                        .corner(5)
                        .fill(ColorUtils.getColor(R.color.gray_f2f4f8))
                        .build());
                mBinding.btnSendCode.setTextColor(ColorUtils.getColor(R.color.gray_66));
            }

            @Override
            public void onFail(Throwable error) {
                // After the default failure handling, the button is enabled again, since no
                // countdown will run to do it.
                super.onFail(error);
                mBinding.btnSendCode.setEnabled(true);
                mBinding.btnSendCode.setClickable(true);
            }
        });
    }

    private boolean checkEmail() {
        Editable editable = mBinding.etEmail.getText();
        if (editable == null || StringUtils.isEmpty(editable.toString())) {
            ToastUtils.showShort(R.string.login_input_email);
            return false;
        }
        // Both the update params and the code request get the same address, so a confirm sends the
        // address last checked here.
        params.email = editable.toString();
        emailCodeReq.setMail_number(editable.toString());
        return true;
    }

    private boolean checkCode() {
        Editable editable = mBinding.etCode.getText();
        if (editable == null || StringUtils.isEmpty(editable.toString())) {
            ToastUtils.showShort(R.string.login_input_email_code);
            return false;
        }
        // The code is stored only in the update params; the code request carries no code.
        params.verification_code = editable.toString();
        return true;
    }

    private static final long TOTAL_TIME = 60000L;
    private static final long ONCE_TIME = 1000L;
    /**
     * Ticks every second for 60 s; onTick shows the whole seconds left by integer division, so
     * 42_700 ms left shows 42.
     */
    private final CountDownTimer timer = new CountDownTimer(TOTAL_TIME, ONCE_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.second, millisUntilFinished / ONCE_TIME));
        }

        @Override
        public void onFinish() {
            // After a successful send, this is the only place the button is enabled again.
            mBinding.btnSendCode.setEnabled(true);
            mBinding.btnSendCode.setClickable(true);
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.login_send_sms_code));
            mBinding.btnSendCode.setBackground(new DrawableBuilder()
                    .corner(5)
                    .fill(ColorUtils.getColor(R.color.colorAccent))
                    .build());
            mBinding.btnSendCode.setTextColor(ColorUtils.getColor(R.color.white));
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick and onFinish from touching mBinding after the view is gone.
        timer.cancel();
    }
}

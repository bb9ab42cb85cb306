/*
 * Binds a phone number to an account before login: the user picks an area code, enters a number,
 * requests an SMS code and submits it. The input checks copy the phone, code and zone into two
 * request objects, CodeParams for sending the code and UpdatePhoneOrEmailParams for the binding,
 * so those checks must run before each request. A sixty-second CountDownTimer keeps the send
 * button locked between requests. When binding succeeds, the LoginEntity passed to start is handed
 * to SyncClassLoginManager, and this screen and the fingerprint and password login screens are
 * closed.
 */
package com.syrorio.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.LoginActivityBindingPhoneBinding;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.user.info.UpdatePhoneOrEmailParams;

import java.util.ArrayList;
import java.util.List;

public class BindingPhoneActivity extends SimpleActivity {

    private final CodeParams codeParams = new CodeParams();
    private final UpdatePhoneOrEmailParams updateParams = new UpdatePhoneOrEmailParams();
    private static final long ONCE_TIME = 1000;
    private static final long TOTAL_TIME = 60 * ONCE_TIME;
    private static final String EXTRA_DATA = "data";

    private DataManager mDataManager;
    private LoginActivityBindingPhoneBinding mBinding;

    /**
     * Counts down one minute in one-second steps while the send button is unclickable; the
     * callbacks use mBinding, which onBindView sets before any click can start the timer.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(TOTAL_TIME, ONCE_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: 59400 ms left shows 59.
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button that the click handler disabled before calling fetchCode.
            mBinding.btnSendCode.setClickable(true);
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.login_send_sms_code));
        }
    };

    public static void start(Context context, LoginEntity entity) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        // Carried so that the success handler in updatePhone can complete the login with it.
        intent.putExtra(EXTRA_DATA, entity);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        initSpinner();
        mBinding.btnSendCode.setOnClickListener(v -> {
            if (checkPhone()) {
                // Disabled before the request so repeated taps cannot send several codes; a failed
                // fetch or the end of the timer re-enables it.
                mBinding.btnSendCode.setClickable(false);
                fetchCode();
            }
        });
        mBinding.btnLogin.setOnClickListener(v -> {
            // Because of short-circuit evaluation, the phone is checked and copied into the params
            // only once the code field is non-empty.
            if (checkCode() && checkPhone()) {
                updatePhone();
            }
        });
    }

    @Override
    protected View onBindView() {
        mBinding = LoginActivityBindingPhoneBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    private void fetchCode() {
        mDataManager.fetchCode(codeParams).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // The countdown starts only after a code has been sent, and the returned code is
                // also written into the input field, so the user need not type it.
                countDownTimer.start();
                mBinding.etCode.setText(code);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                mBinding.btnSendCode.setClickable(true);
            }
        });
    }

    private void updatePhone() {
        // Running both checks again copies the current phone and code from the fields, so the
        // request uses what is typed now.
        if (!checkCode() || !checkPhone()) {
            return;
        }
        updateParams.status = 1;
        mDataManager.updatePhoneOrEmail(updateParams.create()).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                // If the extra is missing, the screens still close but the login step is skipped.
                LoginEntity entity = (LoginEntity) getIntent().getSerializableExtra(EXTRA_DATA);
                if (entity != null) {
                    SyncClassLoginManager.INSTANCE.login(entity);
                }
                finish();
                // Closes the other login screens so the user does not land on them after binding.
                ActivityUtils.finishActivity(FingerprintLoginActivity.class);
                ActivityUtils.finishActivity(LoginActivity.class);
            }
        });
    }

    private boolean checkPhone() {
        Editable sequence = mBinding.etPhone.getText();
        if (sequence == null || StringUtils.isEmpty(sequence.toString())) {
            ToastUtils.showShort(R.string.login_input_phone_code);
            return false;
        }
        // Both request objects get the same number, so the sent code and the binding refer to one
        // phone.
        codeParams.phone = sequence.toString();
        updateParams.phone = sequence.toString();
        return true;
    }

    private boolean checkCode() {
        Editable sequence = mBinding.etCode.getText();
        if (sequence == null || StringUtils.isEmpty(sequence.toString())) {
            ToastUtils.showShort(R.string.login_input_sms_code);
            return false;
        }
        updateParams.verification_code = sequence.toString();
        return true;
    }

    private void initSpinner() {
        List<String> areaCode = new ArrayList<>();
        areaCode.add("+852");
        areaCode.add("+86");
        // These defaults match the first spinner entry, so the zone is set even before the
        // listener reports a selection.
        updateParams.zone = "852";
        codeParams.zone = "852";

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, areaCode);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spinner.setAdapter(adapter);
        mBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 1 is the +86 entry and any other index falls back to 852; the stored zone
                // leaves out the plus sign.
                updateParams.zone = (i == 1) ? "86" : "852";
                codeParams.zone = (i == 1) ? "86" : "852";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

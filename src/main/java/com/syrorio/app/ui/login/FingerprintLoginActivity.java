/*
 * Logs in with a fingerprint: tapping the fingerprint icon or its label starts verification
 * through FingerprintVerifyManager with fingerprintCallback attached. A successful scan fetches a
 * login key from the server, which builds FingerprintLoginParams. Those params are posted, and the
 * returned LoginEntity goes to SyncClassLoginManager before the screen finishes. If the device has
 * no enrolled fingerprint, a dialog leads to the system enrollment settings, and the underlined
 * "more" link opens the regular LoginActivity.
 */
package com.syrorio.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.compoent.fingerprint.FingerprintCallback;
import com.valrelia.core.compoent.fingerprint.FingerprintVerifyManager;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.component.DialogHelper;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.LoginActivityFingerprintBinding;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

public class FingerprintLoginActivity extends SimpleActivity {
    private LoginActivityFingerprintBinding mBinding;
    private DataManager mDataManager;
    /**
     * Built from the first login key received and reused for later attempts.
     */
    private FingerprintLoginParams params;


    public static void start(Context context) {
        Intent intent = new Intent(context, FingerprintLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
        BarUtils.transparentStatusBar(this);
        setStatusBarLightMode();
    }

    @Override
    protected void doBusiness() {
        mBinding.fingerprint.setOnClickListener(v -> login());
        mBinding.text.setOnClickListener(v -> login());
        mBinding.tvMore.setOnClickListener(v -> LoginActivity.start(mContext));
        SpanUtils.with(mBinding.tvMore).append(getString(R.string.more)).setUnderline().create();
    }

    @Override
    protected View onBindView() {
        mBinding = LoginActivityFingerprintBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    /**
     * Only onSucceeded and onNoneEnrolled act; failure, cancel, password and no-hardware events do
     * nothing, so the user stays on this screen.
     */
    private FingerprintCallback fingerprintCallback = new FingerprintCallback() {
        @Override
        public void onSucceeded() {
            fetchLoginKey();
        }

        @Override
        public void onFailed() {
            //指纹校验失败
        }

        @Override
        public void onUsepwd() {
            //使用密码登录
        }

        @Override
        public void onHwUnavailable() {
            //设备不支持指纹
        }

        @Override
        public void onNoneEnrolled() {
            DialogHelper.show(mContext, getString(R.string.biometricprompt_tip), getString(R.string.biometricprompt_finger_add),
                    getString(R.string.biometricprompt_finger_add_confirm),
                    getString(R.string.biometricprompt_cancel),
                    (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
                        startActivity(intent);
                    });
        }

        @Override
        public void onCancel() {
            //取消
        }
    };

    private void login() {
        // Each tap builds a new manager, and the verification result arrives through
        // fingerprintCallback.
        new FingerprintVerifyManager.Builder(this)
                .callback(fingerprintCallback)
                .fingerprintColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .enableAndroidP(true)
                .build();
    }

    private void fetchLoginKey() {
        mDataManager.fetchLoginKey().compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(String key) {
                // Once params exist, a key from a later attempt is not applied, so every login
                // posts the code computed from the first key.
                if (params == null) {
                    params = new FingerprintLoginParams(key);
                }
                fingerprintLogin();
            }
        });
    }

    private void fingerprintLogin() {
        // params is non-null here because fetchLoginKey sets it before calling this method.
        mDataManager.fingerprintLogin(params.create()).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity object) {
                // Hands the returned login to the login manager before the screen closes.
                SyncClassLoginManager.INSTANCE.login(object);
                finish();
            }
        });
    }

}

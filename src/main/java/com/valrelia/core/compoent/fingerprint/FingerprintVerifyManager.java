package com.valrelia.core.compoent.fingerprint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.valrelia.core.R;
import com.valrelia.core.databinding.BiometricpromptLayoutFingerprintDialogBinding;

/**
 * 指纹验证: build() checks the sensor and shows the prompt at once. With enableAndroidP on API 28+
 * it is the system's BiometricPrompt, otherwise the project's own dialog over FingerprintManager
 * (API 23+), its fingerprint icon in fingerprintColor. Results go to the callback.
 */
public class FingerprintVerifyManager {

    private final Activity mActivity;
    private final FingerprintCallback mCallback;
    private final CancellationSignal mCancellationSignal = new CancellationSignal();

    private FingerprintVerifyManager(Builder builder) {
        mActivity = builder.activity;
        mCallback = builder.callback;
        if (!checkFingerprint()) {
            return;
        }
        if (builder.enableAndroidP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            showBiometricPrompt();
        } else {
            showFingerprintDialog(builder.fingerprintColor);
        }
    }

    /**
     * Reports a missing sensor or no enrolled finger through the callback.
     */
    private boolean checkFingerprint() {
        FingerprintManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? mActivity.getSystemService(FingerprintManager.class) : null;
        if (manager == null || !manager.isHardwareDetected()) {
            mCallback.onHwUnavailable();
            return false;
        }
        if (!manager.hasEnrolledFingerprints()) {
            mCallback.onNoneEnrolled();
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private void showBiometricPrompt() {
        BiometricPrompt prompt = new BiometricPrompt.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.biometricprompt_verify_fingerprint))
                .setNegativeButton(mActivity.getString(R.string.biometricprompt_use_password),
                        mActivity.getMainExecutor(), (dialog, which) -> mCallback.onUsepwd())
                .build();
        prompt.authenticate(mCancellationSignal, mActivity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                mCallback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                mCallback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                switch (errorCode) {
                    case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                    case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                        mCallback.onCancel();
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                        mCallback.onNoneEnrolled();
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT:
                    case BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                        mCallback.onHwUnavailable();
                        break;
                    default:
                        mCallback.onFailed();
                        break;
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showFingerprintDialog(int fingerprintColor) {
        BiometricpromptLayoutFingerprintDialogBinding binding =
                BiometricpromptLayoutFingerprintDialogBinding.inflate(mActivity.getLayoutInflater());
        Dialog dialog = new Dialog(mActivity, R.style.Dialog);
        dialog.setContentView(binding.getRoot());
        binding.ivFingerprint.setImageResource(R.drawable.biometricprompt_ic_fingerprint);
        binding.ivFingerprint.setImageTintList(ColorStateList.valueOf(fingerprintColor));
        binding.tvUsepwd.setOnClickListener(v -> {
            mCancellationSignal.cancel();
            dialog.dismiss();
            mCallback.onUsepwd();
        });
        binding.tvCancel.setOnClickListener(v -> dialog.cancel());
        // Back and the cancel button both end here.
        dialog.setOnCancelListener(d -> {
            mCancellationSignal.cancel();
            mCallback.onCancel();
        });
        dialog.show();

        FingerprintManager manager = mActivity.getSystemService(FingerprintManager.class);
        manager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                mCallback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                binding.tvTip.setText(R.string.biometricprompt_verify_failed);
                mCallback.onFailed();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                binding.tvTip.setText(helpString);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling ourselves also ends here; that was already reported.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                binding.tvTip.setText(errString);
                mCallback.onFailed();
            }
        }, null);
    }

    public static class Builder {

        private final Activity activity;
        private FingerprintCallback callback;
        private int fingerprintColor;
        private boolean enableAndroidP;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Tint of the fingerprint icon in the project's own dialog.
         */
        public Builder fingerprintColor(int color) {
            this.fingerprintColor = color;
            return this;
        }

        /**
         * Use the system's BiometricPrompt where the device has it (API 28+).
         */
        public Builder enableAndroidP(boolean enableAndroidP) {
            this.enableAndroidP = enableAndroidP;
            return this;
        }

        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}

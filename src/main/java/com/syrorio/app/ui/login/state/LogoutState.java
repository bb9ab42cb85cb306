/*
 * Logged-out state: verification never runs the callback. It opens a login screen instead,
 * choosing the fingerprint login when the biometric helper's state is true.
 */
package com.syrorio.app.ui.login.state;

import android.content.Context;

import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.ui.login.FingerprintLoginActivity;
import com.syrorio.app.ui.login.LoginActivity;

public class LogoutState implements Action{

    @Override
    public void verifyStatus(Context context, ActionCallback callback) {
        startLogin(context);
    }

    private void startLogin(Context context) {
        if (BiometricHelper.INSTANCE.getState()) {
            FingerprintLoginActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }
}

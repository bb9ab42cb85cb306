/*
 * Logged-in state: verification runs the callback at once, with no checks.
 */
package com.syrorio.app.ui.login.state;

import android.content.Context;

public class LoginState implements Action {
    @Override
    public void verifyStatus(Context context, ActionCallback callback) {
        callback.onAction();
    }
}

/*
 * Process-wide singleton that persists a login flag in shared preferences and keeps a matching
 * state object. login and logout write the flag and swap the state, and verifyStatus delegates to
 * that state, which either runs the caller's callback or opens a login screen.
 */
package com.syrorio.app.ui.login.state;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class LoginContextImpl implements LoginContext {

    private static final LoginContextImpl ourInstance = new LoginContextImpl();

    private static final String LOGIN_STATE = "login_state";

    private Action userState;

    public static LoginContextImpl getInstance() {
        return ourInstance;
    }

    private LoginContextImpl() {
        userState = new LogoutState();
    }

    public synchronized boolean isLogin() {
        return SPUtils.getInstance().getBoolean(LOGIN_STATE);
    }

    @Override
    public void login() {
        SPUtils.getInstance().put(LOGIN_STATE, true);
        userState = new LoginState();
    }

    @Override
    public void logout() {
        SPUtils.getInstance().put(LOGIN_STATE, false);
        userState = new LogoutState();
    }


    public void verifyStatus(Context context, ActionCallback callback) {

        // The persisted flag wins over the in-memory state, so a login recorded in an earlier
        // process is honored even though the constructor starts in LogoutState.
        if (isLogin() && userState instanceof LogoutState) {
            userState = new LoginState();
        }

        if (isLogin() && userState == null) {
            userState = new LoginState();
        }

        userState.verifyStatus(context, callback);
    }
}

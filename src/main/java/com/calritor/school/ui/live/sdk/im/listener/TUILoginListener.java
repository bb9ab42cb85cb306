/*
 * Login and connection status hooks: every method is an empty default, so subclasses override only
 * the events they need.
 */
package com.calritor.school.ui.live.sdk.im.listener;

public abstract class TUILoginListener {
    public void onConnecting() {

    }

    public void onConnectSuccess() {

    }

    public void onConnectFailed(int errorCode, String errorMsg) {

    }

    public void onKickedOffline() {

    }

    public void onUserSigExpired() {

    }

}

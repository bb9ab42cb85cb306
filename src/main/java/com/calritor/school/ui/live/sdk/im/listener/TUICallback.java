package com.calritor.school.ui.live.sdk.im.listener;

/**
 * Result of a login or logout through TUILogin.
 */
public interface TUICallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}

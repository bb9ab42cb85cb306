/*
 * Logs a user into the Tencent IM SDK and passes the SDK's connection events on to every
 * registered login listener. login adds one shared SDK listener, initialises the SDK with the
 * given app id, then logs in with the user id and userSig; the outcome reaches the caller's
 * TUICallback. logout passes its outcome the same way. The listener list is static and shared by
 * all callers, so a listener keeps receiving events until removeLoginListener is called.
 */
package com.calritor.school.ui.live.sdk.im;

import android.content.Context;

import com.calritor.school.ui.live.sdk.im.listener.TUICallback;
import com.calritor.school.ui.live.sdk.im.listener.TUILoginListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 登录：初始化 SDK 后用 userSig 登录，并把连接、被踢下线和 userSig 过期的事件转给登录监听
 */
public class TUILogin {

    /**
     * Copy-on-write list, so each SDK event loops over a snapshot while listeners are added or
     * removed from another thread, without a ConcurrentModificationException.
     */
    private static final List<TUILoginListener> loginListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            for (TUILoginListener listener : loginListeners) {
                listener.onConnecting();
            }
        }

        @Override
        public void onConnectSuccess() {
            for (TUILoginListener listener : loginListeners) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (TUILoginListener listener : loginListeners) {
                listener.onConnectFailed(code, error);
            }
        }

        @Override
        public void onKickedOffline() {
            for (TUILoginListener listener : loginListeners) {
                listener.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (TUILoginListener listener : loginListeners) {
                listener.onUserSigExpired();
            }
        }
    };

    /**
     * The SDK is initialised on every login; a failed initialisation makes the login itself report
     * the error.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        // Added before initSDK and login, so the connection events of this login already reach the
        // login listeners.
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
        V2TIMManager.getInstance().initSDK(context, sdkAppId, new V2TIMSDKConfig());
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Duplicates are found by equals and skipped, so a listener added twice is still called once
     * per event.
     */
    public static void addLoginListener(TUILoginListener listener) {
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public static void removeLoginListener(TUILoginListener listener) {
        loginListeners.remove(listener);
    }
}

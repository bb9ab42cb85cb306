package com.calritor.school.ui.live.sdk.im.util;

import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback;

/**
 * Hands group results to an IUIKitCallback; a null callback is skipped.
 */
public class TUIGroupUtils {

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callBack, T data) {
        if (callBack != null) {
            callBack.onSuccess(data);
        }
    }

    /**
     * Without a module name the error reaches the callback with a null module.
     */
    public static <T> void callbackOnError(IUIKitCallback<T> callBack, int errCode, String desc) {
        callbackOnError(callBack, null, errCode, desc);
    }

    public static <T> void callbackOnError(IUIKitCallback<T> callBack, String module, int errCode, String desc) {
        if (callBack != null) {
            callBack.onError(module, errCode, desc);
        }
    }

    public static <T> void callbackOnProgress(IUIKitCallback<T> callBack, Object data) {
        if (callBack != null) {
            callBack.onProgress(data);
        }
    }
}

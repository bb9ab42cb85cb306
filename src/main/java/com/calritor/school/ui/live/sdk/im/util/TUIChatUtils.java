/*
 * Static helpers that each forward one outcome to the matching callback method: an error with its
 * module and code, a success value, or a progress object.
 */
package com.calritor.school.ui.live.sdk.im.util;

import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback;

/**
 * Hands message results to an IUIKitCallback; a null callback is skipped.
 */
public class TUIChatUtils {

    public static <T> void callbackOnError(IUIKitCallback<T> callBack, String module, int errCode, String desc) {
        if (callBack != null) {
            callBack.onError(module, errCode, desc);
        }
    }

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callBack, T data) {
        if (callBack != null) {
            callBack.onSuccess(data);
        }
    }

    /**
     * Progress data is untyped, unlike the success value, which must match the callback's T.
     */
    public static <T> void callbackOnProgress(IUIKitCallback<T> callBack, Object data) {
        if (callBack != null) {
            callBack.onProgress(data);
        }
    }
}

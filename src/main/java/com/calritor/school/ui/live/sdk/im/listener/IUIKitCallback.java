/*
 * Asynchronous result callback: subclasses must handle success with a typed value and errors with
 * a module, code and message, while progress is optional.
 */
package com.calritor.school.ui.live.sdk.im.listener;

public abstract class IUIKitCallback<T> {
    /**
     * No-op by default and typed as Object, so it can carry any kind of progress value.
     */
    public void onProgress(Object data) {

    }

    public abstract void onError(String module, int errCode, String errMsg);

    public abstract void onSuccess(T data);
}

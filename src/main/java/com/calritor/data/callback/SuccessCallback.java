/*
 * Single-method listener that receives the unwrapped payload of a successful request.
 */
package com.calritor.data.callback;

public interface SuccessCallback<T> {
    void onSuccess(T data);
}

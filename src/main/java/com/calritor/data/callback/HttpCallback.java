/*
 * Listener pair that receives either the success payload or the failure.
 */
package com.calritor.data.callback;

public interface HttpCallback<T> {
    void onSuccess(T data);

    void onFailure(Throwable t);
}

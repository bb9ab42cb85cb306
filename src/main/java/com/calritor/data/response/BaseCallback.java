/*
 * Specialises Callback for HttpResult responses whose success code is 1 and passes getData() to a
 * SuccessCallback. On failure, the message of a BusinessException is shown as a short toast before
 * any FailureCallback runs. With the one-argument constructor, failures reach no listener beyond
 * that toast.
 */
package com.calritor.data.response;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.valrelia.core.network.response.HttpResult;
import com.calritor.data.callback.Callback;
import com.calritor.data.callback.FailureCallback;
import com.calritor.data.callback.HttpCallback;
import com.calritor.data.callback.SuccessCallback;
import com.calritor.data.exception.BusinessException;

public class BaseCallback<T> extends Callback<HttpResult<T>> {

    /**
     * A null callback is allowed, and the payload is then dropped.
     */
    public BaseCallback(SuccessCallback<T> callback) {
        super(1, new HttpCallback<HttpResult<T>>() {
            @Override
            public void onSuccess(HttpResult<T> data) {
                if (callback != null) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                checkError(t);
            }
        });
    }

    public BaseCallback(SuccessCallback<T> success, FailureCallback failure) {
        super(1, new HttpCallback<HttpResult<T>>() {
            @Override
            public void onSuccess(HttpResult<T> data) {
                if (success != null) {
                    success.onSuccess(data.getData());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The toast runs first, so the caller's handler sees the failure after the user
                // has been told.
                checkError(t);
                if (failure != null) {
                    failure.onFailure(t);
                }
            }
        });
    }

    /**
     * Uses the application context, so no activity reference is needed to show the toast.
     */
    private static void checkError(Throwable t) {
        if (t instanceof BusinessException) {
            Toast.makeText(Utils.getApp(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

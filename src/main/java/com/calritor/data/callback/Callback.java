/*
 * Adapts a Retrofit callback into an HttpCallback, so each response ends in exactly one onSuccess
 * or onFailure call. A response counts as a success only when its parsed HttpResult carries the
 * business code given to the constructor.
 */
package com.calritor.data.callback;

import com.valrelia.core.network.response.HttpResult;
import com.calritor.data.exception.BusinessException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class Callback<T extends HttpResult> implements retrofit2.Callback<T> {
    /**
     * Business code that a body must carry to count as a success; any other code becomes a
     * BusinessException.
     */
    private final int code;
    private final HttpCallback<T> httpCallback;

    public Callback(int code, HttpCallback<T> httpCallback) {
        this.code = code;
        this.httpCallback = httpCallback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit fills errorBody only for unsuccessful HTTP statuses, and its raw text becomes
        // the failure message.
        if (response.errorBody() != null) {
            try {
                httpCallback.onFailure(new Throwable(response.errorBody().string()));
            } catch (IOException e) {
                httpCallback.onFailure(e);
            }
        } else {
            HttpResult body = response.body();
            if (body == null) {
                httpCallback.onFailure(new Throwable("response body is null"));
            } else if (body.getCode() != code) {
                httpCallback.onFailure(new BusinessException(body.getCode(), body.getTip()));
            } else {
                httpCallback.onSuccess((T) body);
            }
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        httpCallback.onFailure(t);
    }
}

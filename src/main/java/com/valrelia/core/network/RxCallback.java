package com.valrelia.core.network;

import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.exception.RxJava2NullException;

import io.reactivex.disposables.Disposable;

/**
 * Observer for a NetworkTransformer stream: the data goes to onSuccess, a failure to onFail, and
 * an API failure from there to onApiException. Showing the error is the view's part (the
 * transformer hands it to IBaseDisplay.showError).
 */
public abstract class RxCallback<T> implements Callback<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxJava2NullException) {
            onSuccess(null);
        } else {
            onFail(e);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFail(Throwable error) {
        if (error instanceof ApiException) {
            onApiException((ApiException) error);
        }
    }

    @Override
    public void onApiException(ApiException e) {
    }
}

package com.valrelia.core.network.transformer;

import com.valrelia.core.base.IBaseDisplay;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.exception.RxJava2NullException;
import com.valrelia.core.network.response.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread and delivers on the main thread, bound to the view's
 * lifecycle. Code 1 gives the data; any other code becomes an ApiException, which the view shows
 * (IBaseDisplay.showError). The loading dialog shows while the request runs, unless turned off.
 */
public class NetworkTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {

    private final IBaseDisplay mView;
    private final boolean mShowLoading;

    public NetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public NetworkTransformer(IBaseDisplay view, boolean showLoading) {
        mView = view;
        mShowLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<HttpResult<T>>bindToLifecycle())
                .map(result -> {
                    if (result.getCode() != 1) {
                        throw new ApiException(result.getCode(), result.getTip());
                    }
                    if (result.getData() == null) {
                        throw new RxJava2NullException();
                    }
                    return result.getData();
                })
                .doOnSubscribe(disposable -> {
                    if (mShowLoading) {
                        mView.showProgressDialog();
                    }
                })
                .doOnError(throwable -> {
                    if (!(throwable instanceof RxJava2NullException)) {
                        mView.showError(throwable);
                    }
                })
                .doFinally(() -> {
                    mView.hideProgressDialog();
                    mView.onRequestFinish();
                });
    }
}

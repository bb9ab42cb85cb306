package com.valrelia.core.base;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.valrelia.core.network.exception.ApiException;

/**
 * A presenter hands every display call to the view it is attached to, so that a
 * NetworkTransformer built with the presenter shows its dialogs and errors on that view. Screens
 * also add it as an observer of their lifecycle.
 */
public class BasePresenter implements IBasePresenter, IBaseDisplay, LifecycleObserver {

    private IBaseDisplay mView;

    @Override
    public void attachView(IBaseDisplay mvpView) {
        mView = mvpView;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return mView.bindToLifecycle();
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return mView.getBaseActivity();
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        if (mView != null) mView.showProgressDialog(message);
    }

    @Override
    public void showProgressDialog() {
        if (mView != null) mView.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (mView != null) mView.hideProgressDialog();
    }

    @Override
    public void onRequestFinish() {
        if (mView != null) mView.onRequestFinish();
    }

    @Override
    public void onApiException(ApiException e) {
        if (mView != null) mView.onApiException(e);
    }

    @Override
    public void onInaccessible() {
        if (mView != null) mView.onInaccessible();
    }

    @Override
    public void showError(Throwable throwable) {
        if (mView != null) mView.showError(throwable);
    }
}

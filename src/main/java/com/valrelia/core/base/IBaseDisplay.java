package com.valrelia.core.base;

import android.app.Activity;
import android.content.Context;

import com.valrelia.core.network.exception.ApiException;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * desc : BaseFragment、BaseDialogFragment 与 P 的交互规范
 */
public interface IBaseDisplay {

    /**
     * desc : 设置RxLifeCycle绑定
     */
    <T> LifecycleTransformer<T> bindToLifecycle();

    /**
     * desc : 获取上下文对象
     */
    Context getContext();

    /**
     * desc : 获取Activity,避免Fragment getActivity()为null
     */
    Activity getBaseActivity();

    /**
     * desc : 请求开始显示对话框
     */
    void showProgressDialog(CharSequence message);

    /**
     * desc : 请求开始显示对话框
     */
    void showProgressDialog();

    /**
     * desc : 请求结束隐藏对话框
     */
    void hideProgressDialog();

    /**
     * desc : 请求结束
     */
    void onRequestFinish();

    /**
     * desc : 接口请求失败统一入口
     */
    void onApiException(ApiException e);

    /**
     * desc : 未授权统一入口
     */
    void onInaccessible();

    /**
     * desc : 接口请求失败统一入口
     */
    void showError(Throwable throwable);
}

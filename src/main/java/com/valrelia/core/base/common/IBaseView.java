/*
 * Declares the screen hooks that BaseActivity and BaseFragment implement; those classes decide
 * when each hook runs. The default methods post work to the main thread.
 */
package com.valrelia.core.base.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;

public interface IBaseView {

    /**
     * 延迟加载 1000毫秒
     */
    int DELAY_MILLIS = 1000;

    void initData(Bundle bundle);

    /**
     * 初始化View
     */
    void initView(Bundle savedBundle, View view);

    /**
     * 绑定布局的id
     */
    @LayoutRes
    int onBindLayout();

    /**
     * 设置ContentView
     */
    void setContentView();

    /**
     * 具体的业务方法
     */
    void doBusiness();

    /**
     * 点击事件回调
     */
    void onDebouncingClick(View view);


    /**
     * 运行在主线程中
     *
     * @param action 执行的任务
     */
    default void runOnUiThread(Runnable action) {
        // Posts through the current top activity; if there is none, the action is dropped without
        // notice.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            topActivity.runOnUiThread(action);
        }
    }

    /**
     * 运行在主线程中（延迟加载）
     *
     * @param action 执行的任务
     */
    default void runOnUiThreadDelayed(Runnable action) {
        // Uses DELAY_MILLIS, so the action runs after 1000 milliseconds.
        runOnUiThreadDelayed(DELAY_MILLIS, action);
    }

    /**
     * 运行在主线程中（延迟加载）
     *
     * @param delayMillis 延迟的时间 单位：毫秒
     * @param action      执行的任务
     */
    default void runOnUiThreadDelayed(long delayMillis, Runnable action) {
        // ThreadUtils takes the action first; unlike runOnUiThread, this needs no activity.
        ThreadUtils.runOnUiThreadDelayed(action, delayMillis);
    }


}

/*
 * Parses a sign-in start event and reports the seconds remaining when triggered.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 签到开始：endTime 是签到截止的时间（秒）。监听收到的是离截止还剩的秒数，已过截止时为负数
 */
public class SignInRESTCustomBean extends TUIRESTCustomBean {
    private SignIn signIn;

    @Override
    public void onProcessMessage(String data) {
        signIn = GsonUtils.fromJson(data, SignIn.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        if (listener != null && listener.get() != null && signIn != null) {
            // Both terms are in seconds. With endTime 1000 and a clock at 940500 ms, the result is
            // 1000 - 940 = 60 seconds remaining; the integer division drops the leftover
            // milliseconds.
            listener.get().onSignIn(signIn.endTime - System.currentTimeMillis() / 1000);
        }
    }

    static class SignIn {
        private long endTime;
    }
}

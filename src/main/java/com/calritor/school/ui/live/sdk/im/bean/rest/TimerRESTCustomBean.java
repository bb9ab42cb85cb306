/*
 * Parses a timer event and passes its type, time and status unchanged to the listener's onTimer.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 定时器：type 1 正计时，其余倒计时；time 是秒数；status 0 隐藏，1、2 计时
 */
public class TimerRESTCustomBean extends TUIRESTCustomBean {
    private Timer timer;

    @Override
    public void onProcessMessage(String data) {
        timer = GsonUtils.fromJson(data, Timer.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        if (listener != null && listener.get() != null && timer != null) {
            listener.get().onTimer(timer.type, timer.time, timer.status);
        }
    }

    static class Timer {
        private int type;
        /**
         * Gson leaves any field absent from the JSON at 0, so a payload without a status arrives
         * as status 0, which hides the timer.
         */
        private long time;
        private int status;
    }
}

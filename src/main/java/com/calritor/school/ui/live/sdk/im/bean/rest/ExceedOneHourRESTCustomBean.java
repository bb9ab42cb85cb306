/*
 * Signals that a live session has passed one hour. The event has no data to parse, and triggering
 * calls the listener's one-hour callback if the reference is non-null and not cleared.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 一小时警告
 */
public class ExceedOneHourRESTCustomBean extends TUIRESTCustomBean {

    @Override
    public void onProcessMessage( String data) {

    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        if (listener != null && listener.get() != null) {
            listener.get().onExceedOneHour();
        }
    }
}

/*
 * Signals the start of a live stream. No data is parsed, and triggering calls the listener's
 * start-live callback when the reference is non-null and not yet cleared.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 直播开始信号
 */
public class LiveStartRESTCustomBean extends TUIRESTCustomBean {

    @Override
    public void onProcessMessage(String data) {

    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        GroupCustomEventListener target = listener != null ? listener.get() : null;
        if (target != null) {
            target.onStartLive();
        }
    }
}

/*
 * Signals the end of a live stream. No data is parsed, and triggering calls the listener's
 * end-live callback when the reference is non-null and not yet cleared.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 直播结束信号
 */
public class LiveEndRESTCustomBean extends TUIRESTCustomBean {

    @Override
    public void onProcessMessage(String data) {

    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        GroupCustomEventListener eventListener = listener != null ? listener.get() : null;
        if (eventListener != null) {
            eventListener.onEndLive();
        }
    }
}

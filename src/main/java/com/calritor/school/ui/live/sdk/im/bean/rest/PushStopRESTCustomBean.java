/*
 * Announces that stream pushing has stopped: the stream id is parsed from the JSON data and passed
 * to the listener's stop-push callback when the reference is live.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 推流停止通知
 */
public class PushStopRESTCustomBean extends TUIRESTCustomBean {
    /**
     * Starts empty, so a trigger before processing passes an empty id. A parsed message without
     * the key replaces it with null.
     */
    private String streamId = "";

    public PushStopRESTCustomBean() {
    }

    @Override
    public void onProcessMessage(String data) {
        Internal internal = GsonUtils.fromJson(data, Internal.class);
        if (internal != null) {
            streamId = internal.streamId;
        }
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        GroupCustomEventListener eventListener = listener != null ? listener.get() : null;
        if (eventListener != null) {
            eventListener.onStopPush(streamId);
        }
    }

    static class Internal {
        private String streamId;
    }
}

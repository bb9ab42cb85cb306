/*
 * Reads a microphone-state event's type from JSON and passes only that int to the listener's
 * onMicState.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 用户麦克风状态：type 1 或 2
 */
public class MicStateRESTCustomBean extends TUIRESTCustomBean {
    private State state;

    @Override
    public void onProcessMessage(String data) {
        state = GsonUtils.fromJson(data, State.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        if (listener != null && listener.get() != null && state != null) {
            listener.get().onMicState(state.type);
        }
    }

    /**
     * Gson fills the private field by reflection, so the class needs no accessors.
     */
    static class State {
        private int type;
    }
}

/*
 * Reports a change in a user's microphone and camera state. The JSON is parsed into a State holder
 * and its values are copied into this bean. Triggering then forwards the user id and both statuses
 * to the listener.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 麦克风和摄像头状态改变状态
 */
public class MicAndCameraChangedRESTCustomBean extends TUIRESTCustomBean {
    private int micStatus;
    private int cameraStatus;
    private String userId;

    public MicAndCameraChangedRESTCustomBean() {
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onProcessMessage(String data) {
        State state = GsonUtils.fromJson(data, State.class);
        // If parsing gives null, the earlier values stay: 0, 0 and null on a fresh bean.
        if (state != null) {
            setCameraStatus(state.cameraStatus);
            setMicStatus(state.micStatus);
            setUserId(state.userId);
        }
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        if (listener != null) {
            // No callback is made without a user id, so a message lacking one, or a trigger before
            // processing, is dropped.
            if (userId != null) {
                GroupCustomEventListener l = listener.get();
                if (l != null) {
                    l.onMicAndCameraChanged(userId, micStatus, cameraStatus);
                }
            }
        }
    }

    static class State {
        /**
         * Both statuses start at -1, so a status missing from the JSON reaches the listener as -1
         * rather than 0.
         */
        private int micStatus = -1;
        private int cameraStatus = -1;
        private String userId;
    }
}

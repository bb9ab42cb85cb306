/*
 * Parses a link-media state change from JSON and forwards the resulting State to the listener's
 * onPeerMsgReceived. State carries the type code and an optional UserInfo with a user id and a
 * role.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 连麦状态：1 申请连麦 2 连麦接通 3 连麦被拒 5 连麦断开；userInfo 是连麦的用户，没有时表示发给自己
 */
public class LinkMediaChangedRESTCustomBean extends TUIRESTCustomBean {
    private State state;

    @Override
    public void onProcessMessage(String data) {
        state = GsonUtils.fromJson(data, State.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        // Nothing is delivered if the listener has been collected or the data parsed to null.
        // onProcessMessage must run first, or state is still unset.
        if (listener != null && listener.get() != null && state != null) {
            listener.get().onPeerMsgReceived(state);
        }
    }

    public static class State {
        private int type;
        private UserInfo userInfo;

        public int getType() {
            return type;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class UserInfo {
        private String userId;
        private int role;

        public String getUserId() {
            return userId;
        }

        public int getRole() {
            return role;
        }
    }
}

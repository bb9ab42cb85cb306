/*
 * Parses a whiteboard-permission event from its JSON data into a State, and hands that State to
 * the group event listener when triggered.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 白板画笔授权：type 1 授权，其余为收回
 */
public class BoardPermissionRESTCustomBean extends TUIRESTCustomBean {
    private State state;

    @Override
    public void onProcessMessage(String data) {
        state = GsonUtils.fromJson(data, State.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        // The call is skipped when the weak reference is absent or cleared, or when parsing gave
        // no state.
        if (listener != null && listener.get() != null && state != null) {
            listener.get().onBoardPermissionMsgReceived(state);
        }
    }

    public static class State {
        private int type;

        public int getType() {
            return type;
        }
    }
}

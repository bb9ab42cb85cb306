/*
 * Base for group custom events delivered as JSON strings. Each subclass parses the string in
 * onProcessMessage into its own fields, and onTriggerListener then hands the result to a weakly
 * held listener. The group id and message type are plain fields for callers to set.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class TUIRESTCustomBean implements Serializable {
    protected WeakReference<GroupCustomEventListener> groupCustomEventListener;
    private String groupId;
    private String customMessageType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public abstract void onProcessMessage(String data);

    public abstract void onTriggerListener(WeakReference<GroupCustomEventListener> listener);

    public String getCustomMessageType() {
        return customMessageType;
    }

    public void setCustomMessageType(String customMessageType) {
        this.customMessageType = customMessageType;
    }
}

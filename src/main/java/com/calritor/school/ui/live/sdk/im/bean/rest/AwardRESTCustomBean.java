/*
 * Handles an award event pushed as custom JSON. onProcessMessage reads the name and both icon URLs
 * from a parsed map, and onTriggerListener then tells the listener about the award. Data must be
 * processed before triggering, because the listener receives the name stored in that step.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 奖励动画
 */
public class AwardRESTCustomBean extends TUIRESTCustomBean {
    private String name;
    private String dynamicIconUrl;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDynamicIconUrl() {
        return dynamicIconUrl;
    }

    public void setDynamicIconUrl(String dynamicIconUrl) {
        this.dynamicIconUrl = dynamicIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void onProcessMessage(String data) {
        HashMap map = GsonUtils.fromJson(data, HashMap.class);
        Object name = map.get("name");
        // Each value is applied only when it is a string, so a missing or non-string key keeps the
        // earlier value.
        if (name instanceof String) {
            setName((String) name);
        }
        Object dynamicIconUrl = map.get("dynamicIconUrl");
        if (dynamicIconUrl instanceof String) {
            setDynamicIconUrl((String) dynamicIconUrl);
        }
        Object iconUrl = map.get("iconUrl");
        if (iconUrl instanceof String) {
            setIconUrl((String) iconUrl);
        }
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        GroupCustomEventListener target = listener != null ? listener.get() : null;
        if (target != null) {
            // Only the name is passed on; the other two arguments are empty strings, not the
            // stored icon URLs.
            target.onReceivedAward(name, "", "");
        }
    }
}

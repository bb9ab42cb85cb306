package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 推流屏幕状态改变
 */
public class ScreenChangedRESTCustomBean extends TUIRESTCustomBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onProcessMessage(String data) {
        HashMap map = GsonUtils.fromJson(data, HashMap.class);
        Object type = map.get("type");
        // Only a number is applied (Gson reads JSON numbers into a map as Double). Any other value
        // keeps the earlier type, which is 0 by default.
        if(type instanceof Number){
            setType(((Number) type).intValue());
        }
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        GroupCustomEventListener target = listener != null ? listener.get() : null;
        if(target != null){
            // Sends the current type, 0 if no Integer value was ever parsed.
            target.onScreenChanged(type);
        }
    }
}

/*
 * Handles a like event: the JSON data is parsed into a PraisePayload holding the sender name and
 * both tips. Triggering passes this bean to the listener's generic REST-message callback, which
 * reads the payload through getPraisePayload.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.bean.payload.PraisePayload;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 点赞动画
 */
public class PraiseRESTMessageBean extends TUIRESTCustomBean {
    private PraisePayload praisePayload;

    @Override
    public void onProcessMessage(String data) {
        praisePayload = GsonUtils.fromJson(data, PraisePayload.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        // The reference itself must not be null; a cleared reference skips the callback.
        if(listener.get() != null){
            listener.get().onRecvRESTMessage(this);
        }
    }

    public PraisePayload getPraisePayload() {
        return praisePayload;
    }

    public void setPraisePayload(PraisePayload praisePayload) {
        this.praisePayload = praisePayload;
    }
}

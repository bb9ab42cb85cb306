/*
 * Handles an award event by parsing the JSON data into an AwardPayload. It keeps the awarded
 * user's id and nick, and stores the nick of the payload's from-user as the hoster name.
 * Triggering passes this whole bean to the listener's generic REST-message callback, which reads
 * those fields.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.bean.payload.AwardPayload;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

public class AwardRESTMessageBean extends TUIRESTCustomBean {
    private String awardUserId;
    private String nick;
    private String hosterName;

    public String getAwardUserId() {
        return awardUserId;
    }

    public void setAwardUserId(String awardUserId) {
        this.awardUserId = awardUserId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHosterName() {
        return hosterName;
    }

    public void setHosterName(String hosterName) {
        this.hosterName = hosterName;
    }

    @Override
    public void onProcessMessage(String data) {
        AwardPayload awardPayload = GsonUtils.fromJson(data, AwardPayload.class);
        awardUserId = awardPayload.getUserId();
        nick = awardPayload.getNick();
        // The payload and its from-user must both be present, since each is dereferenced without a
        // check.
        hosterName = awardPayload.getFromUser().getNick();
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        if(listener.get() != null){
            listener.get().onRecvRESTMessage(this);
        }
    }
}

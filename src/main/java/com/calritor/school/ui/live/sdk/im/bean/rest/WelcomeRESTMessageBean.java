/*
 * A live-room message carrying a Chinese and an English welcome tip. onProcessMessage parses the
 * JSON body into these two fields. onTriggerListener then hands the whole bean to the listener's
 * generic onRecvRESTMessage, which reads the tips through the getters.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

public class WelcomeRESTMessageBean extends TUIRESTCustomBean {
    private String cnTip;
    private String enTip;

    /**
     * Gson target whose field names match the JSON keys, for example {"cnTip":"a","enTip":"b"}.
     */
    static class Welcome {
        private String cnTip;
        private String enTip;
    }

    @Override
    public void onProcessMessage(String msg) {

        // msg must be a non-empty JSON object, because the parsed result is read without a null
        // check.
        Welcome welcome = GsonUtils.fromJson(msg,Welcome.class);
        cnTip = welcome.cnTip;
        enTip = welcome.enTip;
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listenerWeakReference) {
        // Only the referent is null-checked here, so callers must pass a non-null reference.
        if(listenerWeakReference.get() != null){
            listenerWeakReference.get().onRecvRESTMessage(this);
        }
    }

    public String getCnTip() {
        return cnTip;
    }

    public void setCnTip(String cnTip) {
        this.cnTip = cnTip;
    }

    public String getEnTip() {
        return enTip;
    }

    public void setEnTip(String enTip) {
        this.enTip = enTip;
    }
}

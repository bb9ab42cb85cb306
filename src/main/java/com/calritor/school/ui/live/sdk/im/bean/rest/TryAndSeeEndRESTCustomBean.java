/*
 * A payload-free live-room message that, when triggered, tells the listener the trial-viewing
 * period has ended.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

public class TryAndSeeEndRESTCustomBean extends TUIRESTCustomBean {

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listenerWeakReference) {
        // Checks both the reference and its target, so a null reference or a listener that has
        // already been collected is skipped.
        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
            listenerWeakReference.get().onTryAndSeeEnd();
        }
    }

    /**
     * Left empty because this event carries no fields to read from the message body.
     */
    @Override
    public void onProcessMessage(String msg) {

    }
}

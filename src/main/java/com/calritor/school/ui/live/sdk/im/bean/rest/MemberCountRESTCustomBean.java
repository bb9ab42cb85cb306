/*
 * Reports a group's member totals: the JSON data is parsed into active and robot counts, which
 * triggering passes to the listener's member-count callback.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;

/**
 * 成员总数
 */
public class MemberCountRESTCustomBean extends TUIRESTCustomBean {
    private MemberCountBean mMemberCountBean;

    @Override
    public void onProcessMessage(String data) {
        mMemberCountBean = GsonUtils.fromJson(data, MemberCountBean.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        // Nothing is sent until onProcessMessage has parsed a bean, so a trigger before that, or
        // after a parse that gave null, is skipped.
        if (listener != null && mMemberCountBean != null) {
            GroupCustomEventListener target = listener.get();
            if (target != null) {
                target.onMemberCount(mMemberCountBean.activeNum, mMemberCountBean.robotNum);
            }
        }
    }

    static class MemberCountBean {
        private int activeNum;
        private int robotNum;
    }
}

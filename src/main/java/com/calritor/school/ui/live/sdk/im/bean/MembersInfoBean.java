/*
 * Holds one group member's id, name and role, plus two JSON strings: extension params and
 * microphone status. The setters store each string raw and also parse it with Gson into a
 * member-info bean or a microphone-status bean. getOnlineState and getMicrophoneStatusBean read
 * the parsed forms, so they reflect only the last non-empty string passed to each setter.
 */
package com.calritor.school.ui.live.sdk.im.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.bean.GroupMemberInfoBean;
import com.calritor.school.ui.live.bean.GroupMicrophoneStatusBean;

public class MembersInfoBean {
    public String groupUserRole;
    public String extParams;
    private String userId;
    private String userName;
    private GroupMicrophoneStatusBean microphoneStatusBean;
    private String microphoneStatus;
    private GroupMemberInfoBean groupMemberInfoBean;

    public String getExtParams() {
        return extParams;
    }

    /**
     * False until setExtParams has parsed a member-info bean; true only when that bean's online
     * status is exactly 1.
     */
    public boolean getOnlineState() {
        return groupMemberInfoBean != null && groupMemberInfoBean.getOnlineStatus() == 1;
    }

    public void setExtParams(String extParams) {
        // An empty string is ignored, which leaves the earlier raw string and parsed bean in
        // place. The argument must not be null, since isEmpty is called on it.
        if (extParams.isEmpty()) {
            return;
        }
        this.extParams = extParams;
        groupMemberInfoBean = GsonUtils.fromJson(extParams, GroupMemberInfoBean.class);
    }

    public String getGroupUserRole() {
        return groupUserRole;
    }

    public void setGroupUserRole(String groupUserRole) {
        this.groupUserRole = groupUserRole;
    }

    public String getMicrophoneStatus() {
        return microphoneStatus;
    }

    public void setMicrophoneStatus(String microphoneStatus) {
        // Same rule as setExtParams: an empty string keeps the earlier raw and parsed status, and
        // null must not be passed.
        if (microphoneStatus.isEmpty()) {
            return;
        }
        this.microphoneStatus = microphoneStatus;
        microphoneStatusBean = GsonUtils.fromJson(microphoneStatus, GroupMicrophoneStatusBean.class);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public GroupMicrophoneStatusBean getMicrophoneStatusBean() {
        return microphoneStatusBean;
    }
}

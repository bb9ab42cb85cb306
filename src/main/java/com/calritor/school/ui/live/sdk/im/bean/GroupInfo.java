/*
 * ChatInfo whose type is set to 2 when it is constructed.
 */
package com.calritor.school.ui.live.sdk.im.bean;

/**
 * 群聊会话，类型固定为 2
 */
public class GroupInfo extends ChatInfo {

    public GroupInfo() {
        setType(2);
    }
}

/*
 * Serializable description of one conversation: an id plus a numeric type. GroupInfo presets the
 * type, and callers set any other value.
 */
package com.calritor.school.ui.live.sdk.im.bean;

import java.io.Serializable;

/**
 * 会话：id 是群 id 或对方的用户 id，type 2 为群聊
 */
public class ChatInfo implements Serializable {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

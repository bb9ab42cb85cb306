/*
 * Mutable holder for the fields that every chat payload carries; ImagePayload extends it with
 * image data. Getters and setters are plain, so a JSON mapper can fill an instance field by field.
 */
package com.calritor.school.ui.live.sdk.im.bean.payload;

/**
 * 聊天消息的公共字段：类型（TEXT、IMAGE）、消息 id、是否自己发的、发送者昵称、头像和用户类型
 */
public class Payload {
    private String type;
    private String msgId;
    /**
     * Boxed so a payload can leave it out: null means the sender's own-message flag was not given,
     * which is different from false.
     */
    private Boolean self;
    private String nick;
    private String avatar;
    private int userType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Boolean getSelf() {
        return self;
    }

    public void setSelf(Boolean self) {
        this.self = self;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

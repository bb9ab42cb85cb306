package com.calritor.school.ui.live.sdk.im.bean.message;

/**
 * 直播间聊天消息的公共部分：发送者的昵称、头像和用户类型都在消息的 payload 里
 */
public abstract class CustomBaseChatMessageBean extends TUIMessageBean {
    private String msgId;
    private String nick;
    private String avatar;
    private int userType;
    /**
     * Whether the payload marks the message as the viewer's own (history messages do); null when
     * it does not say, and then the SDK's sender decides.
     */
    private Boolean isLiveSelf;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getNickName() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFaceUrl() {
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

    public void setIsLiveSelf(Boolean isLiveSelf) {
        this.isLiveSelf = isLiveSelf;
    }

    @Override
    public boolean isSelf() {
        return isLiveSelf != null ? isLiveSelf : super.isSelf();
    }
}

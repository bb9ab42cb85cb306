/*
 * Text message payload: the base class carries the sender fields, and this class adds the text.
 */
package com.calritor.school.ui.live.sdk.im.bean.payload;

/**
 * 文本消息分发
 */
public class TextPayload extends Payload {
    private String text;
    private String command = "messageId";

    public TextPayload(String msgId, String type, Boolean self, int userType, String nick, String avatar, String text) {
        setType(type);
        setMsgId(msgId);
        setSelf(self);
        setNick(nick);
        setAvatar(avatar);
        setUserType(userType);
        this.text = text;
    }

    /**
     * Gson builds the payload through this constructor when parsing and then fills the fields, so
     * the text is null until it is set.
     */
    public TextPayload(){

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Payload for a reply message. Besides the shared sender fields set through the base class, it
 * holds a text or an image URL and the message being replied to.
 */
package com.calritor.school.ui.live.sdk.im.bean.payload;

import com.calritor.school.ui.live.sdk.im.bean.message.CustomReplyMessageBean;

/**
 * 回复消息
 */
public class ReplyPayload extends Payload {
    private String text;
    private String imageUrl;
    private CustomReplyMessageBean.ReplyMessage replyMsg;

    public ReplyPayload(String msgId, String type, Boolean self, int userType, String nick, String avatar, String text,String imageUrl,CustomReplyMessageBean.ReplyMessage replyMsg) {
        setType(type);
        setMsgId(msgId);
        setSelf(self);
        setNick(nick);
        setAvatar(avatar);
        setUserType(userType);
        this.text = text;
        this.imageUrl = imageUrl;
        this.replyMsg = replyMsg;
    }

    public String getText() {
        return text;
    }

    /**
     * Picks the content by type: "TEXT" returns the text, and any other type returns the image
     * URL. getType must not return null, since equals is called on it.
     */
    public String getData(){
        if(getType().equals("TEXT")){
            return text;
        }
        return imageUrl;
    }

    public CustomReplyMessageBean.ReplyMessage getReplyMsg() {
        return replyMsg;
    }

    public void setReplyMsg(CustomReplyMessageBean.ReplyMessage replyMsg) {
        this.replyMsg = replyMsg;
    }
}

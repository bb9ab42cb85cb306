/*
 * Turns a reply message's custom element into a chat bean. The element's bytes are parsed as JSON
 * into a ReplyPayload. Its sender fields fill the common chat attributes, and its text becomes the
 * extra, which is also the display string.
 */
package com.calritor.school.ui.live.sdk.im.bean.message;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.bean.payload.ReplyPayload;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 回复消息：回复内容和被回复的消息都在 payload 里
 */
public class CustomReplyMessageBean extends CustomBaseChatMessageBean {
    private ReplyPayload replyPayload;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        ReplyPayload payload = GsonUtils.fromJson(new String(v2TIMMessage.getCustomElem().getData()), ReplyPayload.class);
        // When parsing gives null, every field keeps its old value, so the display string stays
        // null and isSelf falls back to the SDK's sender.
        if (payload != null) {
            replyPayload = payload;
            setMsgId(payload.getMsgId());
            setNick(payload.getNick());
            setAvatar(payload.getAvatar());
            setUserType(payload.getUserType());
            setIsLiveSelf(payload.getSelf());
            setExtra(payload.getText());
        }
    }

    public ReplyPayload getReplyPayload() {
        return replyPayload;
    }

    /**
     * 被回复的消息：发送者昵称，类型（"TEXT" 为文字，其余为图片）和内容（文字或图片地址）
     */
    public static class ReplyMessage {
        private String nick;
        private String type;
        private String data;

        public String getNick() {
            return nick;
        }

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}

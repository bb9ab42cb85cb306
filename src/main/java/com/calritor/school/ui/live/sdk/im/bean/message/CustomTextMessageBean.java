/*
 * Turns an incoming text message into display fields. A plain SDK text element is read directly,
 * while a custom element is parsed as JSON into a TextPayload carrying the text and sender
 * details. In both cases the text is also stored as the extra string and returned as the display
 * string.
 */
package com.calritor.school.ui.live.sdk.im.bean.message;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.bean.payload.TextPayload;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 文本消息
 */
public class CustomTextMessageBean extends CustomBaseChatMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // A plain text element has no payload: only its text, with the sender's id as the nick.
        if (v2TIMMessage.getCustomElem() == null) {
            text = v2TIMMessage.getTextElem().getText();
            setNick(v2TIMMessage.getSender());
            setAvatar("");
            setExtra(text);
            return;
        }
        TextPayload payload = GsonUtils.fromJson(new String(v2TIMMessage.getCustomElem().getData()), TextPayload.class);
        // When parsing fails, text keeps its earlier value (null on a fresh bean), and that value
        // is still stored as the extra.
        if (payload != null) {
            text = payload.getText();
            setMsgId(payload.getMsgId());
            setNick(payload.getNick());
            setAvatar(payload.getAvatar());
            setUserType(payload.getUserType());
            setIsLiveSelf(payload.getSelf());
        }
        setExtra(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

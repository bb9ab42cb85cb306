/*
 * Turns an instant message into the classroom's chat-command object, marking whether it was sent
 * by this device and taking the sender's name and avatar from the attached user info or, failing
 * that, from a JSON extra field.
 */
package com.calritor.live.sdk;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.live.classroom.bean.msg.ChannelMsg;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongMsgBuilder {

    public static ChannelMsg createChannelMsg(Message message) {
        ChannelMsg msg = new ChannelMsg();
        ChannelMsg.ChatMsg chatMsg = new ChannelMsg.ChatMsg();
        chatMsg.isMe = message.getMessageDirection() == Message.MessageDirection.SEND;
        // The cast requires text content: any other content type throws ClassCastException here.
        TextMessage textMessage = (TextMessage) message.getContent();
        chatMsg.message = textMessage.getContent();

        // User info takes priority over the extra string, and when both are absent the name and
        // url stay unset.
        if (textMessage.getUserInfo() != null) {
            UserInfo userInfo = textMessage.getUserInfo();
            chatMsg.userName = userInfo.getName();
            chatMsg.url = userInfo.getExtra();
        } else if (!TextUtils.isEmpty(textMessage.getExtra())) {
            // A null parse result also leaves the name and url unset.
            ChannelMsg.ExtraMsg extraMsg = GsonUtils.fromJson(textMessage.getExtra(), ChannelMsg.ExtraMsg.class);
            if (extraMsg != null) {
                chatMsg.userName = extraMsg.userName;
                chatMsg.url = extraMsg.headUrl;
            }
        }
        chatMsg.userId = message.getSenderUserId();
        msg.cmd = 1;
        msg.data = (chatMsg);

        return msg;
    }
}

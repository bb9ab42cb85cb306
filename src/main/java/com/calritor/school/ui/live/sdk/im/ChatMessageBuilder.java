/*
 * Turns chat content into JSON payload strings through Gson. It can also wrap such a string as a
 * custom IM message and parse it back into a message bean. The short overloads fill in a fresh
 * random UUID as the id, a null isSelf and status 3, then delegate to the full builders.
 */
package com.calritor.school.ui.live.sdk.im;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomReplyMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.payload.ImagePayload;
import com.calritor.school.ui.live.sdk.im.bean.payload.ReplyPayload;
import com.calritor.school.ui.live.sdk.im.bean.payload.TextPayload;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.UUID;

public class ChatMessageBuilder {

    public static String buildTextMessage(String text,String userName,String avatar) {
        return buildTextMessage(UUID.randomUUID().toString(), null, 3, text, userName, avatar);
    }

    public static String buildTextMessage(String id,Boolean isSelf, int status, String text, String userName, String avatar) {
        TextPayload textPayload = new TextPayload(id,"TEXT",
                isSelf, status, text, userName, avatar);
        return GsonUtils.toJson(textPayload);
    }

    public static String buildImageMessage(String imgUrl, String userName, String avatar, int width, int height) {
        return buildImageMessage(UUID.randomUUID().toString(), null, 3, imgUrl, userName, avatar, width, height);
    }


    public static String buildImageMessage(String id, Boolean isSelf, int status,
                                           String imgUrl, String userName,
                                           String avatar, int width, int height) {
        ImagePayload imagePayload = new ImagePayload(id,"IMAGE",
                isSelf, status, imgUrl, userName, avatar, width, height);
        return GsonUtils.toJson(imagePayload);
    }

    /**
     * Reply payloads carry the same "TEXT" tag as plain text. They also hold the original
     * message's id and sender beside the reply text.
     */
    public static String buildReplayMessage(String id, Boolean isSelf, int status,
                                            String text, String nickName, String iconUrl,
                                            String originMessageId, CustomReplyMessageBean.ReplyMessage originMessageSender) {
        ReplyPayload globalCustomPayload = new ReplyPayload(id,"TEXT",
                isSelf, status, text, nickName, iconUrl, originMessageId, originMessageSender);
        return GsonUtils.toJson(globalCustomPayload);
    }


    /**
     * The string's bytes, in the platform default charset, become the custom element data.
     * ChatMessageParser reads them back as JSON to choose the bean class, so the text should be a
     * JSON object whose replyMsg, action or type key leads to a registered message type. Otherwise
     * null comes back.
     */
    public static TUIMessageBean buildCustomMessage(String id) {
        V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(id.getBytes());
        return ChatMessageParser.parseMessage(customMessage);
    }
}

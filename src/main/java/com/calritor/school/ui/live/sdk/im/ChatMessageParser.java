/*
 * Converts IM SDK messages and group REST custom data into app bean objects. A custom element
 * carries JSON whose keys select a business id. That id is looked up in the registries
 * TUIChatService fills at startup, and the matching bean class is built by reflection, then fed
 * the raw message or data. Text and image elements map straight to fixed bean classes. Both custom
 * paths need TUIChatService.create to have run, because getInstance returns the instance that
 * create stores.
 */
package com.calritor.school.ui.live.sdk.im;

import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomImageMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomTextMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.TUIRESTCustomBean;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatMessageParser {
    private static final String TAG = "ChatMessageParser";

    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        return parseMessage(v2TIMMessage, false);
    }

    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage, boolean isForward) {
        if (v2TIMMessage == null) {
            return null;
        }

        TUIMessageBean messageBean = null;
        // Messages with status 4 or with no element yield null. So do element types other than
        // text, custom and image, which fall to the empty default branch.
        if ((v2TIMMessage.getStatus() != 4)
                && (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_NONE)) {
            if (!isForward) {
                messageBean = parseReplyMessage(v2TIMMessage);
            }
            if (messageBean == null) {
                switch (v2TIMMessage.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        messageBean = new CustomTextMessageBean();
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        messageBean = parseCustomMessage(v2TIMMessage);
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        messageBean = new CustomImageMessageBean();
                        break;
                    default:
                        break;
                }
            }

            if (messageBean != null) {
                messageBean.setCommonAttribute(v2TIMMessage);
                messageBean.onProcessMessage(v2TIMMessage);
            }
        }

        return messageBean;
    }

    /**
     * Null input gives null, while an empty list gives an empty list. Messages that parse to null
     * are dropped, so the result can be shorter than the input but keeps its order.
     */
    public static List<TUIMessageBean> parseMessageList(List<V2TIMMessage> v2TIMMessages) {
        if (v2TIMMessages == null) {
            return null;
        }

        List<TUIMessageBean> messageBeans = new ArrayList<>();
        for (int i = 0; i < v2TIMMessages.size(); i++) {
            V2TIMMessage message = v2TIMMessages.get(i);
            TUIMessageBean messageBean = parseMessage(message);
            if (messageBean != null) {
                messageBeans.add(messageBean);
            }
        }

        return messageBeans;
    }

    private static TUIMessageBean parseCustomMessage(V2TIMMessage v2TIMMessage) {
        return parseCustomMessageFromMap(v2TIMMessage);
    }

    private static TUIMessageBean parseCustomMessageFromMap(V2TIMMessage v2TIMMessage) {
        String businessID = getCustomBusinessId(v2TIMMessage);
        Class<? extends TUIMessageBean> messageBeanClass = TUIChatService.getInstance().getMessageBeanClass(businessID);
        TUIMessageBean messageBean = null;
        if (messageBeanClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor. On a reflection failure
                // the stack trace is printed and null is returned, so the message is dropped.
                messageBean = messageBeanClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        return messageBean;
    }

    /**
     * Chooses the business id in this order: any replyMsg key gives REPLY, then a String action
     * (MUTE is renamed BAN_CHAT), then a String type value. For example
     * {"action":"MUTE","type":"TEXT"} gives BAN_CHAT and {"type":"IMAGE"} gives IMAGE. Invalid
     * JSON or no matching key gives null, which finds no registered class.
     */
    private static String getCustomBusinessId(V2TIMMessage message) {
        String id = null;

        byte[] data = message.getCustomElem().getData();
        // The bytes are decoded with the platform default charset. Every payload that does not
        // contain WHITE_BOARD is logged at error level.
        String customStr = new String(data);
        if (!customStr.contains("WHITE_BOARD")) {
            LogUtils.e(customStr);
        }
        HashMap customMap = null;
        try {
            customMap = GsonUtils.fromJson(customStr, HashMap.class);
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, " getCustomJsonMap error ");
        }

        if (customMap != null) {
            Object replyMsg = customMap.get("replyMsg");
            if (replyMsg != null) {
                return "REPLY";
            }

            Object action = customMap.get(TUIConstants.Message.CUSTOM_ACTION);
            if (action != null && action instanceof String) {
                return "MUTE".equals((String) action) ? "BAN_CHAT" : (String) action;
            }

            Object customBusinessID = customMap.get(TUIConstants.Message.CUSTOM_BUSINESS_ID_KEY);
            if (customBusinessID instanceof String) {
                id = (String) customBusinessID;
            }
        }

        return id;
    }

    /**
     * The action names the REST bean class. The bean gets its type and group id before
     * onProcessMessage receives the re-serialized data JSON. An unknown or missing action returns
     * null, and the group listener ignores that.
     */
    public static TUIRESTCustomBean parseRESTCustomMessage(String groupId, byte[] data) {
        String customStr = new String(data);
        if (!customStr.contains("MEMBER_COUNT")) {
            LogUtils.e(customStr);
        }
        Log.e("dz",customStr);
        Pair<String, String> customBusinessId = getRESTCustomBusinessId(customStr);
        Class<? extends TUIRESTCustomBean> messageBeanClass = TUIChatService.getInstance().getRESTMessageBeanClass(customBusinessId.first);
        TUIRESTCustomBean messageBean = null;
        if (messageBeanClass != null) {
            try {
                messageBean = messageBeanClass.newInstance();
                messageBean.setCustomMessageType(customBusinessId.first);
                messageBean.setGroupId(groupId);
                messageBean.onProcessMessage(customBusinessId.second);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        return messageBean;
    }

    /**
     * Returns the pair (action, data as JSON). Both are null when the text is not valid JSON, and
     * the action is null when it is absent or not a String. Gson reads numbers into a raw HashMap
     * as doubles, so a data value of 5 is passed on as 5.0.
     */
    private static Pair<String, String> getRESTCustomBusinessId(String data) {
        String id = null;
        String messageData = null;
        HashMap customMap = null;
        try {
            customMap = GsonUtils.fromJson(data, HashMap.class);
            messageData = (customMap != null) ? GsonUtils.toJson(customMap.get("data")) : null;
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, " getRESTCustomBusinessId error ");
        }


        Object action = (customMap != null) ? customMap.get("action") : null;
        if (action instanceof String) {
            id = (String) action;
        }

        return new Pair<>(id, messageData);
    }


    private static TUIMessageBean parseReplyMessage(V2TIMMessage message) {
        return null;
    }

}

/*
 * Loads group message history and sends messages through the Tencent IM message manager. Both
 * methods are asynchronous, and results reach the caller only through the IUIKitCallback. Raw SDK
 * messages are wrapped as TUIMessageBean on the way in, and unwrapped with the SDK's result
 * written back into the bean on the way out.
 */
package com.calritor.school.ui.live.sdk.im.model;

import com.blankj.utilcode.util.LogUtils;
import com.calritor.school.ui.live.sdk.im.ChatMessageParser;
import com.calritor.school.ui.live.sdk.im.bean.ChatInfo;
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean;
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback;
import com.calritor.school.ui.live.sdk.im.util.TUIChatUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public class ChatProvider {

    private static final String TAG = "GroupInfoProvider";


    /**
     * Fetches up to count older group messages, using message as the paging anchor, and delivers
     * them parsed into beans.
     */
    public void loadGroupMessage(String groupId, int count, TUIMessageBean message, IUIKitCallback<List<TUIMessageBean>> callBack) {
        // A null message leaves the anchor null, so the SDK starts from the newest message;
        // otherwise paging continues before the given message.
        V2TIMMessage v2TIMMessage = null;
        if (message != null) {
            v2TIMMessage = message.getV2TIMMessage();
        }
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, count, v2TIMMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(final int code, final String desc) {
                TUIChatUtils.callbackOnError(callBack, TAG, code, desc);
                LogUtils.e(TAG, "loadChatMessages getC2CHistoryMessageList failed, code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(final List<V2TIMMessage> v2TIMMessages) {
                // Converts the raw SDK list into beans before it reaches the caller.
                List<TUIMessageBean> TUIMessageBeans = ChatMessageParser.parseMessageList(v2TIMMessages);
                TUIChatUtils.callbackOnSuccess(callBack, TUIMessageBeans);
            }
        });
    }

    /**
     * Sends the bean's wrapped SDK message to a group or a single user and returns the SDK message
     * ID at once, before delivery completes.
     */
    public String sendMessage(final TUIMessageBean TUIMessageBean, ChatInfo mChatInfo, IUIKitCallback<TUIMessageBean> callBack) {
        boolean isGroup;
        String receiver = "";
        String groupId = "";
        // 类型 2 为群聊
        if (mChatInfo.getType() == 2) {
            isGroup = true;
            groupId = mChatInfo.getId();
        } else {
            isGroup = false;
            receiver = mChatInfo.getId();
        }

        V2TIMMessage v2TIMMessage = TUIMessageBean.getV2TIMMessage();
        // One-to-one messages are always sent with read receipts turned off.
        if (!isGroup) {
            TUIMessageBean.setNeedReadReceipt(false);
        }
        // Exactly one of receiver and groupId is non-null, selecting one-to-one or group delivery;
        // the remaining arguments are priority 0, not online-only and no offline push info.
        String sendMessageId = V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroup ? null
                        : receiver, isGroup ? groupId : null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        TUIChatUtils.callbackOnProgress(callBack, progress);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatUtils.callbackOnError(callBack, TAG, code, desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        LogUtils.v(TAG, "sendMessage onSuccess:" + v2TIMMessage.getMsgID());
                        // Stores the SDK's sent message in the bean before the callback, so the
                        // caller sees the final message ID and state.
                        TUIMessageBean.setV2TIMMessage(v2TIMMessage);
                        TUIChatUtils.callbackOnSuccess(callBack, TUIMessageBean);
                    }
                });
        return sendMessageId;
    }
}

/*
 * Callbacks that a group chat screen implements to learn of new messages, read receipts,
 * revocations by message id, join-application counts, name changes, and the clearing or forced
 * exit of a group.
 */
package com.calritor.school.ui.live.sdk.im.listener;

import com.calritor.school.ui.live.sdk.im.bean.GroupMessageReceiptInfo;
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean;

import java.util.List;

/**
 * 群聊消息回调：TUIChatService 把群里的新消息和已读回执转给当前的直播间
 */
public interface GroupChatEventListener {
    void onRecvNewMessage(TUIMessageBean message);

    void onReadReport(List<GroupMessageReceiptInfo> receiptInfoList);

    void clearGroupMessage(String chatId);

    void exitGroupChat(String chatId);

    void handleRevoke(String msgId);

    void onApplied(int unHandledSize);

    void onGroupNameChanged(String groupId, String newName);

    void onGroupForceExit(String groupId);
}

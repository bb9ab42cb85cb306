/*
 * Holds one chat history entry: sender details, the message text or image with its width and
 * height, the time, and a nested reply payload for replies.
 */
package com.calritor.school.ui.live.bean

import com.calritor.school.ui.live.sdk.im.bean.message.CustomReplyMessageBean

data class ChatHistoryResponse(
    val nick: String,
    val msgId: String,
    val avatar: String,
    val userType: Int,
    val text: String,
    val time: Long,
    val type: String,
    val userId: String,
    val isReply: Boolean,
    val command: String,
    val imageUrl: String,
    val width: Int,
    val height: Int,
    val replyMsg: CustomReplyMessageBean.ReplyMessage
)

/*
 * Pairs a User with a custom chat message bean as one chat entry.
 */
package com.calritor.school.ui.live.bean

import com.calritor.school.ui.live.sdk.im.bean.message.CustomBaseChatMessageBean

data class Chat(val user: User, val messageBean: CustomBaseChatMessageBean)

/*
 * Loads chat history for one channel, keyed by a String channelId rather than a numeric live id,
 * and returns the list through convertToResult as a Result.
 */
package com.calritor.school.ui.live

import com.calritor.data.NetworkClient
import com.calritor.school.data.SchoolLiveServices
import com.calritor.school.ui.live.bean.ChatHistoryResponse

// 获取聊天记录
suspend fun LiveRepository.fetchChatHistory(channelId: String): Result<List<ChatHistoryResponse>> {
    val response = NetworkClient.getInstance().create2( SchoolLiveServices::class.java).fetchChatHistory(channelId)
    return response.convertToResult()
}

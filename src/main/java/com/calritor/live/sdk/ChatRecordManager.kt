/*
 * Holds chat messages in one process-wide list, appending single messages and prepending batches.
 */
package com.calritor.live.sdk

import io.rong.imlib.model.Message

/**
 * 用于存储历史消息。
 */
object ChatRecordManager {

    private val chatList = mutableListOf<Message>()

    fun add(item: Message) {
        if (chatList.contains(item)) {
            return
        }

        chatList.add(item)
    }

    fun add(data: List<Message>) {
        // Inserts the batch at the front in its given order, with no duplicate check.
        chatList.addAll(0, data)
    }

    fun clear() {
        chatList.clear()
    }

    fun get(): List<Message> {
        return chatList
    }
}

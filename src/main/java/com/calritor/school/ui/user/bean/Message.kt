/*
 * Models one message parsed from JSON, plus a mutable isExpand flag.
 */
package com.calritor.school.ui.user.bean

import com.google.gson.annotations.SerializedName

data class Message(
    val id: String,
    @SerializedName("record_id")
    val recordId: String,
    val type: Int,
    val message: String,
    val status: Int,
    var isExpand: Boolean = false
) {
    /**
     * Writing !message flips isExpand in place and returns Unit, not a Boolean.
     */
    operator fun not() {
        isExpand = !isExpand
    }
}

/*
 * Holds a message payload; only text and taskId are non-null, the rest optional.
 */
package com.calritor.school.ui.user.bean

data class MessageContent(
    val text: String,
    val courseId: String?,
    val taskId: String,
    val link: String?,
    val type: Int?,
    val livestreamId: Long?,
    val wareId: String?,
    val storeId: String?,
    val homeworkId: String?,
){
}

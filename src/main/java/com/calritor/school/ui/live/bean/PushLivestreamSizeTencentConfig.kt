/*
 * One user's image size; property names double as the snake_case JSON keys.
 */
package com.calritor.school.ui.live.bean

data class PushLivestreamSizeTencentConfig(
    val user_id: Long,
    val image_width: Int,
    val image_height: Int,
)

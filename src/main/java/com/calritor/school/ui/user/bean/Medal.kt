/*
 * Describes one medal as Gson maps it from snake_case JSON fields.
 */
package com.calritor.school.ui.user.bean

import com.google.gson.annotations.SerializedName

/**
 * taskName is nullable, so callers must handle null as well as the empty-string default.
 */
data class Medal(
    val id: Long,
    val name: String,
    @SerializedName("task_name")
    val taskName: String? = "",
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("dynamic_icon_url")
    val dynamicIconUrl: String,
    @SerializedName("study_duration")
    val studyDuration: Int,
    @SerializedName("correct_rate")
    val correctRate: Int,
)

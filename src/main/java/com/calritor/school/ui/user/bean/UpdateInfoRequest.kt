package com.calritor.school.ui.user.bean

/**
 * Body of the profile update, also sent on the bus after a change. Only the fields given are
 * set; Gson leaves the null ones out of the JSON.
 */
data class UpdateInfoRequest(
    val headUrl: String? = null,
    val name: String? = null,
    val gender: Int? = null,
    val originalPwd: String? = null,
    val newPwd: String? = null,
    val newPwdReConfirm: String? = null
)

/*
 * Gson-built homework list entry; only status can be changed after parsing.
 */
package com.calritor.school.ui.homework.bean

data class HomeworkResponse(
    val finish: Int,
    var status: Int,
    val name: String,
    val id: String
)

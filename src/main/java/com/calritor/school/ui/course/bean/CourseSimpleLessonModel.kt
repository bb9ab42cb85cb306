/*
 * Holds a lesson's id, name, status and resource URL, all read-only.
 */
package com.calritor.school.ui.course.bean

data class CourseSimpleLessonModel(
    val resource_url: String,
    val name: String,
    val status: Int,
    val id: String
) {
}
